/*
 * Lists the users the signed-in account follows, loaded page by page from Follow1Presenter into a
 * RecyclerView with pull-to-refresh, and reports a tapped user to the SelectorListener. initView
 * asks for page 1 with 10 items, and the presenter answers through loadFoll. loadFoll replaces the
 * list through a diff on page 1 and appends later pages, and its refresh flag decides whether
 * load-more stays enabled. follIndex tracks the last page requested and is reset to 1 whenever
 * page 1 arrives.
 */
package com.rallenor.club.app.community.frags;

import android.view.View;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.rallenor.club.R;
import com.rallenor.club.app.base.MvpFragment;
import com.rallenor.club.app.common.decoration.SpaceLinearDecoration;
import com.rallenor.club.app.community.adapter.FollowAdapter;
import com.rallenor.club.app.community.bean.diff.FollowDiff;
import com.rallenor.club.app.community.bean.resp.FollowUser;
import com.rallenor.club.app.community.contract.Follow1Contract;
import com.rallenor.club.app.community.listener.SelectorListener;
import com.rallenor.club.app.community.presenter.Follow1Presenter;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class FollowFragment extends MvpFragment<Follow1Presenter<Follow1Contract.View>>
        implements Follow1Contract.View {

    private SelectorListener listener;

    private final List<FollowUser> follList = new ArrayList<>();
    private FollowAdapter followAdapter;
    private RefreshLayout mRefreshLayout;

    /**
     * Last page number requested; load-more pre-increments it, so after a fresh page 1 the next
     * request asks for page 2, then page 3.
     */
    private int follIndex;


    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_common_search;
    }

    @Override
    protected void initView(View view) {
        mPresenter = new Follow1Presenter<>();
        mPresenter.attachView(this);

        String userId = SyAccount.getUserId(getContext());
        mPresenter.queryAttentionUser(userId, 1, 10);

        initRecyclerView(view);

        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        // Load-more stays off until the first response re-enables it through loadFoll.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            String userId1 = SyAccount.getUserId(getContext());
            mPresenter.queryAttentionUser(userId1, 1, 10);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            String userId1 = SyAccount.getUserId(getContext());
            mPresenter.queryAttentionUser(userId1, ++follIndex, 10);
        });
    }

    private void initRecyclerView(View view) {
        RecyclerView rvContent = view.findViewById(R.id.rv_content);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        rvContent.setLayoutManager(manager);
        followAdapter = new FollowAdapter(follList);
        followAdapter.setListener(pos -> {
            // Ignores positions outside the current list and does nothing while no listener has
            // been set; a valid tap passes 4, the user's name and the user's id.
            if (listener != null && pos >= 0 && pos < follList.size()) {
                FollowUser user = follList.get(pos);
                listener.onAtSelected(4, user.getUserName(), user.getUserId());
            }
        });
        rvContent.setAdapter(followAdapter);

        int px1 = ScreenUtils.dp2px(getContext(), 10);
        int px2 = ScreenUtils.dp2px(getContext(), 30);
        rvContent.addItemDecoration(new SpaceLinearDecoration(0, px1, px2));
    }

    @Override
    public void loadFoll(List<FollowUser> list, int index, boolean refresh, boolean success) {
        // Page 1 ends the refresh animation at once, while later pages close the load-more footer
        // after 1000 ms.
        if (index > 1) mRefreshLayout.finishLoadMore(1000);
        else mRefreshLayout.finishRefresh();
        mRefreshLayout.setEnableLoadMore(refresh);
        if (success) {
            if (index == 1) {
                follIndex = 1;
                DiffUtil.DiffResult result = DiffUtil.calculateDiff(
                        new FollowDiff(new ArrayList<>(follList), list));
                follList.clear();
                follList.addAll(list);
                result.dispatchUpdatesTo(followAdapter);
            } else if (index > 1) {
                // Taking the count before adding gives the insert start: with 10 rows shown and 10
                // more received, rows 10 to 19 are reported as inserted.
                int itemCount = followAdapter.getItemCount();
                follList.addAll(list);
                followAdapter.notifyItemRangeInserted(itemCount, list.size());
            }
        }
    }

    public void setListener(SelectorListener listener) {
        this.listener = listener;
    }
}
