/*
 * Shows one comment of a topic, sized to a height passed in by the caller. A header holds the
 * author, text, images and like, unlike and follow controls, and below it sits a paged
 * RecyclerView of child comments. initArgs reads the ids and flags, and initView builds the views
 * and asks the presenter for page 1. The presenter answers through the load* callbacks, which fill
 * the header from the first fooler entry and replace or append the children. Reply, edit, report,
 * like, follow, span and image taps pass through login checks to CommentDialog, ReportDialog or
 * presenter calls, whose results come back through the matching load* method and patch commentList
 * or the header views in place.
 */
package com.rallenor.club.app.community.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.rallenor.club.app.base.MvpDialog;
import com.rallenor.club.app.common.ImageBrowseActivity;
import com.rallenor.club.app.common.ImagePreviewActivity;
import com.rallenor.club.app.common.bean.resp.Content;
import com.rallenor.club.app.common.dialog.ReportDialog;
import com.rallenor.club.app.common.listener.ImageListener;
import com.rallenor.club.app.common.listener.SpanListener;
import com.rallenor.club.app.community.TopicDetailActivity;
import com.rallenor.club.app.community.adapter.ChildCommentAdapter;
import com.rallenor.club.app.community.bean.diff.CommentDiff;
import com.rallenor.club.app.community.bean.req.ChangeCommentReq;
import com.rallenor.club.app.community.bean.req.InteractionReq;
import com.rallenor.club.app.community.bean.req.ReplyCommentReq;
import com.rallenor.club.app.community.bean.resp.CommunityEx;
import com.rallenor.club.app.community.bean.resp.TopicComment;
import com.rallenor.club.app.community.bean.resp.TopicDetail;
import com.rallenor.club.app.community.contract.TopicCommentContract;
import com.rallenor.club.app.community.presenter.TopicCommentPresenter;
import com.rallenor.club.app.game.OfficialDetailActivity;
import com.rallenor.club.app.game.bean.req.ReportReq;
import com.rallenor.club.app.login.LoginActivity;
import com.rallenor.club.app.user.UserCenterActivity;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.constant.Avatar;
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

/**
 * An MvpDialog driven by TopicCommentPresenter; it also acts as the click, span and image
 * listener, so the adapter and SyHtml-rendered text call back into this same object.
 */
