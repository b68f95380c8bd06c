/*
 * Shows a paged list of community topics for one community and child section, which an optional
 * label from EventBus can filter. A single TopicReq builder holds the request fields. initArgs
 * fills the community and child ids, and initView adds the user id when logged in and asks for
 * page 1. Each refresh or load-more reuses that builder with a new page index. loadTopic replaces
 * the list on page 1 or appends later pages, and tapping a topic or its images opens the matching
 * detail or image screen.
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
import com.rallenor.club.app.common.ImageBrowseActivity;
import com.rallenor.club.app.common.ImagePreviewActivity;
import com.rallenor.club.app.common.bean.resp.Content;
import com.rallenor.club.app.common.decoration.SpaceLinearDecoration;
import com.rallenor.club.app.community.TopicDetailActivity;
import com.rallenor.club.app.community.adapter.TopicAdapter;
import com.rallenor.club.app.community.bean.diff.TopicDiff;
import com.rallenor.club.app.community.bean.req.TopicReq;
import com.rallenor.club.app.community.bean.resp.TopicList;
import com.rallenor.club.app.community.contract.TopicListContract;
import com.rallenor.club.app.community.listener.RefreshListener;
import com.rallenor.club.app.community.presenter.TopicListPresenter;
import com.rallenor.club.common.database.DbManager;
import com.rallenor.club.common.event.TopicEvent;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicFragment extends MvpFragment<TopicListPresenter>
        implements TopicListContract.View {

    private RefreshListener mRefreshListener;
    private RefreshLayout mRefreshLayout;

    /**
     * Shared by every request, so fields set once, such as the user id or label id, stay in effect
     * for all later pages and refreshes until they are overwritten.
     */
    private final TopicReq.TopicReqBuilder req = TopicReq.builder();
    private final List<TopicList> topicList = new ArrayList<>();
    private TopicAdapter topicAdapter;
    private int topicIndex;
    private String childName;


    @Override
    protected void initArgs(Bundle bundle) {
        // The presenter is attached here, before initView issues the first query.
        mPresenter = new TopicListPresenter();
        mPresenter.attachView(this);

        if (bundle != null) {
            childName = bundle.getString("childName");
            req.communityId(bundle.getString("communityId"))
                    .childId(bundle.getString("childId"));
        }
    }

    @Override
    protected void initView(View view) {
        initRecyclerView(view);

        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout ->
                mPresenter.queryTopicList(req.index(1).build()));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout ->
                mPresenter.queryTopicList(req.index(++topicIndex).build()));

        // The user id is added after the listeners are installed but before the first query, so
        // when logged in, the first request and every later one carry it.
        if (SyAccount.hasLogin()) {
            String userId = SyAccount.getUserId(getContext());
            req.userId(userId);
        }
        mPresenter.queryTopicList(req.index(1).build());
    }

    private void initRecyclerView(View view) {
        RecyclerView rvContent = view.findViewById(R.id.rv_content);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(),
                RecyclerView.VERTICAL, false);
        rvContent.setLayoutManager(manager);
        // The list takes no part in nested scrolling with its parent.
        rvContent.setNestedScrollingEnabled(false);
        topicAdapter = new TopicAdapter(topicList);
        topicAdapter.setListener(new TopicAdapter.TopicListener() {
            @Override
            public void onItemClick(int pos) {
                if (pos >= 0 && pos < topicList.size()) {
                    TopicList topic = topicList.get(pos);
                    Intent intent = new Intent(getContext(), TopicDetailActivity.class);
                    intent.putExtra("topicId", topic.getTopicId());
                    intent.putExtra("title", childName);
                    startActivity(intent);
                    // Passes the opened topic to DbManager.browseTopic after the detail screen is
                    // launched.
                    DbManager.getInstance().browseTopic(topic);
                }
            }

            @Override
            public void onImageClick(List<Content> list, int pos) {
                if (list != null && !list.isEmpty()) {
                    // Several images open the browser at the tapped position, with the list copied
                    // into an ArrayList as the parcelable extra requires. A single image opens the
                    // preview with that one Content, and a null or empty list does nothing.
                    if (list.size() > 1) {
                        Intent intent = new Intent(getContext(), ImageBrowseActivity.class);
                        intent.putExtra("position", pos);
                        intent.putParcelableArrayListExtra("list",
                                new ArrayList<>(list));
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getContext(), ImagePreviewActivity.class);
                        intent.putExtra("url", list.get(0));
                        startActivity(intent);
                    }
                }
            }
        });
        rvContent.setAdapter(topicAdapter);

        int px = ScreenUtils.dp2px(getContext(), 7);
        rvContent.addItemDecoration(new SpaceLinearDecoration(0, px));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so label events are received only while the
        // fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadTopic(List<TopicList> list, int index, boolean refresh, boolean success) {
        // The outer listener hears of every response, successful or not, before the indicators
        // stop.
        if (mRefreshListener != null) mRefreshListener.onRefreshFinish();
        if (index == 1) mRefreshLayout.finishRefresh(500);
        else if (index > 1) mRefreshLayout.finishLoadMore(500);

        if (success) {
            // Load-more is updated only on success, so a failed request leaves it as it was.
            mRefreshLayout.setEnableLoadMore(refresh);
            if (index == 1) {
                topicIndex = 1;
                DiffUtil.DiffResult result = DiffUtil.calculateDiff(
                        new TopicDiff(new ArrayList<>(topicList), list));
                topicList.clear();
                topicList.addAll(list);
                result.dispatchUpdatesTo(topicAdapter);
            } else if (index > 1) {
                int itemCount = topicAdapter.getItemCount();
                topicList.addAll(list);
                // Rebinds the row that was last before the append with payload 0, so it is redrawn
                // now that rows follow it.
                topicAdapter.notifyItemChanged(itemCount - 1, 0);
                topicAdapter.notifyItemRangeInserted(itemCount, list.size());
            }
        }
    }

    public void setRefreshListener(RefreshListener mRefreshListener) {
        this.mRefreshListener = mRefreshListener;
    }

    /**
     * Runs on the main thread because it drives the refresh layout; an event that is not a refresh
     * first replaces the label id in the shared builder.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicEvent(TopicEvent event) {
        // 标签ID
        if (!event.isRefresh()) req.labelId(event.getLabelId());
        // autoRefresh runs the refresh listener, which requests page 1 with the builder's current
        // fields, including any new label.
        mRefreshLayout.autoRefresh();
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_common_refresh_c;
    }
}
