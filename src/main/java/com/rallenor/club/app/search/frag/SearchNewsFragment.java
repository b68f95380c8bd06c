/*
 * Shows official news search results in pages: the first page is requested in initView and on
 * refresh, and load-more asks for the next page number. loadNews replaces the list for page 1
 * through DiffUtil and appends later pages, and a tap opens the news detail screen for that item's
 * id.
 */
package com.rallenor.club.app.search.frag;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.app.common.decoration.SpaceLinearDecoration;
import com.rallenor.club.app.game.OfficialDetailActivity;
import com.rallenor.club.app.search.adapter.SearchNewsAdapter;
import com.rallenor.club.app.search.bean.diff.SearchNewsDiff;
import com.rallenor.club.app.search.bean.resp.SearchNews;
import com.rallenor.club.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 官方新闻
 */
public class SearchNewsFragment extends AbstractSearchFragment {

    private final List<SearchNews> newsList = new ArrayList<>();

    private SearchNewsAdapter newsAdapter;
    /**
     * Last page number loaded; it starts at 0, becomes 1 after a non-empty first page, and is
     * advanced before each load-more request.
     */
    private int infoIndex;

    @Override
    protected void initView(View root) {
        super.initView(root);

        req.setIndex(1);
        mPresenter.getSearchNews(req);

        refreshLayout.setOnRefreshListener(layout -> {
            req.setIndex(1);
            mPresenter.getSearchNews(req);
        });

        refreshLayout.setOnLoadMoreListener(layout -> {
            // Pre-increment, so after page 1 the request asks for page 2, then 3.
            req.setIndex(++infoIndex);
            mPresenter.getSearchNews(req);
        });
    }

    @Override
    protected void initRecyclerView(RecyclerView view) {
        newsAdapter = new SearchNewsAdapter(newsList);
        newsAdapter.setItemListener(position -> {
            if (position >= 0 && position < newsList.size()) {
                String id = newsList.get(position).getOfficialId();

                Intent intent = new Intent(getActivity(), OfficialDetailActivity.class);
                intent.putExtra("officialId", id);
                startActivity(intent);
            }
        });
        view.setAdapter(newsAdapter);
        int dp = ScreenUtils.dp2px(getContext(), 10);
        view.addItemDecoration(new SpaceLinearDecoration(0, dp));
    }

    @Override
    public void loadNews(List<SearchNews> newsList, int index, boolean haveNext, boolean success) {
        // index picks which animation to end: 1 ends the refresh, above 1 ends load-more, and 0 or
        // below ends neither.
        if (index == 1) {
            refreshLayout.finishRefresh(500);
        } else if (index > 1) {
            refreshLayout.finishLoadMore(500);
        }
        // Load-more stays enabled only when both success and haveNext are true.
        refreshLayout.setEnableLoadMore(success && haveNext);
        if (success) {
            if (newsList != null && !newsList.isEmpty()) {
                layoutError.setVisibility(View.GONE);
                btnError.setOnClickListener(null);
                if (index == 1) {
                    // A non-empty first page resets the page counter, so load-more after a refresh
                    // continues from page 2.
                    infoIndex = 1;
                    DiffUtil.DiffResult result = DiffUtil.calculateDiff(new SearchNewsDiff(this.newsList, newsList));
                    this.newsList.clear();
                    this.newsList.addAll(newsList);
                    result.dispatchUpdatesTo(newsAdapter);
                } else if (index > 1) {
                    // New rows start after the rows already shown; for example, 10 rows plus 10
                    // new ones inserts positions 10 to 19.
                    int start = newsAdapter.getItemCount();
                    this.newsList.addAll(newsList);
                    newsAdapter.notifyItemRangeInserted(start, newsList.size());
                }
            } else {
                showEmptyData();
            }
        } else {
            if (haveNext) {
                showNetworkError();
            }
        }
    }
}
