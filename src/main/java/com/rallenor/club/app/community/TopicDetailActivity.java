/*
 * Shows one community topic with its body, remarks and a paged comment list, plus like, unlike,
 * follow, collect, share, report and edit actions. TopicDetailPresenter sends the requests, and
 * its results come back through the load* callbacks. Those callbacks update the three backing
 * lists with DiffUtil or targeted notify calls, and patch counters and selection states on the
 * views. Actions that need a login start LoginActivity with "action" and "position" extras on one
 * reused intent, and onNewIntent replays them. loadTopic must run before the follow, edit and
 * expand-popup paths have the author id, community id and permission flags they read, and a
 * three-state machine driven by the app bar offset shows or hides the toolbar.
 */
package com.rallenor.club.app.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.rallenor.club.R;
import com.rallenor.club.app.atlas.bean.resp.Atlas;
import com.rallenor.club.app.base.MvpActivity;
import com.rallenor.club.app.common.ImageBrowseActivity;
import com.rallenor.club.app.common.ImagePreviewActivity;
import com.rallenor.club.app.common.bean.diff.ContentDiff;
import com.rallenor.club.app.common.bean.resp.Content;
import com.rallenor.club.app.common.decoration.SpaceLinearDecoration;
import com.rallenor.club.app.common.dialog.ReportDialog;
import com.rallenor.club.app.common.dialog.ShareDialog;
import com.rallenor.club.app.common.listener.ImageListener;
import com.rallenor.club.app.common.listener.SpanListener;
import com.rallenor.club.app.community.adapter.CommentAdapter;
import com.rallenor.club.app.community.adapter.RemarkAdapter;
import com.rallenor.club.app.community.bean.diff.CommentDiff;
import com.rallenor.club.app.community.bean.req.ChangeCommentReq;
import com.rallenor.club.app.community.bean.req.InteractionReq;
import com.rallenor.club.app.community.bean.req.ReplyCommentReq;
import com.rallenor.club.app.community.bean.req.SendCommentReq;
import com.rallenor.club.app.community.bean.req.TopicCommentReq;
import com.rallenor.club.app.community.bean.resp.CommunityEx;
import com.rallenor.club.app.community.bean.resp.Label;
import com.rallenor.club.app.community.bean.resp.TopicComment;
import com.rallenor.club.app.community.bean.resp.TopicDetail;
import com.rallenor.club.app.community.contract.TopicDetailContract;
import com.rallenor.club.app.community.dialog.AtlasHDialog;
import com.rallenor.club.app.community.dialog.AtlasMDialog;
import com.rallenor.club.app.community.dialog.AtlasVDialog;
import com.rallenor.club.app.community.dialog.CommentDialog;
import com.rallenor.club.app.community.dialog.TopicTalkDialog;
import com.rallenor.club.app.community.presenter.TopicDetailPresenter;
import com.rallenor.club.app.game.OfficialDetailActivity;
import com.rallenor.club.app.game.adapter.ContentAdapter;
import com.rallenor.club.app.game.bean.req.ReportReq;
import com.rallenor.club.app.game.listener.ShareCallback;
import com.rallenor.club.app.game.listener.ShareUiListener;
import com.rallenor.club.app.login.LoginActivity;
import com.rallenor.club.app.main.MainActivity;
import com.rallenor.club.app.user.UserCenterActivity;
import com.rallenor.club.common.event.NotifyEvent;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.common.persistence.SySettings;
import com.rallenor.club.common.persistence.SyUserInfo;
import com.rallenor.club.constant.Avatar;
import com.rallenor.club.constant.Payload;
import com.rallenor.club.constant.SyAction;
import com.rallenor.club.constant.SyAtlas;
import com.rallenor.club.tool.ImageLoader;
import com.rallenor.club.tool.SyHtml;
import com.rallenor.club.tool.SyLog;
import com.rallenor.club.tool.SyToast;
import com.rallenor.club.utils.ScreenUtils;
import com.rallenor.club.utils.StringUtils;
import com.rallenor.club.utils.syoo.DateTimeUtils;
import com.rallenor.club.utils.syoo.DialogUtils;
import com.tencent.tauth.Tencent;

import io.tpf.game.client.msg.proto.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view and as the listener for app bar offsets, rich-text span clicks and
 * comment image clicks. Every clickable view registered in initView routes to onClick, which
 * dispatches on the view id.
 */
public class TopicDetailActivity extends MvpActivity<TopicDetailPresenter> implements TopicDetailContract.View, AppBarLayout.OnOffsetChangedListener, SpanListener, ImageListener {
    /**
     * One request object shared by every comment query. Page index, sort type, viewer id, topic id
     * and the only-this-user filter all persist between queries. Changing the sort therefore keeps
     * the filter, and applying a filter keeps the sort.
     */
    private final TopicCommentReq req = new TopicCommentReq();
    /**
     * Backing lists handed to the adapters in initRecyclerView. They are mutated in place and
     * never reassigned, so each change must be followed by a matching notify call or DiffUtil
     * dispatch, or the adapter will be out of step with its data.
     */
    private final List<Content> contentList = new ArrayList<>();
    private final List<TopicComment> commentList = new ArrayList<>();
    private final List<TopicComment> remarkList = new ArrayList<>();
    //AppBar状态 折叠并显示工具条1 点击展开2 隐藏工具条3
    private int appBarState = 3;
    /**
     * Toolbar title taken from the launch arguments in initArgs. It defaults to the main post
     * string when the bundle has no "title".
     */
    private String mTitle;

    /**
     * pwMenu holds the user center, share, message, record and collect rows. pwExpand holds the
     * topic's expand rows and is shown or hidden and resized by setExpandPopupWindow.
     */
    private PopupWindow pwMenu, pwExpand;
    /**
     * Holds the topic author's id as set by loadTopic, not the viewer's id. The viewer's id is
     * read from SyAccount wherever it is needed, and comparing the two decides the follow button
     * and the edit row.
     */
    private String mUserId;
    /**
     * Topic author's name from loadTopic, passed to the new-comment dialog as the reply target.
     */
    private String mUserName;
    private boolean isExpanded;
    /**
     * Reused for every login redirect. Extras pile up across clicks, so a "position" from an
     * earlier comment action stays on the intent unless it is removed explicitly.
     */
    private Intent loginIntent;
    /**
     * Community id and game id come from loadTopic and are passed into requests and dialogs. Until
     * the topic loads they are null.
     */
    private String mCommunityId;
    private String mGameId;
    /**
     * Starts as the id from the launch arguments and is replaced by the server's id in loadTopic;
     * the title is set there too.
     */
    private String mTopicId;
    private String mTopicTitle;
    private ContentAdapter contentAdapter;
    /**
     * Label data from loadTopic, forwarded unchanged to the topic editor in expandEvent.
     */
    private List<Label> mLabels;
    private Label mChildLabel;
    /**
     * Permission flags computed in loadTopic from community and topic values. They drive row
     * visibility in both popup kinds and the popup heights.
     */
    private boolean showGift;
    private boolean showRemark;
    private boolean showComment;
    /**
     * Pixel distance, 13dp, from full collapse within which onOffsetChanged treats the app bar as
     * collapsed.
     */
    private int triggerSize;
    /**
     * Last requested comment page. The load-more listener increments it before each request, and
     * loadComment resets it to 1 whenever page 1 arrives.
     */
    private int commentIndex;
    private RemarkAdapter remarkAdapter;
    private CommentAdapter commentAdapter;
    private RefreshLayout mRefreshLayout;
    private TextView tvUnlike;
    private TextView tvCollect;
    private TextView tvError;
    private TextView tvTitle;
    private TextView tvLike;
    private Button btnFollow;
    private Button btnError;
    private ImageView ivAvatar;
    private TextView tvUsername;
    private TextView tvLevel;
    private TextView tvDate;
    private TextView tvComment;
    private TextView tvUpTopic;
    /**
     * Unread dot inside the menu popup. ivMainMessage, next line, is the dot in the activity
     * layout. Both use the id iv_message but live in different view trees, and onStart and
     * onNotifyMsgEvent always toggle them together.
     */
    private ImageView ivMessage;
    private ImageView ivMainMessage;
    private ImageView ivReply;
    private AppBarLayout appBarLayout;
    private View layoutError;
    private View toolBar;
    /**
     * Number of optional rows (gift and reply) a comment's expand popup can show. Remark is never
     * shown there, so it is not counted. Set by setExpandPopupWindow.
     */
    private int popChildCount;
    /**
     * Shared popup width in pixels (130dp), set in initView and used for every popup including
     * those built per comment.
     */
    private int popWidth;

