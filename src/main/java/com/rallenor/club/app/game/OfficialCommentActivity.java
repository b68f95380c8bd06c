/*
 * Shows one official comment with its replies, and lets the user like it, reply to it, and like,
 * report or reply to each child comment. initArgs reads the ids, initView builds the views,
 * presenter and login intent, and initRecyclerView wires the list and asks the presenter for the
 * comment detail. The presenter answers through loadCommentDetail, loadReplyComment and
 * reportUser. When the user is not logged in, an action sets an action code, and for child
 * comments a position, on loginIntent before opening the login screen. onNewIntent reads those
 * extras back and runs the pending action. commentList is the same list the adapter renders, so
 * every change to it is followed by an adapter notification.
 */
package com.rallenor.club.app.game;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.base.MvpActivity;
import com.rallenor.club.app.common.decoration.DividerDecoration;
import com.rallenor.club.app.common.decoration.SpaceTopDecoration;
import com.rallenor.club.app.common.dialog.ReportDialog;
import com.rallenor.club.app.game.adapter.ChildCommentOutAdapter;
import com.rallenor.club.app.game.bean.diff.CommentDiff;
import com.rallenor.club.app.game.bean.resp.OfficialComment;
import com.rallenor.club.app.game.contract.CommentContract;
import com.rallenor.club.app.game.dialog.CommentDialog;
import com.rallenor.club.app.game.presenter.CommentPresenter;
import com.rallenor.club.app.login.LoginActivity;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.common.persistence.SyUserInfo;
import com.rallenor.club.constant.Avatar;
import com.rallenor.club.constant.SyAction;
import com.rallenor.club.utils.ScreenUtils;
import com.rallenor.club.utils.syoo.DialogUtils;

