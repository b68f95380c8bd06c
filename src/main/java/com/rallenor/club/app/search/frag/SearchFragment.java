/*
 * Hosts the search result pages in a ViewPager2 with tabs and passes each new search to the page
 * on screen. initData creates the four pages, gives each the same "search" argument and attaches
 * the tab mediator; a page-change callback keeps searchListener pointing at the selected page, and
 * onSearch forwards to it.
 */
package com.rallenor.club.app.search.frag;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.rallenor.club.R;
import com.rallenor.club.app.base.BaseFragment;
import com.rallenor.club.app.search.listener.SearchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :  搜索界面的总调控, 负责将搜索的数据分发给子Item.
 */
public class SearchFragment extends BaseFragment implements SearchListener {

    /**
     * Filled in initData; the pager adapter hands out these same instances instead of building new
     * ones.
     */
    private final List<AbstractSearchFragment> listFragment = new ArrayList<>();
    /**
     * Indexed by tab position, so it needs at least as many names as listFragment has pages.
     */
    private final String[] tabName = {"综合", "帖子", "官方", "图鉴"};
    private TabLayoutMediator mediator;
    private String search;
    private SearchListener searchListener;

    @Override
    protected void initArgs(Bundle bundle) {
        if (bundle != null) {
            search = bundle.getString("search");
        }
    }

    @Override
    protected void initView(View root) {
        TabLayout tabLayout = root.findViewById(R.id.tab_layout);
        ViewPager2 viewPager2 = root.findViewById(R.id.view_pager);
        // A ViewPager2's first child is its internal RecyclerView; turning off its overscroll
        // removes the edge glow when swiping past the first or last page.
        RecyclerView recyclerView = (RecyclerView) viewPager2.getChildAt(0);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager2.registerOnPageChangeCallback(getChangeCallback());
        viewPager2.setAdapter(getAdapter());
        // Created here but attached in initData after the pages are added, since attach builds one
        // tab per adapter item; true makes the tabs follow adapter data changes.
        mediator = new TabLayoutMediator(tabLayout, viewPager2, true, getStrategy());
    }

    @Override
    protected void initData() {
        listFragment.add(new SearchAllFragment());
        listFragment.add(new SearchTopicFragment());
        listFragment.add(new SearchNewsFragment());
        listFragment.add(new SearchAtlasFragment());
        for (AbstractSearchFragment fragment : listFragment) {
            Bundle bundle = new Bundle();
            bundle.putString("search", search);
            fragment.setArguments(bundle);
        }
        // Until the first page-selected callback, searches go to the first page.
        searchListener = listFragment.get(0);
        mediator.attach();
    }

    private ViewPager2.OnPageChangeCallback getChangeCallback() {
        return new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (position >= 0 && position < listFragment.size()) {
                    searchListener = listFragment.get(position);
                }
            }
        };
    }

    private FragmentStateAdapter getAdapter() {
        return new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public AbstractSearchFragment createFragment(int position) {
                return listFragment.get(position);
            }

            @Override
            public int getItemCount() {
                return listFragment.size();
            }
        };
    }

    private TabLayoutMediator.TabConfigurationStrategy getStrategy() {
        return (tab, position) -> tab.setText(tabName[position]);
    }

    @Override
    public void onSearch(String search) {
        // A search that arrives before initData has set a page is dropped.
        if (searchListener != null) {
            searchListener.onSearch(search);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_search;
    }
}
