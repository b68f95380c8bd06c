/*
 * Shows one top-level comment of a topic with its paged list of child replies, and lets the user
 * like, dislike, follow, reply, edit and report. initView attaches the presenter and asks for page
 * 1; loadComment fills the header and the shared commentList, then asks for topic info, and
 * loadTopic sets the gift and reply flags, game and community ids, and sizes the header menu. Each
 * user action goes through the presenter, and its load* callback patches the header views or the
 * matching row in place. A user who is not logged in is sent to LoginActivity with an action code
 * and position on the shared loginIntent, and onNewIntent replays that action.
 */
package com.rallenor.club.app.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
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
import com.rallenor.club.app.common.dialog.ReportDialog;
import com.rallenor.club.app.common.listener.ImageListener;
import com.rallenor.club.app.common.listener.SpanListener;
import com.rallenor.club.app.community.adapter.ChildCommentAdapter;
import com.rallenor.club.app.community.bean.diff.CommentDiff;
import com.rallenor.club.app.community.bean.req.ChangeCommentReq;
import com.rallenor.club.app.community.bean.req.InteractionReq;
import com.rallenor.club.app.community.bean.req.ReplyCommentReq;
import com.rallenor.club.app.community.bean.resp.CommunityEx;
import com.rallenor.club.app.community.bean.resp.TopicComment;
import com.rallenor.club.app.community.bean.resp.TopicDetail;
import com.rallenor.club.app.community.contract.TopicCommentContract;
import com.rallenor.club.app.community.dialog.AtlasHDialog;
import com.rallenor.club.app.community.dialog.AtlasMDialog;
import com.rallenor.club.app.community.dialog.AtlasVDialog;
import com.rallenor.club.app.community.dialog.CommentDialog;
import com.rallenor.club.app.community.presenter.TopicCommentPresenter;
import com.rallenor.club.app.game.OfficialDetailActivity;
import com.rallenor.club.app.game.bean.req.ReportReq;
import com.rallenor.club.app.login.LoginActivity;
import com.rallenor.club.app.main.MainActivity;
import com.rallenor.club.app.user.UserCenterActivity;
import com.rallenor.club.common.event.NotifyEvent;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.common.persistence.SySettings;
import com.rallenor.club.constant.Avatar;
import com.rallenor.club.constant.SyAction;
import com.rallenor.club.constant.SyAtlas;
import com.rallenor.club.tool.SyHtml;
import com.rallenor.club.tool.SyToast;
import com.rallenor.club.utils.ScreenUtils;
import com.rallenor.club.utils.StringUtils;
import com.rallenor.club.utils.syoo.DateTimeUtils;
import com.rallenor.club.utils.syoo.DialogUtils;
import com.rallenor.club.utils.syoo.SyooUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicCommentActivity extends MvpActivity<TopicCommentPresenter> implements TopicCommentContract.View,
        SpanListener, ImageListener {

    /**
     * Number of the last page of child comments requested. loadComment sets it back to 1 when page
     * 1 arrives, and the load-more listener increments it before each request.
     */
    private int commentIndex;
    /**
     * Id of the top-level comment, read from the "commentId" argument. It is the content id for
     * header likes and reports, and the parent id for every reply and edit.
     */
    private String mCommentId;
    /**
     * HTML text of the top-level comment as last shown, kept so the edit dialog can be prefilled
     * with it.
     */
    private String mContent;
    private List<Content> mContentList;
    private String mUserName;

    /**
     * Author of the top-level comment, set by loadComment. It is compared with the logged-in
     * account to hide the follow button and to show the edit entry.
     */
    private String mUserId;
    /**
     * Stays null until loadTopic copies it from the community data.
     */
    private String mGameId;
    private String mCommunityId;

    private Intent loginIntent;
    /**
     * Gift and reply entries in the menus. Gift starts hidden and reply starts shown, until
     * loadTopic works both out from the community and topic settings.
     */
    private boolean showGift;
    private boolean showComment = true;
    /**
     * Count of the optional gift and reply rows, computed by setExpandPopupWindow. onExpandClick
     * reuses it to size each row's popup, so it is 0 until the first call.
     */
    private int popChildCount;
    private PopupWindow pwMenu, pwExpand;
    /**
     * Width of 130dp converted to pixels, shared by the header popups and every per-row popup.
     */
    private int popWidth;

    private ImageView ivAvatar, ivMainMessage, ivMessage;
    private TextView tvUsername, tvLevel, tvContent, tvDate;
    private TextView tvLike, tvUnlike, tvComment;
    private Button btnFollow;
    private GridView gvImage;

    private RefreshLayout mRefreshLayout;
    private RecyclerView rvComment;
    /**
     * Backing list handed to ChildCommentAdapter. It is changed here and the adapter is notified
     * afterwards, so the two share row positions.
     */
    private final List<TopicComment> commentList = new ArrayList<>();
    private ChildCommentAdapter commentAdapter;

    /**
     * LoginActivity returns here with "action" and "position" to resume what the user tapped
     * before logging in, with one of the SyAction codes this class puts on loginIntent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle mBundle = intent.getExtras();
        if (mBundle != null) {
            int action = mBundle.getInt("action", 0);
            int position = mBundle.getInt("position", -1);
            String accountId = SyAccount.getUserId(TopicCommentActivity.this);
            // The publisher check depends on who is logged in, so the header menu is sized again
            // for the account that just signed in.
            setExpandPopupWindow(accountId);
            switch (action) {
                case SyAction.LIKE:
                    // Like of the top-level comment. onClick passes the button's selected state as
                    // the last argument, and this always passes false.
                    InteractionReq req = new InteractionReq(0, true, false);
                    req.setOperator(mCommentId, mUserId, mCommunityId);
                    mPresenter.topicInteraction(req);
                    break;
                case SyAction.FOLLOW:
                    // 登录后，进入关注
                    if (Objects.equals(accountId, mUserId)) {
                        btnFollow.setVisibility(View.GONE);
                    } else {
                        mPresenter.topicAttention(mUserId, accountId);
                    }
                    break;
                case SyAction.COMMENT:
                    // 帖子评论，登录后回复
                    replyCommentEvent();
                    break;
                case SyAction.UNLIKE_COMMENT:
                    // 评论回复点踩，登录后点踩
                    if (position >= 0 && position < commentList.size()) {
                        req = new InteractionReq(1, true, false);
                        req.setOperator(commentList.get(position).getCommentId(), mUserId, mCommunityId);
                        mPresenter.topicInteraction(req);
                    }
                    break;
                case SyAction.UNLIKE:
                    // 帖子评论点踩，登录后点踩
                    req = new InteractionReq(1, true, false);
                    req.setOperator(mCommentId, mUserId, mCommunityId);
                    mPresenter.topicInteraction(req);
                    break;
                case SyAction.LIKE_COMMENT:
                    // 评论回复点赞，登录后点赞
                    if (position >= 0 && position < commentList.size()) {
                        req = new InteractionReq(0, true, false);
                        req.setOperator(commentList.get(position).getCommentId(), mUserId, mCommunityId);
                        mPresenter.topicInteraction(req);
                    }
                    break;
                case SyAction.REPLY_COMMENT:
                    // 登录后，进入帖子回复
                    if (position >= 0 && position < commentList.size()) {
                        replyCommentEvent(position);
                    }
                    break;
                case SyAction.REPORT:
                    // 登录后，帖子评论举报
                    reportEvent();
                    break;
                case SyAction.REPORT_COMMENT:
                    // 登录后，子评论举报
                    if (position >= 0 && position < commentList.size()) {
                        reportEvent(position);
                    }
                    break;
            }
        }
    }

    @Override
    protected void initArgs(Bundle bundle) {
        if (bundle != null) {
            mCommentId = bundle.getString("commentId");
        }
    }

    @Override
    protected void initView() {
        // The presenter has to be attached before the page-1 request below, because it reports
        // back through this view.
        mPresenter = new TopicCommentPresenter();
        mPresenter.attachView(this);
        // One intent is reused for every login prompt. Extras accumulate, so a "position" from an
        // earlier tap stays on it; COMMENT and REPORT ignore it.
        loginIntent = new Intent(this, LoginActivity.class);
        loginIntent.putExtra("class", TopicCommentActivity.class);
        TextView tvCenter = findViewById(R.id.tv_center);
        tvCenter.setText("回复评论");

        ivAvatar = findViewById(R.id.iv_avatar);
        ivMainMessage = findViewById(R.id.iv_message);
        tvUsername = findViewById(R.id.tv_username);
        tvContent = findViewById(R.id.tv_content);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvComment = findViewById(R.id.tv_comment);
        tvLevel = findViewById(R.id.tv_level);
        tvLike = findViewById(R.id.tv_like);
        tvUnlike = findViewById(R.id.tv_unlike);
        tvDate = findViewById(R.id.tv_date);
        btnFollow = findViewById(R.id.btn_follow);
        gvImage = findViewById(R.id.gv_image);

        // 列表
        initRecyclerView();

        mRefreshLayout = findViewById(R.id.refresh_layout);
        // Load-more stays off until loadComment turns it on from the server's hadMore flag.
        mRefreshLayout.setEnableLoadMore(false);
        // The first load asks for page 1 with 10 items. Each load-more increments commentIndex
        // first, so it asks for page 2, 3 and so on with 10 items.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getTopicCommentDetail(mCommentId, ++commentIndex, 10));
        // First request: page 1, 10 items. commentIndex is not touched here and is set to 1 when
        // the page arrives.
        mPresenter.getTopicCommentDetail(mCommentId, 1, 10);

        // 右上角菜单
        popWidth = ScreenUtils.dp2px(this, 130);
        View menuView = LayoutInflater.from(this).inflate(R.layout.gp_forum_topic_menu, null);
        // The shared topic menu layout is reused, with its collect and share entries hidden for
        // this screen.
        menuView.findViewById(R.id.tv_collect).setVisibility(View.GONE);
        menuView.findViewById(R.id.tv_share).setVisibility(View.GONE);
        // Unread dot inside the header menu. It is kept apart from ivMainMessage, and onStart and
        // onNotifyMsgEvent toggle both together.
        ivMessage = menuView.findViewById(R.id.iv_message);
        pwMenu = new PopupWindow(menuView, popWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        pwMenu.setOutsideTouchable(true);

        // 更多菜单：礼物，回复，举报
        View expandView = LayoutInflater.from(this).inflate(R.layout.gp_forum_comment_expend, null);
        // Height is left to setExpandPopupWindow, because the visible rows depend on settings that
        // arrive later.
        pwExpand = new PopupWindow(expandView, popWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        pwExpand.setOutsideTouchable(true);

        findViewById(R.id.iv_menu).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.ibtn_expand).setOnClickListener(this);
        tvLike.setOnClickListener(this);
        tvUnlike.setOnClickListener(this);
        tvComment.setOnClickListener(this);
        // 关注
        btnFollow.setOnClickListener(this);
        // 菜单
        menuView.findViewById(R.id.tv_user_center).setOnClickListener(this);
        menuView.findViewById(R.id.tv_message).setOnClickListener(this);
        menuView.findViewById(R.id.tv_record).setOnClickListener(this);
        // 列表
        expandView.findViewById(R.id.tv_gift).setOnClickListener(this);
        expandView.findViewById(R.id.tv_report).setOnClickListener(this);
        expandView.findViewById(R.id.tv_reply).setOnClickListener(this);
        expandView.findViewById(R.id.tv_edit).setOnClickListener(this);
    }

    /**
     * Sizes the header "more" popup to its visible rows, each 36dp, plus 20dp padding. For
     * example, with gift hidden, reply shown and the viewer as author: 36 (reply) + 36 (edit) + 36
     * (report) + 20 = 128dp. popChildCount counts only the gift and reply rows, because edit
     * depends on which comment the popup is for.
     */
    private void setExpandPopupWindow(String accountId) {
        // 礼物，回复，编辑，举报
        int popHeight = 0;
        popChildCount = 0;
        if (showGift) {
            popHeight += 36;
            popChildCount++;
        }
        if (showComment) {
            popHeight += 36;
            popChildCount++;
        }
        // Here "publisher" means the author of the top-level comment, not of a child row.
        boolean isPublisher = Objects.equals(mUserId, accountId);
        if (isPublisher) {
            popHeight += 36;
        }

        View contentView = pwExpand.getContentView();
        contentView.findViewById(R.id.tv_gift).setVisibility(showGift ? View.VISIBLE : View.GONE);
        contentView.findViewById(R.id.tv_reply).setVisibility(showComment ? View.VISIBLE : View.GONE);
        contentView.findViewById(R.id.tv_edit).setVisibility(isPublisher ? View.VISIBLE : View.GONE);
        // 举报
        popHeight += 36;
        popHeight = ScreenUtils.dp2px(this, popHeight + 20);
        pwExpand.setHeight(popHeight);
    }

    private void initRecyclerView() {
        rvComment = findViewById(R.id.rv_comment);
        rvComment.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        commentAdapter = new ChildCommentAdapter(commentList);
        commentAdapter.setImageListener(this);
        commentAdapter.setSpanListener(this);
        // Row callbacks use adapter positions into commentList. Actions that need a login save the
        // position on loginIntent so onNewIntent can replay them.
        commentAdapter.setCommentItemListener(new ChildCommentAdapter.CommentItemListener() {
            @Override
            public void onCommentClick(int position) {
                boolean hasLogin = SyAccount.hasLogin();
                if (hasLogin) {
                    replyCommentEvent(position);
                } else {
                    loginIntent.putExtra("action", SyAction.REPLY_COMMENT);
                    loginIntent.putExtra("position", position);
                    startActivity(loginIntent);
                }
            }

            @Override
            public void onUserClick(int position) {
                if (position >= 0 && position < commentList.size()) {
                    Intent intent = new Intent(TopicCommentActivity.this, UserCenterActivity.class);
                    intent.putExtra("userId", commentList.get(position).getUserId());
                    startActivity(intent);
                }
            }

            @Override
            public void onExpandClick(final int position, View view) {
                if (position >= 0 && position < commentList.size()) {
                    Activity activity = TopicCommentActivity.this;
                    // A new popup and view are inflated on each tap, so the listeners below
                    // capture this row's position.
                    View expandView = LayoutInflater.from(activity).inflate(R.layout.gp_forum_comment_expend, null);
                    String commentUserId = commentList.get(position).getUserId();
                    String accountId = SyAccount.getUserId(activity);
                    boolean isPublisher = Objects.equals(accountId, commentUserId);
                    // Height starts from the header's optional rows, adds edit if this child
                    // comment is the viewer's own, and adds report. Example: popChildCount 1 and
                    // not the author gives 2 rows, 2*36+20 = 92dp.
                    int height = popChildCount;
                    if (isPublisher) {
                        height++;
                    }
                    // 举报
                    height++;
                    height = ScreenUtils.dp2px(activity, height * 36 + 20);
                    final PopupWindow popBtm = new PopupWindow(expandView, popWidth, height);
                    popBtm.setOutsideTouchable(true);
                    if (popBtm.isShowing()) {
                        popBtm.dismiss();
                    }
                    popBtm.showAsDropDown(view, 0, 0, Gravity.BOTTOM | Gravity.START);

                    // Row visibility mirrors the header menu, except that edit follows the author
                    // of this child comment.
                    expandView.findViewById(R.id.tv_gift).setVisibility(showGift ? View.VISIBLE : View.GONE);
                    expandView.findViewById(R.id.tv_reply).setVisibility(showComment ? View.VISIBLE : View.GONE);
                    expandView.findViewById(R.id.tv_edit).setVisibility(isPublisher ? View.VISIBLE : View.GONE);
                    expandView.findViewById(R.id.tv_report).setOnClickListener(view1 -> {
                        if (popBtm.isShowing()) {
                            popBtm.dismiss();
                        }
                        boolean hasLogin = SyAccount.hasLogin();
                        if (hasLogin) {
                            reportEvent(position);
                        } else {
                            loginIntent.putExtra("action", SyAction.REPORT_COMMENT);
                            loginIntent.putExtra("position", position);
                            startActivity(loginIntent);
                        }
                    });
                    expandView.findViewById(R.id.tv_reply).setOnClickListener(view12 -> {
                        if (popBtm.isShowing()) {
                            popBtm.dismiss();
                        }
                        boolean hasLogin = SyAccount.hasLogin();
                        if (hasLogin) {
                            replyCommentEvent(position);
                        } else {
                            loginIntent.putExtra("action", SyAction.REPLY_COMMENT);
                            loginIntent.putExtra("position", position);
                            startActivity(loginIntent);
                        }
                    });
                    // Edit has no login prompt: when logged out the tap only closes the popup.
                    expandView.findViewById(R.id.tv_edit).setOnClickListener(view13 -> {
                        if (popBtm.isShowing()) {
                            popBtm.dismiss();
                        }
                        boolean hasLogin = SyAccount.hasLogin();
                        if (hasLogin) {
                            changeCommentEvent(position);
                        }
                    });
                }
            }
        });
        rvComment.setAdapter(commentAdapter);
    }

    /**
     * 回复子评论
     */
    private void replyCommentEvent(final int position) {
        if (position >= 0 && position < commentList.size()) {
            final CommentDialog dialog = new CommentDialog();
            TopicComment mComment = commentList.get(position);
            String replyName = mComment.getUserName();
            Bundle arguments = new Bundle();
            arguments.putString("gameId", mGameId);
            arguments.putString("replyUser", replyName);
            dialog.setArguments(arguments);
            // The request is built only when the dialog reports a send. It stays under the
            // top-level comment and records the child being answered, with replyChild true.
            dialog.setDialogListener((content, contentList, isSend) -> {
                if (isSend) {
                    ReplyCommentReq req = new ReplyCommentReq();
                    req.setCommentId(mCommentId);
                    req.setCommunityId(mCommunityId);
                    req.setContentStr(content);
                    req.setContentList(contentList);
                    req.setReplyId(mComment.getCommentId());
                    req.setReplyUserId(mComment.getUserId());
                    req.setReplyName(replyName);
                    req.setReplyChild(true);
                    mPresenter.replyTopicComment(req);
                }
            });
            dialog.show(getSupportFragmentManager(), CommentDialog.class.getSimpleName());
        }
    }

    /**
     * 修改子评论
     */
    private void changeCommentEvent(final int position) {
        // The dialog is prefilled with the child's text and content items. Its gameId and
        // replyUser match the reply dialog.
        if (position < commentList.size()) {
            final CommentDialog dialog = new CommentDialog();
            TopicComment mComment = commentList.get(position);
            Bundle arguments = new Bundle();
            arguments.putString("gameId", mGameId);
            arguments.putString("content", mComment.getContentStr());
            arguments.putParcelableArrayList("contentList", new ArrayList<>(mComment.getContentList()));
            arguments.putString("replyUser", mComment.getUserName());
            dialog.setArguments(arguments);
            dialog.setDialogListener((content, contentList, isSend) -> {
                if (isSend) {
                    ChangeCommentReq req = new ChangeCommentReq();
                    req.setCommentId(mCommentId);
                    // Setting childComId is what tells loadChangeComment to update a row rather
                    // than the header.
                    req.setChildComId(mComment.getCommentId());
                    req.setContentStr(content);
                    req.setContentList(contentList);
                    req.setUserId(SyAccount.getUserId(TopicCommentActivity.this));
                    mPresenter.changeTopicComment(req);
                }
            });
            dialog.show(getSupportFragmentManager(), CommentDialog.class.getSimpleName());
        }
    }

    /**
     * 举报子评论
     */
    private void reportEvent(int position) {
        if (commentList.size() > position) {
            ReportDialog dialog = new ReportDialog();
            // The comment id is read when the reason is submitted, so it comes from whatever sits
            // at that position at that time.
            dialog.setDialogListener(reasonStr -> {
                String contentId = commentList.get(position).getCommentId();
                String accountId = SyAccount.getUserId(TopicCommentActivity.this);
                // Type 3 is the same report type used for the top-level comment in reportEvent().
                ReportReq req = new ReportReq(3, contentId, accountId, reasonStr);
                mPresenter.reportInfos(req);
            });
            dialog.show(getSupportFragmentManager(), ReportDialog.class.getSimpleName());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The unread flag is read again each time the screen becomes visible, so both dots catch
        // up with reads made elsewhere.
        int visibility = SySettings.hadUnread(this) ? View.VISIBLE : View.GONE;
        ivMessage.setVisibility(visibility);
        ivMainMessage.setVisibility(visibility);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int vid = view.getId();
        if (vid == R.id.iv_menu) {
            if (pwMenu.isShowing()) {
                pwMenu.dismiss();
            }
            // The menu is shifted 5dp left and up from the anchor.
            int offset = -ScreenUtils.dp2px(this, 5);
            pwMenu.showAsDropDown(view, offset, offset, Gravity.BOTTOM | Gravity.START);
        }
        // 工具菜单监听
        else if (vid == R.id.ibtn_expand) {
            if (pwExpand.isShowing()) {
                pwExpand.dismiss();
            }
            pwExpand.showAsDropDown(view, 0, 0, Gravity.BOTTOM | Gravity.START);
        }
        // 菜单事件
        else if (vid == R.id.tv_user_center || vid == R.id.tv_message || vid == R.id.tv_record) {
            menuEvent(vid);
        }
        // 列表事件
        else if (vid == R.id.tv_gift || vid == R.id.tv_report || vid == R.id.tv_reply || vid == R.id.tv_edit) {
            expandEvent(vid);
        }
        // 评论
        else if (vid == R.id.tv_comment) {
            boolean hasLogin = SyAccount.hasLogin();
            if (hasLogin) {
                replyCommentEvent();
            } else {
                loginIntent.putExtra("action", SyAction.COMMENT);
                startActivity(loginIntent);
            }
        }
        // 赞，踩
        else if (vid == R.id.tv_like || vid == R.id.tv_unlike) {
            boolean like = vid == R.id.tv_like;
            if (SyAccount.hasLogin()) {
                // The button's selected state is passed along, so tapping a vote that is already
                // active asks the presenter to cancel it.
                InteractionReq req = new InteractionReq(like ? 0 : 1, true, view.isSelected());
                req.setOperator(mCommentId, mUserId, mCommunityId);
                mPresenter.topicInteraction(req);
            } else {
                loginIntent.putExtra("action", like ? SyAction.LIKE : SyAction.UNLIKE);
                startActivity(loginIntent);
            }
        }
        // 关注
        else if (vid == R.id.btn_follow) {
            if (SyAccount.hasLogin()) {
                String accountId = SyAccount.getUserId(this);
                // A selected button means the author is already followed, so the tap unfollows.
                if (btnFollow.isSelected()) {
                    mPresenter.userCancelFoll(mUserId, accountId);
                } else {
                    mPresenter.topicAttention(mUserId, accountId);
                }
            } else {
                loginIntent.putExtra("action", SyAction.FOLLOW);
                startActivity(loginIntent);
            }
        }
    }

    private void expandEvent(int vid) {
        // The header popup is closed before acting, whichever entry was chosen.
        if (pwExpand.isShowing()) {
            pwExpand.dismiss();
        }
        // 举报
        if (vid == R.id.tv_report) {
            boolean hasLogin = SyAccount.hasLogin();
            if (hasLogin) {
                reportEvent();
            } else {
                loginIntent.putExtra("action", SyAction.REPORT);
                startActivity(loginIntent);
            }
        }
        // 回复
        else if (vid == R.id.tv_reply) {
            boolean hasLogin = SyAccount.hasLogin();
            if (hasLogin) {
                replyCommentEvent();
            } else {
                loginIntent.putExtra("action", SyAction.COMMENT);
                startActivity(loginIntent);
            }
        }
        // 编辑
        else if (vid == R.id.tv_edit) {
            boolean hasLogin = SyAccount.hasLogin();
            if (hasLogin) {
                // Like the row popup, edit does nothing when logged out.
                changeCommentEvent();
            }
        }
    }

    /**
     * 右上角菜单
     */
    private void menuEvent(int vid) {
        if (pwMenu.isShowing()) {
            pwMenu.dismiss();
        }
        if (vid == R.id.tv_user_center) {
            Intent userIntent = new Intent(this, UserCenterActivity.class);
            userIntent.putExtra("userId", mUserId);
            startActivity(userIntent);
        } else if (vid == R.id.tv_message) {
            Intent messageIntent = new Intent(this, MainActivity.class);
            // Opens the main screen on its interaction messages through an action code.
            messageIntent.putExtra("action", SyAction.GO_INTERACT);
            startActivity(messageIntent);
        } else if (vid == R.id.tv_record) {
            jumpActivity(TopicRecordActivity.class);
        }
    }

    /**
     * 修改主评论
     */
    private void changeCommentEvent() {
        // Edit of the top-level comment. No childComId is set, so loadChangeComment updates the
        // header on success.
        CommentDialog dialog = new CommentDialog();
        Bundle arguments = new Bundle();
        arguments.putString("gameId", mGameId);
        arguments.putString("content", mContent);
        arguments.putParcelableArrayList("contentList", new ArrayList<>(mContentList));
        arguments.putString("replyUser", mUserName);
        dialog.setArguments(arguments);
        dialog.setDialogListener((content, contentList, isSend) -> {
            if (isSend) {
                ChangeCommentReq req = new ChangeCommentReq();
                req.setCommentId(mCommentId);
                req.setContentStr(content);
                req.setContentList(contentList);
                req.setUserId(SyAccount.getUserId(this));
                mPresenter.changeTopicComment(req);
            }
        });
        dialog.show(getSupportFragmentManager(), CommentDialog.class.getSimpleName());
    }

    private void replyCommentEvent() {
        CommentDialog dialog = new CommentDialog();
        Bundle arguments = new Bundle();
        arguments.putString("gameId", mGameId);
        arguments.putString("replyUser", mUserName);
        dialog.setArguments(arguments);
        dialog.setDialogListener((content, contentList, isSend) -> {
            if (isSend) {
                // Reply straight to the top-level comment: the author is the reply target and
                // replyChild is false, unlike the per-row variant.
                ReplyCommentReq req = new ReplyCommentReq(mCommentId);
                req.setCommunityId(mCommunityId);
                req.setContentStr(content);
                req.setContentList(contentList);
                req.setReplyUserId(mUserId);
                req.setReplyName(mUserName);
                req.setReplyChild(false);
                mPresenter.replyTopicComment(req);
            }
        });
        dialog.show(getSupportFragmentManager(), CommentDialog.class.getSimpleName());
    }

    private void reportEvent() {
        ReportDialog dialog = new ReportDialog();
        dialog.setDialogListener(reasonStr -> {
            String accountId = SyAccount.getUserId(TopicCommentActivity.this);
            ReportReq req = new ReportReq(3, mCommentId, accountId, reasonStr);
            mPresenter.reportInfos(req);
        });
        dialog.show(getSupportFragmentManager(), ReportDialog.class.getSimpleName());
    }

    @Override
    public void onImageClick(List<Content> contentList, int index) {
        // Null or empty lists do nothing. Several images open the browser at the tapped index, and
        // a single image opens the preview with its Content item.
        if (contentList != null) {
            if (!contentList.isEmpty()) {
                if (contentList.size() > 1) {
                    Intent browseIntent = new Intent(this, ImageBrowseActivity.class);
                    browseIntent.putExtra("position", index);
                    browseIntent.putParcelableArrayListExtra("list", new ArrayList<>(contentList));
                    startActivity(browseIntent);
                } else {
                    Intent browseIntent = new Intent(this, ImagePreviewActivity.class);
                    browseIntent.putExtra("url", contentList.get(0));
                    startActivity(browseIntent);
                }
            }
        }
    }

    @Override
    public void onSpanClick(int type, String[] strArray) {
        // Span types: 4 opens a user, 3 fetches an atlas whose result arrives in loadAtlas, 1
        // opens a topic titled strArray[0], and 2 opens an official page. strArray[1] is the id in
        // every case, and other types are ignored.
        if (type == 4) {
            Intent commentIntent = new Intent(this, UserCenterActivity.class);
            commentIntent.putExtra("userId", strArray[1]);
            startActivity(commentIntent);
        } else if (type == 3) {
            mPresenter.getAtlasInfo(strArray[1]);
        } else if (type == 1) {
            Intent topicIntent = new Intent(this, TopicDetailActivity.class);
            topicIntent.putExtra("title", strArray[0]);
            topicIntent.putExtra("topicId", strArray[1]);
            startActivity(topicIntent);
        } else if (type == 2) {
            Intent gameIntent = new Intent(this, OfficialDetailActivity.class);
            gameIntent.putExtra("officialId", strArray[1]);
            startActivity(gameIntent);
        }
    }

    /**
     * 主评论与子评论
     */
    @Override
    public void loadComment(List<TopicComment> commentList2, List<TopicComment> topComment,
                            int pageIndex, boolean hadMore, boolean isSucc) {
        // Only load-more pages end the footer animation. The 1000 passed is the delay before it
        // closes.
        if (pageIndex > 1) {
            mRefreshLayout.finishLoadMore(1000);
        }
        mRefreshLayout.setEnableLoadMore(hadMore);
        // 主评论
        if (isSucc && topComment != null) {
            // The first entry of topComment is the comment this screen is about. It is re-read on
            // every page, so the header refreshes with each load.
            TopicComment mComment = topComment.get(0);
            if (mComment != null) {
                // Fetching the topic is what triggers loadTopic, which supplies the game and
                // community ids and the menu flags.
                mPresenter.getTopicInfo(mComment.getTopicId(), null);

                mUserId = mComment.getUserId();
                mUserName = mComment.getUserName();
                ivAvatar.setImageResource(Avatar.get(mComment.getUserImg()));
                tvUsername.setText(mComment.getUserName());
                String userLevel = mComment.getUserLevelStr();
                if (!StringUtils.isEmpty(userLevel)) {
                    tvLevel.setText(userLevel);
                }
                int zanCount = mComment.getZanCount();
                int caiCount = mComment.getCaiCount();
                int commentCount = mComment.getCommentChildCount();
                // Zero counts are shown as blank text. loadInteraction reads blank back as 0 when
                // it adjusts these numbers.
                tvLike.setText(zanCount > 0 ? String.valueOf(zanCount) : null);
                tvUnlike.setText(caiCount > 0 ? String.valueOf(caiCount) : null);
                tvComment.setText(commentCount > 0 ? String.valueOf(commentCount) : null);

                boolean followed = mComment.isHadAttention();
                String accountId = SyAccount.getUserId(TopicCommentActivity.this);
                // A viewer who wrote the comment gets no follow button. Otherwise its text and
                // selection follow the server flag.
                if (Objects.equals(accountId, mUserId)) {
                    btnFollow.setVisibility(View.GONE);
                } else {
                    btnFollow.setSelected(followed);
                    btnFollow.setText(followed ? "已关注" : "关注");
                }
                tvLike.setSelected(mComment.isHadZan());
                tvUnlike.setSelected(mComment.isHadCai());
                tvDate.setText(DateTimeUtils.postTime(mComment.getCommentDate()));
                updateContent(mComment.getContentStr());

                // Kept so the edit dialog can be prefilled with the current images.
                mContentList = mComment.getContentList();
                SyooUtils.setDynamicImage(gvImage, mContentList, this);
            }
            // 更新或添加列表
            if (pageIndex == 1) {
                commentIndex = 1;
                // The diff runs against a copy of the old rows, because commentList is cleared and
                // refilled before the updates reach the adapter.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new CommentDiff(new ArrayList<>(commentList), commentList2));
                commentList.clear();
                commentList.addAll(commentList2);
                diffResult.dispatchUpdatesTo(commentAdapter);
            } else if (pageIndex > 1) {
                // Later pages are appended. The insert starts at the old item count, for example
                // 10 rows plus 10 new ones inserts at 10.
                int position = commentAdapter.getItemCount();
                commentList.addAll(commentList2);
                commentAdapter.notifyItemRangeInserted(position, commentList2.size());
            }
        } else if (pageIndex > 1) {
            // On a failed later page the footer is closed as failed. A failed page 1 changes
            // nothing.
            if (mRefreshLayout.isLoading()) {
                mRefreshLayout.finishLoadMore(false);
            }
        }
    }

    private void updateContent(String content) {
        // Stored before the empty check, so an edit to empty text is also what the next edit
        // dialog is prefilled with.
        mContent = content;
        if (StringUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            // The HTML becomes spans, and the LinkMovementMethod set in initView makes them
            // clickable.
            Spanned text = SyHtml.fromHtml(mContent, false, this);
            tvContent.setText(text);
            tvContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadTopic(TopicDetail topic, CommunityEx community, boolean isSucc) {
        if (isSucc) {
            int noGiftWay = 0, noCommentWay = 0;
            if (community != null) {
                boolean noEntry = community.isNoEntry();
                // finish() only schedules closing, so the settings below are still applied.
                if (noEntry) {
                    SyToast.show(this, "社区已禁止进入", false);
                    finish();
                }
                noGiftWay = community.getNoGiftWay();
                noCommentWay = community.getNoCommentWay();
                mGameId = community.getGameId();
                mCommunityId = community.getCommunityId();
            }
            // A community value of 0 defers to the topic flag, and any other value shows the entry
            // only when it is 2. For example, noGiftWay 1 hides gifts, and noGiftWay 0 with
            // topic.isNoGiftWay() true shows them.
            showGift = noGiftWay == 0 ? topic.isNoGiftWay() : noGiftWay == 2;
            showComment = noCommentWay == 0 ? topic.isNoCommentWay() : noCommentWay == 2;
            String accountId = SyAccount.getUserId(TopicCommentActivity.this);
            setExpandPopupWindow(accountId);
        }
    }

    @Override
    public void loadReplyComment(TopicComment mComment, String commentId, boolean isSucc) {
        if (isSucc) {
            // A new reply goes at the end, at the old item count, and the list scrolls to it.
            int position = commentAdapter.getItemCount();
            commentList.add(mComment);
            commentAdapter.notifyItemInserted(position);
            rvComment.scrollToPosition(position);
        }
    }

    @Override
    public void loadChangeComment(ChangeCommentReq req, boolean isSucc) {
        if (isSucc) {
            // An empty childComId marks an edit of the top-level comment, so the header text and
            // images are replaced. Otherwise the row with that id is updated in place.
            if (StringUtils.isEmpty(req.getChildComId())) {
                updateContent(req.getContentStr());
                mContentList = req.getContentList();
                SyooUtils.setDynamicImage(gvImage, mContentList, this);
            } else {
                String childComId = req.getChildComId();
                for (int i = 0; i < commentList.size(); i++) {
                    TopicComment mComment = commentList.get(i);
                    if (Objects.equals(childComId, mComment.getCommentId())) {
                        mComment.setContentStr(req.getContentStr());
                        mComment.setContentList(req.getContentList());
                        commentAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void loadInteraction(InteractionReq req, boolean isSucc) {
        if (isSucc) {
            int type = req.getType();
            boolean cancel = req.isCancel();
            String contentId = req.getContentId();
            // A matching id means the vote was on the top-level comment. Its counts live only in
            // the TextViews, so they are parsed back from the text.
            if (Objects.equals(mCommentId, contentId)) {
                // 帖子赞或踩数量
                String zanStr = tvLike.getText().toString();
                int likeCount = "".equals(zanStr) ? 0 : Integer.parseInt(zanStr);
                String unlikeStr = tvUnlike.getText().toString();
                int unlikeCount = "".equals(unlikeStr) ? 0 : Integer.parseInt(unlikeStr);

                // A decrement that reaches zero shows blank. For example, a count of 1 becomes
                // null and a count of 5 becomes "4".
                String lessLike = (likeCount > 1 ? String.valueOf(likeCount - 1) : null);
                String lessUnlike = (unlikeCount > 1 ? String.valueOf(unlikeCount - 1) : null);
                if (cancel) {
                    if (type == 0) {
                        tvLike.setSelected(false);
                        tvLike.setText(lessLike);
                    } else if (type == 1) {
                        tvUnlike.setSelected(false);
                        tvUnlike.setText(lessUnlike);
                    }
                } else {
                    if (type == 0) {
                        tvLike.setSelected(true);
                        tvLike.setText(likeCount >= 0 ? String.valueOf(likeCount + 1) : null);
                        // Liking clears an active dislike and lowers its count, and the dislike
                        // branch does the same for likes, so the header shows one vote at a time.
                        if (tvUnlike.isSelected()) {
                            tvUnlike.setSelected(false);
                            tvUnlike.setText(lessUnlike);
                        }
                    } else if (type == 1) {
                        tvUnlike.setSelected(true);
                        tvUnlike.setText(unlikeCount >= 0 ? String.valueOf(unlikeCount + 1) : null);
                        if (tvLike.isSelected()) {
                            tvLike.setSelected(false);
                            tvLike.setText(lessLike);
                        }
                    }
                }
            } else {
                // Otherwise the first row with that id has its flag and count changed.
                for (int i = 0; i < commentList.size(); i++) {
                    TopicComment tempComment = commentList.get(i);
                    if (Objects.equals(contentId, tempComment.getCommentId())) {
                        if (type == 0) {
                            tempComment.setHadZan(!cancel);
                            int zanCount = tempComment.getZanCount();
                            tempComment.setZanCount(cancel ? zanCount - 1 : zanCount + 1);
                        } else if (type == 1) {
                            tempComment.setHadCai(!cancel);
                            int caiCount = tempComment.getCaiCount();
                            tempComment.setCaiCount(cancel ? caiCount - 1 : caiCount + 1);
                        }
                        // Payload 1 asks the adapter for a partial rebind of the row instead of a
                        // full one.
                        commentAdapter.notifyItemChanged(i, 1);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void loadFollOp(String id, boolean isCancel, boolean isSucc) {
        if (isSucc) {
            // The follow button text and selection follow the operation's result, and a toast
            // confirms it.
            btnFollow.setSelected(!isCancel);
            btnFollow.setText(isCancel ? "关注" : "已关注");
            SyToast.show(isCancel ? "取消关注" : "已关注", true);
        }
    }

    @Override
    public void loadAtlas(Atlas atlas, boolean isSucc) {
        if (isSucc) {
            int atlasType = atlas.getAtlasType();
            String event = atlas.getEventStr();
            Bundle arguments = new Bundle();
            arguments.putParcelable("atlasData", atlas);
            // Type 1 uses AtlasMDialog, and type 2 uses AtlasVDialog unless its event equals
            // SyAtlas.EVENT[1]. Every other case, including that event, falls to AtlasHDialog.
            if (atlasType == 1) {
                AtlasMDialog atlasDialog = new AtlasMDialog();
                atlasDialog.setArguments(arguments);
                atlasDialog.show(getSupportFragmentManager(), AtlasMDialog.class.getSimpleName());
            } else if (atlasType == 2 && !SyAtlas.EVENT[1].equals(event)) {
                AtlasVDialog atlasDialog = new AtlasVDialog();
                atlasDialog.setArguments(arguments);
                atlasDialog.show(getSupportFragmentManager(), AtlasVDialog.class.getSimpleName());
            } else {
                AtlasHDialog hDialog = new AtlasHDialog();
                hDialog.setArguments(arguments);
                hDialog.show(getSupportFragmentManager(), AtlasHDialog.class.getSimpleName());
            }
        }
    }

    @Override
    public void loadReport(ReportReq req, boolean isSucc) {
        if (isSucc) {
            // Only success gives feedback. A failed report shows nothing here.
            DialogUtils.showSyDialog(getSupportFragmentManager().beginTransaction(), "举报成功");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyMsgEvent(NotifyEvent event) {
        // Only message id "3" drives these dots. A clear event hides both, and any other event
        // with that id shows both.
        if ("3".equals(event.getMsgId())) {
            int visibility = event.isClear() ? View.GONE : View.VISIBLE;
            ivMessage.setVisibility(visibility);
            ivMainMessage.setVisibility(visibility);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_topic_comment;
    }

}
