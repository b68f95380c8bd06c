/*
 * Lists posts for the "self" case or for the one user id passed in the arguments, with
 * pull-to-refresh and paged load-more. It also keeps likes, new comments and follow states in step
 * with actions taken from the rows. One DynamicReq builder is shared by every request: initArgs
 * fixes its type and user filter, the account hooks set or clear its owner id, and each query only
 * sets the page index before building. The presenter answers through the load callbacks. These
 * patch dynamicList in place and notify the adapter with a payload naming the changed part of the
 * row. Follow changes for the profile's own user are also passed to an outside listener.
 */
package com.rallenor.club.app.user.frags;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.rallenor.club.R;
import com.rallenor.club.app.base.MvpUserFragment;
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
import com.rallenor.club.app.user.listener.UserDynamicListener;
import com.rallenor.club.common.persistence.SyUserInfo;
import com.rallenor.club.constant.Payload;
import com.rallenor.club.utils.ScreenUtils;

import io.tpf.game.client.msg.proto.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class UserDynamicFragment extends MvpUserFragment<DynamicListPresenter> implements DynamicListContract.View, UserDynamicListener {

    /**
     * Outside receiver of follow changes for this profile's user. It may stay null, and loadFollOp
     * checks for that before calling it.
     */
    private UserDynamicListener listener;

    private RefreshLayout mRefreshLayout;
    /**
     * Shared, mutable builder. Each build carries whatever type, userIds, ownId and index were
     * last set on it, so setting index just before build is what picks the page.
     */
    private final DynamicReq.DynamicReqBuilder req = DynamicReq.builder();
    private final List<Dynamic> dynamicList = new ArrayList<>();
    private DynamicListAdapter dynamicAdapter;

    /**
     * Last page asked for by load-more. A successful page-0 load resets it to 0, and the load-more
     * listener bumps it before each request.
     */
    private int mIndex;
    /**
     * Set only when the arguments are not the "self" kind; otherwise it stays null.
     */
    private String mUserId;

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_common_refresh_c;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        // The presenter is created in initArgs because initRecyclerView passes it to
        // SyDynamicListener, so it must already be set then.
        mPresenter = new DynamicListPresenter();
        mPresenter.attachView(this);
        if (bundle != null) {
            // With "self" true the request uses type 2 and no user filter. Otherwise it uses type
            // 0 with a one-element list holding the given user id, which is null if the key is
            // absent.
            if (bundle.getBoolean("self")) {
                req.type(2);
            } else {
                mUserId = bundle.getString("userId");
                List<String> userList = new ArrayList<>(1);
                userList.add(mUserId);
                req.type(0).userIds(userList);
            }
        }
    }

    @Override
    protected void initView(View view) {
        initRecyclerView(view);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        // Load-more starts off. loadDynamic switches it on or off from the "more" flag of each
        // answer.
        mRefreshLayout.setEnableLoadMore(false);
        // A refresh always asks for page 0 again. Load-more pre-increments mIndex, so after page 0
        // it asks for page 1, then 2, and so on.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.queryDynamicList(req.index(0).build()));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.queryDynamicList(req.index(++mIndex).build()));
    }

    @Override
    protected void initData() {
        super.initData();
        // The first page is fetched here, after the views are set up in initView.
        mPresenter.queryDynamicList(req.index(0).build());
    }

    private void initRecyclerView(View view) {
        RecyclerView rvContent = view.findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvContent.setNestedScrollingEnabled(false);
        dynamicAdapter = new DynamicListAdapter(dynamicList, true);
        // SyDynamicListener is given the presenter so that row actions go through it. Only
        // onDialog is overridden, so the comment dialog is shown in this fragment's child fragment
        // manager.
        dynamicAdapter.setDynamicListener(new SyDynamicListener(getContext(), mPresenter) {
            @Override
            public void onDialog(CommentDialog commentDialog) {
                commentDialog.show(getChildFragmentManager(), CommentDialog.class.getSimpleName());
            }
        });
        rvContent.setAdapter(dynamicAdapter);
        int space5 = ScreenUtils.dp2px(getContext(), 5);
        rvContent.addItemDecoration(new SpaceLinearDecoration(0, space5));
    }

    @Override
    public void loadDynamic(List<Dynamic> list, int index, boolean more, boolean loadSucc) {
        // Index 0 is a refresh and anything above is load-more. Each stops its own animation after
        // 500 ms, and the load-more switch follows "more" even when the load failed.
        if (index > 0) {
            mRefreshLayout.finishLoadMore(500);
        } else {
            mRefreshLayout.finishRefresh(500);
        }
        mRefreshLayout.setEnableLoadMore(more);
        if (loadSucc) {
            if (index == 0) {
                mIndex = 0;
                // The old list is copied before clearing and diffed with the new page. The
                // contents are then replaced before dispatching, so the adapter reads the new
                // data.
                DynamicDiff diff = new DynamicDiff(new ArrayList<>(dynamicList), list);
                final DiffUtil.DiffResult result = DiffUtil.calculateDiff(diff);
                dynamicList.clear();
                dynamicList.addAll(list);
                result.dispatchUpdatesTo(dynamicAdapter);
            } else if (index > 0) {
                // New rows are inserted starting at the adapter's current count, and the inserted
                // range is as long as the new page.
                int start = dynamicAdapter.getItemCount();
                dynamicList.addAll(list);
                dynamicAdapter.notifyItemRangeInserted(start, list.size());
            }
        }
    }

    @Override
    protected void initAccount(String userId) {
        super.initAccount(userId);
        // Every later request carries this account id as ownId, until exitAccount sets it back to
        // null.
        req.ownId(userId);
    }

    @Override
    protected void exitAccount() {
        super.exitAccount();
        req.ownId(null);
    }

    @Override
    public void loadFollOp(String friendId, boolean cancel, boolean loadSucc) {
        // A failed follow operation changes nothing.
        if (!loadSucc) return;
        // Only a change for the profile's own user goes to the outside listener. The rows in this
        // list are updated in every successful case.
        if (Objects.equals(mUserId, friendId)) {
            if (listener != null) listener.onFollow(friendId, cancel);
        }
        onFollow(friendId, cancel);
    }

    @Override
    public void loadThumbsUp(ThumbsUpReq thumbsUp) {
        // The position stored in the request is tried first. If it is out of range or that row now
        // holds another post, every row is scanned by id and the first match is updated.
        final int position = thumbsUp.getPosition();
        final String operateId = thumbsUp.getOperationId();
        if (dynamicList.size() > position && position >= 0) {
            if (thumbsUp(thumbsUp, operateId, position)) return;
        }
        for (int i = 0; i < dynamicList.size(); i++) {
            if (thumbsUp(thumbsUp, operateId, i)) return;
        }
    }

    private boolean thumbsUp(ThumbsUpReq thumbsUp, String operateId, int i) {
        Dynamic dynamic = dynamicList.get(i);
        if (Objects.equals(dynamic.getDynamicId(), operateId)) {
            // Cancel clears the like and lowers the count by one; otherwise the like is set and
            // the count rises by one, e.g. 7 becomes 6 or 8.
            dynamic.setThumbsUp(!thumbsUp.isCancel());
            int thumbsUpCount = dynamic.getThumbsUpCount();
            dynamic.setThumbsUpCount(thumbsUp.isCancel() ? --thumbsUpCount : ++thumbsUpCount);
            // The LIKE payload tells the adapter which part of the row changed.
            dynamicAdapter.notifyItemChanged(i, Payload.LIKE);
            return true;
        }
        return false;
    }

    @Override
    public void loadSendComment(SendCommentReq commentReq, String commentId) {
        // The stored position is tried first, as in loadThumbsUp, and a scan by dynamic id follows
        // if that row does not match.
        final int position = commentReq.getPosition();
        final String operateId = commentReq.getDynamicId();
        if (dynamicList.size() > position && position >= 0) {
            if (sendComment(commentReq, commentId, operateId, position)) return;
        }
        for (int i = 0; i < dynamicList.size(); i++) {
            if (sendComment(commentReq, commentId, operateId, i)) return;
        }
    }

    private boolean sendComment(SendCommentReq commentReq, String commentId, String operateId, int i) {
        Dynamic dynamic = dynamicList.get(i);
        if (Objects.equals(dynamic.getDynamicId(), operateId)) {
            String payload;
            List<DyComment> dyList = dynamic.getCommentList();
            // With no comments yet, the row gets the REPLY_FIRST payload and a fresh list.
            // Otherwise it gets the COMMENT payload and the existing list.
            if (dyList == null || dyList.isEmpty()) {
                payload = Payload.REPLY_FIRST;
                dyList = new ArrayList<>();
            } else {
                payload = Payload.COMMENT;
            }
            final DyComment comment = new DyComment();
            comment.setCommentId(commentId);
            comment.setContextStr(commentReq.getContentStr());
            comment.setContentList(commentReq.getContentList());
            // The author comes from the locally saved user info, and the time from the device
            // clock. Only the comment id comes from the callback.
            comment.setCreateUser(new User(SyUserInfo.load()));
            comment.setCreateDate(System.currentTimeMillis());
            // The newest comment goes to the front of the list.
            dyList.add(0, comment);
            // The list is set back so a freshly made list is attached. The count is raised by one
            // on its own, apart from the list size.
            dynamic.setCommentList(dyList);
            dynamic.setCommentCount(dynamic.getCommentCount() + 1);
            dynamicAdapter.notifyItemChanged(i, payload);
            return true;
        }
        return false;
    }

    @Override
    protected void initUser(UserInfo userInfo) {
        super.initUser(userInfo);
    }

    public void setListener(UserDynamicListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFollow(String friendId, boolean cancel) {
        // Every row is checked, not only the first. A row is updated when its author matches and
        // again when its forwarded post's author matches, each with its own payload, so one row
        // can get two notifications.
        for (int i = 0; i < dynamicList.size(); i++) {
            Dynamic dynamic = dynamicList.get(i);
            if (Objects.equals(dynamic.getUserId(), friendId)) {
                dynamic.setAttention(!cancel);
                dynamicAdapter.notifyItemChanged(i, Payload.FOLLOW);
            }
            Forward forwardInfo = dynamic.getForwardInfo();
            if (forwardInfo != null && Objects.equals(forwardInfo.getUserId(), friendId)) {
                forwardInfo.setAttention(!cancel);
                dynamicAdapter.notifyItemChanged(i, Payload.FOLLOW_F);
            }
        }
    }
}