    @Override
    protected void onNewIntent(final Intent intent) {
        // Replays an action that was interrupted by a login redirect. Extras carry the same
        // "action" and "position" keys the click handlers put on loginIntent.
        super.onNewIntent(intent);
        final Bundle extras = intent.getExtras();
        if (extras != null) {
            final int action = extras.getInt("action", 0);
            // A missing position defaults to -1, which fails every bounds check below, so comment
            // actions without a position do nothing.
            final int position = extras.getInt("position", -1);
            final String userId = SyAccount.getUserId(this);
            // Runs before the switch because the viewer has just changed. If the newly logged-in
            // user is the author, the edit row must appear and the popup must grow by one row.
            setExpandPopupWindow(userId);
            switch (action) {
                case SyAction.LIKE: {
                    // Replays a topic like. The third argument is false here, whereas the click
                    // path passes the current selection of the like button.
                    final InteractionReq iReq = new InteractionReq(0, false, false);
                    iReq.setOperator(mTopicId, mUserId, mCommunityId);
                    mPresenter.topicInteraction(iReq);
                    break;
                }
                case SyAction.UNLIKE: {
                    final InteractionReq iReq = new InteractionReq(1, false, false);
                    iReq.setOperator(mTopicId, mUserId, mCommunityId);
                    mPresenter.topicInteraction(iReq);
                    break;
                }
                case SyAction.COMMENT:
                    // Reopens the new-comment dialog the user tapped before logging in.
                    sendCommentEvent(false);
                    break;
                case SyAction.REMARK:
                    // expandEvent removes "position" before redirecting for a remark, so a remark
                    // replay normally opens only the remark dialog. The reply branch runs only if
                    // a valid position survived on the intent.
                    sendCommentEvent(true);
                    if (position >= 0 && position < commentList.size()) {
                        replyCommentEvent(position);
                    }
                    break;
                case SyAction.LIKE_COMMENT: {
                    // Re-resolves the comment by position, so the list must still hold the same
                    // comments it held when the redirect started.
                    if (position >= 0 && position < commentList.size()) {
                        final InteractionReq iReq = new InteractionReq(0, true, false);
                        iReq.setOperator(commentList.get(position).getCommentId(), mUserId, mCommunityId);
                        mPresenter.topicInteraction(iReq);
                    }
                    break;
                }
                case SyAction.UNLIKE_COMMENT: {
                    if (position >= 0 && position < commentList.size()) {
                        final InteractionReq iReq = new InteractionReq(1, true, false);
                        iReq.setOperator(commentList.get(position).getCommentId(), mUserId, mCommunityId);
                        mPresenter.topicInteraction(iReq);
                    }
                    break;
                }
                case SyAction.FOLLOW: {
                    // The logged-in user turned out to be the topic author, so following makes no
                    // sense and the button is hidden instead of sending a request.
                    if (Objects.equals(mUserId, userId)) {
                        btnFollow.setVisibility(View.GONE);
                    } else {
                        mPresenter.topicAttention(mUserId, userId);
                    }
                    break;
                }
                case SyAction.REPLY_COMMENT:
                    if (position >= 0 && position < commentList.size()) {
                        replyCommentEvent(position);
                    }
                    break;
                case SyAction.REPORT_COMMENT: {
                    if (position >= 0 && position < commentList.size()) {
                        reportEvent(position);
                    }
                    break;
                }
                case SyAction.COLLECT: {
                    // COLLECT always collects and never cancels, even if the topic is already
                    // collected.
                    final UserInfo profile = SyUserInfo.load();
                    mPresenter.topicCollections(mTopicId, userId, profile.getNickName());
                    break;
                }
                case SyAction.REPORT: {
                    // Reopens the topic report dialog; the report is sent only after a reason is
                    // picked.
                    reportEvent();
                    break;
                }
            }
        }
    }

    @Override
    protected void initArgs(final Bundle bundle) {
        // Without a bundle, both mTitle and mTopicId stay null.
        if (bundle != null) {
            mTitle = bundle.getString("title", getString(R.string.main_post));
            mTopicId = bundle.getString("topicId");
        }
    }