public class TopicTalkDialog extends MvpDialog<TopicCommentPresenter>
        implements TopicCommentContract.View, View.OnClickListener, SpanListener, ImageListener {

    /**
     * Both ids come only from the arguments; mGameId is forwarded to every CommentDialog and
     * mCommunityId goes into reply and interaction requests.
     */
    private String mGameId;
    private String mCommunityId;

    // 评论数
    private int commentCount;
    // 是否显示礼物
    private boolean showGift;
    // 是否显示回复
    private boolean showComment = true;

    private GridView gvImage;
    private RecyclerView rvComment;
    private RefreshLayout mRefreshLayout;
    /**
     * tvLike and tvUnlike hold their counts as text and the current user's choice as the selected
     * state, and loadInteraction reads both back to update them locally.
     */
    private TextView tvLike, tvUnlike, tvComment;
    private TextView tvDate, tvContent;
    /**
     * The selected state means the user already follows the author; onClick uses it to choose
     * between cancelling and following.
     */
    private Button btnFollow;
    private TextView tvCenter;

    private ImageView ivAvatar;
    private TextView tvUsername, tvLevel;

    /**
     * Last page index requested; loadComment resets it to 1 on the first page and the load-more
     * listener pre-increments it.
     */
    private int commentIndex;
    /**
     * Dialog height from the arguments, applied to the content view in initWindow.
     */
    private int mHeight;
    /**
     * The adapter holds this same list, so it is only mutated in place and every change is
     * followed by a matching adapter notification.
     */
    private final List<TopicComment> commentList = new ArrayList<>();
    private ChildCommentAdapter commentAdapter;
    /**
     * Id of the comment shown in the header; it is the parent for replies, the subject of header
     * like, report and edit, and is compared with an interaction's content id to tell header
     * results from child results.
     */
    private String mCommentId;
    /**
     * Author of the header comment, filled from the first fooler entry in loadComment; used for
     * follow, reply targets and the poster check.
     */
    private String mUserId;
    private String mUserName;

    /**
     * Header body and images, kept so the edit dialog can be prefilled; updated after page loads
     * and after a successful header edit.
     */
    private List<Content> mContentList;
    private String mContent;
    /**
     * Built once in initView and reused by every logged-out branch.
     */
    private Intent loginIntent;

    /**
     * Menu for the header comment, created once and reused; child rows build their own popup on
     * each tap.
     */
    private PopupWindow pwExpand;
    private int popWidth;
    /**
     * Count of gift and reply rows, set in setExpandPopupWindow and reused by the child-row popups
     * to size themselves.
     */
    private int popChildCount;

    /**
     * A null bundle keeps the field defaults, so showComment stays true; a bundle without the
     * "showComment" key gets false from getBoolean, which hides the reply row.
     */
    @Override
    protected void initArgs(Bundle bundle) {
        if (bundle != null) {
            mGameId = bundle.getString("gameId");
            mCommunityId = bundle.getString("communityId");
            mCommentId = bundle.getString("commentId");
            showGift = bundle.getBoolean("showGift");
            showComment = bundle.getBoolean("showComment");
            commentCount = bundle.getInt("commentCount");
            mHeight = bundle.getInt("height");
        }
    }

    /**
     * Must run with the content view already laid out with params, since it overwrites only their
     * height; a missing "height" argument gives 0.
     */
    @Override
    protected void initWindow(View contentView) {
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        params.height = mHeight;
        contentView.setLayoutParams(params);
    }

    /**
     * The presenter is created and attached before the first request so its callbacks can reach
     * this view.
     */
    @Override
    protected void initView(View view) {
        mPresenter = new TopicCommentPresenter();
        mPresenter.attachView(this);

        loginIntent = new Intent(getContext(), LoginActivity.class);
        loginIntent.putExtra("class", TopicDetailActivity.class);

        rvComment = view.findViewById(R.id.rv_comment);
        tvLike = view.findViewById(R.id.tv_like);
        tvUnlike = view.findViewById(R.id.tv_unlike);
        tvComment = view.findViewById(R.id.tv_comment);
        tvDate = view.findViewById(R.id.tv_date);
        tvContent = view.findViewById(R.id.tv_content);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        btnFollow = view.findViewById(R.id.btn_follow);
        tvCenter = view.findViewById(R.id.tv_center);

        ivAvatar = view.findViewById(R.id.iv_avatar);
        tvUsername = view.findViewById(R.id.tv_username);
        tvLevel = view.findViewById(R.id.tv_level);

        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        gvImage = view.findViewById(R.id.gv_image);

        initRecyclerView();
        // Load-more stays off until loadComment enables it from hasNext; by then commentIndex is
        // 1, so the first ++commentIndex asks for page 2.
        mRefreshLayout.setEnableLoadMore(false);
        // The first request fetches index 1 with 10 items. Each load-more moves commentIndex
        // forward and asks for 10 more.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getTopicCommentDetail(mCommentId, ++commentIndex, 10));
        // The first page goes through the same callback as later pages and is told apart by
        // beginIndex == 1.
        mPresenter.getTopicCommentDetail(mCommentId, 1, 10);

        // The popup is 130dp wide and wrap-content tall until setExpandPopupWindow gives it an
        // explicit height.
        popWidth = ScreenUtils.dp2px(getContext(), 130);
        View popContent = LayoutInflater.from(getContext()).inflate(R.layout.gp_forum_comment_expend, null);
        pwExpand = new PopupWindow(popContent, popWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        pwExpand.setOutsideTouchable(true);

        view.findViewById(R.id.btn_back).setOnClickListener(this);
        view.findViewById(R.id.ibtn_expand).setOnClickListener(this);
        tvLike.setOnClickListener(this);
        tvUnlike.setOnClickListener(this);
        tvComment.setOnClickListener(this);
        btnFollow.setOnClickListener(this);

        // These popup rows route through onClick, which sends them to expandEvent.
        popContent.findViewById(R.id.tv_gift).setOnClickListener(this);
        popContent.findViewById(R.id.tv_report).setOnClickListener(this);
        popContent.findViewById(R.id.tv_reply).setOnClickListener(this);
        popContent.findViewById(R.id.tv_edit).setOnClickListener(this);
    }

    /**
     * memberId is the current user's id; the edit row appears only when it equals the header
     * author mUserId. Row visibility and height are recomputed on each call, and loadComment calls
     * it after every successful page.
     */
    private void setExpandPopupWindow(String memberId) {
        int childCount = 0;
        popChildCount = 0;
        if (showGift) {
            popChildCount++;
            childCount++;
        }
        if (showComment) {
            popChildCount++;
            childCount++;
        }

        boolean isPoster = Objects.equals(mUserId, memberId);
        View contentView = pwExpand.getContentView();
        contentView.findViewById(R.id.tv_gift).setVisibility(showGift ? View.VISIBLE : View.GONE);
        contentView.findViewById(R.id.tv_reply).setVisibility(showComment ? View.VISIBLE : View.GONE);
        contentView.findViewById(R.id.tv_edit).setVisibility(isPoster ? View.VISIBLE : View.GONE);

//        如果是楼主，多出一个编辑按钮占位
        int line = isPoster ? childCount + 1 : childCount;
        int height = ScreenUtils.dp2px(getContext(), 20 + (line + 1) * 36);
        pwExpand.setHeight(height);
    }

//    初始化 RecyclerView
    private void initRecyclerView() {
        // The adapter is built over commentList itself, so later changes to the list reach it
        // through notify calls or DiffUtil.
        rvComment.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        commentAdapter = new ChildCommentAdapter(commentList);
        commentAdapter.setImageListener(this);
        commentAdapter.setSpanListener(this);

        commentAdapter.setCommentItemListener(new ChildCommentAdapter.CommentItemListener() {
            @Override
            public void onCommentClick(int position) {
                // Tapping a child row starts a reply addressed to that child's author.
                if (SyAccount.hasLogin()) {
                    replyCommentEvent(position);
                } else {
                    startActivity(loginIntent);
                }
            }

            @Override
            public void onUserClick(int position) {
                // Positions are range-checked because the row may be stale after the list changed.
                if (position >= 0 && position < commentList.size()) {
                    Intent intent = new Intent(getContext(), UserCenterActivity.class);
                    intent.putExtra("userId", commentList.get(position).getUserId());
                    startActivity(intent);
                }
            }

            @Override
            public void onExpandClick(int position, View v) {
//                添加 PopupWindow
                View popContent = LayoutInflater.from(getContext()).inflate(R.layout.gp_forum_comment_expend, null);

                String memberId = commentList.get(position).getUserId();
                String userId = SyAccount.getUserId(getContext());
                boolean isUser = Objects.equals(userId, memberId);
                int line = isUser ? popChildCount + 1 : popChildCount;
                int height = ScreenUtils.dp2px(getContext(), 20 + (line + 1) * 36);

                PopupWindow popupWindow = new PopupWindow(popContent, popWidth, height);
                popupWindow.setOutsideTouchable(true);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // Anchored below the tapped view and aligned to its start edge.
                popupWindow.showAsDropDown(v, 0, 0, Gravity.BOTTOM | Gravity.START);

                popContent.findViewById(R.id.tv_gift).setVisibility(showGift ? View.VISIBLE : View.GONE);
                popContent.findViewById(R.id.tv_reply).setVisibility(showComment ? View.VISIBLE : View.GONE);
                popContent.findViewById(R.id.tv_edit).setVisibility(isUser ? View.VISIBLE : View.GONE);

//                添加监听事件
                popContent.findViewById(R.id.tv_report).setOnClickListener(popv -> {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }

                    if (position >= 0 && position < commentList.size()) {
                        if (SyAccount.hasLogin()) {
                            reportEvent(position);
                        } else {
                            startActivity(loginIntent);
                        }
                    }
                });

                popContent.findViewById(R.id.tv_reply).setOnClickListener(popv -> {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }

                    if (SyAccount.hasLogin()) {
                        replyCommentEvent(position);
                    } else {
                        startActivity(loginIntent);
                    }
                });

                // Unlike report and reply, a logged-out tap here only closes the popup.
                popContent.findViewById(R.id.tv_edit).setOnClickListener(popv -> {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }

                    if (SyAccount.hasLogin()) {
                        changeCommentEvent(position);
                    }
                });
            }
        });

        rvComment.setAdapter(commentAdapter);
    }

    /**
     * Replies to a child: the parent stays mCommentId, while replyId and replyUserId point at the
     * tapped child. The child is captured when the dialog opens, so the request targets it even if
     * the list shifts before submit.
     */
    private void replyCommentEvent(int position) {
//        回复他人
        if (position >= 0 && position < commentList.size()) {
            CommentDialog commentDialog = new CommentDialog();
            TopicComment commentEx = commentList.get(position);
            final String replyName = commentEx.getUserName();

            Bundle bundle = new Bundle();
            bundle.putString("gameId", mGameId);
            bundle.putString("replyUser", replyName);
            commentDialog.setArguments(bundle);
            commentDialog.setDialogListener((content, contentList, success) -> {
                if (success) {
                    ReplyCommentReq req = new ReplyCommentReq();
                    req.setCommentId(mCommentId);
                    req.setCommunityId(mCommunityId);
                    req.setContentStr(content);
                    req.setReplyId(commentEx.getCommentId());
                    req.setReplyUserId(commentEx.getUserId());
                    req.setReplyName(replyName);
                    req.setReplyChild(true);
                    mPresenter.replyTopicComment(req);
                }
            });

            commentDialog.show(getChildFragmentManager(), CommentDialog.class.getSimpleName());
        }
    }

    /**
     * Edits a child comment, prefilling the dialog with its text, images and author name. Setting
     * childComId is what makes loadChangeComment update that row instead of the header.
     */
    private void changeCommentEvent(int position) {
//        编辑评论
        if (position < commentList.size()) {
            CommentDialog commentDialog = new CommentDialog();

            TopicComment comment = commentList.get(position);

            Bundle bundle = new Bundle();
            bundle.putString("gameId", mGameId);
            bundle.putString("content", comment.getContentStr());
            bundle.putParcelableArrayList("contentList", new ArrayList<>(comment.getContentList()));
            bundle.putString("replyUser", comment.getUserName());
            commentDialog.setArguments(bundle);

            commentDialog.setDialogListener((content, contentList, success) -> {
                if (success) {
                    ChangeCommentReq req = new ChangeCommentReq();
                    req.setCommentId(mCommentId);
                    req.setChildComId(comment.getCommentId());
                    req.setContentStr(content);
                    req.setContentList(contentList);
                    req.setUserId(SyAccount.getUserId(getContext()));
                    mPresenter.changeTopicComment(req);
                }
            });

            commentDialog.show(getChildFragmentManager(), CommentDialog.class.getSimpleName());
        }
    }

    /**
     * The message id is read from commentList when the report is submitted, not when the dialog
     * opens.
     */
    private void reportEvent(int position) {
        if (commentList.size() > position) {
            ReportDialog reportDialog = new ReportDialog();
            reportDialog.setDialogListener(content -> {
                String messageId = commentList.get(position).getCommentId();
                String userId = SyAccount.getUserId(getContext());

                mPresenter.reportInfos(new ReportReq(3, messageId, userId, content));
            });

            reportDialog.show(getChildFragmentManager(), ReportDialog.class.getSimpleName());
        }
    }

    @Override
    public void onClick(View v) {
        // One handler serves the header buttons and the header popup rows, dispatched by view id.
        int vid = v.getId();
        if (vid == R.id.btn_back) {
            dismiss();
        } else if (vid == R.id.ibtn_expand) {
            if (pwExpand.isShowing()) {
                pwExpand.dismiss();
            }

            // Dismissing first makes a repeated tap show the popup again under the button.
            pwExpand.showAsDropDown(v, 0, 0, Gravity.BOTTOM | Gravity.START);
        } else if (vid == R.id.tv_gift || vid == R.id.tv_report
                || vid == R.id.tv_reply || vid == R.id.tv_edit) {
            expandEvent(vid);
        } else if (vid == R.id.tv_like) {
            if (SyAccount.hasLogin()) {
                // A selected button means the user already liked, so the request is a cancel;
                // loadInteraction handles type 0 as like and type 1 as unlike.
                boolean cancel = tvLike.isSelected();
                InteractionReq req = new InteractionReq(0, true, cancel);
                req.setOperator(mCommentId, mUserId, mCommunityId);
                mPresenter.topicInteraction(req);
            } else {
                startActivity(loginIntent);
            }
        } else if (vid == R.id.tv_unlike) {
            if (SyAccount.hasLogin()) {
                boolean cancel = tvUnlike.isSelected();
                InteractionReq req = new InteractionReq(1, true, cancel);
                req.setOperator(mCommentId, mUserId, mCommunityId);
                mPresenter.topicInteraction(req);
            } else {
                startActivity(loginIntent);
            }
        } else if (vid == R.id.tv_comment) {
            if (SyAccount.hasLogin()) {
                // Replies to the header author, the same as the popup's reply row.
                replyCommentEvent();
            } else {
                startActivity(loginIntent);
            }
        } else if (vid == R.id.btn_follow) {
            if (SyAccount.hasLogin()) {
                String userId = SyAccount.getUserId(getContext());
                // Follow and cancel both pass the author id and then the current user id;
                // loadFollOp flips the button when the call succeeds.
                if (btnFollow.isSelected()) {
                    mPresenter.userCancelFoll(mUserId, userId);
                } else {
                    mPresenter.topicAttention(mUserId, userId);
                }
            } else {
                startActivity(loginIntent);
            }
        }
    }

    /**
     * Handles the header popup rows; the popup closes before any dialog or login screen opens.
     */
    private void expandEvent(int vid) {
        if (pwExpand.isShowing()) {
            pwExpand.dismiss();
        }

        if (vid == R.id.tv_report) {
            if (SyAccount.hasLogin()) {
                reportEvent();
            } else {
                startActivity(loginIntent);
            }
        } else if (vid == R.id.tv_reply) {
//            这里回复的是楼主
            if (SyAccount.hasLogin()) {
                replyCommentEvent();
            } else {
                startActivity(loginIntent);
            }
        } else if (vid == R.id.tv_edit) {
            if (SyAccount.hasLogin()) {
                changeCommentEvent();
            }
        }
    }

    /**
     * Edits the header comment from the stored mContent and mContentList; leaving childComId unset
     * marks it as a header edit for loadChangeComment.
     */
    private void changeCommentEvent() {
        CommentDialog commentDialog = new CommentDialog();

        Bundle bundle = new Bundle();
        bundle.putString("gameId", mGameId);
        bundle.putString("content", mContent);
        bundle.putParcelableArrayList("contentList", new ArrayList<>(mContentList));
        bundle.putString("replyUser", mUserName);
        commentDialog.setArguments(bundle);

        commentDialog.setDialogListener((content, contentList, success) -> {
            if (success) {
                ChangeCommentReq req = new ChangeCommentReq();
                req.setCommentId(mCommentId);
                req.setContentStr(content);
                req.setContentList(contentList);
                req.setUserId(SyAccount.getUserId(getContext()));
                mPresenter.changeTopicComment(req);
            }
        });

        commentDialog.show(getChildFragmentManager(), CommentDialog.class.getSimpleName());
    }

    /**
     * Unlike the child reply, no replyId is set and replyChild is false, and the request is built
     * around mCommentId.
     */
    private void replyCommentEvent() {
//        这里回复的是楼主
        CommentDialog commentDialog = new CommentDialog();

        Bundle bundle = new Bundle();
        bundle.putString("gameId", mGameId);
        bundle.putString("replyUser", mUserName);
        commentDialog.setArguments(bundle);

        commentDialog.setDialogListener((content, contentList, success) -> {
            if (success) {
                ReplyCommentReq req = new ReplyCommentReq(mCommentId);
                req.setCommunityId(mCommunityId);
                req.setContentStr(content);
                req.setReplyUserId(mUserId);
                req.setReplyName(mUserName);
                req.setReplyChild(false);
                mPresenter.replyTopicComment(req);
            }
        });

        commentDialog.show(getChildFragmentManager(), CommentDialog.class.getSimpleName());
    }

    /**
     * Reports the header comment by mCommentId.
     */
    private void reportEvent() {
        ReportDialog reportDialog = new ReportDialog();
        reportDialog.setDialogListener(content -> {
            String userId = SyAccount.getUserId(getContext());
            mPresenter.reportInfos(new ReportReq(3, mCommentId, userId, content));
        });

        reportDialog.show(getChildFragmentManager(), ReportDialog.class.getSimpleName());
    }

