/*
 * Shows one user's replies to topics as a paged list with pull-to-refresh and load-more, and opens
 * the reply's topic when a row is tapped. Pages are numbered from 1: the first request in initView
 * and every refresh ask for page 1, and load-more asks for the page after topicIndex. loadComment
 * is the presenter's callback. It replaces the list for page 1, appends later pages, and steps
 * topicIndex back when a later page fails. topicIndex is the only paging state.
 */
package com.rallenor.club.app.user.frags;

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
import com.rallenor.club.app.community.TopicDetailActivity;
import com.rallenor.club.app.community.bean.diff.CommentDiff;
import com.rallenor.club.app.community.bean.resp.TopicComment;
import com.rallenor.club.app.user.adapter.TopicReplyAdapter;
import com.rallenor.club.app.user.contract.UserReplyContract;
import com.rallenor.club.app.user.presenter.UserReplyPresenter;
import com.rallenor.club.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class UserReplyFragment extends MvpFragment<UserReplyPresenter> implements UserReplyContract.View  {

    private RefreshLayout mRefreshLayout;
    private TopicReplyAdapter topicAdapter;
    /**
     * Handed to the adapter and read by the click listener. Only loadComment changes it, and
     * always in place.
     */
    private final List<TopicComment> topicList = new ArrayList<>();

    private String mUserId;
    /**
     * Number of the last page asked for or shown. The comment on the load-more listener explains
     * how it moves.
     */
    private int topicIndex;

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_common_refresh_c;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        if (bundle != null) {
            mUserId = bundle.getString("userId");
        }
    }

    @Override
    protected void initView(View view) {
        mPresenter = new UserReplyPresenter();
        mPresenter.attachView(this);
        // The first page is requested here, before the list and refresh views are wired.
        mPresenter.queryTopicComment(mUserId, 1);
        initRecyclerView(view);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        // Load-more starts off. loadComment switches it on or off from the "more" flag.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.queryTopicComment(mUserId, 1));
        // topicIndex is set to 1 by a successful page-1 load, so the first load-more asks for page
        // 2. A failed page steps it back, so the next load-more asks for that page again.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout ->
                mPresenter.queryTopicComment(mUserId, ++topicIndex));
    }

    private void initRecyclerView(View view) {
        RecyclerView rvContent = view.findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvContent.setNestedScrollingEnabled(false);
        topicAdapter = new TopicReplyAdapter(getContext(), topicList);
        topicAdapter.setItemListener(position -> {
            // Positions outside the list are ignored. Only the reply's topic id is passed to
            // TopicDetailActivity.
            if (position < 0 || position >= topicList.size()) return;
            TopicComment comment = topicList.get(position);
            Intent intent = new Intent(getContext(), TopicDetailActivity.class);
            intent.putExtra("topicId", comment.getTopicId());
            startActivity(intent);
        });
        rvContent.setAdapter(topicAdapter);
        int space5 = ScreenUtils.dp2px(getContext(), 5);
        rvContent.addItemDecoration(new SpaceLinearDecoration(0, space5));
    }

    @Override
    public void loadComment(List<TopicComment> commentList, int index, boolean more, boolean loadSucc) {
        // Page 1 is a refresh and any higher page is load-more. Each stops its own animation after
        // 500 ms, and the load-more switch follows "more" even on failure.
        if (index > 1) {
            mRefreshLayout.finishLoadMore(500);
        } else {
            mRefreshLayout.finishRefresh(500);
        }
        mRefreshLayout.setEnableLoadMore(more);
        if (loadSucc) {
            if (index == 1) {
                topicIndex = 1;
                // The old list is copied before clearing and diffed with the new page. The
                // contents are replaced before dispatching the updates.
                CommentDiff diff = new CommentDiff(new ArrayList<>(topicList), commentList);
                final DiffUtil.DiffResult result = DiffUtil.calculateDiff(diff);
                topicList.clear();
                topicList.addAll(commentList);
                result.dispatchUpdatesTo(topicAdapter);
            } else if (index > 1) {
                // New rows are inserted starting at the adapter's current count.
                int start = topicAdapter.getItemCount();
                topicList.addAll(commentList);
                topicAdapter.notifyItemRangeInserted(start, commentList.size());
            }
        } else if (index > 1) {
            // This undoes the load-more increment: if page 3 fails, topicIndex goes from 3 back to
            // 2, and the next load-more asks for page 3 again. A failed page 1 leaves both the
            // index and the list as they were.
            topicIndex--;
        }
    }
}
