/*
 * Shows the square feed as a pull-to-refresh, paged list of posts. A kept DynamicReq builder
 * supplies the page index and viewer id for each request. The presenter answers through the View
 * callbacks, which edit the shared dynicList in place and notify the adapter by position. Follow,
 * like and comment results use payloads so only part of a row rebinds. Login events and refresh
 * events arrive through EventBus only between onStart and onStop. Reaching the login state, or a
 * refresh event, triggers an automatic refresh when needed.
 */
package com.rallenor.club.app.square.frag;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.rallenor.club.R;
import com.rallenor.club.app.base.MvpFragment;
import com.rallenor.club.app.common.decoration.SpaceLinearDecoration;
import com.rallenor.club.app.community.dialog.CommentDialog;
import com.rallenor.club.app.square.adapter.DynamicListAdapter;
import com.rallenor.club.app.square.bean.diff.DynamicDiff;
import com.rallenor.club.app.square.bean.req.DynamicReq;
import com.rallenor.club.app.square.bean.req.SendCommentReq;
import com.rallenor.club.app.square.bean.req.ThumbsUpReq;
import com.rallenor.club.app.square.bean.resp.DyComment;
import com.rallenor.club.app.square.bean.resp.Dynamic;
import com.rallenor.club.app.square.bean.resp.Forward;
import com.rallenor.club.app.square.bean.resp.User;
import com.rallenor.club.app.square.contract.DynamicListContract;
import com.rallenor.club.app.square.listener.SyDynamicListener;
import com.rallenor.club.app.square.presenter.DynamicListPresenter;
import com.rallenor.club.common.event.RefreshEvent;
import com.rallenor.club.common.persistence.SyUserInfo;
import com.rallenor.club.common.socket.SocketManager;
import com.rallenor.club.common.socket.event.LoginEvent;
import com.rallenor.club.utils.ScreenUtils;

