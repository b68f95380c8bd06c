/*
 * Shows one square post with its paged comment list, and lets the user like, comment, reply,
 * forward, follow, open images and open atlas entries. initView creates the presenter and asks it
 * for the post and the first comment page. The presenter answers through the load callbacks, which
 * update mDynamic, commentList and the ForwardViewHolder views. When a logged-out user picks an
 * action that needs login, the shared loginIntent goes to LoginActivity carrying an action code,
 * plus a position for comment actions, and onNewIntent replays that code. Likes and sent comments
 * change local state only after the presenter reports back.
 */
package com.rallenor.club.app.square;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.rallenor.club.app.common.listener.FollowListener;
import com.rallenor.club.app.common.listener.ImageListener;
import com.rallenor.club.app.common.listener.SpanListener;
import com.rallenor.club.app.common.listener.UserListener;
import com.rallenor.club.app.community.TopicDetailActivity;
import com.rallenor.club.app.community.dialog.AtlasHDialog;
import com.rallenor.club.app.community.dialog.AtlasMDialog;
import com.rallenor.club.app.community.dialog.AtlasVDialog;
import com.rallenor.club.app.community.dialog.CommentDialog;
import com.rallenor.club.app.game.OfficialDetailActivity;
import com.rallenor.club.app.login.LoginActivity;
import com.rallenor.club.app.square.adapter.CommentAdapter;
import com.rallenor.club.app.square.bean.diff.CommentDiff;
import com.rallenor.club.app.square.bean.req.CommentReq;
import com.rallenor.club.app.square.bean.req.DynamicDetailReq;
import com.rallenor.club.app.square.bean.req.SendCommentReq;
import com.rallenor.club.app.square.bean.req.ThumbsUpReq;
import com.rallenor.club.app.square.bean.resp.DyChildComment;
import com.rallenor.club.app.square.bean.resp.DyComment;
import com.rallenor.club.app.square.bean.resp.Dynamic;
import com.rallenor.club.app.square.bean.resp.Forward;
import com.rallenor.club.app.square.bean.resp.User;
import com.rallenor.club.app.square.contract.DynamicDetailContract;
import com.rallenor.club.app.square.holder.ForwardViewHolder;
import com.rallenor.club.app.square.listener.CommentListener;
import com.rallenor.club.app.square.presenter.DynamicDetailPresenter;
import com.rallenor.club.app.user.UserCenterActivity;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.common.persistence.SyUserInfo;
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
 * 广场 -> 动态详情
 */
