/*
 * Shows one official news article with its content images and a paged comment list, and lets the
 * user like, collect, comment on, reply to, report and share it. initView wires the views, then
 * asks the presenter to mark the article seen and to load the detail and the first comment page.
 * The presenter answers through the OfficialNewsContract.View callbacks lower down, which update
 * the lists and counters. When no one is signed in, the login-gated actions start LoginActivity
 * with an action code, and sometimes a position, put on the shared loginIntent; onNewIntent acts
 * on an action code found in incoming extras. The like, collect and comment counters are kept as
 * the text of their TextViews and are parsed back to integers whenever a result changes them.
 */
package com.rallenor.club.app.game;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.rallenor.club.R;
import com.rallenor.club.app.base.MvpActivity;
import com.rallenor.club.app.common.ImagePreviewActivity;
import com.rallenor.club.app.common.bean.diff.ContentDiff;
import com.rallenor.club.app.common.bean.resp.Content;
import com.rallenor.club.app.common.decoration.DividerDecoration;
import com.rallenor.club.app.common.decoration.SpaceLinearDecoration;
import com.rallenor.club.app.common.decoration.SpaceTopDecoration;
import com.rallenor.club.app.common.dialog.ReportDialog;
import com.rallenor.club.app.common.dialog.ShareDialog;
import com.rallenor.club.app.game.adapter.CommentAdapter;
import com.rallenor.club.app.game.adapter.ContentAdapter;
import com.rallenor.club.app.game.bean.diff.CommentDiff;
import com.rallenor.club.app.game.bean.resp.OfficialComment;
import com.rallenor.club.app.game.bean.resp.OfficialNews;
import com.rallenor.club.app.game.contract.OfficialNewsContract;
import com.rallenor.club.app.game.dialog.CommentDialog;
import com.rallenor.club.app.game.listener.ShareCallback;
import com.rallenor.club.app.game.listener.ShareUiListener;
import com.rallenor.club.app.game.presenter.OfficialNewsPresenter;
import com.rallenor.club.app.login.LoginActivity;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.common.persistence.SyUserInfo;
import com.rallenor.club.constant.Payload;
import com.rallenor.club.constant.SyAction;
import com.rallenor.club.utils.ScreenUtils;
import com.rallenor.club.utils.syoo.DateTimeUtils;
import com.rallenor.club.utils.syoo.DialogUtils;
import com.tencent.tauth.Tencent;