import io.tpf.game.client.msg.proto.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class OfficialCommentActivity extends MvpActivity<CommentPresenter> implements CommentContract.View, View.OnClickListener {

    private EditText etComment;
    private TextView tvLzName;
    private TextView tvLike;
    private TextView tvLzComment;
    private ImageView ivLzAvatar;

    private ChildCommentOutAdapter commentAdapter;
    /**
     * Handed to the adapter by reference. Being copy-on-write, the snapshot taken for DiffUtil in
     * loadCommentDetail is a consistent copy.
     */
    private final List<OfficialComment> commentList = new CopyOnWriteArrayList<>();
    private boolean hadColl;
    /**
     * Author of the parent comment. It is given to the adapter and is used as the reply target in
     * commentEvent.
     */
    private String mUserId;
    private String mUserName;
    private String mCommentId;
    private String mOfficialId;
    /**
     * Reused for every login redirect, so extras are overwritten rather than cleared. A "position"
     * from an earlier child-comment click stays on it, but only the positional actions read it.
     */
    private Intent loginIntent;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The action codes match the ones put on loginIntent. The default position of -1 makes
        // the positional actions do nothing.
        Bundle extras = intent.getExtras();
        int action = 0;
        int position = -1;
        if (extras != null) {
            action = extras.getInt("action", 0);
            position = extras.getInt("position", -1);
        }
        // Resume the action that was pending before the login screen
        switch (action) {
            case SyAction.COMMENT:
                commentEvent();
                break;
            case SyAction.LIKE:
                likeEvent();
                break;
            case SyAction.LIKE_COMMENT:
                // The -1 default is filtered here, and each event method also checks the position
                // against the current list size.
                if (position >= 0) likeCommentEvent(position);
                break;
            case SyAction.REPORT_COMMENT:
                if (position >= 0) reportEvent(position);
                break;
            case SyAction.REPLY_COMMENT:
                if (position >= 0) replyCommentEvent(position);
        }
    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        // With no bundle the ids stay null, and the detail request in initRecyclerView is then
        // sent with a null comment id.
        if (bundle != null) {
            mUserId = bundle.getString("userId");
            mUserName = bundle.getString("userName");
            mCommentId = bundle.getString("commentId");
            mOfficialId = bundle.getString("officialId");
        }
    }

    @Override
    protected void initView() {
        // Must be created and attached before initRecyclerView, which calls mPresenter at its end.
        mPresenter = new CommentPresenter();
        mPresenter.attachView(this);
        ivLzAvatar = findViewById(R.id.iv_lz_avatar);
        tvLzComment = findViewById(R.id.tv_lz_comment);
        tvLzName = findViewById(R.id.tv_lz_name);
        tvLike = findViewById(R.id.tv_like);
        etComment = findViewById(R.id.et_comment);
        // The "class" extra tells the login screen which activity started it; this is the intent
        // whose extras come back to onNewIntent.
        loginIntent = new Intent(this, LoginActivity.class);
        loginIntent.putExtra("class", OfficialCommentActivity.class);
        initRecyclerView();
        etComment.setOnClickListener(this);
        tvLike.setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    private void initRecyclerView() {
        RecyclerView rvComment = findViewById(R.id.rv_comment);
        rvComment.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvComment.setNestedScrollingEnabled(true);
        // mUserId must already be set by initArgs when the adapter is built, since the adapter
        // receives the value, not the field.
        commentAdapter = new ChildCommentOutAdapter(this, commentList, mUserId);
        commentAdapter.setCommentItemListener(new ChildCommentOutAdapter.CommentItemListener() {
            @Override
            public void onReportClick(int position) {
                if (SyAccount.hasLogin()) {
                    reportEvent(position);
                } else {
                    loginIntent.putExtra("action", SyAction.REPORT_COMMENT);
                    loginIntent.putExtra("position", position);
                    startActivity(loginIntent);
                }
            }

            @Override
            public void onCommentClick(int position) {
                if (SyAccount.hasLogin()) {
                    replyCommentEvent(position);
                } else {
                    loginIntent.putExtra("action", SyAction.REPLY_COMMENT);
                    loginIntent.putExtra("position", position);
                    startActivity(loginIntent);
                }
            }

            @Override
            public void onLikeClick(int position) {
                if (SyAccount.hasLogin()) {
                    likeCommentEvent(position);
                } else {
                    loginIntent.putExtra("action", SyAction.LIKE_COMMENT);
                    loginIntent.putExtra("position", position);
                    startActivity(loginIntent);
                }
            }
        });
        rvComment.setAdapter(commentAdapter);
        rvComment.addItemDecoration(new SpaceTopDecoration(ScreenUtils.dp2px(this, 15)));
        // A color resource loaded as a drawable, used as the divider between rows.
        Drawable divider = ContextCompat.getDrawable(this, R.color.gray_e5);
        rvComment.addItemDecoration(new DividerDecoration(divider));
        // The response arrives asynchronously in loadCommentDetail, which fills the header and the
        // reply list.
        mPresenter.getOfficialCommentDetail(mCommentId, SyAccount.getUserId(this));
    }

    private void likeCommentEvent(int position) {
        // Positions can be stale, for example one saved before a login round-trip while the list
        // was reloaded. Out-of-range values are silently ignored.
        if (commentList.size() > position) {
            OfficialComment selectedComment = commentList.get(position);
            boolean like = selectedComment.isLikeComment();
            // Optimistic toggle: the local state flips first and the adapter rebinds just this row
            // with payload 1. The new state, !like, is then sent to the server.
            selectedComment.setLikeComment(!like);
            commentAdapter.notifyItemChanged(position, 1);
            String userId = SyAccount.getUserId(this);
            mPresenter.officialContentOperation(userId, selectedComment.getCommentId(), 1, 2, !like);
        }
    }

    private void reportEvent(int position) {
        if (commentList.size() > position) {
            ReportDialog reportDialog = new ReportDialog();
            reportDialog.setDialogListener(type -> {
                // The comment id is read when a report type is chosen, not when the dialog opens,
                // so it reflects the list at that moment.
                String commentId = commentList.get(position).getCommentId();
                String userId = SyAccount.getUserId(OfficialCommentActivity.this);
                mPresenter.reportUser(userId, commentId, 1, type);
            });
            reportDialog.show(getSupportFragmentManager(), ReportDialog.class.getSimpleName());
        }
    }

    private void replyCommentEvent(int position) {
        if (commentList.size() > position) {
            OfficialComment comment = commentList.get(position);
            String userName = comment.getUserName();
            CommentDialog commentDialog = new CommentDialog();
            Bundle bundle = new Bundle();
            bundle.putString("replyUser", userName);
            commentDialog.setArguments(bundle);
            // On release the reply goes to the parent comment mCommentId and targets the child
            // comment's author. The new reply is appended later by loadReplyComment.
            commentDialog.setDialogListener((content, release) -> {
                if (release) {
                    etComment.setText(null);
                    // The sender's id, nickname and avatar come from the stored user info, not
                    // from SyAccount.
                    UserInfo userInfo = SyUserInfo.load();
                    String userId = userInfo.getUserId();
                    String nickName = userInfo.getNickName();
                    String image = userInfo.getAvatar();
                    String replyUserId = comment.getUserId();
                    mPresenter.replyComment(
                            mOfficialId, mCommentId, userId, nickName, image, content,
                            replyUserId, userName);
                }
            });
            commentDialog.show(getSupportFragmentManager(), CommentDialog.class.getSimpleName());
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.et_comment) {
            if (SyAccount.hasLogin()) {
                commentEvent();
            } else {
                loginIntent.putExtra("action", SyAction.COMMENT);
                startActivity(loginIntent);
            }
        } else if (id == R.id.tv_like) {
            if (SyAccount.hasLogin()) {
                likeEvent();
            } else {
                loginIntent.putExtra("action", SyAction.LIKE);
                startActivity(loginIntent);
            }
        }
    }

    private void likeEvent() {
        // Relies on tvLike holding a plain integer, as written by loadCommentDetail and by this
        // method.
        int likeNum = Integer.parseInt(tvLike.getText().toString());
        boolean like = tvLike.isSelected();
        // Example: a selected like showing 5 becomes unselected with 4. An unselected one at 5
        // becomes 6. The count never goes below 0.
        if (like) {
            if (likeNum > 0) likeNum--;
        } else {
            likeNum++;
        }
        tvLike.setSelected(!like);
        tvLike.setText(String.valueOf(likeNum));
        String userId = SyAccount.getUserId(this);
        // Same operation as for child comments, but applied to the parent comment id.
        mPresenter.officialContentOperation(userId, mCommentId, 1, 2, !like);
    }

    private void commentEvent() {
        // Any draft already in the input is passed to the dialog, so editing continues where it
        // stopped.
        String content = etComment.getText().toString();
        CommentDialog commentDialog = new CommentDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("replyUser", mUserName);
        commentDialog.setArguments(bundle);
        commentDialog.setDialogListener((c, release) -> {
            if (release) {
                etComment.setText(null);
                UserInfo userInfo = SyUserInfo.load();
                String userId = userInfo.getUserId();
                String nickName = userInfo.getNickName();
                String image = userInfo.getAvatar();
                mPresenter.replyComment(
                        mOfficialId, mCommentId, userId, nickName, image, c, mUserId, mUserName);
            } else {
                // Closing the dialog without releasing writes the text back as a draft.
                etComment.setText(c);
            }
        });
        commentDialog.show(getSupportFragmentManager(), CommentDialog.class.getSimpleName());
    }

    @Override
    public void loadCommentDetail(OfficialComment comment, boolean loadSucc) {
        // A failed load leaves the header and the list as they were.
        if (!loadSucc) return;
        tvLike.setSelected(comment.isLikeComment());
        tvLike.setText(String.valueOf(comment.getZanNum()));
        tvLzComment.setText(comment.getContent());
        String userName = comment.getUserName();
        tvLzName.setText(userName);
        // The input hint names the parent comment's author as the reply target.
        etComment.setHint("回复 " + userName);
        ivLzAvatar.setImageResource(Avatar.get(comment.getUserImage()));
        List<OfficialComment> childComment = comment.getChildComment();
        // A null child list keeps the current replies rather than clearing them.
        if (childComment != null) {
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(
                    new CommentDiff(new ArrayList<>(commentList), childComment));
            commentList.clear();
            commentList.addAll(childComment);
            result.dispatchUpdatesTo(commentAdapter);
        }
    }

    @Override
    public void loadReplyComment(OfficialComment comment, String commentId, boolean loadSucc) {
        // Replies for another comment id, such as a late answer from a different screen state, are
        // ignored.
        if (loadSucc && Objects.equals(mCommentId, commentId)) {
            // Taken before the add, so it equals the old size. With 3 rows the new reply is
            // inserted at index 3.
            int index = commentAdapter.getItemCount();
            commentList.add(comment);
            commentAdapter.notifyItemInserted(index);
        }
    }

    @Override
    public void reportUser(int status) {
        // The success dialog is shown whatever status value the presenter passes in.
        DialogUtils.showSyDialog(getSupportFragmentManager().beginTransaction(), "举报成功");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_official_comment;
    }

}
