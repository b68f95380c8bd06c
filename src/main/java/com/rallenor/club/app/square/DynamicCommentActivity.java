/*
 * Shows one comment on a dynamic as a header with a paged list of child replies below it, and lets
 * the user like, reply, forward, and open linked users, images or atlas items. initView asks
 * DynamicCommentPresenter for the header and the first page of replies. The presenter answers
 * through the load* callbacks, which update the header views and commentList in place. When the
 * user is signed out, each action that needs login starts LoginActivity with an "action" code,
 * plus a "position" for child replies. An intent that comes back to this activity with those
 * extras replays the action in onNewIntent. Like and send results are applied locally instead of
 * reloading.
 */
package com.rallenor.club.app.square;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.rallenor.club.R;
import com.rallenor.club.app.atlas.bean.resp.Atlas;
import com.rallenor.club.app.base.MvpActivity;
import com.rallenor.club.app.common.ImageBrowseActivity;
import com.rallenor.club.app.common.ImagePreviewActivity;
import com.rallenor.club.app.common.bean.resp.Content;
import com.rallenor.club.app.common.listener.ImageListener;
import com.rallenor.club.app.common.listener.SpanListener;
import com.rallenor.club.app.common.listener.UserListener;
import com.rallenor.club.app.community.dialog.AtlasHDialog;
import com.rallenor.club.app.community.dialog.AtlasMDialog;
import com.rallenor.club.app.community.dialog.AtlasVDialog;
import com.rallenor.club.app.community.dialog.CommentDialog;
import com.rallenor.club.app.login.LoginActivity;
import com.rallenor.club.app.square.adapter.ChildCommentAdapter;
import com.rallenor.club.app.square.bean.diff.ChildCommentDiff;
import com.rallenor.club.app.square.bean.req.CommentReq;
import com.rallenor.club.app.square.bean.req.SendCommentReq;
import com.rallenor.club.app.square.bean.req.ThumbsUpReq;
import com.rallenor.club.app.square.bean.resp.DyChildComment;
import com.rallenor.club.app.square.bean.resp.DyComment;
import com.rallenor.club.app.square.bean.resp.Forward;
import com.rallenor.club.app.square.bean.resp.User;
import com.rallenor.club.app.square.contract.DynamicCommentContract;
import com.rallenor.club.app.square.presenter.DynamicCommentPresenter;
import com.rallenor.club.app.user.UserCenterActivity;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.common.persistence.SyUserInfo;
import com.rallenor.club.constant.Avatar;
import com.rallenor.club.constant.Payload;
import com.rallenor.club.constant.SyAction;
import com.rallenor.club.constant.SyAtlas;
import com.rallenor.club.tool.SyHtml;
import com.rallenor.club.utils.StatusBarUtils;
import com.rallenor.club.utils.syoo.DateTimeUtils;
import com.rallenor.club.utils.syoo.SyooUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 动态的评论
 */