    @Override
    protected void initView() {
        // The presenter is created and attached here, before any of the queries below, since they
        // all call through mPresenter.
        mPresenter = new TopicDetailPresenter();
        mPresenter.attachView(this);
        loginIntent = new Intent(this, LoginActivity.class);
        // The "class" extra names this activity for LoginActivity, and the same intent object is
        // reused by every login redirect in this class.
        loginIntent.putExtra("class", TopicDetailActivity.class);
        ((TextView) findViewById(R.id.tv_center)).setText(mTitle);

        //初始化控件
        ivAvatar = findViewById(R.id.iv_avatar);
        ivReply = findViewById(R.id.iv_reply);
        tvTitle = findViewById(R.id.tv_title);
        tvUsername = findViewById(R.id.tv_username);
        tvDate = findViewById(R.id.tv_date);
        tvLevel = findViewById(R.id.tv_level);
        btnFollow = findViewById(R.id.btn_follow);
        tvLike = findViewById(R.id.tv_like);
        tvUnlike = findViewById(R.id.tv_unlike);
        tvComment = findViewById(R.id.tv_comment);
        ivMainMessage = findViewById(R.id.iv_message);
        tvUpTopic = findViewById(R.id.tv_up_topic);
        tvError = findViewById(R.id.tv_error);
        btnError = findViewById(R.id.btn_error);
        layoutError = findViewById(R.id.layout_error);
        toolBar = findViewById(R.id.toolbar);
        appBarLayout = findViewById(R.id.app_bar_layout);

        // Threshold for onOffsetChanged, converted once to pixels because the offsets it compares
        // against are in pixels.
        triggerSize = ScreenUtils.dp2px(this, 13);

        //初始化Rv
        TopicDetailActivity.this.initRecyclerView();

        mRefreshLayout = findViewById(R.id.refresh_layout);

        // Load more stays off until loadComment reports that a next page exists.
        TopicDetailActivity.this.mRefreshLayout.setEnableLoadMore(false);

        //评论加载更多
        TopicDetailActivity.this.mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Pre-increment, so commentIndex becomes the page being requested, for example 1 to 2
            // on the first load-more.
            TopicDetailActivity.this.req.setIndex(++TopicDetailActivity.this.commentIndex);
            TopicDetailActivity.this.mPresenter.queryTopicComment(TopicDetailActivity.this.req);
        });

        final String userId = SyAccount.getUserId(this);
        // The topic and its remarks load alongside the comments. Remarks start with a null filter,
        // while the only-this-user paths pass req.getOnlyUserId().
        TopicDetailActivity.this.mPresenter.getTopicInfo(mTopicId, userId);
        TopicDetailActivity.this.mPresenter.queryTopicYelp(mTopicId, null);

        //加载评论
        TopicDetailActivity.this.req.setIndex(1);
        TopicDetailActivity.this.req.setUserId(userId);
        TopicDetailActivity.this.req.setTopicId(mTopicId);
        TopicDetailActivity.this.mPresenter.queryTopicComment(TopicDetailActivity.this.req);

        TopicDetailActivity.this.popWidth = ScreenUtils.dp2px(this, 130);
        // The menu is inflated once here. tvCollect and ivMessage are looked up in this popup
        // view, not in the activity layout.
        final View menuView = LayoutInflater.from(this).inflate(R.layout.gp_forum_topic_menu, null);
        TopicDetailActivity.this.tvCollect = menuView.findViewById(R.id.tv_collect);
        TopicDetailActivity.this.ivMessage = menuView.findViewById(R.id.iv_message);
        // The width is fixed at 130dp. pwExpand's height is later set explicitly by
        // setExpandPopupWindow.
        TopicDetailActivity.this.pwMenu = new PopupWindow(menuView, TopicDetailActivity.this.popWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        TopicDetailActivity.this.pwMenu.setOutsideTouchable(true);

        final View expandView = LayoutInflater.from(this).inflate(R.layout.gp_forum_topic_expend, null);
        // Created with WRAP_CONTENT height; loadTopic later calls setExpandPopupWindow to set the
        // real height.
        TopicDetailActivity.this.pwExpand = new PopupWindow(expandView, TopicDetailActivity.this.popWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        TopicDetailActivity.this.pwExpand.setOutsideTouchable(true);

        ((RadioGroup) findViewById(R.id.rg_comment)).setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_hot) {
                TopicDetailActivity.this.req.setShotType(2);
            } else if (checkedId == R.id.rb_early) {
                TopicDetailActivity.this.req.setShotType(1);
            } else if (checkedId == R.id.rb_new) {
                TopicDetailActivity.this.req.setShotType(0);
            } else {
                TopicDetailActivity.this.req.setShotType(0);
            }
            // Resetting the index makes loadComment replace the list rather than append to it.
            TopicDetailActivity.this.req.setIndex(1);
            TopicDetailActivity.this.mPresenter.queryTopicComment(TopicDetailActivity.this.req);
        });


        //注册事件
        TopicDetailActivity.this.appBarLayout.addOnOffsetChangedListener(this);
        findViewById(R.id.iv_menu).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.ibtn_expand).setOnClickListener(this);
        findViewById(R.id.box_user).setOnClickListener(this);
        findViewById(R.id.iv_reply).setOnClickListener(this);
        TopicDetailActivity.this.tvUpTopic.setOnClickListener(this);
        TopicDetailActivity.this.tvLike.setOnClickListener(this);
        TopicDetailActivity.this.tvUnlike.setOnClickListener(this);
        TopicDetailActivity.this.tvComment.setOnClickListener(this);
        TopicDetailActivity.this.tvCollect.setOnClickListener(this);
        TopicDetailActivity.this.btnFollow.setOnClickListener(this);
        menuView.findViewById(R.id.tv_user_center).setOnClickListener(this);
        menuView.findViewById(R.id.tv_share).setOnClickListener(this);
        menuView.findViewById(R.id.tv_message).setOnClickListener(this);
        menuView.findViewById(R.id.tv_record).setOnClickListener(this);
        expandView.findViewById(R.id.tv_only_ta).setOnClickListener(this);
        expandView.findViewById(R.id.tv_remark).setOnClickListener(this);
        expandView.findViewById(R.id.tv_gift).setOnClickListener(this);
        expandView.findViewById(R.id.tv_report).setOnClickListener(this);
        expandView.findViewById(R.id.tv_reply).setOnClickListener(this);
        expandView.findViewById(R.id.tv_edit).setOnClickListener(this);
    }

    private void setExpandPopupWindow(final String userId) {
        // Rebuilds the topic expand popup for the given viewer. It shows the remark, gift, reply
        // and edit rows by flag and sets a height to match the visible rows.
        int popCount = 0;
        popChildCount = 0;
        if (showRemark) {
            popCount++;
        }
        if (showGift) {
            popCount++;
            popChildCount++;
        }
        if (showComment) {
            popCount++;
            popChildCount++;
        }
        // Compares the topic author with the passed viewer id. A null viewer matches only a null
        // author.
        final boolean isAuthor = Objects.equals(mUserId, userId);

        final View expandView = this.pwExpand.getContentView();
        // Highlights only-ta when isOnlyUserId(null) holds; the expand click re-checks it against
        // mUserId just before showing.
        expandView.findViewById(R.id.tv_only_ta).setSelected(req.isOnlyUserId(null));
        expandView.findViewById(R.id.tv_remark).setVisibility(showRemark ? View.VISIBLE : View.GONE);
        expandView.findViewById(R.id.tv_gift).setVisibility(showGift ? View.VISIBLE : View.GONE);
        expandView.findViewById(R.id.tv_reply).setVisibility(showComment ? View.VISIBLE : View.GONE);
        expandView.findViewById(R.id.tv_edit).setVisibility(isAuthor ? View.VISIBLE : View.GONE);

        // The +2 covers the only-ta and report rows, which this method never hides. Example:
        // remark and gift on, reply off, viewer is author: popCount 2, spaceSize 2 + 1 + 2 = 5,
        // height dp2px(5 × 36 + 20) = dp2px(200).
        int spaceSize = (isAuthor ? popCount + 1 : popCount) + 2;
        int popHeight = ScreenUtils.dp2px(this, spaceSize * 36 + 20);
        this.pwExpand.setHeight(popHeight);
    }

    //初始化RV
    private void initRecyclerView() {
        //正文
        final RecyclerView contentRecycler = findViewById(R.id.rv_content);
        contentRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.contentAdapter = new ContentAdapter(this.contentList);
        this.contentAdapter.setSpanListener(TopicDetailActivity.this);
        // Tapping a content item opens the image preview with that Content as the "url" extra.
        this.contentAdapter.setItemListener(position -> {
            if (position >= 0 && position <= TopicDetailActivity.this.contentList.size()) {
                final Intent intent = new Intent(TopicDetailActivity.this, ImagePreviewActivity.class);
                intent.putExtra("url", TopicDetailActivity.this.contentList.get(position));
                TopicDetailActivity.this.startActivity(intent);
            }
        });
        contentRecycler.setAdapter(this.contentAdapter);
        final int crSpace = ScreenUtils.dp2px(this, 17);
        contentRecycler.addItemDecoration(new SpaceLinearDecoration(crSpace));

        //点评
        final RecyclerView remarkRecycler = findViewById(R.id.rv_remark);
        remarkRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.remarkAdapter = new RemarkAdapter(this.remarkList);
        this.remarkAdapter.setSpanListener(TopicDetailActivity.this);
        // Tapping a remark opens the user center of that remark's author.
        this.remarkAdapter.setItemListener(index -> {
            if (index >= 0 && index < TopicDetailActivity.this.remarkList.size()) {
                final Intent uIntent = new Intent(TopicDetailActivity.this, UserCenterActivity.class);
                uIntent.putExtra("userId", TopicDetailActivity.this.remarkList.get(index).getUserId());
                startActivity(uIntent);
            }
        });
        remarkRecycler.setAdapter(this.remarkAdapter);
        final int rrSpace = ScreenUtils.dp2px(this, 17);
        // Sets the spacing between remark rows with SpaceLinearDecoration.
        remarkRecycler.addItemDecoration(new SpaceLinearDecoration(crSpace, rrSpace));

        //评论
        final RecyclerView commentRecycler = findViewById(R.id.rv_comment);
        commentRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.commentAdapter = new CommentAdapter(this.commentList);
        this.commentAdapter.setImageListener(TopicDetailActivity.this);
        this.commentAdapter.setSpanListener(TopicDetailActivity.this);
        this.commentAdapter.setCommentListener(new CommentAdapter.CommentListener() {
            @Override
            public void onUnlikeClick(int position, boolean isCancel) {
                if (position >= 0 && position < commentList.size()) {
                    if (SyAccount.hasLogin()) {
                        final InteractionReq iReq = new InteractionReq(1, true, isCancel);
                        iReq.setOperator(commentList.get(position).getCommentId(), mUserId, mCommunityId);
                        mPresenter.topicInteraction(iReq);
                    } else {
                        // Unlike uses UNLIKE_COMMENT and like uses LIKE_COMMENT, so onNewIntent
                        // replays the matching comment interaction.
                        loginIntent.putExtra("action", SyAction.UNLIKE_COMMENT);
                        loginIntent.putExtra("position", position);
                        startActivity(loginIntent);
                    }
                }
            }

            @Override
            public void onLikeClick(int position, boolean isCancel) {
                if (position >= 0 && position < commentList.size()) {
                    if (SyAccount.hasLogin()) {
                        final InteractionReq iReq = new InteractionReq(0, true, isCancel);
                        iReq.setOperator(commentList.get(position).getCommentId(), mUserId, mCommunityId);
                        mPresenter.topicInteraction(iReq);
                    } else {
                        loginIntent.putExtra("action", SyAction.LIKE_COMMENT);
                        loginIntent.putExtra("position", position);
                        startActivity(loginIntent);
                    }
                }
            }

            @Override
            public void onCommentClick(int position) {
                // No bounds check here. replyCommentEvent checks the upper bound, and the login
                // replay in onNewIntent checks both bounds.
                if (SyAccount.hasLogin()) {
                    replyCommentEvent(position);
                } else {
                    loginIntent.putExtra("action", SyAction.REPLY_COMMENT);
                    loginIntent.putExtra("position", position);
                    startActivity(loginIntent);
                }
            }

            @Override
            public void onChildCommentClick(int position) {
                if (position >= 0 && position < commentList.size()) {
                    final TopicComment comment = commentList.get(position);
                    final TopicTalkDialog dialog = new TopicTalkDialog();
                    final Bundle bundle = new Bundle();
                    bundle.putString("gameId", mGameId);
                    bundle.putString("communityId", mCommunityId);
                    bundle.putString("commentId", comment.getCommentId());
                    bundle.putBoolean("showGift", showGift);
                    bundle.putBoolean("showComment", showComment);
                    bundle.putInt("commentCount", comment.getCommentChildCount());
                    bundle.putInt("height", findViewById(R.id.layout_content).getMeasuredHeight());
                    dialog.setArguments(bundle);
                    dialog.show(getSupportFragmentManager(), TopicTalkDialog.class.getSimpleName());
                }
            }

            @Override
            public void onUserClick(int position) {
                if (position >= 0 && position < commentList.size()) {
                    final Intent intent = new Intent(TopicDetailActivity.this, UserCenterActivity.class);
                    intent.putExtra("userId", commentList.get(position).getUserId());
                    startActivity(intent);
                }
            }

            @Override
            public void onExpandClick(int position, View anchor) {
                if (position >= 0 && position < commentList.size()) {
                    final View popView = LayoutInflater.from(TopicDetailActivity.this).inflate(R.layout.gp_forum_topic_expend, null);
                    final String userId = commentList.get(position).getUserId();
                    final String myId = SyAccount.getUserId(TopicDetailActivity.this);
                    final boolean isAuthor = Objects.equals(myId, userId);
                    final int spaceSize = (isAuthor ? popChildCount + 1 : popChildCount) + 2;
                    int popHeight = ScreenUtils.dp2px(TopicDetailActivity.this, spaceSize * 36 + 20);
                    final PopupWindow popupWindow = new PopupWindow(popView, popWidth, popHeight);
                    popupWindow.setOutsideTouchable(true);

                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    // Anchored below the tapped view, aligned to its end edge.
                    popupWindow.showAsDropDown(anchor, 0, 0, Gravity.BOTTOM | Gravity.END);

                    final View taView = popView.findViewById(R.id.tv_only_ta);
                    taView.setSelected(req.isOnlyUserId(userId));
                    // Remarks apply only to the topic, so this row is always hidden for comments.
                    popView.findViewById(R.id.tv_remark).setVisibility(View.GONE);
                    popView.findViewById(R.id.tv_gift).setVisibility(showGift ? View.VISIBLE : View.GONE);
                    popView.findViewById(R.id.tv_reply).setVisibility(showComment ? View.VISIBLE : View.GONE);
                    popView.findViewById(R.id.tv_edit).setVisibility(isAuthor ? View.VISIBLE : View.GONE);
                    // Filtering restarts at page 1 and also reloads the remarks with the same user
                    // filter.
                    taView.setOnClickListener(v -> {
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        req.setIndex(1);
                        req.setOnlyUserId(userId);
                        mPresenter.queryTopicComment(req);
                        mPresenter.queryTopicYelp(mTopicId, req.getOnlyUserId());
                    });
                    // The gift row only closes the popup.
                    popView.findViewById(R.id.tv_gift).setOnClickListener(v -> {
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    });
                    // Reporting needs a login. Logged-out users are redirected with REPORT_COMMENT
                    // and the position, and onNewIntent replays the report.
                    popView.findViewById(R.id.tv_report).setOnClickListener(v -> {
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        if (SyAccount.hasLogin()) {
                            reportEvent(position);
                        } else {
                            loginIntent.putExtra("action", SyAction.REPORT_COMMENT);
                            loginIntent.putExtra("position", position);
                            startActivity(loginIntent);
                        }
                    });
                    popView.findViewById(R.id.tv_reply).setOnClickListener(v -> {
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        if (SyAccount.hasLogin()) {
                            replyCommentEvent(position);
                        } else {
                            loginIntent.putExtra("action", SyAction.REPLY_COMMENT);
                            loginIntent.putExtra("position", position);
                            startActivity(loginIntent);
                        }
                    });
                    // Editing has no login redirect. When logged out, the click only closes the
                    // popup.
                    popView.findViewById(R.id.tv_edit).setOnClickListener(v -> {
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        if (SyAccount.hasLogin()) {
                            changeCommentEvent(position);
                        }
                    });
                }
            }
        });
        commentRecycler.setAdapter(this.commentAdapter);
    }

    /**
     * Opens the comment dialog addressed to one comment's author. On send it posts a top-level
     * reply under that comment, with replyChild false, and loadReplyComment attaches the result.
     * Callers must pass a non-negative position, because only the upper bound is checked here.
     */
    private void replyCommentEvent(final int position) {
        if (position < TopicDetailActivity.this.commentList.size()) {
            final CommentDialog dialog = new CommentDialog();
            final TopicComment comment = TopicDetailActivity.this.commentList.get(position);
            final String replyUser = comment.getUserName();
            final Bundle bundle = new Bundle();
            bundle.putString("gameId", mGameId);
            bundle.putString("replyUser", replyUser);
            dialog.setArguments(bundle);
            // The comment is captured when the dialog opens, so the reply targets that comment
            // even if the list reloads before the user sends.
            dialog.setDialogListener((contentStr, contentList, isSend) -> {
                if (isSend) {
                    final ReplyCommentReq rReq = new ReplyCommentReq(comment.getCommentId());
                    rReq.setCommunityId(mCommunityId);
                    rReq.setContentStr(contentStr);
                    rReq.setContentList(contentList);
                    rReq.setReplyUserId(comment.getUserId());
                    rReq.setReplyName(replyUser);
                    rReq.setReplyChild(false);
                    mPresenter.replyTopicComment(rReq);
                }
            });
            dialog.show(getSupportFragmentManager(), CommentDialog.class.getSimpleName());
        }
    }

    /**
     * Opens the comment dialog prefilled with one comment's text and content blocks. On send it
     * submits the edit, and loadChangeComment later patches the matching comment in place by id.
     */
    private void changeCommentEvent(final int position) {
        if (position < TopicDetailActivity.this.commentList.size()) {
            final CommentDialog dialog = new CommentDialog();
            final TopicComment comment = TopicDetailActivity.this.commentList.get(position);
            final Bundle bundle = new Bundle();
            bundle.putString("gameId", mGameId);
            bundle.putString("content", comment.getContentStr());
            // A Bundle needs an ArrayList, so the comment's content list is copied into one.
            bundle.putParcelableArrayList("contentList", new ArrayList<>(comment.getContentList()));
            bundle.putString("replyUser", comment.getUserName());
            dialog.setArguments(bundle);
            dialog.setDialogListener((contentStr, contentList, isSend) -> {
                if (isSend) {
                    final ChangeCommentReq cReq = new ChangeCommentReq();
                    cReq.setCommentId(comment.getCommentId());
                    cReq.setContentStr(contentStr);
                    cReq.setContentList(contentList);
                    cReq.setUserId(SyAccount.getUserId(this));
                    mPresenter.changeTopicComment(cReq);
                }
            });
            dialog.show(getSupportFragmentManager(), CommentDialog.class.getSimpleName());
        }
    }

    /**
     * Reports a comment using report type 3. The comment id is read when the user picks a reason,
     * not when the dialog opens.
     */
    private void reportEvent(final int position) {
        if (TopicDetailActivity.this.commentList.size() > position) {
            final ReportDialog dialog = new ReportDialog();
            dialog.setDialogListener(typeStr -> {
                final String reporterId = SyAccount.getUserId(TopicDetailActivity.this);
                final String reportTargetId = TopicDetailActivity.this.commentList.get(position).getCommentId();
                final ReportReq reportReq = new ReportReq(3, reportTargetId, reporterId, typeStr);
                TopicDetailActivity.this.mPresenter.reportInfos(reportReq);
            });
            dialog.show(getSupportFragmentManager(), ReportDialog.class.getSimpleName());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes the unread dots each time the screen becomes visible; onNotifyMsgEvent keeps
        // them current while the screen is shown.
        final int visible = SySettings.hadUnread(TopicDetailActivity.this) ? View.VISIBLE : View.GONE;
        ivMessage.setVisibility(visible);
        ivMainMessage.setVisibility(visible);
    }

    @Override
    public void onClick(final View view) {
        // super.onClick runs first, then the id chain below handles this activity's views.
        super.onClick(view);
        final int vid = view.getId();
        if (vid == R.id.iv_menu) {
            // Dismissing before showing keeps a second tap from stacking the popup.
            if (TopicDetailActivity.this.pwMenu.isShowing()) {
                TopicDetailActivity.this.pwMenu.dismiss();
            }
            final int offset = ScreenUtils.dp2px(TopicDetailActivity.this, 5);
            TopicDetailActivity.this.pwMenu.showAsDropDown(view, -offset, -offset, Gravity.BOTTOM | Gravity.END);
        } else if (vid == R.id.ibtn_expand) {
            if (TopicDetailActivity.this.pwExpand.isShowing()) {
                TopicDetailActivity.this.pwExpand.dismiss();
            }
            final View expandView = TopicDetailActivity.this.pwExpand.getContentView();
            // Re-checks the only-ta highlight against the author right before showing, since the
            // filter may have changed since setExpandPopupWindow ran.
            expandView.findViewById(R.id.tv_only_ta).setSelected(TopicDetailActivity.this.req.isOnlyUserId(mUserId));
            TopicDetailActivity.this.pwExpand.showAsDropDown(view, 0, 0, Gravity.BOTTOM | Gravity.END);
        } else if (vid == R.id.tv_user_center || vid == R.id.tv_share || vid == R.id.tv_message || vid == R.id.tv_record || vid == R.id.tv_collect) {
            menuEvent(vid);
        } else if (vid == R.id.tv_only_ta || vid == R.id.tv_remark || vid == R.id.tv_gift || vid == R.id.tv_report || vid == R.id.tv_reply || vid == R.id.tv_edit) {
            expandEvent(vid);
        } else if (vid == R.id.tv_like) {
            if (SyAccount.hasLogin()) {
                // Passing the current selection as the third argument makes the button a toggle;
                // loadInteraction treats it as a cancel when the like is already selected.
                final InteractionReq iReq = new InteractionReq(0, false, TopicDetailActivity.this.tvLike.isSelected());
                iReq.setOperator(mTopicId, mUserId, mCommunityId);
                TopicDetailActivity.this.mPresenter.topicInteraction(iReq);

            } else {
                TopicDetailActivity.this.loginIntent.putExtra("action", SyAction.LIKE);
                TopicDetailActivity.this.startActivity(TopicDetailActivity.this.loginIntent);
            }
        } else if (vid == R.id.tv_unlike) {
            if (SyAccount.hasLogin()) {
                final InteractionReq iReq = new InteractionReq(1, false, TopicDetailActivity.this.tvUnlike.isSelected());
                iReq.setOperator(mTopicId, mUserId, mCommunityId);
                TopicDetailActivity.this.mPresenter.topicInteraction(iReq);
            } else {
                TopicDetailActivity.this.loginIntent.putExtra("action", SyAction.UNLIKE);
                TopicDetailActivity.this.startActivity(TopicDetailActivity.this.loginIntent);
            }
        } else if (vid == R.id.tv_comment || vid == R.id.iv_reply) {
            if (SyAccount.hasLogin()) {
                sendCommentEvent(false);
            } else {
                TopicDetailActivity.this.loginIntent.putExtra("action", SyAction.COMMENT);
                TopicDetailActivity.this.startActivity(TopicDetailActivity.this.loginIntent);
            }
        } else if (vid == R.id.btn_follow) {
            if (SyAccount.hasLogin()) {
                final String userId = SyAccount.getUserId(TopicDetailActivity.this);
                // The selected state mirrors the follow state from loadTopic and loadFollOp, so a
                // selected button unfollows and an unselected one follows.
                if (TopicDetailActivity.this.btnFollow.isSelected()) {
                    TopicDetailActivity.this.mPresenter.userCancelFoll(mUserId, userId);
                } else {
                    TopicDetailActivity.this.mPresenter.topicAttention(mUserId, userId);
                }
            } else {
                TopicDetailActivity.this.loginIntent.putExtra("action", SyAction.FOLLOW);
                TopicDetailActivity.this.startActivity(TopicDetailActivity.this.loginIntent);
            }
        } else if (vid == R.id.box_user) {
            // Opens the topic author's user center, since mUserId holds the author's id.
            final Intent intent = new Intent(TopicDetailActivity.this, UserCenterActivity.class);
            intent.putExtra("userId", mUserId);
            TopicDetailActivity.this.startActivity(intent);
        } else if (vid == R.id.tv_up_topic) {
            // Toggles only between states 1 and 2; in state 3, where the toolbar is hidden, the
            // button does nothing. setExpanded with false jumps without animating.
            if (TopicDetailActivity.this.appBarState == 1) {
                appBarLayout.setExpanded(true, false);
                tvUpTopic.setText(R.string.close_up_topic);
                appBarState = 2;
            } else if (TopicDetailActivity.this.appBarState == 2) {
                appBarLayout.setExpanded(false, false);
                tvUpTopic.setText(R.string.see_up_topic);
                appBarState = 1;
            }
        }
    }

    private void expandEvent(final int vid) {
        // Handles the rows of the topic expand popup, closing the popup first.
        if (TopicDetailActivity.this.pwExpand.isShowing()) {
            TopicDetailActivity.this.pwExpand.dismiss();
        }
        if (vid == R.id.tv_only_ta) {
            // Filters comments to the topic author starting from page 1, then reloads the remarks
            // with the same filter.
            TopicDetailActivity.this.req.setIndex(1);
            TopicDetailActivity.this.req.setOnlyUserId(mUserId);
            TopicDetailActivity.this.mPresenter.queryTopicComment(TopicDetailActivity.this.req);
            TopicDetailActivity.this.mPresenter.queryTopicYelp(TopicDetailActivity.this.mTopicId, TopicDetailActivity.this.req.getOnlyUserId());
        } else if (vid == R.id.tv_reply) {
            if (SyAccount.hasLogin()) {
                sendCommentEvent(false);
            } else {
                TopicDetailActivity.this.loginIntent.putExtra("action", SyAction.COMMENT);
                TopicDetailActivity.this.startActivity(TopicDetailActivity.this.loginIntent);
            }
        } else if (vid == R.id.tv_remark) {
            if (SyAccount.hasLogin()) {
                sendCommentEvent(true);
            } else {
                TopicDetailActivity.this.loginIntent.putExtra("action", SyAction.REMARK);
                // Drops any "position" left on the reused intent by an earlier comment action.
                // Otherwise the REMARK replay in onNewIntent would also open a reply to that stale
                // comment.
                TopicDetailActivity.this.loginIntent.removeExtra("position");
                TopicDetailActivity.this.startActivity(TopicDetailActivity.this.loginIntent);
            }
        } else if (vid == R.id.tv_report) {
            if (SyAccount.hasLogin()) {
                reportEvent();
            } else {
                TopicDetailActivity.this.loginIntent.putExtra("action", SyAction.REPORT);
                TopicDetailActivity.this.startActivity(TopicDetailActivity.this.loginIntent);
            }
        } else if (vid == R.id.tv_edit) {
            // Hands the current topic to TopicEditorActivity and finishes this screen. It relies
            // on fields set by loadTopic, and childId is added only when the topic has a child
            // label.
            final Bundle bundle = new Bundle();
            bundle.putString("gameId", mGameId);
            bundle.putString("communityId", mCommunityId);
            bundle.putString("topicId", mTopicId);
            if (mChildLabel != null) {
                bundle.putString("childId", mChildLabel.getLabelId());
            }
            bundle.putString("title", mTopicTitle);
            bundle.putParcelableArrayList("contentList", new ArrayList<>(contentList));
            bundle.putParcelableArrayList("labelList", new ArrayList<>(mLabels));
            jumpActivity(TopicEditorActivity.class, bundle);
            finish();
        }
    }

    private void menuEvent(final int vid) {
        // Handles the menu popup rows, closing the popup first.
        if (TopicDetailActivity.this.pwMenu.isShowing()) {
            TopicDetailActivity.this.pwMenu.dismiss();
        }
        if (vid == R.id.tv_user_center) {
            final Intent intent = new Intent(TopicDetailActivity.this, UserCenterActivity.class);
            intent.putExtra("userId", mUserId);
            TopicDetailActivity.this.startActivity(intent);
        } else if (vid == R.id.tv_share) {
            shareEvent();
        } else if (vid == R.id.tv_message) {
            // Sends the user to MainActivity with the GO_INTERACT action.
            final Intent intent = new Intent(TopicDetailActivity.this, MainActivity.class);
            intent.putExtra("action", SyAction.GO_INTERACT);
            startActivity(intent);
        } else if (vid == R.id.tv_collect) {
            if (SyAccount.hasLogin()) {
                final String userId = SyAccount.getUserId(TopicDetailActivity.this);
                // The selection mirrors the collect state from loadTopic and loadColl, so a
                // selected row cancels and an unselected one collects.
                if (TopicDetailActivity.this.tvCollect.isSelected()) {
                    TopicDetailActivity.this.mPresenter.topicCancelColl(mTopicId, userId);
                } else {
                    final UserInfo profile = SyUserInfo.load();
                    TopicDetailActivity.this.mPresenter.topicCollections(mTopicId, userId, profile.getNickName());
                }
            } else {
                TopicDetailActivity.this.loginIntent.putExtra("action", SyAction.COLLECT);
                TopicDetailActivity.this.startActivity(TopicDetailActivity.this.loginIntent);
            }
        } else if (vid == R.id.tv_record) {
            jumpActivity(TopicRecordActivity.class);
        }
    }

    private void shareEvent() {
        // Builds the share text from the first text block (type 0 or 4) and the first image block
        // (type 1), stopping as soon as both are found. The synopsis is HTML-stripped, trimmed and
        // cut to 39 characters: a 120-character paragraph yields its first 39, while a
        // 20-character one stays whole. Either value stays null if no such block exists.
        String synopsis = null;
        String image = null;
        for (final Content content : contentList) {
            final int type = content.getType();
            if (type == 0 || type == 4) {
                if (StringUtils.isEmpty(synopsis)) {
                    synopsis = SyHtml.fromHtml(content.getContentStr(), true).toString().trim();
                    if (synopsis.length() >= 39) {
                        synopsis = synopsis.substring(0, 39);
                    }
                }
            } else if (type == 1) {
                if (StringUtils.isEmpty(image)) {
                    image = content.getContentStr();
                }
            }
            if (!StringUtils.isEmpty(image) && !StringUtils.isEmpty(synopsis)) {
                break;
            }
        }

        final ShareDialog dialog = new ShareDialog();
        final Bundle bundle = new Bundle();
        // Share type 1 and the topic id tell ShareDialog what is being shared.
        bundle.putInt("shareType", 1);
        bundle.putString("contentId", mTopicId);
        bundle.putString("synopsis", synopsis);
        bundle.putString("title", mTopicTitle);
        bundle.putString("image", image);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), ShareDialog.class.getSimpleName());
    }

    /**
     * Opens the comment dialog for the topic itself. isYep chooses a remark (true) or a plain
     * comment (false) and is sent with the request, and loadSendComment inserts the result into
     * the matching list.
     */
    private void sendCommentEvent(final boolean isYep) {
        final CommentDialog dialog = new CommentDialog();
        final Bundle bundle = new Bundle();
        bundle.putString("gameId", mGameId);
        bundle.putString("replyUser", mUserName);
        bundle.putBoolean("isYep", isYep);
        dialog.setArguments(bundle);
        dialog.setDialogListener((contentStr, contentList, isSend) -> {
            if (isSend) {
                final SendCommentReq cReq = new SendCommentReq();
                cReq.setTopicId(mTopicId);
                cReq.setContentStr(contentStr);
                cReq.setContentList(contentList);
                cReq.setYep(isYep);
                TopicDetailActivity.this.mPresenter.sendTopicComment(cReq);
            }
        });
        dialog.show(getSupportFragmentManager(), CommentDialog.class.getSimpleName());
    }

    /**
     * Reports the topic itself using report type 4, versus 3 for a comment.
     */
    private void reportEvent() {
        final ReportDialog dialog = new ReportDialog();
        dialog.setDialogListener(typeStr -> {
            final String reporterId = SyAccount.getUserId(TopicDetailActivity.this);
            final ReportReq reportReq = new ReportReq(4, mTopicId, reporterId, typeStr);
            TopicDetailActivity.this.mPresenter.reportInfos(reportReq);
        });
        dialog.show(getSupportFragmentManager(), ReportDialog.class.getSimpleName());
    }

    //点击Span的事件
    @Override
    public void onSpanClick(final int type, final String[] strings) {
        if (type == 4) {
            final Intent intent = new Intent(this, UserCenterActivity.class);
            intent.putExtra("userId", strings[1]);
            startActivity(intent);
        } else if (type == 3) {
            //打开图集
            TopicDetailActivity.this.mPresenter.getAtlasInfo(strings[1]);
        } else if (type == 1) {
            final Intent intent = new Intent(this, TopicDetailActivity.class);
            intent.putExtra("title", strings[0]);
            intent.putExtra("topicId", strings[1]);
            startActivity(intent);
        } else if (type == 2) {
            final Intent intent = new Intent(this, OfficialDetailActivity.class);
            intent.putExtra("officialId", strings[1]);
            startActivity(intent);
        }
    }

    @Override
    public void onImageClick(final List<Content> list, final int index) {
        if (list != null && !list.isEmpty()) {
            if (list.size() > 1) {
                final Intent intent = new Intent(this, ImageBrowseActivity.class);
                intent.putExtra("position", index);
                intent.putParcelableArrayListExtra("list", new ArrayList<>(list));
                startActivity(intent);
            } else {
                final Intent intent = new Intent(this, ImagePreviewActivity.class);
                intent.putExtra("url", list.get(0));
                startActivity(intent);
            }
        }
    }

    @Override
    public void onOffsetChanged(final AppBarLayout parent, final int verticalOffset) {
        final int totalScrollRange = parent.getTotalScrollRange();
        SyLog.dt("syoo_club", "%s %s", verticalOffset, totalScrollRange);
        final boolean triggerScroll = (verticalOffset + totalScrollRange) <= this.triggerSize;
        // State 1 goes to 3, hiding the toolbar, once the user scrolls away from collapse. State
        // 2, expanded by the button, returns to 1 on collapse. State 3 goes to 1 and shows the
        // toolbar on collapse.
        if (this.appBarState == 1) {
            if (!triggerScroll) {
                toolBar.setVisibility(View.GONE);
                this.appBarState = 3;
            }
        } else if (this.appBarState == 2) {
            if (triggerScroll) {
                tvUpTopic.setText(R.string.see_up_topic);
                this.appBarState = 1;
            }
        } else if (this.appBarState == 3) {
            if (triggerScroll) {
                toolBar.setVisibility(View.VISIBLE);
                tvUpTopic.setText(R.string.see_up_topic);
                this.appBarState = 1;
            }
        }
    }

    @Override
    public void loadTopic(final TopicDetail topic, final CommunityEx community, final boolean loadSucc) {
        if (loadSucc) {
            int noGiftWay = 0;
            int noTalkWay = 0;
            int noCommentWay = 0;
            // A null community leaves all three way values at 0, so the topic's own flags decide.
            if (community != null) {
                if (community.isNoEntry()) {
                    SyToast.show(TopicDetailActivity.this, "社区已禁止进入", false);
                    finish();
                }
                final String levelStr = community.getLevelStr();
                // Uses the community's level string when present, otherwise "Lv" plus the
                // experience level, for example "Lv5".
                if (StringUtils.isEmpty(levelStr)) {
                    TopicDetailActivity.this.tvLevel.setText(String.format("Lv%s", community.getExperienceLevels()));
                } else {
                    TopicDetailActivity.this.tvLevel.setText(levelStr);
                }
                final String image = community.getReplyImg();
                if (image != null && !image.isEmpty()) {
                    ImageLoader.loadImage(TopicDetailActivity.this, ivReply, image);
                }
                // Community values override the topic flags: 0 defers to the topic, 2 shows the
                // row, and any other value hides it.
                noGiftWay = community.getNoGiftWay();
                noTalkWay = community.getNoTalkWay();
                noCommentWay = community.getNoCommentWay();
                mGameId = community.getGameId();
            }

            final List<Content> tmpList = topic.getContentList();
            if (tmpList != null) {
                // The old list is copied before clearing so DiffUtil compares old against new.
                // Updates are dispatched only after the backing list holds the new items.
                final ContentDiff contentDiff = new ContentDiff(new ArrayList<>(TopicDetailActivity.this.contentList), tmpList);
                final DiffUtil.DiffResult contentResult = DiffUtil.calculateDiff(contentDiff);
                TopicDetailActivity.this.contentList.clear();
                TopicDetailActivity.this.contentList.addAll(tmpList);
                contentResult.dispatchUpdatesTo(TopicDetailActivity.this.contentAdapter);
            }

            TopicDetailActivity.this.tvTitle.setText(topic.getTopicTitle());
            TopicDetailActivity.this.tvDate.setText(DateTimeUtils.postTime(topic.getCreatDate()));
            TopicDetailActivity.this.ivAvatar.setImageResource(Avatar.get(topic.getUserImage()));
            TopicDetailActivity.this.tvUsername.setText(topic.getUserName());

            final int likeNum = topic.getZanCount();
            // A zero count shows empty text. loadSendComment and loadInteraction read this text
            // back and treat "" as 0.
            TopicDetailActivity.this.tvLike.setText(likeNum > 0 ? String.valueOf(likeNum) : null);
            TopicDetailActivity.this.tvLike.setSelected(topic.isZan());

            final int unlikeNum = topic.getCaiCount();
            TopicDetailActivity.this.tvUnlike.setText(unlikeNum > 0 ? String.valueOf(unlikeNum) : null);
            TopicDetailActivity.this.tvUnlike.setSelected(topic.isCai());
            TopicDetailActivity.this.tvComment.setText(topic.getTopicTalks() > 0 ? String.valueOf(topic.getTopicTalks()) : null);

            mCommunityId = topic.getCommunityId();
            // mTopicId is replaced by the server's id, and mUserId becomes the author id used by
            // follow, edit, user center and only-ta.
            mTopicId = topic.getTopicId();
            mTopicTitle = topic.getTopicTitle();
            mUserId = topic.getUserId();
            mLabels = topic.getLabelInfos();
            mChildLabel = topic.getChildInfos();
            mUserName = topic.getUserName();

            final boolean isAttention = topic.isAttention();
            // Only a viewer who is not the author gets the follow button made visible and synced
            // with the attention state.
            if (!Objects.equals(SyAccount.getUserId(this), mUserId)) {
                btnFollow.setVisibility(View.VISIBLE);
                btnFollow.setSelected(isAttention);
                btnFollow.setText(isAttention ? "已关注" : "关注");
            }

            // Example: noTalkWay 0 with topic.isNoTalkWay() true shows remarks; noTalkWay 1 hides
            // them whatever the topic says.
            showGift = noGiftWay == 0 ? topic.isNoGiftWay() : (noGiftWay == 2);
            showRemark = noTalkWay == 0 ? topic.isNoTalkWay() : (noTalkWay == 2);
            showComment = noCommentWay == 0 ? topic.isNoCommentWay() : (noCommentWay == 2);
            // Must run after the flags change so the popup rows and height match them.
            setExpandPopupWindow(SyAccount.getUserId(TopicDetailActivity.this));

            final boolean isColl = topic.isColl();
            tvCollect.setSelected(isColl);
            tvCollect.setText(isColl ? "已收藏" : "收藏");
        } else {
            layoutError.setVisibility(View.VISIBLE);
            tvError.setText("未查询到数据~");

            btnError.setText("退出");
            // The error button is rewired to close the screen.
            btnError.setOnClickListener(v -> TopicDetailActivity.this.finish());

            findViewById(R.id.iv_menu).setVisibility(View.GONE);
        }
    }

    @Override
    public void loadYelp(final List<TopicComment> remarkList, final boolean loadSucc) {
        if (loadSucc) {
            final CommentDiff topicDiff = new CommentDiff(new ArrayList<>(TopicDetailActivity.this.remarkList), remarkList);
            final DiffUtil.DiffResult replyResult = DiffUtil.calculateDiff(topicDiff);
            TopicDetailActivity.this.remarkList.clear();
            TopicDetailActivity.this.remarkList.addAll(remarkList);
            replyResult.dispatchUpdatesTo(TopicDetailActivity.this.remarkAdapter);
        }
    }

    @Override
    public void loadComment(final List<TopicComment> commentList, final int index, final boolean isHadNext, final boolean loadSucc) {
        if (index == 1) {
            // Both finishes are delayed 1000 ms. Index 1 ends a refresh, and later pages end a
            // load-more.
            TopicDetailActivity.this.mRefreshLayout.finishRefresh(1000);
        } else if (index > 1) {
            TopicDetailActivity.this.mRefreshLayout.finishLoadMore(1000);
        }

        // Applied even on failure, so a failed page can switch load-more off if isHadNext is
        // false.
        TopicDetailActivity.this.mRefreshLayout.setEnableLoadMore(isHadNext);
        if (loadSucc) {
            if (index == 1) {
                // Page 1 resets the counter and replaces the list through DiffUtil, which covers
                // reloads after a sort or filter change.
                TopicDetailActivity.this.commentIndex = 1;
                final CommentDiff topicDiff = new CommentDiff(new ArrayList<>(TopicDetailActivity.this.commentList), commentList);
                final DiffUtil.DiffResult topicResult = DiffUtil.calculateDiff(topicDiff);
                TopicDetailActivity.this.commentList.clear();
                TopicDetailActivity.this.commentList.addAll(commentList);
                topicResult.dispatchUpdatesTo(TopicDetailActivity.this.commentAdapter);
            } else if (index > 1) {
                // Later pages append, and the insert range starts at the old count: 20 shown plus
                // 10 new inserts items 20 to 29.
                final int itemCount = TopicDetailActivity.this.commentAdapter.getItemCount();
                TopicDetailActivity.this.commentList.addAll(commentList);
                TopicDetailActivity.this.commentAdapter.notifyItemRangeInserted(itemCount, commentList.size());
            }
        } else if (index > 1) {
            // On a failed later page, closes a still-running load-more with a failure state.
            if (TopicDetailActivity.this.mRefreshLayout.isLoading()) {
                TopicDetailActivity.this.mRefreshLayout.finishLoadMore(false);
            }
        }
    }

    @Override
    public void loadChangeComment(final ChangeCommentReq request, final boolean loadSucc) {
        if (loadSucc) {
            final String commentId = request.getCommentId();
            for (int i = 0; i < TopicDetailActivity.this.commentList.size(); i++) {
                final TopicComment comment = TopicDetailActivity.this.commentList.get(i);
                if (Objects.equals(commentId, comment.getCommentId())) {
                    comment.setContentStr(request.getContentStr());
                    comment.setContentList(request.getContentList());
                    TopicDetailActivity.this.commentAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Override
    public void loadSendComment(final TopicComment comment, final boolean remark, final boolean loadSucc) {
        if (loadSucc) {
            int size = 0;
            if (remark) {
                TopicDetailActivity.this.remarkList.add(0, comment);
                TopicDetailActivity.this.remarkAdapter.notifyItemInserted(0);
            } else {
                TopicDetailActivity.this.commentList.add(0, comment);
                TopicDetailActivity.this.commentAdapter.notifyItemInserted(0);
                // The counter is read back from the view, where "" (a zero count from loadTopic)
                // counts as 0, so "" becomes "1" and "5" becomes "6".
                final String countStr = TopicDetailActivity.this.tvComment.getText().toString();
                if (!"".equals(countStr)) {
                    size = Integer.parseInt(countStr);
                }
                TopicDetailActivity.this.tvComment.setText(String.valueOf(size + 1));
            }
        }
    }

    @Override
    public void loadReplyComment(final TopicComment comment, final String toCommentId, final boolean loadSucc) {
        if (loadSucc) {
            for (int i = 0; i < TopicDetailActivity.this.commentList.size(); i++) {
                final TopicComment parent = TopicDetailActivity.this.commentList.get(i);
                if (Objects.equals(parent.getCommentId(), toCommentId)) {
                    final List<TopicComment> list = parent.getCommentChild();
                    // An existing child list gets the reply appended with the COMMENT payload. A
                    // comment with no child list gets a new one, count 1 and the REPLY_FIRST
                    // payload, so the adapter can redraw just that part.
                    if (list != null) {
                        list.add(comment);
                        parent.setCommentChildCount(parent.getCommentChildCount() + 1);
                        TopicDetailActivity.this.commentAdapter.notifyItemChanged(i, Payload.COMMENT);
                    } else {
                        final List<TopicComment> childList = new ArrayList<>();
                        childList.add(comment);
                        parent.setCommentChild(childList);
                        parent.setCommentChildCount(1);
                        TopicDetailActivity.this.commentAdapter.notifyItemChanged(i, Payload.REPLY_FIRST);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void loadFollOp(final String followId, final boolean isCancel, final boolean loadSucc) {
        if (loadSucc) {
            TopicDetailActivity.this.btnFollow.setSelected(!isCancel);
            TopicDetailActivity.this.btnFollow.setText(isCancel ? "关注" : "已关注");
            SyToast.show(isCancel ? "取消关注" : "已关注", true);
        }
    }

    @Override
    public void loadColl(final boolean isCancel, final boolean loadSucc) {
        if (loadSucc) {
            TopicDetailActivity.this.tvCollect.setSelected(!isCancel);
            TopicDetailActivity.this.tvCollect.setText(isCancel ? "收藏" : "已收藏");
            SyToast.show(isCancel ? "取消收藏" : "已收藏", true);
        }
    }

    @Override
    public void loadReport(final ReportReq reportReq, final boolean reportSucc) {
        if (reportSucc) {
            DialogUtils.showSyDialog(getSupportFragmentManager().beginTransaction(), "举报成功");
        }
    }

    @Override
    public void loadAtlas(final Atlas atlas, final boolean loadSucc) {
        if (loadSucc) {
            final int type = atlas.getAtlasType();
            final String event = atlas.getEventStr();
            final Bundle bundle = new Bundle();
            bundle.putParcelable("atlasData", atlas);
            if (type == 1) {
                final AtlasMDialog mDialog = new AtlasMDialog();
                mDialog.setArguments(bundle);
                mDialog.show(getSupportFragmentManager(), AtlasMDialog.class.getSimpleName());
            } else if (type == 2 && !SyAtlas.EVENT[1].equals(event)) {
                final AtlasVDialog vDialog = new AtlasVDialog();
                vDialog.setArguments(bundle);
                vDialog.show(getSupportFragmentManager(), AtlasVDialog.class.getSimpleName());
            } else {
                final AtlasHDialog hDialog = new AtlasHDialog();
                hDialog.setArguments(bundle);
                hDialog.show(getSupportFragmentManager(), AtlasHDialog.class.getSimpleName());
            }
        }
    }

    @Override
    public void loadInteraction(final InteractionReq req, final boolean loadSucc) {
        if (loadSucc) {
            final int type = req.getType();
            final boolean isCancel = req.isCancel();
            if (req.isComment()) {
                for (int position = 0; position < commentList.size(); position++) {
                    if (Objects.equals(req.getContentId(), commentList.get(position).getCommentId())) {
                        final TopicComment tc = commentList.get(position);
                        final int likeCount = tc.getZanCount();
                        final int unlikeCount = tc.getCaiCount();
                        // A cancel changes counts only when the matching state is set, so a
                        // repeated cancel leaves them unchanged.
                        if (isCancel) {
                            if (type == 0 && tc.isHadZan()) {
                                tc.setHadZan(false);
                                tc.setZanCount(likeCount - 1);
                            } else if (type == 1 && tc.isHadCai()) {
                                tc.setHadCai(false);
                                tc.setCaiCount(unlikeCount - 1);
                            }
                        } else {
                            // Like and unlike exclude each other. Example: zan 3, cai 1 with
                            // hadCai set, then a like gives zan 4 with hadZan and cai 0 without
                            // hadCai.
                            if (type == 0) {
                                tc.setHadZan(true);
                                tc.setZanCount(likeCount + 1);
                                if (tc.isHadCai()) {
                                    tc.setHadCai(false);
                                    tc.setCaiCount(unlikeCount - 1);
                                }
                            } else if (type == 1) {
                                tc.setHadCai(true);
                                tc.setCaiCount(unlikeCount + 1);
                                if (tc.isHadZan()) {
                                    tc.setHadZan(false);
                                    tc.setZanCount(likeCount - 1);
                                }
                            }
                        }
                        // The LIKE payload lets the adapter redraw only the like area of that row.
                        commentAdapter.notifyItemChanged(position, Payload.LIKE);
                        break;
                    }
                }
            } else {
                // Topic counts are parsed from the view text, where "" counts as 0.
                final String likeStr = TopicDetailActivity.this.tvLike.getText().toString();
                int likeNum = "".equals(likeStr) ? 0 : Integer.parseInt(likeStr);

                final String unlikeStr = TopicDetailActivity.this.tvUnlike.getText().toString();
                int unlikeNum = "".equals(unlikeStr) ? 0 : Integer.parseInt(unlikeStr);

                final String likeText;
                final String unlikeText;
                // The decremented texts are computed up front. A count of 1 or less becomes null,
                // so a count that drops to 0 shows blank, for example "1" cancelled becomes empty.
                if (likeNum > 1) {
                    likeText = String.valueOf(likeNum - 1);
                } else {
                    likeText = null;
                }
                if (unlikeNum > 1) {
                    unlikeText = String.valueOf(unlikeNum - 1);
                } else {
                    unlikeText = null;
                }
                if (isCancel) {
                    if (type == 0) {
                        TopicDetailActivity.this.tvLike.setSelected(false);
                        TopicDetailActivity.this.tvLike.setText(likeText);
                    } else if (type == 1) {
                        TopicDetailActivity.this.tvUnlike.setSelected(false);
                        TopicDetailActivity.this.tvUnlike.setText(unlikeText);
                    }
                } else {
                    if (type == 0) {
                        TopicDetailActivity.this.tvLike.setSelected(true);
                        // A new like adds one, for example "5" becomes "6", and clears an active
                        // unlike, for example "2" becomes "1".
                        TopicDetailActivity.this.tvLike.setText(likeNum >= 0 ? String.valueOf(likeNum + 1) : null);
                        if (TopicDetailActivity.this.tvUnlike.isSelected()) {
                            TopicDetailActivity.this.tvUnlike.setSelected(false);
                            TopicDetailActivity.this.tvUnlike.setText(unlikeText);
                        }
                    } else if (type == 1) {
                        TopicDetailActivity.this.tvUnlike.setSelected(true);
                        TopicDetailActivity.this.tvUnlike.setText(unlikeNum >= 0 ? String.valueOf(unlikeNum + 1) : null);
                        if (TopicDetailActivity.this.tvLike.isSelected()) {
                            TopicDetailActivity.this.tvLike.setSelected(false);
                            TopicDetailActivity.this.tvLike.setText(likeText);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10103 || requestCode == 10104 || requestCode == 11103) {
            //分享结果的回调
            Tencent.handleResultData(data, new ShareUiListener());
        } else if (requestCode == 10001) {
            WBAPIFactory.createWBAPI(this).doResultIntent(data, new ShareCallback());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyMsgEvent(final NotifyEvent event) {
        if ("3".equals(event.getMsgId())) {
            final int visible = event.isClear() ? View.GONE : View.VISIBLE;
            ivMessage.setVisibility(visible);
            ivMainMessage.setVisibility(visible);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_topic_detail;
    }
}
