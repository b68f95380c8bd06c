/*
 * Shows a TabLayout over a ViewPager2 whose pages are AtlasFragment lists of atlasType 2, each
 * filtered by the current event and one tab value. The tab set is either SyAtlas.DYNASTY or
 * SyAtlas.NAME_LEVEL. onTabClick swaps between them by detaching the mediator, installing a new
 * adapter and attaching a new mediator. A single page-change callback, registered once, restyles
 * every custom tab view when the selected page changes, so tabs must carry the view inflated in
 * getStrategy.
 */
package com.rallenor.club.app.atlas.frags;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.rallenor.club.R;
import com.rallenor.club.app.atlas.listener.TabListener;
import com.rallenor.club.app.base.BaseFragment;
import com.rallenor.club.constant.SyAtlas;

@SuppressLint("NonConstantResourceId")
public class AchieveFragment extends BaseFragment implements TabListener {

    private String mGameId;

    /**
     * Event filter passed to every page this fragment creates; onTabClick replaces it.
     */
    private String mEventStr;

    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    /**
     * The mediator currently linking tabs to pages; onTabClick replaces it, so it must be detached
     * before the adapter changes.
     */
    private TabLayoutMediator mediator;

    private final String[] mLevelTab = SyAtlas.NAME_LEVEL;
    private final String[] mDynastyTab = SyAtlas.DYNASTY;

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_atlas_horizontal;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        if (bundle != null) {
            this.mEventStr = bundle.getString("eventStr");
            this.mGameId = bundle.getString("gameId");
        }

        // Covers both a missing bundle and a bundle without "eventStr".
        if (mEventStr == null) mEventStr = SyAtlas.EVENT[0];
    }

    @Override
    protected void initView(View view) {
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager);

        //去除ViewPager的滑动过界阴影
        viewPager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Always starts with the dynasty tabs, whatever mEventStr holds; level tabs appear only
        // after onTabClick with SyAtlas.EVENT[1].
        viewPager.setAdapter(getFragmentAdapter("dynastyStr", mDynastyTab));
        // Registered on the pager itself, so it keeps working after onTabClick swaps adapters and
        // mediators.
        viewPager.registerOnPageChangeCallback(getChangeCallback());
        // The third argument turns on auto-refresh, so the tabs are rebuilt whenever the adapter's
        // data changes.
        mediator = new TabLayoutMediator(tabLayout, viewPager, true, getStrategy(mDynastyTab));
        mediator.attach();
    }

    @Override
    public void onTabClick(String title) {
        // Stored before the new adapter is built, because createFragment reads mEventStr when each
        // page is created.
        this.mEventStr = title;
        mediator.detach();

        //重新绑定Tab
        if (SyAtlas.EVENT[1].equals(title)) {
            viewPager.setAdapter(getFragmentAdapter("levelStr", mLevelTab));
            mediator = new TabLayoutMediator(tabLayout, viewPager, true, getStrategy(mLevelTab));
        } else {
            viewPager.setAdapter(getFragmentAdapter("dynastyStr", mDynastyTab));
            mediator = new TabLayoutMediator(tabLayout, viewPager, true, getStrategy(mDynastyTab));
        }
        viewPager.invalidate();
        // Attaching the new mediator recreates the tabs from the new adapter through getStrategy.
        mediator.attach();
    }

    /**
     * 创建Fragment
     */
    private FragmentStateAdapter getFragmentAdapter(String field, String[] tabName) {
        // Uses the child fragment manager and this fragment's lifecycle, so the pages belong to
        // this fragment rather than the activity.
        return new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                AtlasFragment fragment = new AtlasFragment();
                Bundle bundle = new Bundle();
                bundle.putString("gameId", mGameId);
                // Page arguments carry exactly the keys that AtlasFragment.initArgs reads. The
                // filter key that is not passed (levelStr or dynastyStr) reads back as null there.
                bundle.putInt("atlasType", 2);
                bundle.putString("eventStr", mEventStr);
                // field decides which filter the tab value fills. For example, with the level
                // adapter, position 2 puts mLevelTab[2] under "levelStr".
                bundle.putString(field, tabName[position]);
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getItemCount() {
                return tabName.length;
            }
        };
    }

    private ViewPager2.OnPageChangeCallback getChangeCallback() {
        return new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Restyles every tab, not just the old and new ones, so no stale highlight can
                // remain.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                    if (tabAt == null) continue;
                    View tabView = tabAt.getCustomView();
                    // Skips tabs that have no custom view, since only the view from getStrategy
                    // has R.id.tab_name.
                    if (tabView == null) continue;
                    TextView textView = tabView.findViewById(R.id.tab_name);
                    if (position == i) {
                        textView.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white));
                        // The first position is tested before the last, so a lone tab (count 1)
                        // gets the first-tab drawable. The first and last tabs get their own
                        // drawables; middle tabs get a plain color.
                        if (i == 0) {
                            tabView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_blue_13l, null));
                        } else if (i == tabLayout.getTabCount() - 1) {
                            tabView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_blue_13r, null));
                        } else {
                            tabView.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.blue_f9_main, null));
                        }
                    } else {
                        textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_7f));
                        if (i == 0) {
                            tabView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_blue_f0_13l, null));
                        } else if (i == tabLayout.getTabCount() - 1) {
                            tabView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_blue_f0_13r, null));
                        } else {
                            tabView.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.blue_f0, null));
                        }
                    }
                }
            }
        };
    }

    /**
     * tabLayout绑定展示
     */
    private TabLayoutMediator.TabConfigurationStrategy getStrategy(String[] tabName) {
        return (tab, i) -> {
            // attachToRoot is false because the tab takes ownership of the view through
            // setCustomView.
            View tabView = getLayoutInflater().inflate(R.layout.tab_atlas, tabLayout, false);
            TextView textView = tabView.findViewById(R.id.tab_name);
            textView.setText(tabName[i]);
            // The size is set on every tab in code, not left to the layout.
            textView.setTextSize(12.0F);
            tab.setCustomView(tabView);
        };
    }
}
