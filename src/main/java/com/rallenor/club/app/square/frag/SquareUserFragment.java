/*
 * Shows the signed-in user's own dynamics in a pull-to-refresh list, built from a request with
 * type 1 and the user's id as ownId. initArgs creates the presenter and the request builder.
 * initView wires refresh and load-more to presenter queries. The presenter answers through
 * loadDynamic, loadFollOp, loadThumbsUp and loadSendComment, and each of these edits dynamicList
 * in place and then notifies the adapter, often with a payload string. onStart and the login event
 * choose between loadUser and the logged-out prompt in loadEmptyUser.
 */
package com.rallenor.club.app.square.frag;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.rallenor.club.app.community.dialog.CommentDialog;
import com.rallenor.club.app.login.LoginActivity;
import com.rallenor.club.app.main.MainActivity;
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

/**
 * 用户动态页面
 */
public class SquareUserFragment extends MvpFragment<DynamicListPresenter> implements DynamicListContract.View {
  /**
   * List given to the adapter; every callback changes it first and then makes the matching notify
   * call, so adapter positions match list indexes.
   */
  private final List<Dynamic> dynamicList = new ArrayList<>();
  private DynamicListAdapter dynamicAdapter;
  private RecyclerView mRecyclerView;

  private View layoutError;

  private TextView tvError;

  private Button btnError;

  private RefreshLayout mRefreshLayout;

  /**
   * Page index of the last load-more request; it is pre-incremented before each load-more and
   * reset to 0 when a page-0 result arrives.
   */
  private int mIndex;

  /**
   * One builder is reused for every query: type stays 1, ownId is set by loadUser or
   * loadEmptyUser, and index is overwritten before each build.
   */
  private DynamicReq.DynamicReqBuilder req;

  @Override
  protected void initArgs(Bundle bundle) {
    // The presenter must exist before initView, because the refresh listeners and the
    // SyDynamicListener capture mPresenter.
    mPresenter = new DynamicListPresenter();
    mPresenter.attachView(this);
    req = DynamicReq.builder().type(1);
  }