public class DynamicCommentActivity extends MvpActivity<DynamicCommentPresenter> implements DynamicCommentContract.View,
        SpanListener, ImageListener, UserListener {

    /**
     * Page index of the last child-comment page requested; the load-more listener increments it
     * and a successful first-page load resets it to 0.
     */
    private int commentIndex;

    private String mCommentId;
    /**
     * Starts as an empty DyComment so the forward and user handlers can read it before loadComment
     * replaces it with the loaded header.
     */
    private DyComment mComment = new DyComment();
    /**
     * Comes from the "forwardInfo" argument; when it is null the forward count is not clickable.
     */
    private Forward mForward;
    private Intent loginIntent;
    /**
     * The same instance is given to ChildCommentAdapter, and every change to it here is followed
     * by an adapter notify call so rows stay aligned with positions.
     */
    private final List<DyChildComment> commentList = new ArrayList<>();

    private GridView gvImage;
    private ImageView ivAvatar;
    private TextView tvUsername, tvDate, tvContent, tvForward, tvComment, tvLike;
    private ChildCommentAdapter commentAdapter;
    // 刷新布局
    private RefreshLayout mRefreshLayout;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // A missing action gives 0 and a missing position gives -1.
            int action = bundle.getInt("action", 0);
            int position = bundle.getInt("position", -1);

            // Each case runs the handler that the signed-out path put off, using the position that
            // travelled with the login intent.
            switch (action) {
                case SyAction.LIKE:// 评论点赞
                    likeEvent();
                    break;
                case SyAction.COMMENT:// 评论回复
                    commentEvent();
                    break;
                case SyAction.LIKE_COMMENT:// 回复点赞
                    likeCommentEvent(position);
                    break;
                case SyAction.REPLY_COMMENT:// 回复的回复
                    replyCommentEvent(position);
                    break;
            }
        }
    }

    @Override
    protected void initArgs(Bundle bundle) {
        if (bundle != null) {
            mCommentId = bundle.getString("commentId");
            mForward = bundle.getParcelable("forwardInfo");
        }
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();

        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void initView() {
        mPresenter = new DynamicCommentPresenter();
        mPresenter.attachView(this);

        gvImage = findViewById(R.id.gv_image);
        ivAvatar = findViewById(R.id.iv_avatar);
        tvUsername = findViewById(R.id.tv_username);
        tvDate = findViewById(R.id.tv_date);
        tvContent = findViewById(R.id.tv_content);
        tvForward = findViewById(R.id.tv_forward);
        tvComment = findViewById(R.id.tv_comment);
        tvLike = findViewById(R.id.tv_like);


        // One request object serves the header query, the first page and every later page; only
        // its index is changed between calls.
        CommentReq req = new CommentReq();
        req.setCommentId(mCommentId);
        req.setUserId(SyAccount.getUserId(this));

        mPresenter.queryDynamicComment(req);

        loginIntent = new Intent(this, LoginActivity.class);
        // Shared login intent. Each caller overwrites "action" with its SyAction code before
        // starting it.
        loginIntent.putExtra("class", DynamicCommentActivity.class);

        GridView gvImage = findViewById(R.id.gv_image);
        initRecyclerView();

        // Index 0 marks the first page, which loadChildComment treats as a full refresh of the
        // list.
        req.setIndex(0);
        mPresenter.queryDynamicChildComment(req);

        mRefreshLayout = findViewById(R.id.refresh_layout);
        // Load more stays off until loadChildComment reports a successful page with more to come.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Pre-increment so page 1 follows page 0 and so on; this mutates the same req captured
            // above.
            req.setIndex(++commentIndex);
            mPresenter.queryDynamicChildComment(req);
        });

        tvLike.setOnClickListener(this);
        tvComment.setOnClickListener(this);
        // Forwarding passes mForward on to the editor, so the click is only wired when forward
        // info was given.
        if (mForward != null) {
            tvForward.setOnClickListener(this);
        }
        findViewById(R.id.box_user).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    /**
     * 初始化评论列表
     */
    private void initRecyclerView() {
        RecyclerView rvComment = findViewById(R.id.rv_comment);
        rvComment.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        commentAdapter = new ChildCommentAdapter(this, commentList);
        commentAdapter.setSpanListener(this);
        commentAdapter.setImageListener(this);
        commentAdapter.setUserListener(this);
        // Liking and replying need login. Otherwise the tapped position travels with the login intent.
        commentAdapter.setCommentListener(new ChildCommentAdapter.CommentListener() {
            @Override
            public void onThumbsUp(int position) {
                if (SyAccount.hasLogin()) {
                    likeCommentEvent(position);
                } else {
                    loginIntent.putExtra("action", SyAction.LIKE_COMMENT);
                    loginIntent.putExtra("position", position);
                    startActivity(loginIntent);
                }
            }

            @Override
            public void onReply(int position) {
                if (SyAccount.hasLogin()) {
                    replyCommentEvent(position);
                } else {
                    loginIntent.putExtra("action", SyAction.REPLY_COMMENT);
                    loginIntent.putExtra("position", position);
                    startActivity(loginIntent);
                }
            }
        });

        rvComment.setAdapter(commentAdapter);
    }

    /**
     * 评论点赞
     * @param pos 位置
     */
    private void likeCommentEvent(int pos) {
        // Skips a position that no longer exists, for example after the list was refreshed while
        // login was open.
        if (commentList.size() > pos) {
            DyChildComment comment = commentList.get(pos);
            String operationId = comment.getCommentId();

            ThumbsUpReq req = new ThumbsUpReq();
            // Uses the same operation type 1 as the header like, with the child comment's id as
            // the target.
            req.setOperationType(1);
            req.setOperationId(operationId);
            req.setUserId(SyAccount.getUserId(this));
            // 判断点赞状态：true-已经点了赞；false-未点赞（则希望点赞）
            req.setCancel(comment.isThumbsUp());

            mPresenter.thumbsUpSquare(req);
        }
    }

    /**
     * 回复评论
     * @param pos 位置
     */
    private void replyCommentEvent(int pos) {
        if (commentList.size() > pos) {
            CommentDialog dialog = new CommentDialog();
            DyChildComment comment = commentList.get(pos);
            User replyUser = comment.getCreateUser();

            String userId = null;
            Bundle bundle = new Bundle();
            // When the creator is missing, the reply goes out with a null reply user id and the
            // dialog gets no name.
            if (replyUser != null) {
                bundle.putString("replyUser", replyUser.getName());
                userId = replyUser.getId();
            }
            bundle.putBoolean("isDynamic", true);

            dialog.setArguments(bundle);
            // Copied to an effectively final local so the lambda can capture it.
            String finalUserId = userId;
            dialog.setDialogListener((contentStr, imageList, isConfirm) -> {
                if (isConfirm) {
                    String replyId = comment.getCommentId();

                    SendCommentReq req = new SendCommentReq();
                    // Type 2 marks a reply to a child comment, which loadSendComment uses to
                    // attach the reply user; commentId stays the header comment while
                    // commentReplyId names the child being answered.
                    req.setCommentType(2);
                    req.setUserId(SyAccount.getUserId(this));
                    req.setReplyId(finalUserId);
                    req.setCommentId(mCommentId);
                    req.setCommentReplyId(replyId);
                    req.setContentStr(contentStr);
                    req.setContentList(imageList);

                    mPresenter.sendDynamicComment(req);
                }
            });
            dialog.show(getSupportFragmentManager(), CommentDialog.class.getSimpleName());
        }
    }

    @Override
    public void onClick(View v) {
        // Called first so any handling in the base class still applies before the ids below are
        // checked.
        super.onClick(v);

        int id = v.getId();
        if (id == R.id.tv_comment) {
            // 考虑是否提示用户登录
            if (SyAccount.hasLogin()) {
                commentEvent();
            } else {
                loginIntent.putExtra("action", SyAction.COMMENT);
                startActivity(loginIntent);
            }
        } else if (id == R.id.tv_like) {
            // 考虑是否提示用户登录
            if (SyAccount.hasLogin()) {
                likeEvent();
            } else {
                loginIntent.putExtra("action", SyAction.LIKE);
                startActivity(loginIntent);
            }
        } else if (id == R.id.tv_forward) {
            Intent intent;
            // Signed-out users go to LoginActivity with the editor as "class"; the forward extras
            // are attached either way.
            if (SyAccount.hasLogin()) {
                intent = new Intent(this, DynamicEditorActivity.class);
            } else {
                intent = new Intent(this, LoginActivity.class);
                intent.putExtra("class", DynamicEditorActivity.class);
            }
            intent.putExtra("dynamicType", 1);
            intent.putExtra("forwardType", 1);
            intent.putExtra("forwardInfo", mForward);
            intent.putExtra("contentId", mCommentId);

            String content = SyHtml.toHtml(tvContent.getText());
            // Quotes the header as an at-user tag followed by its HTML text; for example user name
            // nick, id 42 and content hi give //<at-user>nick#==#42</at-user>：hi.
            intent.putExtra("content", String.format("//<at-user>%s#==#%s</at-user>：%s", mComment.getUserName(), mComment.getUserId(), content));
            startActivity(intent);
        } else if (id == R.id.box_user) {
            Intent intent = new Intent(this, UserCenterActivity.class);
            intent.putExtra("userId", mComment.getUserId());
            startActivity(intent);
        }
    }

    /**
     * 点赞事件
     */
    private void likeEvent() {
        ThumbsUpReq req = new ThumbsUpReq();
        req.setOperationType(1);
        req.setOperationId(mCommentId);
        req.setUserId(SyAccount.getUserId(this));
        // tvLike's selected state mirrors whether the header is liked, so a selected button sends
        // a cancel; loadComment sets that state and loadThumbsUp flips it.
        req.setCancel(tvLike.isSelected());

        mPresenter.thumbsUpSquare(req);
    }

    /**
     * 评论事件
     */
    private void commentEvent() {
        CommentDialog dialog = new CommentDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isDynamic", true);
        bundle.putString("replyUser", mComment.getUserName());

        dialog.setArguments(bundle);
        dialog.setDialogListener((contentStr, imageList, isConfirm) -> {
            if (isConfirm) {
                SendCommentReq req = new SendCommentReq();
                // Type 1 is a direct reply to the header, so commentReplyId is the header id
                // itself.
                req.setCommentType(1);
                req.setUserId(SyAccount.getUserId(this));
                // 回复对象为当前评论的发布者
                req.setReplyId(mComment.getUserId());
                req.setCommentId(mCommentId);
                req.setCommentReplyId(mCommentId);
                req.setContentStr(contentStr);
                req.setContentList(imageList);

                mPresenter.sendDynamicComment(req);
            }
        });
        dialog.show(getSupportFragmentManager(), CommentDialog.class.getSimpleName());
    }

    @Override
    public void onImageClick(List<Content> data, int position) {
        // Null or empty lists do nothing; several images open the browser at the tapped index, and
        // a single image opens the preview.
        if (data != null && !data.isEmpty()) {
            if (data.size() > 1) {
                Intent intent = new Intent(this, ImageBrowseActivity.class);
                intent.putExtra("position", position);
                intent.putParcelableArrayListExtra("list", new ArrayList<>(data));
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, ImagePreviewActivity.class);
                intent.putExtra("url", data.get(0));
                startActivity(intent);
            }
        }
    }

    @Override
    public void onSpanClick(int type, String[] spanInfo) {
        // Only two span types act, both reading the id from spanInfo[1]: 4 opens that user's page
        // and 3 asks the presenter for atlas info, answered in loadAtlas; other types are ignored.
        if (type == 4) {
            Intent intent = new Intent(this, UserCenterActivity.class);
            intent.putExtra("userId", spanInfo[1]);
            startActivity(intent);
        } else if (type == 3) {
            String id = spanInfo[1];

            // 获取图文信息，回调更新状态
            mPresenter.getAtlasInfo(id);
        }
    }

    @Override
    public void onUserClick(String userId) {
        Intent intent = new Intent(this, UserCenterActivity.class);
        intent.putExtra("userId", userId);
        startActivity(intent);
    }

    @Override
    public void loadChildComment(List<DyChildComment> list, int index, boolean hasMore, boolean isSuccess) {
        // Closes whichever indicator started the request: index 0 is a refresh and higher indexes
        // are load-more pages.
        if (index > 0) {
            mRefreshLayout.finishLoadMore(500);
        } else if (index == 0) {
            mRefreshLayout.finishRefresh(500);
        }

        // A failure or a final page turns load more off.
        mRefreshLayout.setEnableLoadMore(isSuccess && hasMore);

        if (isSuccess) {
            if (index == 0) {
                commentIndex = 0;

                // 比较差异
                ChildCommentDiff diffCallback = new ChildCommentDiff(new ArrayList<>(commentList), list);
                // The diff runs against a copy taken before commentList is cleared, so it compares
                // the old and new contents and then dispatches only the rows that changed.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);

                commentList.clear();
                commentList.addAll(list);

                // 局部刷新
                diffResult.dispatchUpdatesTo(commentAdapter);
            } else if (index > 0) {
                // The adapter count before appending; with 10 old rows and 5 new ones, row 9 is
                // redrawn and rows 10 to 14 are inserted.
                int oldSize = commentAdapter.getItemCount();

                commentList.addAll(list);

                // 刷新原末尾项
                commentAdapter.notifyItemChanged(oldSize - 1);
                // 在原来的基础上加载更多
                commentAdapter.notifyItemRangeInserted(oldSize, list.size());
            }
        }
    }

    @Override
    public void loadComment(List<DyComment> list, int index, boolean hasMore, boolean isSuccess) {
        // A failure comes with an empty list and leaves the header empty. On success only the
        // first entry is used.
        if (!isSuccess) return;
        // Replacing mComment also changes what the user and forward handlers read.
        mComment = list.get(0);

        User user = mComment.getCreateUser();
        if (user != null) {
            // Avatar.get maps the user's avatar value to a drawable resource.
            ivAvatar.setImageResource(Avatar.get(user.getAvatar()));
            tvUsername.setText(user.getName());
        }

        SyooUtils.setContent(tvContent, mComment.getContextStr(), true, this);
        SyooUtils.setDynamicImage(gvImage, mComment.getContentList(), this);

        tvDate.setText(DateTimeUtils.postTime(mComment.getCreateDate()));

        tvForward.setText(String.valueOf(mComment.getForwardCount()));
        tvComment.setText(String.valueOf(mComment.getCommentCount()));
        tvLike.setText(String.valueOf(mComment.getThumbsUpCount()));
        // Sets the state that likeEvent reads to decide whether to send a cancel.
        tvLike.setSelected(mComment.isThumbsUp());
    }

    @Override
    public void loadThumbsUp(ThumbsUpReq req) {
        int operationType = req.getOperationType();
        boolean isCancel = req.isCancel();

        String operationId = req.getOperationId();
        // The header id means the like was on the header; any other id is looked up among the
        // child comments.
        if (Objects.equals(mCommentId, operationId)) {
            tvLike.setSelected(!isCancel);

            String count = tvLike.getText().toString();
            // The count is read back from the label; for example 12 becomes 11 on cancel and 13 on
            // like, and non-numeric text leaves it unchanged.
            try {
                int num = Integer.parseInt(count);
                tvLike.setText(String.valueOf(isCancel ? --num : ++num));
            } catch (Exception ignored) {}
        } else {
            for (int i = 0; i < commentList.size(); i++) {
                DyChildComment comment = commentList.get(i);
                // Every child with a matching id is updated, not only the first.
                if (Objects.equals(operationId, comment.getCommentId())) {
                    int likeCount = comment.getThumbsUpCount();

                    comment.setThumbsUp(!isCancel);
                    comment.setThumbsUpCount(isCancel ? --likeCount : ++likeCount);

                    // The LIKE payload lets the adapter rebind just the like part of the row.
                    commentAdapter.notifyItemChanged(i, Payload.LIKE);
                }
            }
        }
    }

    @Override
    public void loadSendComment(SendCommentReq req, String commentId) {
        int commentType = req.getCommentType();

        // 父级
        DyChildComment comment = new DyChildComment();
        // The new row takes the id returned for the sent comment, the signed-in user from
        // SyUserInfo and the current time, so it shows without a reload.
        comment.setCommentId(commentId);
        comment.setContextStr(req.getContentStr());
        comment.setContentList(req.getContentList());
        comment.setCreateUser(new User(SyUserInfo.load()));
        comment.setCreateDate(System.currentTimeMillis());

        // 子级
        if (commentType == 2) {
            // For a reply to a child comment, the reply user becomes the creator of the child
            // whose id equals commentReplyId.
            comment.setReplyChild(true);
            for (DyChildComment subComment : commentList) {
                String replyId = req.getCommentReplyId();
                if (Objects.equals(replyId, subComment.getCommentId())) {
                    comment.setReplyUser(subComment.getCreateUser());
                }
            }
        }

        // New comments go to the top at position 0, not the end.
        commentList.add(0, comment);
        commentAdapter.notifyItemInserted(0);
    }

    @Override
    public void loadAtlas(Atlas atlasInfo, boolean isSuccess) {
        if (isSuccess) {
            // Type 1 opens AtlasMDialog; type 2 opens AtlasVDialog unless the event equals
            // SyAtlas.EVENT[1]; every other case opens AtlasHDialog. Failures show nothing.
            int atlasType = atlasInfo.getAtlasType();
            String event = atlasInfo.getEventStr();

            Bundle bundle = new Bundle();
            bundle.putParcelable("atlasData", atlasInfo);

            if (atlasType == 1) {
                AtlasMDialog mDialog = new AtlasMDialog();
                mDialog.setArguments(bundle);
                mDialog.show(getSupportFragmentManager(), AtlasMDialog.class.getSimpleName());
            } else if (atlasType == 2 && !SyAtlas.EVENT[1].equals(event)) {
                AtlasVDialog vDialog = new AtlasVDialog();
                vDialog.setArguments(bundle);
                vDialog.show(getSupportFragmentManager(), AtlasVDialog.class.getSimpleName());
            } else {
                AtlasHDialog hDialog = new AtlasHDialog();
                hDialog.setArguments(bundle);
                hDialog.show(getSupportFragmentManager(), AtlasHDialog.class.getSimpleName());
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_dynamic_comment;
    }

}
