/*
 * Shows a paged list of interaction notices for the message id passed in the arguments, opens the
 * matching detail or comment screen on tap, and marks unread items read. Pages are requested from
 * InteractPresenter on start, on pull-to-refresh, on load-more and after a login event. They come
 * back through loadInteract, which either diffs in page 1 or appends later pages to the shared
 * interactList. Read-status changes return through loadStatus and rebind a single row. Being
 * logged out or failing to load empties the list and shows the error panel with a matching message
 * and button.
 */
package com.rallenor.club.app.message.frags;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.rallenor.club.R;
import com.rallenor.club.app.base.MvpFragment;
import com.rallenor.club.app.common.decoration.SpaceLinearDecoration;
import com.rallenor.club.app.community.TopicCommentActivity;
import com.rallenor.club.app.community.TopicDetailActivity;
import com.rallenor.club.app.game.OfficialCommentActivity;
import com.rallenor.club.app.game.OfficialDetailActivity;
import com.rallenor.club.app.login.LoginActivity;
import com.rallenor.club.app.main.MainActivity;
import com.rallenor.club.app.message.adapter.InteractAdapter;
import com.rallenor.club.app.message.bean.Interact;
import com.rallenor.club.app.message.bean.diff.InteractDiff;
import com.rallenor.club.app.message.contract.InteractContract;
import com.rallenor.club.app.message.presenter.InteractPresenter;
import com.rallenor.club.app.square.DynamicCommentActivity;
import com.rallenor.club.app.square.DynamicDetailActivity;
import com.rallenor.club.common.event.NotifyEvent;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.common.persistence.SySettings;
import com.rallenor.club.common.socket.event.LoginEvent;
import com.rallenor.club.constant.SyAction;
import com.rallenor.club.utils.ScreenUtils;
import com.rallenor.club.utils.StringUtils;