  @Override
  protected void initView(View root) {
    initRecyclerView(root);

    layoutError = root.findViewById(R.id.layout_error);
    tvError = root.findViewById(R.id.tv_error);
    btnError = root.findViewById(R.id.btn_error);

    mRefreshLayout = root.findViewById(R.id.refresh_layout);

    // Load-more stays off until loadDynamic receives a successful result with ownId true.
    mRefreshLayout.setEnableLoadMore(false);
    mRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.queryDynamicList(req.index(0).build()));
    // The pre-increment means that after a refresh at index 0, the first load-more asks for index
    // 1, the next for 2, and so on.
    mRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.queryDynamicList(req.index(++mIndex).build()));
  }

  private void initRecyclerView(View root) {
    mRecyclerView = root.findViewById(R.id.rv_content);

    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    mRecyclerView.setLayoutManager(layoutManager);

    dynamicAdapter = new DynamicListAdapter(dynamicList, false);
    // The comment dialog is shown through the child fragment manager, so it belongs to this
    // fragment rather than to the activity.
    dynamicAdapter.setDynamicListener(new SyDynamicListener(getContext(), mPresenter) {
      @Override
      public void onDialog(CommentDialog dialog) {
        dialog.show(SquareUserFragment.this.getChildFragmentManager(), CommentDialog.class.getSimpleName());
      }
    });
    mRecyclerView.setAdapter(dynamicAdapter);

    //添加分割线
    int top = ScreenUtils.dp2px(getContext(), 10);
    // Spacing is given in dp and converted to pixels for the screen density.
    int space = ScreenUtils.dp2px(getContext(), 20);
    RecyclerView.ItemDecoration decoration = new SpaceLinearDecoration(0, top, space);
    mRecyclerView.addItemDecoration(decoration);
  }

  @Override
  public void loadDynamic(List<Dynamic> list, int idx, boolean ownId, boolean request) {
    // The 500 is a delay in milliseconds before the refresh or load-more indicator closes.
    if (idx > 0) mRefreshLayout.finishLoadMore(500);
    else if (idx == 0) mRefreshLayout.finishRefresh(500);
    // Load-more is enabled only when this result succeeded and ownId is true.
    mRefreshLayout.setEnableLoadMore(request && ownId);
    if (request) {
      layoutError.setVisibility(View.GONE);

      if (idx == 0) {
        mIndex = 0;
        // The old contents are copied before the list is cleared, because DiffUtil must compare
        // old and new items; the diff is then dispatched against the state the adapter last saw.
        ArrayList<Dynamic> oldList = new ArrayList<>(dynamicList);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DynamicDiff(oldList, list));
        dynamicList.clear();
        dynamicList.addAll(list);
        result.dispatchUpdatesTo(dynamicAdapter);
      } else if (idx > 0) {
        // The count is read before appending, so it equals the first new position. For example,
        // with 10 rows and 5 new ones, row 9 is rebound and rows 10 to 14 are inserted.
        int index = dynamicAdapter.getItemCount();
        dynamicList.addAll(list);
        dynamicAdapter.notifyItemChanged(index - 1);
        dynamicAdapter.notifyItemRangeInserted(index, list.size());
      }
    } else {
      // On failure with ownId, the retry button hides the error and triggers autoRefresh, which
      // runs the refresh listener with index 0. Without ownId, a fixed empty message is shown and
      // the button is hidden.
      layoutError.setVisibility(View.VISIBLE);
      if (ownId) { // 请求失败,可刷新
        tvError.setText("网络繁忙");
        btnError.setVisibility(View.VISIBLE);
        btnError.setText("重新加载");
        btnError.setOnClickListener(v -> {
          layoutError.setVisibility(View.GONE);
          mRefreshLayout.autoRefresh();
        });
      } else {
        tvError.setText("未加载到动态哦~");
        btnError.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void loadFollOp(String userId, boolean cancel, boolean request) {
    if (request) {
      for (int i = 0; i < dynamicList.size(); i++) {
        Dynamic dynamic = dynamicList.get(i);
        // 动态的作者
        if (Objects.equals(dynamic.getUserId(), userId)) {
          dynamic.setAttention(!cancel);
          dynamicAdapter.notifyItemChanged(i, "follow");
        }
        // 被转发动态的作者
        Forward forward = dynamic.getForwardInfo();
        if (forward != null && Objects.equals(forward.getUserId(), userId)) {
          forward.setAttention(!cancel);
          dynamicAdapter.notifyItemChanged(i, "follow_forward");
        }
      }
    }
  }

  @Override
  public void loadThumbsUp(ThumbsUpReq req) {
    final int position = req.getPosition();
    String operationId = req.getOperationId();
    if (dynamicList.size() > position && position >= 0) {
      if (thumbsUp(req, operationId, position)) return;
    }
    for (int i = 0; i < dynamicList.size(); i++) {
      if (thumbsUp(req, operationId, i)) return;
    }
  }

  /**
   * When the row's dynamic id equals operationId, this sets thumbs-up to the opposite of isCancel
   * and moves the count by one: a count of 7 becomes 8 when liking and 6 when cancelling.
   */
  private boolean thumbsUp(ThumbsUpReq req, String operationId, int position) {
    Dynamic dynamic = dynamicList.get(position);
    if (Objects.equals(dynamic.getDynamicId(), operationId)) {
      dynamic.setThumbsUp(!req.isCancel());
      int count = dynamic.getThumbsUpCount();
      dynamic.setThumbsUpCount(req.isCancel() ? count - 1 : count + 1);
      dynamicAdapter.notifyItemChanged(position, "like");
      return true;
    }
    return false;
  }

  @Override
  public void loadSendComment(SendCommentReq req, String commentId) {
    final int position = req.getPosition();
    String dynamicId = req.getDynamicId();
    if (dynamicList.size() > position && position >= 0) {
      if (sendComment(req, commentId, dynamicId, position)) return;
    }
    for (int i = 0; i < dynamicList.size(); i++) {
      if (sendComment(req, commentId, dynamicId, i)) return;
    }
  }

  private boolean sendComment(SendCommentReq req, String commentId, String dynamicId, int i) {
    Dynamic dynamic = dynamicList.get(i);
    if (Objects.equals(dynamic.getDynamicId(), dynamicId)) {
      String payload;
      List<DyComment> comments = dynamic.getCommentList();
      // A dynamic with no comments gets a new list and the "reply_first" payload, so the adapter
      // can tell a first comment from a later one, which uses "comment".
      if (comments == null || comments.isEmpty()) {
        comments = new ArrayList<>();
        payload = "reply_first";
      } else {
        payload = "comment";
      }
      DyComment dyComment = new DyComment();
      dyComment.setCommentId(commentId);
      dyComment.setContextStr(req.getContentStr());
      dyComment.setContentList(req.getContentList());
      // The new comment is authored by the locally stored user and stamped with the device clock
      // in milliseconds.
      dyComment.setCreateUser(new User(SyUserInfo.load()));
      dyComment.setCreateDate(System.currentTimeMillis());
      // It is inserted at index 0 so the newest comment comes first, and the comment count rises
      // by one to match.
      comments.add(0, dyComment);
      dynamic.setCommentList(comments);
      dynamic.setCommentCount(dynamic.getCommentCount() + 1);
      dynamicAdapter.notifyItemChanged(i, payload);
      return true;
    }
    return false;
  }

  @Override
  public void onStart() {
    super.onStart();
    // Registering in onStart and unregistering in onStop means login and refresh events are
    // handled only while the fragment is started. The login state is checked again on every start.
    EventBus.getDefault().register(this);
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
    // ownId is set on the shared builder for later queries; an automatic refresh runs only when
    // the list is empty, so rows already shown are kept.
    req.ownId(userInfo.getUserId());
    // 加载数据
    if (dynamicList.isEmpty()) {
      mRefreshLayout.setEnableRefresh(true);
      mRefreshLayout.autoRefresh();
    }
  }

  private void loadEmptyUser() {
    // Clears ownId and turns off pull-to-refresh; the login button opens LoginActivity with
    // MainActivity's class in the "class" extra.
    req.ownId(null);
    mRefreshLayout.setEnableRefresh(false);
    layoutError.setVisibility(View.VISIBLE);
    tvError.setText("您还没有登录哦~");
    btnError.setVisibility(View.VISIBLE);
    btnError.setText("点击登录");
    btnError.setOnClickListener(v -> {
      // 登录
      Intent intent = new Intent(getContext(), LoginActivity.class);
      intent.putExtra("class", MainActivity.class);
      startActivity(intent);
    });

    // The early return skips an empty removal. Otherwise the adapter count is read before
    // clearing, so the removed range covers every shown row.
    if (dynamicList.isEmpty()) return;
    int itemCount = dynamicAdapter.getItemCount();
    if (itemCount > 0) {
      dynamicList.clear();
      dynamicAdapter.notifyItemRangeRemoved(0, itemCount);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLoginEvent(LoginEvent event) {
    if (event.isSuccessful()) {
      loadUser(event.getUserInfo());
    } else {
      // A failed login shows the error toast and then falls back to the logged-out state.
      showToast(event.getErrorDesc(), event.getErrorCode() > 0);
      loadEmptyUser();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onRefreshEvent(RefreshEvent event) {
    // Only a RefreshEvent with pos 1 is handled here. The list scrolls to the top, and the refresh
    // is posted 50 ms later on the main looper, so it runs after the scroll call rather than in
    // the same pass.
    if (event.getPos() == 1) {
      mRecyclerView.scrollToPosition(0);
      new Handler(Looper.getMainLooper()).postDelayed(() -> mRefreshLayout.autoRefresh(), 50);
    }
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.frag_common_refresh_b;
  }
}