import io.tpf.game.client.msg.proto.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SquareHomeFragment extends MvpFragment<DynamicListPresenter> implements DynamicListContract.View {

    /**
     * Last requested page. Each load-more increments it, and a successful page-0 load resets it to
     * 0.
     */
    private int mIndex;
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private DynamicListAdapter dynamicAdapter;
    /**
     * The adapter holds this same list instance, so it is only ever changed in place and never
     * reassigned.
     */
    private final List<Dynamic> dynamicList = new ArrayList<>();
    /**
     * Kept as a builder so ownId, set on login, persists; index is set anew for every request.
     */
    private DynamicReq.DynamicReqBuilder req;

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_common_refresh_a;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        mPresenter = new DynamicListPresenter();
        mPresenter.attachView(this);
        // The feed type is fixed at 0 for this screen.
        req = DynamicReq.builder().type(0);
    }

    @Override
    protected void initView(View view) {
        initRecyclerView(view);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        // Load-more stays off until a successful page reports that more exist.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh always asks for page 0. The RefreshEvent(-2) posted next is ignored by this
            // fragment's own onRefreshEvent, which reacts only to position 1.
            mPresenter.queryDynamicList(req.index(0).build());
            // 发送刷新消息
            EventBus.getDefault().post(new RefreshEvent(-2));
        });
        // Pre-increment: after a refresh, mIndex is 0, so the first load-more requests page 1.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.queryDynamicList(req.index(++mIndex).build()));
    }

    private void initRecyclerView(View view) {
        mRecyclerView = view.findViewById(R.id.rv_content);
        // 设置LinearLayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // 设置Adapter
        dynamicAdapter = new DynamicListAdapter(dynamicList, false);
        // Like and comment actions go through the presenter; comment dialogs are shown with the
        // child fragment manager so they belong to this fragment.
        dynamicAdapter.setDynamicListener(new SyDynamicListener(getContext(), mPresenter) {
            @Override
            public void onDialog(CommentDialog dialog) {
                dialog.show(getChildFragmentManager(), CommentDialog.class.getSimpleName());
            }
        });
        mRecyclerView.setAdapter(dynamicAdapter);
        // 设置Decoration,添加间隔线
        int dp10 = ScreenUtils.dp2px(getContext(), 10);
        int dp20 = ScreenUtils.dp2px(getContext(), 20);
        mRecyclerView.addItemDecoration(new SpaceLinearDecoration(Color.TRANSPARENT, dp10, dp20));
    }

    @Override
    public void loadDynamic(List<Dynamic> dynamicList, int index, boolean loadMore, boolean loadSucc) {
        // Stops whichever indicator matches the page, with a 500 ms delay; a negative index stops
        // neither.
        if (index > 0) {
            mRefreshLayout.finishLoadMore(500);
        } else if (index == 0) {
            mRefreshLayout.finishRefresh(500);
        }
        // For example, success with loadMore false turns load-more off, and so does any failure.
        mRefreshLayout.setEnableLoadMore(loadSucc && loadMore);
        if (loadSucc){
            if (index == 0){
                mIndex = 0;
                // The old contents are copied because this.dynamicList is cleared next. The diff
                // must compare the old snapshot with the new page before the list changes.
                DynamicDiff dynamicDiff = new DynamicDiff(new ArrayList<>(this.dynamicList), dynamicList);
                DiffUtil.DiffResult result = DiffUtil.calculateDiff(dynamicDiff);
                this.dynamicList.clear();
                this.dynamicList.addAll(dynamicList);
                result.dispatchUpdatesTo(dynamicAdapter);
            } else if (index > 0){
                // Item count before the append. With 10 rows and 5 new ones, row 9 is rebound and
                // rows 10 to 14 are inserted.
                int changPos = dynamicAdapter.getItemCount();
                this.dynamicList.addAll(dynamicList);
                dynamicAdapter.notifyItemChanged(changPos - 1);
                dynamicAdapter.notifyItemRangeInserted(changPos, dynamicList.size());
            }
        }
    }

    @Override
    public void loadFollOp(String userId, boolean cancel, boolean loadSucc) {
        if (loadSucc){
            // A row can match twice, once for its author and once for the forwarded author, and
            // each match gets its own payload.
            for (int i = 0; i < this.dynamicList.size(); i++) {
                Dynamic dynamic = this.dynamicList.get(i);
                if (Objects.equals(dynamic.getUserId(), userId)){
                    dynamic.setAttention(!cancel);
                    dynamicAdapter.notifyItemChanged(i, "follow");
                }
                Forward forwardInfo = dynamic.getForwardInfo();
                if (forwardInfo != null && Objects.equals(forwardInfo.getUserId(), userId)) {
                    forwardInfo.setAttention(!cancel);
                    dynamicAdapter.notifyItemChanged(i, "follow_forward");
                }
            }
        }
    }

    @Override
    public void loadThumbsUp(ThumbsUpReq req) {
        // The reported position is tried first; if the post moved or the index is out of range,
        // the list is scanned and the first matching id wins.
        int position = req.getPosition();
        String dynamicId = req.getOperationId();
        if (dynamicList.size() > position && position >= 0){
            if (thumbsUp(req, dynamicId, position)) return;
        }
        // 位置不匹配时遍历整个列表查找
        for (int i = 0; i < dynamicList.size(); i++) {
            if (thumbsUp(req, dynamicId, i)) return;
        }
    }

    private boolean thumbsUp(ThumbsUpReq req, String dynamicId, int pos) {
        Dynamic dynamic = this.dynamicList.get(pos);
        if (Objects.equals(dynamic.getDynamicId(), dynamicId)){
            dynamic.setThumbsUp(!req.isCancel());
            int thumbsUpCount = dynamic.getThumbsUpCount();
            // Adjusts the count by one, so 3 becomes 2 when the like is cancelled and 4 otherwise.
            dynamic.setThumbsUpCount(req.isCancel() ? --thumbsUpCount : ++thumbsUpCount);
            dynamicAdapter.notifyItemChanged(pos, "like");
            return true;
        }
        return false;
    }

    @Override
    public void loadSendComment(SendCommentReq req, String commentId) {
        int position = req.getPosition();
        String dynamicId = req.getDynamicId();
        if (dynamicList.size() > position && position >= 0){
            if (updateComment(req, commentId, dynamicId, position)) return;
        }
        // 位置不匹配时遍历整个列表查找
        for (int i = 0; i < dynamicList.size(); i++) {
            if (updateComment(req, commentId, dynamicId, i)) return;
        }
    }

    private boolean updateComment(SendCommentReq req, String commentId, String dynamicId, int pos) {
        Dynamic dynamic = this.dynamicList.get(pos);
        if (Objects.equals(dynamic.getDynamicId(), dynamicId)){
            String detectedType;
            List<DyComment> commentList = dynamic.getCommentList();
            // A missing or empty list gets the "reply_first" payload, which tells the row its
            // first comment appeared; otherwise the payload is "comment".
            if (commentList == null || commentList.isEmpty()) {
                commentList = new ArrayList<>();
                detectedType = "reply_first";
            } else {
                detectedType = "comment";
            }
            DyComment dyComment = new DyComment();
            dyComment.setCommentId(commentId);
            dyComment.setContextStr(req.getContentStr());
            dyComment.setContentList(req.getContentList());
            // The author is built from the signed-in user's stored info.
            dyComment.setCreateUser(new User(SyUserInfo.load()));
            dyComment.setCreateDate(System.currentTimeMillis());
            // Inserted at the front so the newest comment shows first; the count rises by one to
            // match.
            commentList.add(0, dyComment);
            dynamic.setCommentList(commentList);
            dynamic.setCommentCount(dynamic.getCommentCount() + 1);
            dynamicAdapter.notifyItemChanged(pos, detectedType);
            return true;
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so events arrive only while the
        // fragment is started.
        EventBus.getDefault().register(this);
        // Both branches set ownId and auto-refresh only if the list is still empty, so coming back
        // to the screen keeps already loaded posts.
        if (SocketManager.getInstance().hasLogin()) {
            loadUser(SyUserInfo.load());
        } else {
            loadEmptyUser();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void loadUser(UserInfo userInfo) {
        this.req.ownId(userInfo.getUserId());
        if (dynamicList.isEmpty()) mRefreshLayout.autoRefresh();
    }

    private void loadEmptyUser() {
        // Clearing ownId sends later requests without a viewer id.
        req.ownId(null);
        if (dynamicList.isEmpty()) mRefreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        if (event.isSuccessful()) {
            loadUser(event.getUserInfo());
        } else {
            showToast(event.getErrorDesc(), event.getErrorCode() > 0);
            // A failed login still loads the feed, just without a viewer id.
            loadEmptyUser();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        // 收到刷新消息时回到顶部并刷新
        if (event.getPos() == 1) {
            mRecyclerView.scrollToPosition(0);
            // Delayed 50 ms so the refresh starts after the scroll to the top has been posted.
            new Handler(Looper.getMainLooper()).postDelayed(() -> mRefreshLayout.autoRefresh(), 50);
        }
    }
}
