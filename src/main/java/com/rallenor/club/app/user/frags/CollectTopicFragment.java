/*
 * Shows the logged-in user's collected topics in a pageable, refreshable list, with a manage mode
 * for cancelling several at once. onStart and the refresh listeners request pages through
 * CollectTopicPresenter, and loadColl applies each page. In manage mode, row check boxes and the
 * select-all box update each TopicManage's check flag together with checkCount. The cancel button
 * sends the checked topic ids to the presenter, and loadCancelColl removes the checked rows once
 * the response reports success. topicList is the adapter's backing list, so every insertion or
 * removal is paired with an adapter notification.
 */
package com.rallenor.club.app.user.frags;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.rallenor.club.R;
import com.rallenor.club.app.base.MvpFragment;
import com.rallenor.club.app.common.ImageBrowseActivity;
import com.rallenor.club.app.common.ImagePreviewActivity;
import com.rallenor.club.app.common.bean.resp.Content;
import com.rallenor.club.app.common.decoration.SpaceLinearDecoration;
import com.rallenor.club.app.community.TopicDetailActivity;
import com.rallenor.club.app.login.LoginActivity;
import com.rallenor.club.app.main.MainActivity;
import com.rallenor.club.app.user.adapter.CollectTopicAdapter;
import com.rallenor.club.app.user.bean.diff.TopicDiff;
import com.rallenor.club.app.user.bean.resp.TopicManage;
import com.rallenor.club.app.user.contract.CollectTopicContract;
import com.rallenor.club.app.user.listener.CollectListener;
import com.rallenor.club.app.user.presenter.CollectTopicPresenter;
import com.rallenor.club.common.database.DbManager;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.constant.SyAction;
import com.rallenor.club.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * CollectListener supplies onToggleManage, and OnClickListener handles both the cancel button and
 * the select-all box.
 */