public class DynamicDetailActivity
        extends MvpActivity<DynamicDetailPresenter>
        implements DynamicDetailContract.View,
        SpanListener, ImageListener, UserListener, FollowListener {

    /**
     * Binds the post views under R.id.layout_dynamic. loadDynamic, onClick and loadFollOp all read
     * it, so it is built in initView before any query is sent.
     */
    private ForwardViewHolder holder;
    /**
     * One intent is reused for every login redirect. putExtra overwrites "action", but a
     * "position" left by an earlier comment action stays on it; onNewIntent reads position only
     * for the two comment actions.
     */
    private Intent loginIntent;
    /**
     * Page number of the last requested comment page. Load-more increments it, and loadComment
     * sets it back to 0 whenever a first page arrives.
     */
    private int commentIndex;
    /**
     * Taken from the "dynamicId" extra and sent with every post, comment and like request. It
     * stays null when the activity has no extras.
     */
    private String mDynamicId;

    /**
     * Pull-to-refresh reloads both the post and the first comment page. Load-more starts disabled
     * and is switched on only by loadComment.
     */
    private RefreshLayout mRefreshLayout;

    /**
     * 评论的数据集合
     */
    private final List<DyComment> commentList = new ArrayList<>();
    /**
     * Wraps commentList itself, so every change to the list below is followed by a notify call or
     * a DiffUtil dispatch.
     */
    private CommentAdapter commentAdapter;

    /**
     * Reused for every comment-page request; only the user id and the index change between calls.
     */
    private CommentReq commentReq;

    /**
     * Holds an empty Dynamic from initArgs until loadDynamic replaces it. Forward and comment
     * handlers that run before the first load therefore read default values.
     */
    private Dynamic mDynamic;

    /**
     * Replays an action the user chose before logging in. The codes are the same ones this class
     * puts on loginIntent under "action", and position is read for the comment actions
     * LIKE_COMMENT and REPLY_COMMENT.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            int action = bundle.getInt("action", 0);
            // Defaults to -1 when no position extra is present. For LIKE and COMMENT the value may
            // be left over from an earlier redirect, but those branches do not read it.
            int position = bundle.getInt("position", -1);

            // SyAction.FOLLOW, which onFollow puts on loginIntent, has no case here, so it falls
            // through and nothing runs.
            switch (action) {
                case SyAction.LIKE:// 动态点赞
                    likeEvent();
                    break;
                case SyAction.COMMENT:// 动态评论
                    commentEvent();
                    break;
                case SyAction.LIKE_COMMENT://动态评论点赞
                    likeCommentEvent(position);
                    break;
                case SyAction.REPLY_COMMENT:// 动态评论回复
                    replyCommentEvent(position);
                    break;
            }
        }
    }

    @Override
    protected void initArgs(Bundle bundle) {
        // Created even when the bundle is null, so handlers that touch mDynamic before loadDynamic
        // do not get a null.
        mDynamic = new Dynamic();
        if (bundle != null) {
            mDynamicId = bundle.getString("dynamicId");
        }
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();

        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void initView() {
        // The presenter is created and attached first because the queries below report back into
        // this view.
        mPresenter = new DynamicDetailPresenter();
        mPresenter.attachView(this);

        holder = new ForwardViewHolder(findViewById(R.id.layout_dynamic));

        // The "class" extra names this activity; each redirect adds its own action code before the
        // intent is started.
        loginIntent = new Intent(this, LoginActivity.class);
        loginIntent.putExtra("class", DynamicDetailActivity.class);

        // The adapter must exist before the first loadComment callback dispatches updates to it.
        initRecyclerView();

        String loginUserId = SyAccount.getUserId(this);
        // The post request and the first-page request are sent independently, so their callbacks
        // may arrive in either order.
        mPresenter.queryDynamicInfo(new DynamicDetailReq(mDynamicId, loginUserId));

        commentReq = new CommentReq();
        commentReq.setDynamicId(mDynamicId);
        commentReq.setUserId(loginUserId);
        // Index 0 marks a first page, which loadComment handles by replacing the whole list rather
        // than appending to it.
        commentReq.setIndex(0);
        mPresenter.queryDynamicComment(commentReq);

        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(layout -> {
            // The user id is read again so that a login made since the screen opened is sent with
            // both refresh requests.
            String userId = SyAccount.getUserId(this);
            mPresenter.queryDynamicInfo(new DynamicDetailReq(mDynamicId, userId));

            commentReq.setUserId(userId);
            // Resetting to 0 makes loadComment diff the new first page against the shown list and
            // reset commentIndex.
            commentReq.setIndex(0);
            mPresenter.queryDynamicComment(commentReq);
        });
        mRefreshLayout.setOnLoadMoreListener(layout -> {
            // Pre-increment, so after page 0 the first load-more asks for page 1.
            ++commentIndex;
            commentReq.setIndex(commentIndex);
            mPresenter.queryDynamicComment(commentReq);
        });

        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.rv_comment);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // Receives the same list instance that loadComment and loadSendComment change.
        commentAdapter = new CommentAdapter(this, commentList);
        commentAdapter.setSpanListener(this);
        commentAdapter.setImageListener(this);
        commentAdapter.setUserListener(this);
        commentAdapter.setCommentListener(new CommentListener() {

            @Override
            public void onThumbsUp(int position) {
                // A logged-in user likes at once; otherwise the action and position are stored on
                // loginIntent for onNewIntent to replay.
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

            @Override
            public void onForward(int position) {
                // Skips positions that are no longer in the list.
                if (commentList.size() > position) {
                    DyComment comment = commentList.get(position);

                    Intent intent;
                    if (SyAccount.hasLogin()) {
                        intent = new Intent(DynamicDetailActivity.this, DynamicEditorActivity.class);
                    } else {
                        intent = new Intent(DynamicDetailActivity.this, LoginActivity.class);
                        intent.putExtra("class", DynamicEditorActivity.class);
                    }

                    // forwardType 1 is the same code openForward routes to DynamicCommentActivity.
                    // forwardInfo describes the parent post and contentId names the forwarded
                    // comment.
                    intent.putExtra("dynamicType", 1);
                    intent.putExtra("forwardType", 1);
                    intent.putExtra("forwardInfo", new Forward(mDynamic));
                    intent.putExtra("contentId", comment.getCommentId());

                    // The comment text becomes HTML so the author tag can be prepended in the same
                    // markup.
                    String html = SyHtml.toHtml(comment.getContextStr());

                    String text;
                    User user = comment.getCreateUser();
                    // Without a creator the prefix is plain text with no at-user tag. Otherwise a
                    // user named Ann with id 42 and HTML body H gives
                    // "//<at-user>Ann#==#42</at-user>：H".
                    if (user == null) {
                        text = String.format("//@匿名用户：%s", html);
                    } else {
                        //"//<at-user>{userName}#==#{userId}</at-user>：{content}"
                        text = String.format("//<at-user>%s#==#%s</at-user>：%s",
                                user.getName(), user.getId(), html);
                    }
                    intent.putExtra("content", text);
                    startActivity(intent);
                }
            }

            @Override
            public void onChildComment(int position, int childPosition) {
                if (commentList.size() > position) {
                    // Opens the thread of the top-level comment at position, passing the parent
                    // post as forwardInfo.
                    Intent intent = new Intent(DynamicDetailActivity.this, DynamicCommentActivity.class);
                    intent.putExtra("commentId", commentList.get(position).getCommentId());
                    intent.putExtra("forwardInfo", new Forward(mDynamic));
                    startActivity(intent);
                }
            }
        });

        recyclerView.setAdapter(commentAdapter);
    }

    /**
     * 动态评论点赞事件
     *
     * @param position 操作的位置
     */
    private void likeCommentEvent(int position) {
        // Only the upper bound is checked here, against a list that may have changed since the
        // tap.
        if (position >= commentList.size()) {
            return;
        }

        DyComment comment = commentList.get(position);

        String commentId = comment.getCommentId();

        ThumbsUpReq thumbsReq = new ThumbsUpReq();
        // Code 1 targets a comment and code 0 targets the post; loadThumbsUp branches on the same
        // codes.
        thumbsReq.setOperationType(1);
        thumbsReq.setOperationId(commentId);
        thumbsReq.setUserId(SyAccount.getUserId(this));
        // Sends the current liked state as cancel, so the request toggles the like: a liked
        // comment sends cancel=true.
        thumbsReq.setCancel(comment.isThumbsUp());
        // The comment's flag and count change only in loadThumbsUp, once the presenter reports
        // back.
        mPresenter.thumbsUpSquare(thumbsReq);
    }

    /**
     * 动态的第一个评论回复事件
     *
     * @param position 操作的位置
     */
    private void replyCommentEvent(int position) {
        if (position >= commentList.size()) {
            return;
        }

        CommentDialog dialog = new CommentDialog();

        DyComment comment = commentList.get(position);
        User user = comment.getCreateUser();
        Bundle bundle = new Bundle();
        // The reply target stays null when the comment has no creator, and the dialog then gets no
        // replyUser.
        String replyId = null;
        if (user != null) {
            bundle.putString("replyUser", user.getName());
            replyId = user.getId();
        }
        bundle.putBoolean("isDynamic", true);
        dialog.setArguments(bundle);

        // An effectively final copy is needed for the lambda below.
        final String finalReplyId = replyId;
        dialog.setDialogListener((contentStr, contentList, send) -> {
            if (send) {
                String commentId = comment.getCommentId();

                SendCommentReq commentReq = new SendCommentReq();
                // Type 1 sends loadSendComment into its child-reply branch, which finds the parent
                // comment by commentId.
                commentReq.setCommentType(1);
                commentReq.setDynamicId(mDynamicId);
                commentReq.setUserId(SyAccount.getUserId(this));
                commentReq.setReplyId(finalReplyId);
                commentReq.setCommentId(commentId);
                // Both ids are the top-level comment's id, so the reply is attached to that
                // first-level comment.
                commentReq.setCommentReplyId(commentId);
                commentReq.setContentStr(contentStr);
                commentReq.setContentList(contentList);
                mPresenter.sendDynamicComment(commentReq);
            }
        });
        dialog.show(getSupportFragmentManager(), CommentDialog.class.getSimpleName());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // These views belong to the holder, and their click listeners are set in loadDynamic, so
        // these branches only fire after the post has loaded.
        if (v.getId() == R.id.tv_comment) {
            if (SyAccount.hasLogin()) {
                commentEvent();
            } else {
                loginIntent.putExtra("action", SyAction.COMMENT);
                startActivity(loginIntent);
            }
        } else if (v.getId() == R.id.tv_like) {
            if (SyAccount.hasLogin()) {
                likeEvent();
            } else {
                loginIntent.putExtra("action", SyAction.LIKE);
                startActivity(loginIntent);
            }
        } else if (v.getId() == R.id.tv_forward) {
            Intent intent;
            if (SyAccount.hasLogin()) {
                intent = new Intent(this, DynamicEditorActivity.class);
            } else {
                intent = new Intent(this, LoginActivity.class);
                intent.putExtra("class", DynamicEditorActivity.class);
            }
            intent.putExtra("dynamicType", 1);
            intent.putExtra("forwardInfo", new Forward(mDynamic));

            // Only when the shown post is itself a forward (type 1) is its text carried along,
            // with an at-user author prefix and forwardType 0, the code openForward maps to a
            // post. Otherwise the editor gets only forwardInfo.
            if (mDynamic.getDynamicType() == 1) {
                // Uses the text currently shown in tvContent, not mDynamic's raw content string.
                String html = SyHtml.toHtml(holder.tvContent.getText());
                //"//<at-user>{userName}#==#{userId}</at-user>：{content}"
                String text = String.format("//<at-user>%s#==#%s</at-user>：%s",
                        mDynamic.getUserName(), mDynamic.getUserId(), html);

                intent.putExtra("forwardType", 0);
                intent.putExtra("content", text);
                intent.putExtra("contentId", mDynamicId);
            }
            startActivity(intent);
        }
    }

    /**
     * 动态点赞事件
     */
    private void likeEvent() {
        ThumbsUpReq thumbsReq = new ThumbsUpReq();
        // Code 0 targets the post itself, keyed by mDynamicId.
        thumbsReq.setOperationType(0);
        thumbsReq.setOperationId(mDynamicId);
        thumbsReq.setUserId(SyAccount.getUserId(this));
        // Same toggle rule as comment likes: the post's current liked state decides between like
        // and cancel.
        thumbsReq.setCancel(mDynamic.isThumbsUp());
        mPresenter.thumbsUpSquare(thumbsReq);
    }

    /**
     * 动态评论事件
     */
    private void commentEvent() {
        CommentDialog dialog = new CommentDialog();

        Bundle bundle = new Bundle();
        bundle.putBoolean("isDynamic", true);
        // The dialog names the post author, and the request below addresses the reply to that
        // author's id.
        bundle.putString("replyUser", mDynamic.getUserName());
        dialog.setArguments(bundle);
        dialog.setDialogListener((contentStr, contentList, send) -> {
            if (send) {
                SendCommentReq commentReq = new SendCommentReq();
                // Type 0 makes loadSendComment insert a new top-level comment and raise the post's
                // comment count.
                commentReq.setCommentType(0);
                commentReq.setDynamicId(mDynamicId);
                commentReq.setUserId(SyAccount.getUserId(this));
                commentReq.setReplyId(mDynamic.getUserId());
                commentReq.setContentStr(contentStr);
                commentReq.setContentList(contentList);
                mPresenter.sendDynamicComment(commentReq);
            }
        });
        dialog.show(getSupportFragmentManager(), CommentDialog.class.getSimpleName());
    }

    // ============================ 动态、回复的监听 ============================

    @Override
    public void onImageClick(List<Content> list, int pos) {
        // A null or empty list is ignored. More than one image opens the browser at pos; a single
        // item opens the preview with that Content under "url", and pos is not used.
        if (list != null && !list.isEmpty()) {
            Intent intent;
            if (list.size() > 1) {
                intent = new Intent(this, ImageBrowseActivity.class);
                intent.putExtra("position", pos);
                intent.putParcelableArrayListExtra("list", new ArrayList<>(list));
            } else {
                intent = new Intent(this, ImagePreviewActivity.class);
                intent.putExtra("url", list.get(0));
            }
            startActivity(intent);
        }
    }

    @Override
    public void onUserClick(String userId) {
        Intent intent = new Intent(this, UserCenterActivity.class);
        intent.putExtra("userId", userId);
        startActivity(intent);
    }

    @Override
    public void onSpanClick(int type, String[] clickTag) {
        // Type 4 treats clickTag[1] as a user id and opens that profile. Type 3 passes clickTag[1]
        // to getAtlasInfo, whose result arrives in loadAtlas. Other types do nothing.
        if (type == 4) {
            Intent intent = new Intent(this, UserCenterActivity.class);
            intent.putExtra("userId", clickTag[1]);
            startActivity(intent);
        } else if (type == 3) {
            mPresenter.getAtlasInfo(clickTag[1]);
        }
    }

    @Override
    public void onFollow(String userId, boolean isCancel) {
        if (SyAccount.hasLogin()) {
            String loginId = SyAccount.getUserId(this);
            // isCancel chooses between unfollowing and following; loadFollOp later updates the
            // buttons.
            if (isCancel) {
                mPresenter.userCancelFoll(userId, loginId);
            } else {
                mPresenter.topicAttention(userId, loginId);
            }
        } else {
            loginIntent.putExtra("action", SyAction.FOLLOW);
            startActivity(loginIntent);
        }
    }

    // ============================ 加载数据 ============================

    @Override
    public void loadDynamic(Dynamic dynamic) {
        // Replaces the placeholder, so later clicks and callbacks use the loaded post.
        mDynamic = dynamic;

        String userId = dynamic.getUserId();
        boolean anonymous = dynamic.isAnonymous();
        holder.setUser(dynamic.getUser(), userId, anonymous, this);
        holder.setFollow(userId, anonymous, dynamic.isAttention(), this);
        // 设置内容文字
        SyooUtils.setContent(holder.tvContent, dynamic.getContentStr(), true, this);
        // 设置图片
        SyooUtils.setDynamicImage(holder.gvImage, dynamic.getContentList(), this);
        // 设置动态数据、设置数据监听
        holder.setBaseDynamic(dynamic);
        // The like, comment and forward listeners are set here, so these buttons do nothing until
        // the first load. A refresh sets them again to the same handler.
        holder.tvLike.setOnClickListener(this);
        holder.tvComment.setOnClickListener(this);
        holder.tvForward.setOnClickListener(this);

        Forward forward = dynamic.getForwardInfo();
        // The forwarded block is shown only for a type 1 post that actually carries forwardInfo;
        // otherwise it is hidden.
        if (dynamic.getDynamicType() == 1 && forward != null) {
            holder.layoutForward.setVisibility(View.VISIBLE);
            holder.layoutForward.setOnClickListener(view -> openForward(dynamic));

            String contentStr = forward.getContentStr();
            int forwardType = forward.getForwardType();

            // forwardType 3 shows the raw text with no user row. Every other type shows the
            // forwarded author, follow button and post time, and passes false as setContent's
            // third argument only for type 2.
            if (forwardType == 3) {
                holder.layoutUserF.setVisibility(View.GONE);
                holder.tvContentF.setText(contentStr);
            } else {
                holder.layoutUserF.setVisibility(View.VISIBLE);
                String userIdF = forward.getUserId();
                boolean anonymousF = forward.isAnonymous();
                holder.setUserF(forward.getUser(), userIdF, anonymousF, this);
                holder.setFollowF(userIdF, anonymousF, forward.isAttention(), this);
                holder.tvDateF.setText(DateTimeUtils.postTime(forward.getCreateDate()));

                SyooUtils.setContent(holder.tvContentF, contentStr, forwardType != 2, this);
            }
            // 设置图片
            SyooUtils.setDynamicImage(holder.gvImageF, forward.getImageList(), this);
        } else {
            holder.layoutForward.setVisibility(View.GONE);
        }
        // Called on every load, including the first one when no refresh is running, to end the
        // refresh with a 500 ms delay.
        mRefreshLayout.finishRefresh(500);
    }

    /**
     * 打开转发的内容
     *
     * @param dynamic 动态数据
     */
    private void openForward(Dynamic dynamic) {
        // A new Forward is built from the whole dynamic, and its type chooses the screen. Type 3
        // opens an official entry, 2 a topic, 0 another post detail, and 1 a comment thread that
        // also gets the Forward.
        Forward forward = new Forward(dynamic);
        int forwardType = forward.getForwardType();
        String contentId = forward.getForwardId();
        Intent intent = new Intent();
        if (forwardType == 3) {
            intent.setComponent(new ComponentName(this, OfficialDetailActivity.class));
            intent.putExtra("officialId", contentId);
        } else if (forwardType == 2) {
            intent.setComponent(new ComponentName(this, TopicDetailActivity.class));
            intent.putExtra("title", "来源：转发内容");
            intent.putExtra("topicId", contentId);
        } else if (forwardType == 0) {
            intent.setComponent(new ComponentName(this, DynamicDetailActivity.class));
            intent.putExtra("dynamicId", contentId);
        } else if (forwardType == 1) {
            intent.setComponent(new ComponentName(this, DynamicCommentActivity.class));
            intent.putExtra("commentId", contentId);
            intent.putExtra("forwardInfo", forward);
        }
        startActivity(intent);
    }

    @Override
    public void loadComment(List<DyComment> list, int index, boolean more, boolean isSuccess) {
        // Only later pages end a load-more; index 0 comes from the initial load or a refresh.
        if (index > 0) mRefreshLayout.finishLoadMore(500);

        // Load-more stays enabled only when the request succeeded and the server reported more
        // pages.
        mRefreshLayout.setEnableLoadMore(more && isSuccess);
        if (isSuccess) {
            if (index == 0) {
                commentIndex = 0;

                // The diff is computed against a copy of the old list before commentList is
                // cleared, so DiffUtil compares the old content with the new.
                CommentDiff diff = new CommentDiff(new ArrayList<>(commentList), list);
                DiffUtil.DiffResult result = DiffUtil.calculateDiff(diff);

                commentList.clear();
                commentList.addAll(list);

                result.dispatchUpdatesTo(commentAdapter);
            } else if (index > 0) {
                // The size is read before addAll, so it is the old count. For 10 old and 5 new
                // items, row 9 is marked changed and rows 10 to 14 inserted.
                int size = commentAdapter.getItemCount();
                commentList.addAll(list);
                commentAdapter.notifyItemChanged(size - 1);
                commentAdapter.notifyItemRangeInserted(size, list.size());
            }
        }
    }

    @Override
    public void loadThumbsUp(ThumbsUpReq thumbsReq) {
        int operationType = thumbsReq.getOperationType();
        boolean isCancel = thumbsReq.isCancel();
        // For the post, the selected state becomes !isCancel, and mDynamic.like updates the count
        // that is then shown.
        if (operationType == 0) {
            holder.tvLike.setSelected(!isCancel);
            mDynamic.like(isCancel);
            holder.tvLike.setText(String.valueOf(mDynamic.getThumbsUpCount()));
        } else if (operationType == 1) {
            String thumbsUpId = thumbsReq.getOperationId();
            // Every comment whose id matches is updated: the flag is set to !isCancel and the
            // count moves by one. The LIKE payload asks the adapter for a partial rebind.
            for (int i = 0; i < commentList.size(); i++) {
                DyComment comment = commentList.get(i);
                if (Objects.equals(thumbsUpId, comment.getCommentId())) {
                    int thumbsUpCount = comment.getThumbsUpCount();
                    comment.setThumbsUp(!isCancel);
                    if (isCancel) {
                        thumbsUpCount--;
                    } else {
                        thumbsUpCount++;
                    }
                    comment.setThumbsUpCount(thumbsUpCount);
                    commentAdapter.notifyItemChanged(i, Payload.LIKE);
                }
            }
        }
    }

    @Override
    public void loadSendComment(SendCommentReq commentReq, String commentId) {
        // The author of the locally inserted comment or reply is built from the stored user info.
        User user = new User(SyUserInfo.load());

        int commentType = commentReq.getCommentType();
        if (commentType == 0) {//新增动态的评论
            DyComment comment = new DyComment();
            comment.setCommentId(commentId);
            comment.setContextStr(commentReq.getContentStr());
            comment.setContentList(commentReq.getContentList());
            comment.setCreateUser(user);
            comment.setCreateDate(System.currentTimeMillis());

            mDynamic.comment();
            holder.tvComment.setText(String.valueOf(mDynamic.getCommentCount()));
            // The new top-level comment goes to the top at position 0 without reloading the list.
            commentList.add(0, comment);
            commentAdapter.notifyItemInserted(0);
        } else if (commentType == 1) {//动态的回复
            for (int i = 0; i < commentList.size(); i++) {
                DyComment comment = commentList.get(i);
                if (Objects.equals(commentReq.getCommentId(), comment.getCommentId())) {
                    DyChildComment child = new DyChildComment();
                    child.setCommentId(commentId);
                    child.setContextStr(commentReq.getContentStr());
                    child.setContentList(commentReq.getContentList());
                    child.setCreateUser(user);
                    child.setReplyUser(comment.getCreateUser());
                    child.setReplyChild(false);
                    child.setCreateDate(System.currentTimeMillis());

                    List<DyChildComment> children = comment.getChildCommentList();
                    // A comment with no child list gets a new one with its count set to 1 and the
                    // REPLY_FIRST payload. Otherwise the count grows by one, the reply goes to the
                    // front and COMMENT is sent.
                    if (children == null) {
                        children = new ArrayList<>();
                        children.add(child);
                        comment.setChildCommentList(children);
                        comment.setCommentCount(1);
                        commentAdapter.notifyItemChanged(i, Payload.REPLY_FIRST);
                    } else {
                        comment.setCommentCount(comment.getCommentCount() + 1);
                        children.add(0, child);
                        commentAdapter.notifyItemChanged(i, Payload.COMMENT);
                    }
                }
            }
        }
    }

    @Override
    public void loadFollOp(String userId, boolean isCancel, boolean isSuccess) {
        // Runs only on success. If the logged-in user wrote the post, the post's follow button is
        // hidden; otherwise it changes only when the followed user is the post's author.
        if (isSuccess) {
            String loginId = SyAccount.getUserId(this);
            String userIdD = mDynamic.getUserId();
            if (Objects.equals(loginId, userIdD)) {
                holder.btnFollow.setVisibility(View.GONE);
            } else {
                if (Objects.equals(userId, userIdD)) {
                    holder.btnFollow.setSelected(!isCancel);
                    holder.btnFollow.setText(isCancel ? "关注" : "已关注");
                }
            }

            // For a forward post the same rule applies to the forwarded author's button, using
            // getUserIdF.
            if (mDynamic.getDynamicType() == 1) {
                String userIdF = mDynamic.getUserIdF();
                if (Objects.equals(loginId, userIdF)) {
                    holder.btnFollowF.setVisibility(View.GONE);
                } else {
                    if (Objects.equals(userId, userIdF)) {
                        holder.btnFollowF.setSelected(!isCancel);
                        holder.btnFollowF.setText(isCancel ? "关注" : "已关注");
                    }
                }
            }
        }
    }

    @Override
    public void loadAtlas(Atlas atlas, boolean isSuccess) {
        if (isSuccess) {
            int atlasType = atlas.getAtlasType();
            String event = atlas.getEventStr();

            Bundle bundle = new Bundle();
            bundle.putParcelable("atlasData", atlas);

            // Type 1 opens AtlasMDialog. Type 2 opens AtlasVDialog unless its event equals
            // SyAtlas.EVENT[1]. All other cases, including type 2 with that event, open
            // AtlasHDialog.
            if (atlasType == 1) {
                AtlasMDialog tablet = new AtlasMDialog();
                tablet.setArguments(bundle);
                tablet.show(getSupportFragmentManager(), AtlasMDialog.class.getSimpleName());
            } else if (atlasType == 2 && !SyAtlas.EVENT[1].equals(event)) {
                AtlasVDialog tablet = new AtlasVDialog();
                tablet.setArguments(bundle);
                tablet.show(getSupportFragmentManager(), AtlasVDialog.class.getSimpleName());
            } else {
                AtlasHDialog tablet = new AtlasHDialog();
                tablet.setArguments(bundle);
                tablet.show(getSupportFragmentManager(), AtlasHDialog.class.getSimpleName());
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_dynamic_detail;
    }
}
