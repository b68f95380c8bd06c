/*
 * Shows one category of official news for a game as a paged list, asking OfficialPresenter for 10
 * items per page with the game id, category and current user id. initArgs reads the category and
 * game id, and initView builds the list and asks for page 1. Refresh and load-more gestures
 * request page 1 or the next page. Responses come back through loadOfficialNews, which replaces
 * the list on page 1 and appends on later pages, and tapping an item opens its detail screen.
 */
package com.rallenor.club.app.community.frags;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.rallenor.club.R;
import com.rallenor.club.app.base.MvpFragment;
import com.rallenor.club.app.common.decoration.SpaceLinearDecoration;
import com.rallenor.club.app.community.adapter.OfficialNewsAdapter;
import com.rallenor.club.app.community.contract.OfficialContract;
import com.rallenor.club.app.community.presenter.OfficialPresenter;
import com.rallenor.club.app.game.OfficialDetailActivity;
import com.rallenor.club.app.game.bean.diff.NewsDiff;
import com.rallenor.club.app.game.bean.resp.OfficialNews;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends MvpFragment<OfficialPresenter>
        implements OfficialContract.View {

    /**
     * Category sent with each request: 3 when the arguments lack it, and the int default of 0 when
     * there are no arguments at all.
     */
    private int infoType;
    private String gameId;
    private RefreshLayout mRefreshLayout;
    private final List<OfficialNews> newsList = new ArrayList<>();
    private OfficialNewsAdapter newsAdapter;
    /**
     * Last page requested; it is reset to 1 on each successful first page and pre-incremented
     * before each load-more request.
     */
    private int infoIndex;

    @Override
    protected void initArgs(Bundle bundle) {
        if (bundle != null) {
            infoType = bundle.getInt("infoType", 3);
            gameId = bundle.getString("gameId");
        }
    }

    @Override
    protected void initView(View view) {
        mPresenter = new OfficialPresenter();
        mPresenter.attachView(this);

        initRecyclerView(view);

        mPresenter.queryOfficialList(gameId, 1, 10, infoType, SyAccount.getUserId(getContext()));

        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout ->
                mPresenter.queryOfficialList(gameId, 1, 10, infoType, SyAccount.getUserId(getContext())));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout ->
                mPresenter.queryOfficialList(gameId, ++infoIndex, 10, infoType, SyAccount.getUserId(getContext())));
    }

    private void initRecyclerView(View view) {
        RecyclerView rvContent = view.findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext(),
                RecyclerView.VERTICAL, false));
        newsAdapter = new OfficialNewsAdapter(newsList);
        newsAdapter.setItemListener(pos -> {
            // The tapped position indexes newsList, the same list the adapter was built on, and
            // only the item's official id is passed to the detail screen.
            String officialId = newsList.get(pos).getOfficialId();
            Intent intent = new Intent(getContext(), OfficialDetailActivity.class);
            intent.putExtra("officialId", officialId);
            startActivity(intent);
        });
        rvContent.setAdapter(newsAdapter);

        int deco = ScreenUtils.dp2px(getContext(), 10);
        rvContent.addItemDecoration(new SpaceLinearDecoration(0, deco));
    }

    @Override
    public void loadOfficialNews(List<OfficialNews> list, int index, boolean refresh, boolean success) {
        // 加载官方资讯列表
        if (index == 1) mRefreshLayout.finishRefresh(500);
        else if (index > 1) mRefreshLayout.finishLoadMore(500);
        // Load-more is enabled only when the call succeeded and the presenter's refresh flag is
        // set, so a failed page turns off paging until a later refresh succeeds.
        mRefreshLayout.setEnableLoadMore(success && refresh);
        if (success) {
            if (index == 1) {
                infoIndex = 1;
                DiffUtil.DiffResult result = DiffUtil.calculateDiff(
                        new NewsDiff(new ArrayList<>(newsList), list));
                newsList.clear();
                newsList.addAll(list);
                result.dispatchUpdatesTo(newsAdapter);
            } else if (index > 1) {
                // The item count before the append is the first inserted position, so 20 rows plus
                // 10 new ones report 10 insertions starting at position 20.
                int itemCount = newsAdapter.getItemCount();
                newsList.addAll(list);
                newsAdapter.notifyItemRangeInserted(itemCount, list.size());
            }
        }
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_common_refresh_a;
    }
}
