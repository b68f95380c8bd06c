/*
 * Shows the posts the user has viewed, page by page, as TopicRecordPresenter reports them through
 * loadTopic. Pull-to-refresh reloads page 1, and load-more asks for the page after mIndex. A
 * failed query shows the error panel with a button leading to the community home. Opening a post
 * from here also stamps that record with the current time and saves it through DbManager.
 */
package com.rallenor.club.app.community;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.rallenor.club.R;
import com.rallenor.club.app.base.MvpActivity;
import com.rallenor.club.app.common.ImageBrowseActivity;
import com.rallenor.club.app.common.ImagePreviewActivity;
import com.rallenor.club.app.common.bean.resp.Content;
import com.rallenor.club.app.common.decoration.SpaceLinearDecoration;
import com.rallenor.club.app.community.adapter.BrowseTopicAdapter;
import com.rallenor.club.app.community.bean.diff.BrowseTopicDiff;
import com.rallenor.club.app.community.contract.TopicRecordContract;
import com.rallenor.club.app.community.presenter.TopicRecordPresenter;
import com.rallenor.club.app.main.MainActivity;
import com.rallenor.club.common.database.BrowseTopic;
import com.rallenor.club.common.database.DbManager;
import com.rallenor.club.constant.SyAction;
import com.rallenor.club.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子的浏览记录
 */
public class TopicRecordActivity extends MvpActivity<TopicRecordPresenter> implements TopicRecordContract.View {

    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private BrowseTopicAdapter topicAdapter;

    private View layoutError;
    private TextView tvError;
    private Button btnError;

    /**
     * Last page requested: a successful first-page load resets it to 1, and load-more
     * pre-increments it.
     */
    private int mIndex;
    /**
     * Rows bound by the adapter; loadTopic changes this list in place.
     */
    private final List<BrowseTopic> topicList = new ArrayList<>();

    /**
     * 页面初始化
     */
    @Override
    protected void initView() {
        mPresenter = new TopicRecordPresenter();
        mPresenter.attachView(this);

        TextView tvCenter = findViewById(R.id.tv_center);
        tvCenter.setText("浏览记录");

        layoutError = findViewById(R.id.layout_error);
        tvError = findViewById(R.id.tv_error);
        btnError = findViewById(R.id.btn_error);

        initRecyclerView();

        refreshLayout = findViewById(R.id.refresh_layout);
        // Load-more stays off until loadTopic gets a successful reply with viewInit set.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            mPresenter.queryBrowseTopic(1, 10);
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // After page 1 (mIndex 1), this asks for page 2.
            mPresenter.queryBrowseTopic(++mIndex, 10);
        });
        mPresenter.queryBrowseTopic(1, 10);

        findViewById(R.id.btn_back).setOnClickListener(this);

    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.rv_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        topicAdapter = new BrowseTopicAdapter(topicList);
        topicAdapter.setListener(new BrowseTopicAdapter.BrowseListener() {
            @Override
            public void onItemClick(int pos) {
                // Guards against a position that no longer matches the list.
                if (pos < 0 || pos >= topicList.size()) return;
                BrowseTopic topic = topicList.get(pos);
                Intent intent = new Intent(TopicRecordActivity.this, TopicDetailActivity.class);
                intent.putExtra("topicId", topic.getTopicId());
                intent.putExtra("title", "浏览记录");
                startActivity(intent);
                //覆写浏览记录
                topic.setBrowseTime(System.currentTimeMillis());
                DbManager.getInstance().browseTopic(topic);
            }

            @Override
            public void onImageClick(List<Content> list, int pos) {
                // A null or empty list does nothing. More than one image opens the gallery at the
                // tapped position with a new ArrayList of the contents. A single image opens the
                // preview with that one Content.
                if (list == null || list.isEmpty()) return;
                if (list.size() > 1) {
                    Intent intent = new Intent(TopicRecordActivity.this, ImageBrowseActivity.class);
                    intent.putExtra("position", pos);
                    intent.putParcelableArrayListExtra("list", new ArrayList<>(list));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(TopicRecordActivity.this, ImagePreviewActivity.class);
                    intent.putExtra("url", list.get(0));
                    startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(topicAdapter);

        int bottomSpace = ScreenUtils.dp2px(this, 13);
        recyclerView.addItemDecoration(new SpaceLinearDecoration(
                0, bottomSpace));
    }

    @Override
    public void loadTopic(List<BrowseTopic> topicList, int index, boolean viewInit, boolean succ) {
        // Page above 1 ends a load-more and page 1 ends a refresh, each after 1 s; an index below
        // 1 closes neither.
        if (index > 1) {
            refreshLayout.finishLoadMore(1000);
        } else if (index == 1) {
            refreshLayout.finishRefresh(1000);
        }
        // Any failure, or a reply without viewInit, turns load-more off.
        refreshLayout.setEnableLoadMore(succ && viewInit);
        if (succ) {
            // Success hides the error panel and removes its button handler.
            layoutError.setVisibility(View.GONE);
            btnError.setOnClickListener(null);
            if (index == 1) {
                mIndex = 1;
                // The diff runs against a copy of the old rows, because the field list is cleared
                // and refilled before dispatching.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new BrowseTopicDiff(
                        new ArrayList<>(this.topicList), topicList));
                this.topicList.clear();
                this.topicList.addAll(topicList);
                diffResult.dispatchUpdatesTo(topicAdapter);
                // After a first-page reload, the view jumps back to the first row.
                recyclerView.scrollToPosition(0);
            } else if (index > 1) {
                int itemCount = topicAdapter.getItemCount();
                this.topicList.addAll(topicList);
                // Rebinds the previously last row with payload 0, then inserts the new ones. For
                // example, with 10 shown and 10 received, position 9 is rebound and positions
                // 10–19 are inserted.
                topicAdapter.notifyItemChanged(itemCount - 1, 0);
                topicAdapter.notifyItemRangeInserted(itemCount, topicList.size());
            }
        } else {
            // Every failure shows the same "no browsed posts" message, whatever the cause. The
            // button opens MainActivity with the GO_HOME action.
            layoutError.setVisibility(View.VISIBLE);
            tvError.setText("您还没有浏览帖子哦~");
            btnError.setText("前往社区");
            btnError.setOnClickListener(v -> {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("action", SyAction.GO_HOME);
                startActivity(intent);
            });
        }
    }

    /**
     * 获取资源layout的id
     *
     * @return int value
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_topic_record;
    }
}
