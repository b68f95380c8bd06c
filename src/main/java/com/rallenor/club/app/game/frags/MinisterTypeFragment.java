/*
 * Shows one tab per minister level, taken from SyAtlas.MINISTER_LEVEL_A. Each page is a
 * MinisterAtlasFragment built with the same game, minister type and current dynasty, plus that
 * tab's level. initView connects ViewPager2 to a FragmentStateAdapter and to the TabLayout through
 * a mediator with custom tab views. A page-change callback restyles the tabs and remembers the
 * selected position. When onTabClick gets a new dynasty, a new adapter is installed so every page
 * is created again with that filter, and the pager goes back to the remembered level.
 */
package com.rallenor.club.app.game.frags;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.rallenor.club.R;
import com.rallenor.club.app.atlas.listener.TabListener;
import com.rallenor.club.app.base.BaseFragment;
import com.rallenor.club.app.game.listener.AtlasListener;
import com.rallenor.club.constant.SyAtlas;

public class MinisterTypeFragment extends BaseFragment implements TabListener {

    private AtlasListener atlasListener;
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    /**
     * Position of the selected level tab; it lets onTabClick return to that level after the
     * adapter is replaced.
     */
    private int levelPos;
    private String gameId;
    private int ministerType;
    private String dynastyStr;

    /**
     * The tab titles are also the level filter passed to each page. MinisterAtlasFragment turns
     * entry 0 into "no level filter".
     */
    private final String[] mTabName = SyAtlas.MINISTER_LEVEL_A;

    public void setAtlasListener(AtlasListener atlasListener) {
        this.atlasListener = atlasListener;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        if (bundle != null) {
            gameId = bundle.getString("gameId");
            dynastyStr = bundle.getString("dynastyStr");
            ministerType = bundle.getInt("ministerType");
            // The first entry stands for "all" and means no filter
            if (SyAtlas.DYNASTY_A[0].equals(dynastyStr)) {
                dynastyStr = null;
            }
        }
    }

    @Override
    protected void initView(View rootView) {
        tabLayout = rootView.findViewById(R.id.tab_layout);
        viewPager = rootView.findViewById(R.id.view_pager);
        // ViewPager2's only child is its internal RecyclerView; turning off over-scroll there
        // removes the edge effect past the first and last pages.
        viewPager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager.setAdapter(getFragmentAdapter());
        viewPager.registerOnPageChangeCallback(changeCallback);
        // With autoRefresh true, the mediator rebuilds the tabs through strategy whenever the
        // adapter's data changes.
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, true, strategy);
        mediator.attach();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_emulator_minister;
    }

    @Override
    public void onTabClick(String dynasty) {
        // The dynasty is stored as given; turning DYNASTY_A[0] into null is left to
        // MinisterAtlasFragment.initArgs.
        dynastyStr = dynasty;
        // A new adapter rather than a data change, so that pages already created are dropped and
        // each is created again with the new dynastyStr in its Bundle.
        viewPager.setAdapter(getFragmentAdapter());
        viewPager.invalidate();
        // Moves back to the level that was selected before the adapter swap.
        viewPager.setCurrentItem(levelPos);
    }

    private FragmentStateAdapter getFragmentAdapter() {
        return new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @Override
            public Fragment createFragment(int position) {
                // Filter values are copied into the page's arguments at creation time, so a later
                // change to dynastyStr only reaches pages created afterwards.
                MinisterAtlasFragment fragment = new MinisterAtlasFragment();
                Bundle bundle = new Bundle();
                bundle.putString("gameId", gameId);
                bundle.putInt("ministerType", ministerType);
                bundle.putString("dynastyStr", dynastyStr);
                bundle.putString("levelStr", mTabName[position]);
                fragment.setArguments(bundle);
                fragment.setAtlasListener(atlasListener);
                return fragment;
            }

            @Override
            public int getItemCount() {
                return mTabName.length;
            }
        };
    }

    private final ViewPager2.OnPageChangeCallback changeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // Kept up to date on every swipe or tab tap so onTabClick can restore it.
            levelPos = position;
            // Highlight the selected tab, reset the others
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                // Tabs whose custom view is not in place yet are skipped rather than restyled.
                if (tab == null || tab.getCustomView() == null) {
                    continue;
                }
                TextView tabView = tab.getCustomView().findViewById(R.id.tab_name);
                if (position == i) {
                    tabView.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.white, null));
                    tabView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_brown_06, null));
                } else {
                    tabView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.brown_33, null));
                    tabView.setBackground(null);
                }
            }
        }
    };

    private final TabLayoutMediator.TabConfigurationStrategy strategy = (tab, position) -> {
        // Inflated with tabLayout as the parent for layout params, but not attached, because
        // setCustomView attaches it.
        View tabView = getLayoutInflater().inflate(R.layout.tab_atlas, tabLayout, false);
        TextView tabName = tabView.findViewById(R.id.tab_name);
        // The title for position n is mTabName[n], the same entry the page at n uses as its level
        // filter.
        tabName.setText(mTabName[position]);
        tabName.setTextSize(14);
        tab.setCustomView(tabView);
    };
}