public class CollectTopicFragment extends MvpFragment<CollectTopicPresenter>
        implements CollectTopicContract.View, CollectListener, View.OnClickListener {

    private final List<TopicManage> topicList = new ArrayList<>();
    private CollectTopicAdapter topicAdapter;
    private String mUserId;
    private View manageLayout;
    private View layoutError;
    private Button btnError;
    private TextView tvError;
    private RefreshLayout mRefreshLayout;
    /**
     * Page counter: set to 1 after a successful page-1 load and pre-incremented for each load
     * more, so the first load more asks for page 2.
     */
    private int topicIndex;
    private CheckBox cbAll;
    /**
     * Number of topics whose check flag is set. Row taps, select-all, entering manage mode, page-1
     * reloads and cancellation all keep it in step, and it is compared with topicList.size() to
     * drive cbAll.
     */
    private int checkCount;

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_collect_topic;
    }

    @Override
    protected void initView(View view) {
        mPresenter = new CollectTopicPresenter();
        mPresenter.attachView(this);

        Button btnCancel = view.findViewById(R.id.btn_cancel);
        btnCancel.setText("取消收藏");

        manageLayout = view.findViewById(R.id.layout_manage_panel);

        layoutError = view.findViewById(R.id.layout_error);
        tvError = view.findViewById(R.id.tv_error);
        btnError = view.findViewById(R.id.btn_error);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRefreshLayout.setEnableLoadMore(false);

        initRecyclerView(view);
        // Refresh always asks for page 1 with 10 items; load more bumps topicIndex first so it
        // requests the following page.
        mRefreshLayout.setOnRefreshListener(layout -> {
            mPresenter.queryCollTopic(mUserId, 1, 10);
        });
        mRefreshLayout.setOnLoadMoreListener(layout -> mPresenter.queryCollTopic(mUserId, ++topicIndex, 10));

        cbAll = view.findViewById(R.id.cb_select_all);
        // Both controls are routed to onClick, which tells them apart by view id.
        cbAll.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    private void initRecyclerView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.rv_content);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

        topicAdapter = new CollectTopicAdapter(topicList);
        topicAdapter.setListener(new CollectTopicAdapter.CollectListener() {
            @Override
            public void onCheckClick(int pos) {
                if (pos < 0 || pos >= topicList.size()) return;

                TopicManage topicManage = topicList.get(pos);
                boolean check = topicManage.isCheck();

                // check is the state before this tap, so tapping a checked row lowers the count
                // and tapping an unchecked row raises it; the flag itself is flipped only after
                // the count is settled.
                int beforeCount = checkCount;
                if (check) {
                    checkCount--;
                } else {
                    checkCount++;
                }

                // Only update "select all" when the count crosses the full-selection boundary
                if (beforeCount + checkCount == topicList.size() * 2 - 1) {
                    cbAll.setChecked(checkCount == topicList.size());
                }

                topicManage.setCheck(!check);
                // Rebinds only this row, passing the same payload 2 that the select-all path uses.
                topicAdapter.notifyItemChanged(pos, 2);
            }

            @Override
            public void onImageClick(List<Content> list, int pos) {
                if (list == null || list.isEmpty()) return;

                // Several images open the browser at the tapped position with the whole list; a
                // single image opens the preview with that one Content.
                if (list.size() > 1) {
                    Intent intent = new Intent(getContext(), ImageBrowseActivity.class);
                    intent.putExtra("position", pos);
                    intent.putParcelableArrayListExtra("list", new ArrayList<>(list));
                    startActivity(intent);
                } else {
                    Content content = list.get(0);
                    Intent intent = new Intent(getContext(), ImagePreviewActivity.class);
                    intent.putExtra("url", content);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemClick(int pos) {
                if (pos < 0 || pos >= topicList.size()) return;

                TopicManage topic = topicList.get(pos);
                Intent intent = new Intent(getContext(), TopicDetailActivity.class);
                intent.putExtra("topicId", topic.getTopicId());
                intent.putExtra("title", "收藏");
                startActivity(intent);
                // The opened topic is passed to DbManager.browseTopic after its detail screen is
                // launched.
                DbManager.getInstance().browseTopic(topic);
            }
        });
        recyclerView.setAdapter(topicAdapter);

        int space10 = ScreenUtils.dp2px(getContext(), 10);
        int space90 = ScreenUtils.dp2px(getContext(), 90);

        SpaceLinearDecoration decoration = new SpaceLinearDecoration(0, space10, space90);
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    public void onStart() {
        super.onStart();

        // As with the news list, this runs on every start: a logged-in user with an empty list
        // gets page 1, and a logged-out user gets the login prompt.
        if (SyAccount.hasLogin()) {
            mUserId = SyAccount.getUserId(getContext());
            if (topicList.isEmpty()) {
                mPresenter.queryCollTopic(mUserId,1, 10);
            }
        } else {
            loadEmptyUser("您还没有登录哦~", "点击登录");

            btnError.setOnClickListener(view -> {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                intent.putExtra("class", MainActivity.class);
                startActivity(intent);
            });
        }
    }

    /**
     * Shows the error panel and disables refresh until the retry button or a successful loadColl
     * re-enables it, then clears any loaded topics with a removal notice covering the adapter's
     * count.
     */
    private void loadEmptyUser(String content, String btnText) {
        mRefreshLayout.setEnableRefresh(false);
        layoutError.setVisibility(View.VISIBLE);
        tvError.setText(content);
        btnError.setText(btnText);

        if (!topicList.isEmpty()) {
            int size = topicAdapter.getItemCount();
            if (size > 0) {
                topicList.clear();
                topicAdapter.notifyItemRangeRemoved(0, size);
            }
        }

    }

    @Override
    public void loadColl(List<TopicManage> list, int index, boolean haveNext, boolean success) {
        // Only ends a spinner that is running and matches the page, after 200 ms: page 1 while
        // Refreshing, and later pages while Loading.
        if (index == 1 && mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh(200);
        } else if (index > 1 && mRefreshLayout.getState() == RefreshState.Loading) {
            mRefreshLayout.finishLoadMore(200);
        }

        // A failure leaves load-more as it was, while success sets it from haveNext below.
        if (!success) {
            layoutError.setVisibility(View.VISIBLE);
            // On failure, haveNext picks the panel. True offers a retry through autoRefresh; false
            // shows the empty-collection prompt, which opens MainActivity with GO_HOME.
            if (haveNext) {
                loadEmptyUser("网络繁忙", "重新加载");

                btnError.setOnClickListener(view -> {
                    layoutError.setVisibility(View.GONE);
                    mRefreshLayout.setEnableRefresh(true);
                    mRefreshLayout.autoRefresh();
                });
            } else {
                loadEmptyUser("您还没有收藏哦~", "前往社区");

                btnError.setOnClickListener(view -> {
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    intent.putExtra("action", SyAction.GO_HOME);
                    startActivity(intent);
                });
            }
        } else {
            //设置 是否开启上下拉刷新
            layoutError.setVisibility(View.GONE);
            mRefreshLayout.setEnableRefresh(true);
            mRefreshLayout.setEnableLoadMore(haveNext);

            // Page 1 replaces the whole list, so the page counter, checkCount and select-all are
            // reset. The diff is computed against a copy of the old list before the swap and
            // dispatched after it.
            if (index == 1) {
                topicIndex = 1;
                checkCount = 0;
                cbAll.setChecked(false);
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new TopicDiff(new ArrayList<>(topicList), list));
                topicList.clear();
                topicList.addAll(list);
                diffResult.dispatchUpdatesTo(topicAdapter);
            } else if (index > 1) {
                // Appends the page; the old count taken before addAll is where the inserted range
                // starts.
                int size = topicAdapter.getItemCount();
                topicList.addAll(list);
                topicAdapter.notifyItemRangeInserted(size, list.size());
            }
        }
    }

    @Override
    public void loadCancelColl(boolean haveNext, boolean success) {
        if (success) {
            //删除已选择的
            int size = topicList.size();
            // Walks from the end so a removal never shifts a row not yet visited: with checks on
            // rows 1 and 3 of 5, row 3 goes first and row 1 keeps its index. Each removal lowers
            // checkCount, so it reaches zero when it matched the checked rows.
            for (int i = size - 1; i >= 0; i--) {
                if (topicList.get(i).isCheck()) {
                    topicList.remove(i);
                    topicAdapter.notifyItemRemoved(i);
                    checkCount--;
                }
            }
            cbAll.setChecked(false);
        }
    }

    @Override
    public boolean onToggleManage() {
        // Shows the panel when it is not visible. On entry, every check flag, select-all and
        // checkCount are reset so manage mode starts with nothing selected. Leaving sets the panel
        // INVISIBLE and keeps the flags. Returns the new shown state.
        boolean show = manageLayout.getVisibility() != View.VISIBLE;
        if (show) {
            for (TopicManage manage : topicList) {
                manage.setCheck(false);
            }

            cbAll.setChecked(false);
            checkCount = 0;
        }
        manageLayout.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        topicAdapter.setShowCheck(show);
        return show;
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.btn_cancel) {
            // Collects the ids of checked topics and reads the user id fresh from SyAccount; rows
            // are removed only when loadCancelColl reports success.
            List<String> idList = new ArrayList<>();
            for (TopicManage m : topicList) {
                if (m.isCheck()) idList.add(m.getTopicId());
            }
            mPresenter.topicCancelColl(idList, SyAccount.getUserId(getContext()));
        } else if (vid == R.id.cb_select_all) {
            // A CheckBox toggles itself before its click listener runs, so isChecked is already
            // the new state, which is copied to every topic; checkCount becomes the adapter's item
            // count or 0 to match.
            boolean isChecked = cbAll.isChecked();
            for (TopicManage m : topicList) {
                m.setCheck(isChecked);
            }

            int size = topicAdapter.getItemCount();
            checkCount = isChecked ? size : 0;
            topicAdapter.notifyItemRangeChanged(0, size, 2);
        }
    }
}
