/*
 * Shows three message pages in a ViewPager2 linked to a TabLayout: page 0 is a MsgHomeFragment,
 * and pages 1 and 2 are InteractFragments that differ only by their "msgId" argument. Each tab
 * uses an inflated custom view. A page-change callback restyles every tab's text size, color,
 * weight and indicator whenever a page is selected. onPage lets other code switch tab and page
 * together by index.
 */
package com.rallenor.club.app.main.frags;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.rallenor.club.R;
import com.rallenor.club.app.base.BaseFragment;
import com.rallenor.club.app.main.listener.PageListener;
import com.rallenor.club.app.message.frags.InteractFragment;
import com.rallenor.club.app.message.frags.MsgHomeFragment;

public class MessageFragment extends BaseFragment implements PageListener {

    private ViewPager2 viewPager;
    private TabLayout tabLayout;

    @Override
    protected void initView(View view) {
        tabLayout = view.findViewById(R.id.need_offset_view);
        viewPager = view.findViewById(R.id.view_pager);

        /*关闭VP2内部列表的越界效果*/
        viewPager.getChildAt(0)
                .setOverScrollMode(View.OVER_SCROLL_NEVER);
        /*监听VP2滑动页面切换*/
        viewPager.registerOnPageChangeCallback(getChangeCallback());

        // Tab names are indexed by page position, so their order must match the pages built in
        // createFragment.
        final TabLayoutMediator.TabConfigurationStrategy strategy = getStrategy(new String[]{getString(R.string.customer_service_center), getString(R.string.notification), getString(R.string.interaction)});
        viewPager.setAdapter(getAdapter());
        // attach must come after setAdapter, because TabLayoutMediator throws when the ViewPager2
        // has no adapter yet. The true flag rebuilds tabs when the adapter's data changes.
        final TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, true, strategy);
        mediator.attach();
    }

    private TabLayoutMediator.TabConfigurationStrategy getStrategy(String[] tabName) {
        return (tab, position) -> {
            // Inflated against the tab layout for layout parameters but not attached, since it is
            // used only as the tab's custom view.
            final View layout = getLayoutInflater().inflate(R.layout.tab_message, tabLayout, false);
            final TextView tvName = layout.findViewById(R.id.tab_name);
            tvName.setText(tabName[position]);
            // Only the size is set up front, with the larger size for tab 0, the page shown first.
            // Color, weight and indicator come from the layout until onPageSelected restyles the
            // tabs.
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, position == 0 ? 24f : 17f);
            tab.setCustomView(layout);
        };
    }

    /**
     * 主要改变指示器和文本样式
     */
    private ViewPager2.OnPageChangeCallback getChangeCallback() {
        return new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Every tab is restyled on each selection, not just the old and new ones. Null
                // tabs or custom views are skipped in case the mediator has not built them yet.
                final int tabCount = tabLayout.getTabCount();
                for (int i = 0; i < tabCount; i++) {
                    final TabLayout.Tab tab = tabLayout.getTabAt(i);
                    if (tab != null) {
                        final View customView = tab.getCustomView();
                        if (customView != null) {
                            final TextView tvName = customView.findViewById(R.id.tab_name);
                            final View indicator = customView.findViewById(R.id.tab_indicator);
                            if (position == i) {
                                tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f);
                                tvName.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.black, null));
                                tvName.setTypeface(Typeface.DEFAULT_BOLD);
                                indicator.setVisibility(View.VISIBLE);
                            } else {
                                tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
                                tvName.setTextColor(ResourcesCompat.getColor(getResources(), R.color.gray_8e, null));
                                tvName.setTypeface(Typeface.DEFAULT);
                                indicator.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            }
        };
    }

    private FragmentStateAdapter getAdapter() {
        return new FragmentStateAdapter(getChildFragmentManager(),
                getLifecycle()) {

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Position 0 and any out-of-range position fall through to MsgHomeFragment.
                switch (position) {
                    case 1:
                        final InteractFragment notifyFrag = new InteractFragment();
                        final Bundle bundle1 = new Bundle();
                        bundle1.putString("msgId", "getNotifyList");
                        notifyFrag.setArguments(bundle1);
                        return notifyFrag;
                    case 2:
                        final InteractFragment interactFrag = new InteractFragment();
                        final Bundle bundle2 = new Bundle();
                        bundle2.putString("msgId", "getInteractList");
                        interactFrag.setArguments(bundle2);
                        return interactFrag;
                    case 0:
                    default:
                        return new MsgHomeFragment();
                }
            }

            @Override
            public int getItemCount() {
                // Must equal the number of tab names, since the tab strategy reads
                // tabName[position] for each page.
                return 3;
            }
        };
    }

    @Override
    public void onPage(int index) {
        // Selects the tab and the page together. requestTransform asks ViewPager2 to reapply its
        // page transformer. index should be between 0 and 2.
        tabLayout.selectTab(tabLayout.getTabAt(index));
        viewPager.setCurrentItem(index);
        viewPager.requestTransform();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_main_message;
    }
}
