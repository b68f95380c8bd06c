/*
 * Shows topics posted by one user as a paged list with pull-to-refresh and load-more. Tapping a
 * topic opens its detail screen and stores it in the local database, and tapping its images opens
 * an image viewer. Pages count from 1: the first request in initView and each refresh ask for page
 * 1, and load-more asks for the page after topicIndex. loadTopic replaces the list for page 1 and
 * appends later pages. It steps topicIndex back when a later page fails. topicList is shared by
 * the adapter, both click handlers and loadTopic.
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
import com.rallenor.club.app.common.ImageBrowseActivity;
import com.rallenor.club.app.common.ImagePreviewActivity;
import com.rallenor.club.app.common.bean.resp.Content;
import com.rallenor.club.app.common.decoration.SpaceLinearDecoration;
import com.rallenor.club.app.community.TopicDetailActivity;
import com.rallenor.club.app.community.adapter.TopicAdapter;
import com.rallenor.club.app.community.bean.diff.TopicDiff;
import com.rallenor.club.app.community.bean.resp.TopicList;
import com.rallenor.club.app.user.contract.UserTopicContract;
import com.rallenor.club.app.user.presenter.UserTopicPresenter;
import com.rallenor.club.common.database.DbManager;
import com.rallenor.club.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class UserTopicFragment extends MvpFragment<UserTopicPresenter> implements UserTopicContract.View {

    private RefreshLayout mRefreshLayout;
    private TopicAdapter topicAdapter;
    /**
     * Handed to the adapter and read by the item click handler. Only loadTopic changes it, and
     * always in place.
     */
    private final List<TopicList> topicList = new ArrayList<>();

    private String mUserId;
    /**
     * Number of the last page asked for or shown. It is raised by the load-more listener, set to 1
     * by a successful page 1, and lowered by a failed later page.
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
        mPresenter = new UserTopicPresenter();
        mPresenter.attachView(this);
        // The first page is requested here, before the list and refresh views are wired.
        mPresenter.queryTopicList(mUserId, 1);
        initRecyclerView(view);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        // Load-more starts off. loadTopic switches it on or off from the "more" flag.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.queryTopicList(mUserId, 1));
        // The first load-more asks for page 2 because a successful page 1 sets topicIndex to 1. A
        // failed page steps it back, so the next load-more asks for that page again.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.queryTopicList(mUserId, ++topicIndex));
    }

    private void initRecyclerView(View view) {
        RecyclerView rvContent = view.findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvContent.setNestedScrollingEnabled(false);
        topicAdapter = new TopicAdapter(topicList);
        topicAdapter.setListener(new TopicAdapter.TopicListener() {
            @Override
            public void onItemClick(int position) {
                // Positions outside topicList are ignored, so neither the detail screen nor the
                // database record happen for them.
                if (position < 0 || position >= topicList.size()) return;
                TopicList topic = topicList.get(position);
                Intent intent = new Intent(getContext(), TopicDetailActivity.class);
                intent.putExtra("topicId", topic.getTopicId());
                startActivity(intent);
                //数据库帖子浏览历史
                DbManager.getInstance().browseTopic(topic);
            }

            @Override
            public void onImageClick(List<Content> contentList, int position) {
                // Null or empty image lists do nothing. With two or more images the browser opens
                // at the tapped position. A single image opens the preview with that one Content,
                // and position is not used.
                if (contentList != null && !contentList.isEmpty()) {
                    if (contentList.size() > 1) {
                        Intent intent = new Intent(getContext(), ImageBrowseActivity.class);
                        intent.putExtra("position", position);
                        // The copy is made because putParcelableArrayListExtra takes an ArrayList,
                        // while contentList is only known as a List.
                        intent.putParcelableArrayListExtra("list", new ArrayList<>(contentList));
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getContext(), ImagePreviewActivity.class);
                        intent.putExtra("url", contentList.get(0));
                        startActivity(intent);
                    }
                }
            }
        });
        rvContent.setAdapter(topicAdapter);
        int space5 = ScreenUtils.dp2px(getContext(), 5);
        rvContent.addItemDecoration(new SpaceLinearDecoration(0, space5));
    }

    @Override
    public void loadTopic(List<TopicList> topics, int index, boolean more, boolean loadSucc) {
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
                TopicDiff diff = new TopicDiff(new ArrayList<>(topicList), topics);
                final DiffUtil.DiffResult result = DiffUtil.calculateDiff(diff);
                topicList.clear();
                topicList.addAll(topics);
                result.dispatchUpdatesTo(topicAdapter);
            } else if (index > 1) {
                // New rows are inserted starting at the adapter's current count, and the inserted
                // range is as long as the new page.
                int start = topicAdapter.getItemCount();
                topicList.addAll(topics);
                topicAdapter.notifyItemRangeInserted(start, topics.size());
            }
        } else if (index > 1) {
            // This undoes the load-more increment: if page 4 fails, topicIndex drops from 4 to 3,
            // so the next load-more asks for page 4 again. A failed page 1 leaves the index and
            // the list unchanged.
            topicIndex--;
        }
    }
}
