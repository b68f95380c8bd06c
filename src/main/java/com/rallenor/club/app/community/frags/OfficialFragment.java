/*
 * Shows four tabs of official news for one game, each page a NewsFragment built with the game id
 * from this fragment's arguments and a category from infoType. Tab titles come from string
 * resources in the same order as the categories.
 */
package com.rallenor.club.app.community.frags;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.rallenor.club.R;
import com.rallenor.club.app.base.BaseFragment;

public class OfficialFragment extends BaseFragment {

    private String gameId;

    @Override
    protected void initArgs(Bundle bundle) {
        if (bundle != null) {
            gameId = bundle.getString("gameId");
        }
    }

    @Override
    protected void initView(View view) {
        TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        ViewPager2 viewPager = view.findViewById(R.id.view_pager);
        // Turns off the overscroll glow on ViewPager2's internal RecyclerView.
        viewPager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
        FragmentStateAdapter adapter = getAdapter();
        viewPager.setAdapter(adapter);

        String[] tabName = {getString(R.string.notice), getString(R.string.strategy),
                getString(R.string.information), getString(R.string.event)};
        TabLayoutMediator.TabConfigurationStrategy strategy = getStrategy(tabName);
        new TabLayoutMediator(tabLayout, viewPager, true, strategy).attach();
    }

    private TabLayoutMediator.TabConfigurationStrategy getStrategy(String[] tabName) {
        return (tab, position) -> tab.setText(tabName[position]);
    }

    private FragmentStateAdapter getAdapter() {
        // Using the child fragment manager and this fragment's lifecycle makes the pages children
        // of this fragment, so they are saved and destroyed along with it.
        FragmentManager childFragmentManager = getChildFragmentManager();
        Lifecycle lifecycle = getLifecycle();
        int[] infoType = {3, 1, 0, 2};          // 信息类型，依次对应各标签页
        // Tab 0 (notice) sends category 3, tab 1 (strategy) sends 1, tab 2 (information) sends 0
        // and tab 3 (event) sends 2.
        return new FragmentStateAdapter(childFragmentManager, lifecycle) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                NewsFragment frag = new NewsFragment();
                Bundle args = new Bundle();
                args.putInt("infoType", infoType[position]);
                args.putString("gameId", gameId);
                frag.setArguments(args);
                return frag;
            }

            @Override
            public int getItemCount() {
                // Must match the four entries of infoType and tabName, because each position
                // indexes both arrays.
                return 4;
            }
        };
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_community_official;
    }
}