//    图片点击事件
    @Override
    public void onImageClick(List<Content> contentList, int position) {
        if (contentList == null || contentList.isEmpty()) return;

        if (contentList.size() > 1) {
            Intent intent = new Intent(getContext(), ImageBrowseActivity.class);
            intent.putExtra("position", position);
            intent.putParcelableArrayListExtra("list", new ArrayList<>(contentList));
            startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), ImagePreviewActivity.class);
            intent.putExtra("url", contentList.get(0));
            startActivity(intent);
        }
    }

//    超链接点击事件
    @Override
    public void onSpanClick(int type, String[] params) {
        if (type == 4) {
            Intent intent = new Intent(getContext(), UserCenterActivity.class);
            intent.putExtra("userId", params[1]);
            startActivity(intent);
        } else if (type == 3) {
            mPresenter.getAtlasInfo(params[1]);
        } else if (type == 1) {
            Intent intent = new Intent(getContext(), TopicDetailActivity.class);
            intent.putExtra("title", params[0]);
            intent.putExtra("topicId", params[1]);
            startActivity(intent);
        } else if (type == 2) {
            Intent intent = new Intent(getContext(), OfficialDetailActivity.class);
            intent.putExtra("officialId", params[1]);
            startActivity(intent);
        }
    }

    /**
     * Part of the shared view contract; this dialog does not show the topic itself.
     */
    @Override
    public void loadTopic(TopicDetail topic, CommunityEx community, boolean success) {

    }

    /**
     * Handles both the first page and later pages: the first fooler entry fills the header, then
     * comments replace the list when beginIndex is 1 or are appended when it is larger.
     */
    @Override
    public void loadComment(List<TopicComment> comments, List<TopicComment> fooler, int beginIndex,
                            boolean hasNext, boolean success) {
        if (beginIndex > 1) {
            // Stops the load-more indicator after a 1000 ms delay for any page past the first.
            mRefreshLayout.finishLoadMore(1000);
        }
        mRefreshLayout.setEnableLoadMore(hasNext);

        if (success && fooler != null) {
//            获取楼主信息
            TopicComment comment = fooler.get(0);
            if (comment != null) {
                mUserId = comment.getUserId();
                mUserName = comment.getUserName();
                tvCenter.setText(String.format("%s楼评论", comment.getFoolerIndex()));
                ivAvatar.setImageResource(Avatar.get(comment.getUserImg()));
                tvUsername.setText(comment.getUserName());

                String userLevel = comment.getUserLevelStr();
                if (!StringUtils.isEmpty(userLevel)) {
                    tvLevel.setText(userLevel);
                }

                int zanCount = comment.getZanCount();
                int caiCount = comment.getCaiCount();
                // A zero count is shown as empty text, which loadInteraction parses back as 0.
                tvLike.setText(zanCount > 0 ? String.valueOf(zanCount) : null);
                tvUnlike.setText(caiCount > 0 ? String.valueOf(caiCount) : null);
                tvComment.setText(commentCount > 0 ? String.valueOf(commentCount) : null);

                boolean follow = comment.isHadAttention();
                String userId = SyAccount.getUserId(getContext());
                // The follow button is hidden on the user's own comment and stays hidden for the
                // life of the dialog.
                if (Objects.equals(userId, mUserId)) {
                    btnFollow.setVisibility(View.GONE);
                } else {
                    btnFollow.setSelected(follow);
                    btnFollow.setText(follow ? "已关注" : "关注");
                }

//                设置点赞、踩的选中状态
                tvLike.setSelected(comment.isHadZan());
                tvUnlike.setSelected(comment.isHadCai());

                tvDate.setText(DateTimeUtils.postTime(comment.getCommentDate()));
                updateContent(comment.getContentStr());

                mContentList = comment.getContentList();
                SyooUtils.setDynamicImage(gvImage, mContentList, this);

                // Passes the current user id so the edit row appears only for the header author.
                setExpandPopupWindow(userId);
            }

            // commentIndex is reset so that load-more continues from page 2. The copy keeps the
            // old items for CommentDiff, because commentList is cleared before the diff is
            // dispatched.
            if (beginIndex == 1) {
                commentIndex = 1;
                List<TopicComment> oldList = new ArrayList<>(commentList);
                DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new CommentDiff(oldList, comments));
                commentList.clear();
                commentList.addAll(comments);
                diff.dispatchUpdatesTo(commentAdapter);
            } else if (beginIndex > 1) {
                // New rows are inserted after the current count; with 10 rows and a page of 10,
                // positions 10 to 19 are added.
                int postLength = commentAdapter.getItemCount();
                commentList.addAll(comments);
                commentAdapter.notifyItemRangeInserted(postLength, comments.size());
            }
        } else if (beginIndex > 1 && mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadMore(false);
        }
    }

    /**
     * Keeps the raw HTML in mContent for the edit dialog and renders it with this dialog as span
     * listener; empty text hides the view.
     */
    private void updateContent(String content) {
        mContent = content;
        if (!StringUtils.isEmpty(content)) {
            Spanned span = SyHtml.fromHtml(mContent, false, this);
            tvContent.setText(span);
            tvContent.setVisibility(View.VISIBLE);
        } else {
            tvContent.setVisibility(View.GONE);
        }
    }

    /**
     * Both header and child replies are appended at the end, and the list scrolls to the new row.
     */
    @Override
    public void loadReplyComment(TopicComment comment, String commentId, boolean success) {
        if (success) {
            int postLength = commentAdapter.getItemCount();
            commentList.add(comment);
            commentAdapter.notifyItemInserted(postLength);
            rvComment.scrollToPosition(postLength);
        }
    }

    /**
     * An empty childComId marks a header edit, which refreshes the text and image grid; otherwise
     * only the first child with that id is updated and redrawn.
     */
    @Override
    public void loadChangeComment(ChangeCommentReq req, boolean success) {
        if (success) {
            if (StringUtils.isEmpty(req.getChildComId())) {
                updateContent(req.getContentStr());
                mContentList = req.getContentList();
                SyooUtils.setDynamicImage(gvImage, mContentList, this);
            } else {
                String chidCommentId = req.getChildComId();
                for (int i = 0; i < commentList.size(); i++) {
                    TopicComment commentEx = commentList.get(i);
                    if (Objects.equals(chidCommentId, commentEx.getCommentId())) {
                        commentEx.setContentStr(req.getContentStr());
                        commentEx.setContentList(req.getContentList());
                        commentAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Updates the UI locally instead of reloading. A content id other than mCommentId means a
     * child comment, whose flag and count change by one and are redrawn with payload 1. Otherwise
     * the header TextViews are used.
     */
    @Override
    public void loadInteraction(InteractionReq req, boolean success) {
        if (success) {
            int type = req.getType();
            boolean cancel = req.isCancel();

            String contentId = req.getContentId();
            if (!Objects.equals(mCommentId, contentId)) {
//                子评论的点赞、踩
                for (int i = 0; i < commentList.size(); i++) {
                    if (Objects.equals(contentId, commentList.get(i).getCommentId())) {
                        TopicComment comment = commentList.get(i);
                        if (type == 0) {
                            comment.setHadZan(!cancel);
                            int likeCount = comment.getZanCount();
                            comment.setZanCount(cancel ? likeCount - 1 : likeCount + 1);
                        } else if (type == 1) {
                            comment.setHadCai(!cancel);
                            int unlikeCount = comment.getCaiCount();
                            comment.setCaiCount(cancel ? unlikeCount - 1 : unlikeCount + 1);
                        }

                        commentAdapter.notifyItemChanged(i, 1);
                        break;
                    }
                }
            } else {
                // Header counts are read back from the TextViews, where empty text stands for 0.
                String sLikeCount = tvLike.getText().toString();
                int likeCount = "".equals(sLikeCount) ? 0 : Integer.parseInt(sLikeCount);
                String sUnlikeCount = tvUnlike.getText().toString();
                int unlikeCount = "".equals(sUnlikeCount) ? 0 : Integer.parseInt(sUnlikeCount);

                // Decremented texts are prepared up front; a count of 1 becomes null, so dropping
                // to zero blanks the view, as in loadComment.
                String likeCountStr = likeCount > 1 ? String.valueOf(likeCount - 1) : null;
                String unlikeCountStr = unlikeCount > 1 ? String.valueOf(unlikeCount - 1) : null;

                if (cancel) {
                    if (type == 0) {
                        tvLike.setSelected(false);
                        tvLike.setText(likeCountStr);
                    } else if (type == 1) {
                        tvUnlike.setSelected(false);
                        tvUnlike.setText(unlikeCountStr);
                    }
                } else {
                    // Like and unlike exclude each other here: selecting one clears and decrements
                    // the other if it was selected; for example like 4 and selected unlike 2
                    // become like 5 and unlike 1.
                    if (type == 0) {
                        tvLike.setSelected(true);
                        tvLike.setText(likeCount >= 0 ? String.valueOf(likeCount + 1) : null);
                        if (tvUnlike.isSelected()) {
                            tvUnlike.setSelected(false);
                            tvUnlike.setText(unlikeCountStr);
                        }
                    } else if (type == 1) {
                        tvUnlike.setSelected(true);
                        tvUnlike.setText(unlikeCount >= 0 ? String.valueOf(unlikeCount + 1) : null);
                        if (tvLike.isSelected()) {
                            tvLike.setSelected(false);
                            tvLike.setText(likeCountStr);
                        }
                    }
                }
            }
        }
    }

    /**
     * On success the button's selected state and text follow the new follow state, and a toast
     * confirms it.
     */
    @Override
    public void loadFollOp(String userId, boolean cancel, boolean success) {
        if (success) {
            btnFollow.setSelected(!cancel);
            btnFollow.setText(cancel ? "关注" : "已关注");
            SyToast.show(cancel ? "取消关注" : "已关注", true);
        }
    }

    /**
     * A success dialog is shown only when the report succeeds; failures show nothing here.
     */
    @Override
    public void loadReport(ReportReq info, boolean success) {
        if (success) {
            DialogUtils.showSyDialog(getChildFragmentManager().beginTransaction(), "举报成功");
        }
    }

    /**
     * Picks the viewer by atlas type: type 1 uses AtlasMDialog, and type 2 uses AtlasVDialog
     * unless its eventStr equals SyAtlas.EVENT[1]. Every other case, including that event, falls
     * to AtlasHDialog.
     */
    @Override
    public void loadAtlas(Atlas atlas, boolean success) {
        if (success) {
            int type = atlas.getAtlasType();
            String eventStr = atlas.getEventStr();

            Bundle bundle = new Bundle();
            bundle.putParcelable("atlasData", atlas);

            if (type == 1) {
                AtlasMDialog dialog = new AtlasMDialog();
                dialog.setArguments(bundle);

                dialog.show(getChildFragmentManager(), AtlasMDialog.class.getSimpleName());
            } else if (type == 2 && !SyAtlas.EVENT[1].equals(eventStr)) {
                AtlasVDialog dialog = new AtlasVDialog();
                dialog.setArguments(bundle);

                dialog.show(getChildFragmentManager(), AtlasVDialog.class.getSimpleName());
            } else {
                AtlasHDialog dialog = new AtlasHDialog();
                dialog.setArguments(bundle);

                dialog.show(getChildFragmentManager(), AtlasHDialog.class.getSimpleName());
            }

        }
    }

    @Override
    protected int getContentLayoutId() {
        // Layout that must contain every view id looked up in initView.
        return R.layout.frag_dialog_topic_comment;
    }

}
