/*
 * Hosts three tabbed pages of AtlasFragment in a ViewPager2, each given the same game id and its
 * own content type, with tab titles set by a TabLayoutMediator. The game id comes from the
 * arguments in initArgs and the selector listener from setListener. Both are read only when a page
 * is created, so they must be set before the pages are built.
 */
package com.rallenor.club.app.community.frags;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.rallenor.club.R;
import com.rallenor.club.app.atlas.frags.AtlasFragment;
import com.rallenor.club.app.base.BaseFragment;
import com.rallenor.club.app.community.listener.SelectorListener;

public class AtlasSelectorFragment extends BaseFragment {

    /**
     * Handed to each page when it is created, so pages made before setListener is called keep the
     * value that was current then.
     */
    private SelectorListener listener;

    private String mGameId;


    @Override
    protected void initArgs(Bundle bundle) {
        if (bundle != null) {
            mGameId = bundle.getString("gameId");
        }
    }

    @Override
    protected void initView(View view) {
        TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        ViewPager2 viewPager = view.findViewById(R.id.view_pager);
        // The first child of ViewPager2 is its internal RecyclerView, and turning off its
        // overscroll mode removes the edge glow when swiping past the first or last tab.
        viewPager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
        int[] atlasType = {1, 2, 3};    // 内容类型，依次对应各标签页
        // Pager position i gets atlasType[i], so tab 0 shows type 1 and tab 2 shows type 3.
        FragmentStateAdapter adapter = getAdapter(atlasType);
        viewPager.setAdapter(adapter);

        String[] tabName = {getString(R.string.minister), getString(R.string.achievement), getString(R.string.cultural_content)};
        TabLayoutMediator.TabConfigurationStrategy strategy = getStrategy(tabName);
        // Passing true makes the mediator rebuild the tabs whenever the adapter's data changes,
        // and tabName needs at least as many entries as getItemCount returns.
        new TabLayoutMediator(tabLayout, viewPager, true, strategy).attach();
    }

    private AtlasFragment getAtlasFragment(int atlasType) {
        AtlasFragment frag = new AtlasFragment();
        frag.setListener(listener);

        Bundle args = new Bundle();
        args.putString("gameId", mGameId);
        args.putInt("atlasType", atlasType);
        frag.setArguments(args);
        return frag;
    }

    private FragmentStateAdapter getAdapter(int[] atlasType) {
        return new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                AtlasFragment frag = new AtlasFragment();

                Bundle args = new Bundle();
                args.putString("gameId", mGameId);
                args.putInt("atlasType", atlasType[position]);
                frag.setArguments(args);

                frag.setListener(listener);
                return frag;
            }

            @Override
            public int getItemCount() {
                // Fixed at three to match the lengths of atlasType and tabName; a larger count
                // would index past both arrays.
                return 3;
            }
        };
    }

    private TabLayoutMediator.TabConfigurationStrategy getStrategy(String[] tabName) {
        return (tab, position) -> tab.setText(tabName[position]);
    }

    public void setListener(SelectorListener listener) {
        this.listener = listener;
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_atlas_selector;
    }
}
