/*
 * Hosts a two-page swipeable view, with SquareHomeFragment at position 0 and SquareUserFragment at
 * position 1, linked to a TabLayout by a TabLayoutMediator. initView registers the page-change
 * callback and sets the adapter, then attaches the mediator, which runs the tab strategy to
 * inflate a custom view for each tab. On every page selection the callback walks all tabs and
 * restyles them. The selected tab becomes large, bold and black with a visible indicator, and the
 * others become smaller, gray and plain.
 */
package com.rallenor.club.app.main.frags;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.rallenor.club.R;
import com.rallenor.club.app.base.BaseFragment;
import com.rallenor.club.app.square.frag.SquareHomeFragment;
import com.rallenor.club.app.square.frag.SquareUserFragment;

public class SquareFragment extends BaseFragment {

    private TabLayout tabLayout;

    @Override
    protected void initView(View contentView) {
        // Kept in a field because the page callback and the tab strategy both read it after
        // initView returns.
        tabLayout = contentView.findViewById(R.id.need_offset_view);
        final ViewPager2 viewPager2 = contentView.findViewById(R.id.view_pager);
        // The first child of a ViewPager2 is its internal RecyclerView, so turning off over-scroll
        // there removes the edge glow while swiping.
        final View child = viewPager2.getChildAt(0);
        child.setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager2.registerOnPageChangeCallback(getChangeCallback());
        viewPager2.setAdapter(getAdapter());
        // Passing true as autoRefresh makes the mediator rebuild the tabs, and so rerun the
        // strategy, whenever the adapter's data changes.
        final TabLayoutMediator mediator = new TabLayoutMediator(
                tabLayout, viewPager2, true, getStrategy());
        mediator.attach();
    }

    private ViewPager2.OnPageChangeCallback getChangeCallback() {
        return new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Tabs whose custom view is not yet set are skipped, so a selection that fires
                // before the strategy has run leaves them unstyled.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    final TabLayout.Tab tab = tabLayout.getTabAt(i);
                    if (tab == null) {
                        continue;
                    }
                    final View customView = tab.getCustomView();
                    if (customView == null) {
                        continue;
                    }
                    final TextView tabText = customView.findViewById(R.id.tab_name);
                    final View tabIndicator = customView.findViewById(R.id.tab_indicator);
                    // For example, selecting position 1 makes tab 1 22sp, bold and black with its
                    // indicator shown, and makes tab 0 17sp, gray and regular with its indicator
                    // hidden.
                    if (position == i) {
                        tabText.setTextSize(22F);
                        tabText.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.black, null));
                        tabText.setTypeface(Typeface.DEFAULT_BOLD);
                        tabIndicator.setVisibility(View.VISIBLE);
                    } else {
                        tabText.setTextSize(17F);
                        tabText.setTextColor(ResourcesCompat.getColor(getResources(), R.color.gray_8e, null));
                        tabText.setTypeface(Typeface.DEFAULT);
                        tabIndicator.setVisibility(View.INVISIBLE);
                    }
                }
            }
        };
    }

    private FragmentStateAdapter getAdapter() {
        return new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @Override
            public Fragment createFragment(int position) {
                // Any position other than 1 yields the home page, but with getItemCount returning
                // 2 only positions 0 and 1 are ever requested.
                if (position == 1) {
                    return new SquareUserFragment();
                }
                return new SquareHomeFragment();
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        };
    }

    private TabLayoutMediator.TabConfigurationStrategy getStrategy() {
        final String[] tabTitles = new String[] {
                getString(R.string.square),
                getString(R.string.follow)
        };
        return (tab, position) -> {
            // The view is inflated with tabLayout for layout params but not attached (false),
            // because setCustomView attaches it to the tab.
            final View tabView = getLayoutInflater().inflate(R.layout.tab_square, tabLayout, false);
            final TextView tabText = tabView.findViewById(R.id.tab_name);
            tabText.setText(tabTitles[position]);
            // Sets the size before any selection: tab 0 starts at 24sp and tab 1 at 17sp, until
            // onPageSelected restyles them. tabTitles has two entries, which matches the adapter's
            // two pages.
            tabText.setTextSize(position == 0 ? 24F : 17F);
            tab.setCustomView(tabView);
        };
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_main_square;
    }
}