import io.tpf.game.client.msg.proto.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InteractFragment extends MvpFragment<InteractPresenter>
        implements InteractContract.View {

    /**
     * Backing list shared with interactAdapter, so every change here must be followed by the
     * matching adapter notify call.
     */
    private final List<Interact> interactList = new ArrayList<>();
    private RefreshLayout mRefreshLayout;
    private InteractAdapter interactAdapter;
    private View layoutE;
    private TextView tvE;
    private Button btnE;
    /**
     * Last page number loaded. It is reset to 1 when page 1 succeeds and raised before each
     * load-more request, so after page 1 the next request asks for page 2.
     */
    private int mIndex;
    /**
     * Message id read from the fragment arguments; it stays null when no bundle is given and is
     * passed unchanged to every list request.
     */
    private String msgId;

    public InteractFragment() {
    }

    @Override
    protected void initArgs(Bundle bundle) {
        if (bundle != null) {
            msgId = bundle.getString("msgId");
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_common_refresh_b;
    }

    @Override
    protected void initView(View mRoot) {
        // The presenter is created and attached here, before any listener below can call it.
        mPresenter = new InteractPresenter();
        mPresenter.attachView(this);

        layoutE = mRoot.findViewById(R.id.layout_error);
        tvE = mRoot.findViewById(R.id.tv_error);
        btnE = mRoot.findViewById(R.id.btn_error);

        mRefreshLayout = mRoot.findViewById(R.id.refresh_layout);
        mRefreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        mRefreshLayout.setEnableScrollContentWhenLoaded(false);
        // Pull-to-refresh always asks for page 1 with 15 items, which makes loadInteract replace
        // the list rather than append to it.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            String userId = SyAccount.getUserId(getContext());
            mPresenter.getInteractList(msgId, userId, 1, 15);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            String userId = SyAccount.getUserId(getContext());
            // mIndex is raised before the call, so a failed page still leaves it advanced until
            // the next successful page-1 load resets it.
            mPresenter.getInteractList(msgId, userId, ++mIndex, 15);
        });
        initRecyclerView(mRoot);
    }

    private void initRecyclerView(View mRoot) {
        RecyclerView rvContent = mRoot.findViewById(R.id.rv_content);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(manager);
        interactAdapter = new InteractAdapter(interactList);
        // Routes a tapped row by interactStatus and then interactType. Status 0 maps each listed
        // type to an official, topic or dynamic screen keyed by contentId. Status 1 only opens
        // official detail, for types 7 or 8 with a non-empty contentId.
        interactAdapter.setItemListener(position -> {
            Interact interact = interactList.get(position);
            String targetId = interact.getContentId();
            int status = interact.getInteractStatus();
            int type = interact.getInteractType();
            Intent intent = null;
            if (status == 0) {
                switch (type) {
                    // Types 6 and 3 open the official comment screen, which also receives the
                    // author's id and name; the other groups pass only the target id.
                    case 6:
                    case 3:
                        // 官方评论
                        intent = new Intent(getContext(), OfficialCommentActivity.class);
                        intent.putExtra("userId", interact.getUserId());
                        intent.putExtra("userName", interact.getUserName());
                        intent.putExtra("commentId", targetId);
                        break;
                    case 1:
                    case 2:
                    case 4:
                    case 5:
                        intent = new Intent(getContext(), OfficialDetailActivity.class);
                        intent.putExtra("officialId", targetId);
                        break;
                    case 14:
                    case 12:
                        intent = new Intent(getContext(), TopicCommentActivity.class);
                        intent.putExtra("commentId", targetId);
                        break;
                    case 10:
                    case 11:
                    case 13:
                    case 15:
                        intent = new Intent(getContext(), TopicDetailActivity.class);
                        intent.putExtra("topicId", targetId);
                        break;
                    case 19:
                    case 17:
                        intent = new Intent(getContext(), DynamicCommentActivity.class);
                        intent.putExtra("commentId", targetId);
                        break;
                    case 18:
                    case 16:
                        intent = new Intent(getContext(), DynamicDetailActivity.class);
                        intent.putExtra("dynamicId", targetId);
                        break;
                }
                // Only unread rows trigger the read-status request; the row itself is updated
                // later in loadStatus once the response succeeds.
                if (!interact.getHadReader()) {
                    String userId = SyAccount.getUserId(getContext());
                    mPresenter.changeInteractReadStatus(interact.getInteractId(), userId);
                }
            } else if (status == 1) {
                if ((type == 7
                        || type == 8)
                        && !StringUtils.isEmpty(targetId)) {
                    intent = new Intent(getContext(), OfficialDetailActivity.class);
                    intent.putExtra("officialId", targetId);
                }
            }
            // Any status or type not matched above leaves intent null, so the tap opens nothing.
            if (intent != null) {
                startActivity(intent);
            }
        });
        rvContent.setAdapter(interactAdapter);
        // The two 18dp values and the 25dp value go to SpaceLinearDecoration.
        int gap = ScreenUtils.dp2px(getContext(), 18);
        int lastSpace = ScreenUtils.dp2px(getContext(), 25);
        rvContent.addItemDecoration(new SpaceLinearDecoration(gap, gap, lastSpace));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so login events posted while the fragment is
        // stopped are not delivered here.
        EventBus.getDefault().register(this);
        if (SyAccount.hasLogin()) {
            // Fetches only when the list is empty, so coming back to the fragment keeps the rows
            // already loaded instead of fetching them again.
            if (interactList.isEmpty()) {
                String userId = SyAccount.getUserId(getContext());
                mPresenter.getInteractList(msgId, userId, 1, 15);
            }
        } else {
            loadEmptyUser();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Empties the list and disables refresh and load-more through clearData, then turns the error
     * panel into a login prompt. The login screen gets MainActivity and SyAction.GO_INTERACT as
     * extras.
     */
    private void loadEmptyUser() {
        clearData();
        layoutE.setVisibility(View.VISIBLE);
        tvE.setText("您还没有登录哦~");
        btnE.setText("点击登录");
        btnE.setVisibility(View.VISIBLE);
        btnE.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            intent.putExtra("class", MainActivity.class);
            intent.putExtra("action", SyAction.GO_INTERACT);
            startActivity(intent);
        });
    }

    @Override
    public void loadInteract(List<Interact> list, int index, boolean loadFlag, boolean loadSucc) {
        // The index tells which indicator to stop: above 1 ends a load-more and exactly 1 ends a
        // refresh, both after a 500 ms delay.
        if (index > 1) {
            mRefreshLayout.finishLoadMore(500);
        } else if (index == 1) {
            mRefreshLayout.finishRefresh(500);
        }
        // Load-more stays on only when the request succeeded and loadFlag is true; any failure
        // turns it off.
        mRefreshLayout.setEnableLoadMore(loadSucc && loadFlag);
        if (loadSucc) {
            clearMsg();
            layoutE.setVisibility(View.GONE);
            btnE.setOnClickListener(null);
            int positionStart;
            // Page 1 diffs a copy of the old list against the new one before interactList is
            // overwritten, because the diff reads the old contents. Dispatching afterwards
            // notifies only the rows that changed.
            if (index == 1) {
                mIndex = 1;
                DiffUtil.DiffResult result = DiffUtil.calculateDiff(
                        new InteractDiff(new ArrayList<>(interactList), list));
                interactList.clear();
                interactList.addAll(list);
                result.dispatchUpdatesTo(interactAdapter);
            } else if (index > 1) {
                // The start position is taken before appending. For example, with 15 rows loaded
                // and a full page of 15 arriving, row 14 is rebound with payload 0 and rows 15 to
                // 29 are inserted.
                positionStart = interactAdapter.getItemCount();
                interactList.addAll(list);
                interactAdapter.notifyItemChanged(positionStart - 1, 0);
                interactAdapter.notifyItemRangeInserted(positionStart, list.size());
            }
        } else {
            // On failure, loadFlag picks the message: true shows a busy-network text with a reload
            // button, and false shows the no-messages text with no button.
            clearData();
            layoutE.setVisibility(View.VISIBLE);
            if (loadFlag) {
                tvE.setText("网络繁忙");
                btnE.setText("重新加载");
                btnE.setVisibility(View.VISIBLE);
                // The retry button re-enables refresh, which clearData turned off, and then
                // autoRefresh fires the refresh listener to request page 1 again.
                btnE.setOnClickListener(v -> {
                    layoutE.setVisibility(View.GONE);
                    mRefreshLayout.setEnableRefresh(true);
                    mRefreshLayout.autoRefresh();
                });
            } else {
                tvE.setText("您还未收到消息哦~");
                btnE.setVisibility(View.GONE);
                btnE.setOnClickListener(null);
            }
        }
    }

    /**
     * Clears the stored unread flag and posts NotifyEvent only when a flag was set, so repeated
     * successful loads send at most one event. It also re-enables refresh after clearData may have
     * disabled it.
     */
    private void clearMsg() {
        if (SySettings.hadUnread(getContext())) {
            SySettings.clearUnread(getContext());
            EventBus.getDefault().post(new NotifyEvent());
        }
        mRefreshLayout.setEnableRefresh(true);
    }

    /**
     * The adapter count is read before clearing so the removal notice covers every old row.
     * Refresh and load-more are turned off even when the list was already empty.
     */
    private void clearData() {
        if (!interactList.isEmpty()) {
            int itemCount = interactAdapter.getItemCount();
            interactList.clear();
            interactAdapter.notifyItemRangeRemoved(0, itemCount);
        }
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void loadStatus(String targetId, boolean respSucc) {
        if (respSucc) {
            for (int i = 0; i < interactList.size(); i++) {
                Interact interact = interactList.get(i);
                if (Objects.equals(targetId, interact.getInteractId())) {
                    interact.setHadReader(true);
                    interactAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    // 监听事件-登录
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        event.getErrorCode();
        // A successful login reloads page 1 with the user id taken from the event rather than from
        // stored account data; a failed login shows the login prompt.
        if (event.isSuccessful()) {
            UserInfo info = event.getUserInfo();
            mPresenter.getInteractList(msgId, info.getUserId(), 1, 15);
        } else {
            loadEmptyUser();
        }
    }


}