import io.tpf.game.client.msg.proto.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class OfficialDetailActivity extends MvpActivity<OfficialNewsPresenter> implements OfficialNewsContract.View {

    /**
     * Article id read from the "officialId" argument; every presenter request and the share dialog
     * use it.
     */
    private String mOfficialId;

    private TextView tvCenter;
    private TextView tvTitle, tvTime, tvNumber;
    private TextView tvComment, tvCollect, tvLike;
    private EditText etComment;
    private RefreshLayout mRefreshLayout;
    private LinearLayout commentLayout;

    private final List<Content> contentList = new ArrayList<>();
    private ContentAdapter contentAdapter;
    /**
     * Rows shown by commentAdapter. Positions from adapter callbacks index into this list, so each
     * handler checks the size before calling get.
     */
    private final List<OfficialComment> commentList = new CopyOnWriteArrayList<>();
    private CommentAdapter commentAdapter;

    /**
     * Sort code sent with every comment request. 3 is the code the hot radio button maps to, so
     * hot is the starting order.
     */
    private int commentSort = 3;
    /**
     * Last comment page loaded. It is reset to 1 when page 1 arrives and pre-incremented by
     * load-more, so the first load-more asks for page 2.
     */
    private int commentIndex;

    /**
     * One intent reused for every login redirect. Extras from earlier clicks stay on it until the
     * next putExtra with the same key overwrites them.
     */
    private Intent loginIntent;
    /**
     * Share data filled by loadOfficialNews; these stay null until the detail has loaded.
     */
    private String synopsis;
    private String imageUrl;
    private String officialTitle;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_official_news;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Action codes match the extras put on loginIntent. A missing or unknown action falls
            // to the default branch, which reloads the detail and the first comment page.
            int action = extras.getInt("action", 0);
            // Comment actions (LIKE_COMMENT, REPLY_COMMENT, REPORT_COMMENT) are dropped when no
            // position was passed, since -1 fails the checks below.
            int position = extras.getInt("position", -1);
            switch (action) {
                // LIKE and COLLECT send the negation of the button's current selection, the same
                // request that onClick makes for a signed-in user.
                case SyAction.LIKE:
                    UserInfo info5 = SyUserInfo.load();
                    mPresenter.officialContentOperation(info5.getUserId(), info5.getNickName(), mOfficialId, 1, 1, !tvLike.isSelected(), null);
                    break;
                case SyAction.COMMENT:
                    commentEvent();
                    break;
                case SyAction.COLLECT:
                    UserInfo info7 = SyUserInfo.load();
                    mPresenter.officialContentOperation(info7.getUserId(), info7.getNickName(), mOfficialId, 1, 0, !tvCollect.isSelected(), null);
                    break;
                case SyAction.LIKE_COMMENT:
                    if (position >= 0)
                        likeCommentEvent(position);
                    break;
                case SyAction.REPLY_COMMENT:
                    if (position >= 0)
                        replyCommentEvent(position);
                    break;
                case SyAction.REPORT_COMMENT:
                    if (position >= 0)
                        reportEvent(position);
                    break;
                default:
                    String userId = SyAccount.getUserId(this);
                    mPresenter.getDetailOfficialNews(mOfficialId, userId);
                    mPresenter.getOfficialNewsComment(mOfficialId, userId, 1, 30, commentSort);
                    break;
            }
        }
    }

    @Override
    protected void initArgs(Bundle bundle) {
        if (bundle != null) {
            mOfficialId = bundle.getString("officialId");
        }
    }

    @Override
    protected void initView() {
        // The presenter is created and attached here, before any of the presenter calls below.
        mPresenter = new OfficialNewsPresenter();
        mPresenter.attachView(this);

        mPresenter.seeOfficialNews(mOfficialId, SyAccount.getUserId(this));

        tvCenter = findViewById(R.id.tv_center);
        tvTitle = findViewById(R.id.tv_title);
        tvTime = findViewById(R.id.tv_time);
        tvNumber = findViewById(R.id.tv_number);

        tvComment = findViewById(R.id.tv_comment);
        tvCollect = findViewById(R.id.tv_collect);
        tvLike = findViewById(R.id.tv_like);
        commentLayout = findViewById(R.id.layout_comment);
        etComment = findViewById(R.id.et_comment);
        etComment.setEllipsize(TextUtils.TruncateAt.END);
        etComment.setOnClickListener(this);

        mRefreshLayout = findViewById(R.id.refresh_layout);
        // Load-more stays off until loadNewsComment enables it from the loadMore flag of a
        // successful result.
        mRefreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh always reloads page 1, 30 per page, with the current sort.
        mRefreshLayout.setOnRefreshListener(v -> {
            String userId = SyAccount.getUserId(this);
            mPresenter.getOfficialNewsComment(mOfficialId, userId, 1, 30, commentSort);
        });
        mRefreshLayout.setOnLoadMoreListener(v -> {
            String userId = SyAccount.getUserId(this);
            // With commentIndex at 1 after the first page, this requests page 2, then 3, and so
            // on.
            mPresenter.getOfficialNewsComment(mOfficialId, userId, ++commentIndex, 30, commentSort);
        });

        RadioGroup radioGroup = findViewById(R.id.rg_comment);
        // Hot maps to 3, early to 1, new to 2 and any other id to 0. autoRefresh then starts the
        // refresh listener above, so page 1 is reloaded in the new order.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            int sort;
            if (checkedId == R.id.rb_hot) {
                sort = 3;
            } else if (checkedId == R.id.rb_early) {
                sort = 1;
            } else if (checkedId == R.id.rb_new) {
                sort = 2;
            } else {
                sort = 0;
            }
            commentSort = sort;
            mRefreshLayout.autoRefresh();
        });

        loginIntent = new Intent(this, LoginActivity.class);
        loginIntent.putExtra("class", OfficialDetailActivity.class);

        // The adapters are set up before the requests below, whose results fill them.
        initRecyclerView();

        String userId = SyAccount.getUserId(this);
        mPresenter.getDetailOfficialNews(mOfficialId, userId);
        mPresenter.getOfficialNewsComment(mOfficialId, userId, 1, 30, commentSort);

        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_share).setOnClickListener(this);
        tvCollect.setOnClickListener(this);
        tvLike.setOnClickListener(this);
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.rv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        contentAdapter = new ContentAdapter(contentList);
        // The position is checked against contentList, and the whole Content item, not a string,
        // is passed under "url".
        contentAdapter.setItemListener(position -> {
            if (position >= 0 && position < contentList.size()) {
                Intent intent = new Intent(this, ImagePreviewActivity.class);
                intent.putExtra("url", contentList.get(position));
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(contentAdapter);
        int space = ScreenUtils.dp2px(this, 7);
        recyclerView.addItemDecoration(new SpaceLinearDecoration(space));

        recyclerView = findViewById(R.id.rv_comment);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        commentAdapter = new CommentAdapter(commentList);
        // Each of the first three handlers acts at once for a signed-in user; otherwise it stores
        // the action and position on loginIntent and opens the login screen.
        commentAdapter.setCommentItemListener(new CommentAdapter.CommentItemListener() {
            @Override
            public void onReportClick(int pos) {
                if (SyAccount.hasLogin()) {
                    reportEvent(pos);
                } else {
                    loginIntent.putExtra("action", SyAction.REPORT_COMMENT);
                    loginIntent.putExtra("position", pos);
                    startActivity(loginIntent);
                }
            }

            @Override
            public void onCommentClick(int pos) {
                if (SyAccount.hasLogin()) {
                    replyCommentEvent(pos);
                } else {
                    loginIntent.putExtra("action", SyAction.REPLY_COMMENT);
                    loginIntent.putExtra("position", pos);
                    startActivity(loginIntent);
                }
            }

            @Override
            public void onLikeClick(int pos) {
                if (SyAccount.hasLogin()) {
                    likeCommentEvent(pos);
                } else {
                    loginIntent.putExtra("action", SyAction.LIKE_COMMENT);
                    loginIntent.putExtra("position", pos);
                    startActivity(loginIntent);
                }
            }

            @Override
            public void onChildCommentClick(int pos) {
                // Opens the reply thread for this comment, passing its id and its author's id and
                // name.
                if (commentList.size() > pos) {
                    OfficialComment comment = commentList.get(pos);
                    String commentId = comment.getCommentId();
                    String userId = comment.getUserId();
                    String userName = comment.getUserName();
                    Intent intent = new Intent(OfficialDetailActivity.this, OfficialCommentActivity.class);
                    intent.putExtra("officialId", mOfficialId);
                    intent.putExtra("commentId", commentId);
                    intent.putExtra("userId", userId);
                    intent.putExtra("userName", userName);
                    startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(commentAdapter);
        int topSpace = ScreenUtils.dp2px(this, 15);
        recyclerView.addItemDecoration(new SpaceTopDecoration(topSpace));
        // A color resource loaded as a drawable fills the divider with that color.
        Drawable dividerDrawable = ContextCompat.getDrawable(this, R.color.gray_e5);
        recyclerView.addItemDecoration(new DividerDecoration(dividerDrawable));
    }

    /**
     * Updates the row locally before the server answers: it flips the liked flag and adjusts
     * zanNum, never below 0. For example, a liked comment with 5 becomes unliked with 4, and an
     * unliked one with 0 becomes liked with 1. The request carries the new state !likeFlag and the
     * comment author's id. The LIKE payload lets the adapter rebind only the like part of the row.
     */
    private void likeCommentEvent(int pos) {
        if (commentList.size() > pos) {
            OfficialComment comment = commentList.get(pos);
            boolean likeFlag = comment.isLikeComment();
            comment.setLikeComment(!likeFlag);
            int zanNum = comment.getZanNum();
            if (likeFlag) {
                if (zanNum > 0)
                    zanNum--;
            } else {
                zanNum++;
            }
            comment.setZanNum(zanNum);
            UserInfo info = SyUserInfo.load();
            mPresenter.officialContentOperation(info.getUserId(), info.getNickName(),
                    comment.getCommentId(), 2, 1, !likeFlag, comment.getUserId());
            commentAdapter.notifyItemChanged(pos, Payload.LIKE);
        }
    }

    /**
     * The comment is captured when the dialog opens. On send, the main input is cleared and the
     * reply is posted with both the replier's and the author's ids, and the result arrives in
     * loadReplyComment. Unlike commentEvent, cancelling leaves the main input as it was.
     */
    private void replyCommentEvent(int pos) {
        if (commentList.size() > pos) {
            OfficialComment comment = commentList.get(pos);
            String userName = comment.getUserName();
            CommentDialog dialog = new CommentDialog();
            Bundle bundle = new Bundle();
            bundle.putString("replyUser", userName);
            dialog.setArguments(bundle);
            dialog.setDialogListener((content, sendFlag) -> {
                if (sendFlag) {
                    etComment.setText(null);
                    UserInfo info = SyUserInfo.load();
                    String userId = info.getUserId();
                    String nickName = info.getNickName();
                    String icon = info.getAvatar();
                    String commentId = comment.getCommentId();
                    String bUserId = comment.getUserId();
                    mPresenter.replyComment(mOfficialId, commentId, userId, nickName, icon, content, bUserId, userName);
                }
            });
            dialog.show(getSupportFragmentManager(), CommentDialog.class.getSimpleName());
        }
    }

    /**
     * The comment id is read when a reason is picked, not when the dialog opens, so pos is
     * resolved against the list as it is at that moment.
     */
    private void reportEvent(int pos) {
        if (commentList.size() > pos) {
            ReportDialog dialog = new ReportDialog();
            dialog.setDialogListener(reportReason -> {
                String cId = commentList.get(pos).getCommentId();
                String userId = SyAccount.getUserId(this);
                mPresenter.reportUser(userId, cId, reportReason, 1);
            });
            dialog.show(getSupportFragmentManager(), ReportDialog.class.getSimpleName());
        }
    }

    /**
     * Collect and like send the negation of the button's current selection. The counters and
     * selection change only later, in officialNewsOperation.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.et_comment) {
            if (SyAccount.hasLogin()) {
                commentEvent();
            } else {
                loginIntent.putExtra("action", SyAction.COMMENT);
                startActivity(loginIntent);
            }
        } else if (id == R.id.tv_collect) {
            if (SyAccount.hasLogin()) {
                UserInfo info = SyUserInfo.load();
                mPresenter.officialContentOperation(info.getUserId(), info.getNickName(),
                        mOfficialId, 1, 0, !tvCollect.isSelected(), null);
            } else {
                loginIntent.putExtra("action", SyAction.COLLECT);
                startActivity(loginIntent);
            }
        } else if (id == R.id.tv_like) {
            if (SyAccount.hasLogin()) {
                UserInfo info = SyUserInfo.load();
                mPresenter.officialContentOperation(info.getUserId(), info.getNickName(),
                        mOfficialId, 1, 1, !tvLike.isSelected(), null);
            } else {
                loginIntent.putExtra("action", SyAction.LIKE);
                startActivity(loginIntent);
            }
        } else if (id == R.id.tv_share) {
            shareEvent();
        }
    }

    /**
     * Passes the article id together with the title, synopsis and image cached by
     * loadOfficialNews, which are null if the detail has not loaded yet.
     */
    private void shareEvent() {
        ShareDialog dialog = new ShareDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("shareType", 2);
        bundle.putString("contentId", mOfficialId);
        bundle.putString("synopsis", synopsis);
        bundle.putString("title", officialTitle);
        bundle.putString("image", imageUrl);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), ShareDialog.class.getSimpleName());
    }

    /**
     * The current draft is handed to the dialog. Send clears the input and posts the text, with
     * the result arriving in loadSendComment. Any other close writes the dialog's text back, so
     * the draft is kept.
     */
    private void commentEvent() {
        String content = etComment.getText().toString();
        CommentDialog dialog = new CommentDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        dialog.setArguments(bundle);
        dialog.setDialogListener((content1, sendFlag) -> {
            if (sendFlag) {
                etComment.setText(null);
                UserInfo info = SyUserInfo.load();

                String userId = info.getUserId();
                String nickName = info.getNickName();
                String icon = info.getAvatar();
                mPresenter.sendComment(mOfficialId, userId, nickName, icon, content1);
            } else {
                etComment.setText(content1);
            }
        });
        dialog.show(getSupportFragmentManager(), CommentDialog.class.getSimpleName());
    }

    /**
     * Does nothing when requestFlag is false. The content diff is computed against a copy of the
     * old list, before it is cleared, so the adapter receives item-level updates.
     */
    @Override
    public void loadOfficialNews(OfficialNews news, boolean zanFlag, boolean collFlag, boolean requestFlag) {
        if (requestFlag) {
            List<Content> list = news.getContentList();
            if (list != null) {
                List<Content> oldList = new ArrayList<>(contentList);
                DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ContentDiff(oldList, list));
                contentList.clear();
                contentList.addAll(list);
                result.dispatchUpdatesTo(contentAdapter);
            }

            tvLike.setSelected(zanFlag);
            // Counters are written as bare numbers because later callbacks parse this text with
            // Integer.parseInt.
            tvLike.setText(String.format("%s", news.getZanNum()));
            tvCollect.setSelected(collFlag);
            tvCollect.setText(String.format("%s", news.getCollecNum()));
            tvComment.setText(String.format("%s", news.getCommentNum()));
            tvNumber.setText(String.format("浏览数：%s", news.getSeeNum()));
            officialTitle = news.getOfficialTitle();
            tvTitle.setText(officialTitle);
            String date = DateTimeUtils.getDateStr(news.getCreatDate());
            tvTime.setText(String.format("—%s—", date));

            int infoType = news.getInfoType();
            // infoType 1 selects one header title, and every other value selects the other.
            tvCenter.setText(infoType == 1 ? "游戏攻略" : "资讯详情");

            String str = news.getSynopsis();
            if (str != null) {
                // Keeps at most 39 characters: a 50-character synopsis becomes its first 39, while
                // a 20-character one is kept whole.
                if (str.length() >= 39) str = str.substring(0, 39);
                synopsis = str;
            }
            imageUrl = news.getImageUrl();
        }
    }

    /**
     * The refresh or load-more indicator is closed with a 1000 ms delay even when the request
     * failed: pages above 1 close load-more and page 1 closes refresh. A successful page 1
     * replaces the list through a diff. An empty page 1 only hides the comment section and leaves
     * commentList as it is. Later pages are appended after the adapter's current count; for
     * example, with 30 rows and 12 new ones, the insert covers positions 30 to 41.
     */
    @Override
    public void loadNewsComment(List<OfficialComment> list, int mPageNo, boolean loadMore, boolean requestFlag) {
        if (mPageNo > 1) {
            mRefreshLayout.finishLoadMore(1000);
        } else if (mPageNo == 1) {
            mRefreshLayout.finishRefresh(1000);
        }
        if (requestFlag) {
            mRefreshLayout.setEnableLoadMore(loadMore);
            if (mPageNo == 1) {
                commentIndex = 1;

                if (list.size() == 0) {
                    commentLayout.setVisibility(View.GONE);
                } else {
                    commentLayout.setVisibility(View.VISIBLE);
                    List<OfficialComment> oldList = new ArrayList<>(commentList);
                    DiffUtil.DiffResult result = DiffUtil.calculateDiff(new CommentDiff(oldList, list));
                    commentList.clear();
                    commentList.addAll(list);
                    result.dispatchUpdatesTo(commentAdapter);
                }
            } else if (mPageNo > 1) {
                int start = commentAdapter.getItemCount();
                commentList.addAll(list);
                commentAdapter.notifyItemRangeInserted(start, list.size());
            }
        } else {
            // When a later page fails, load-more is marked as failed only if it is still in the
            // loading state.
            if (mPageNo > 1 && mRefreshLayout.isLoading()) mRefreshLayout.finishLoadMore(false);
        }
    }

    /**
     * Searches linearly for the parent whose id equals id, acts on the first match and returns. If
     * no parent matches, nothing changes. When the parent had no child list, a new one is created
     * and REPLY_FIRST is sent; otherwise the reply is appended and COMMENT is sent. Either way the
     * comment count goes up by one, which requires tvComment to hold a plain integer, as written
     * by loadOfficialNews.
     */
    @Override
    public void loadReplyComment(OfficialComment comment, String id, boolean requestFlag) {
        if (requestFlag) {
            for (int i = 0; i < commentList.size(); i++) {
                OfficialComment parent = commentList.get(i);
                if (Objects.equals(parent.getCommentId(), id)) {
                    List<OfficialComment> list = parent.getChildComment();
                    if (list != null) {
                        list.add(comment);
                        commentAdapter.notifyItemChanged(i, Payload.COMMENT);
                        int count = Integer.parseInt(tvComment.getText().toString());
                        tvComment.setText(String.valueOf(count + 1));
                    } else {
                        list = new ArrayList<>();
                        list.add(comment);
                        parent.setChildComment(list);
                        commentAdapter.notifyItemChanged(i, Payload.REPLY_FIRST);
                        int count = Integer.parseInt(tvComment.getText().toString());
                        tvComment.setText(String.valueOf(count + 1));
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void loadSendComment(OfficialComment comment, boolean requestFlag) {
        if (requestFlag) {
            // Shows the comment section again when it was empty, so the first comment is visible.
            if (commentList.size() == 0) commentLayout.setVisibility(View.VISIBLE);
            // The new comment goes at the end, at the old item count: with 4 rows it is inserted
            // at position 4.
            int start = commentAdapter.getItemCount();
            commentList.add(comment);
            commentAdapter.notifyItemInserted(start);
            int count = Integer.parseInt(tvComment.getText().toString());
            tvComment.setText(String.valueOf(count + 1));
        }
    }

    /**
     * Only type 1 is handled: requestType 0 updates the collect button and requestType 1 the like
     * button. The XOR lets the counter change only when state differs from the current selection,
     * so a repeated result is not counted twice. For example, an unselected like showing 10 with
     * state true becomes selected with 11, and the same result again changes nothing. Decrements
     * stop at 0.
     */
    @Override
    public void officialNewsOperation(int requestType, int type, boolean state, boolean requestFlag) {
        if (requestFlag) {
            if (type == 1) {
                if (requestType == 0) {
                    int count = Integer.parseInt(tvCollect.getText().toString());
                    if (tvCollect.isSelected() ^ state) {
                        if (state) {
                            count++;
                            // Only collect changes show a message dialog; like changes update the
                            // counter silently.
                            DialogUtils.showSyDialog(getSupportFragmentManager().beginTransaction(), "恭喜你收藏成功");
                        } else {
                            if (count > 0) count--;
                            DialogUtils.showSyDialog(getSupportFragmentManager().beginTransaction(), "取消收藏成功", 3);
                        }
                        tvCollect.setSelected(state);
                        tvCollect.setText(String.valueOf(count));
                    }
                } else if (requestType == 1) {
                    int count = Integer.parseInt(tvLike.getText().toString());
                    if (tvLike.isSelected() ^ state) {
                        if (state) {
                            count++;
                        } else {
                            if (count > 0) count--;
                        }
                        tvLike.setSelected(state);
                        tvLike.setText(String.valueOf(count));
                    }
                }
            }
        }
    }

    @Override
    public void reportUser(int detailReason, boolean requestFlag) {
        // A dialog is shown only when the report succeeded.
        if (requestFlag) {
            DialogUtils.showSyDialog(getSupportFragmentManager().beginTransaction(), "举报成功");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // QQ share results
            case 10103:
            case 10104:
            case 11103:
                // The result data is handed to the Tencent SDK, which reports the outcome to
                // ShareUiListener.
                Tencent.handleResultData(data, new ShareUiListener());
                break;
            // Weibo share result
            case 10001:
                // The result is handed to a Weibo API instance created for this activity, which
                // reports it to ShareCallback.
                WBAPIFactory.createWBAPI(this).doResultIntent(data, new ShareCallback());
                break;
        }
    }

}
