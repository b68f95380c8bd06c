/*
 * Turns feed-item callbacks into screen launches and presenter calls. The constructor's Context
 * starts every activity, and the DynamicListPresenter carries every network action. Liking,
 * commenting and following first check SyAccount.hasLogin() and open the login screen when no one
 * is signed in. Forwarding still builds its extras in that case and sends them to the login
 * screen. Commenting builds a CommentDialog whose submit callback posts the comment, and the
 * subclass shows it through onDialog. Row positions are copied into the requests unchanged.
 */
package com.rallenor.club.app.square.listener;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rallenor.club.app.common.ImageBrowseActivity;
import com.rallenor.club.app.common.ImagePreviewActivity;
import com.rallenor.club.app.common.bean.resp.Content;
import com.rallenor.club.app.community.TopicDetailActivity;
import com.rallenor.club.app.community.dialog.CommentDialog;
import com.rallenor.club.app.game.OfficialDetailActivity;
import com.rallenor.club.app.login.LoginActivity;
import com.rallenor.club.app.square.DynamicCommentActivity;
import com.rallenor.club.app.square.DynamicDetailActivity;
import com.rallenor.club.app.square.DynamicEditorActivity;
import com.rallenor.club.app.square.bean.req.SendCommentReq;
import com.rallenor.club.app.square.bean.req.ThumbsUpReq;
import com.rallenor.club.app.square.bean.resp.Dynamic;
import com.rallenor.club.app.square.bean.resp.Forward;
import com.rallenor.club.app.square.bean.resp.User;
import com.rallenor.club.app.square.presenter.DynamicListPresenter;
import com.rallenor.club.app.user.UserCenterActivity;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.tool.SyHtml;

import java.util.ArrayList;
import java.util.List;

public abstract class SyDynamicListener implements DynamicListener {

    /**
     * Serves both as the launch context for every Intent and as the source of the signed-in user
     * id.
     */
    private final Context context;
    private final DynamicListPresenter mPresenter;

    protected SyDynamicListener(Context context, DynamicListPresenter presenter) {
        this.context = context;
        mPresenter = presenter;
    }

    @Override
    public void onUserClick(String userId) {
        Intent intent = new Intent(context, UserCenterActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    /**
     * The operation type is fixed at 0 here. isCancel chooses between like and unlike, and
     * position travels in the request to the presenter.
     */
    @Override
    public void onThumbsUp(String dynamicId, boolean isCancel, int position) {
        if (SyAccount.hasLogin()) {
            ThumbsUpReq req = new ThumbsUpReq();
            req.setOperationType(0);
            req.setOperationId(dynamicId);
            req.setUserId(SyAccount.getUserId(context));
            req.setCancel(isCancel);
            req.setPosition(position);
            mPresenter.thumbsUpSquare(req);
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * The dialog arguments mark it as a dynamic reply and pass the author's nickname as the reply
     * target. Only a callback with isSubmit true sends anything: comment type 0, the author id as
     * replyId, and the text and image list the dialog returned.
     */
    @Override
    public void onComment(String dynamicId, String authorId, String authorNickName, int position) {
        if (SyAccount.hasLogin()) {
            CommentDialog dialog = new CommentDialog();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isDynamic", true);
            bundle.putString("replyUser", authorNickName);
            dialog.setArguments(bundle);
            dialog.setDialogListener((contentStr, imageList, isSubmit) -> {
                if (isSubmit) {
                    SendCommentReq req = new SendCommentReq();
                    req.setCommentType(0);
                    req.setDynamicId(dynamicId);
                    req.setUserId(SyAccount.getUserId(context));
                    req.setReplyId(authorId);
                    req.setContentStr(contentStr);
                    req.setContentList(imageList);
                    req.setPosition(position);
                    mPresenter.sendDynamicComment(req);
                }
            });
            // This class only holds a Context, so showing the fully configured dialog is left to
            // the subclass.
            onDialog(dialog);
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * The editor intent and the login intent both get dynamicType 1 and the Forward wrapper. The
     * login intent also names DynamicEditorActivity under the "class" extra.
     */
    @Override
    public void onForward(Dynamic dynamic) {
        Intent intent;
        if (SyAccount.hasLogin()) {
            intent = new Intent(context, DynamicEditorActivity.class);
        } else {
            intent = new Intent(context, LoginActivity.class);
            intent.putExtra("class", DynamicEditorActivity.class);
        }
        intent.putExtra("dynamicType", 1);
        intent.putExtra("forwardInfo", new Forward(dynamic));
        int dynamicType = dynamic.getDynamicType();
        // The text is quoted only when the forwarded dynamic itself has type 1. The author is
        // wrapped as name#==#id in an at-user tag before the HTML-converted text. For example,
        // name A, id 7 and text hi give //<at-user>A#==#7</at-user>：followed by toHtml("hi"). A
        // null user falls back to the fixed anonymous prefix.
        if (dynamicType == 1) {
            String _content = SyHtml.toHtml(dynamic.getContentStr());
            User user = dynamic.getUser();
            String content;
            if (user == null) {
                content = String.format("//@匿名用户：%s", _content);
            } else {
                String name = user.getName(), userId = user.getId();
                content = String.format("//<at-user>%s#==#%s</at-user>：%s", name, userId, _content);
            }
            intent.putExtra("content", content);
            intent.putExtra("forwardType", 0);
            intent.putExtra("contentId", dynamic.getDynamicId());
        }
        context.startActivity(intent);
    }

    @Override
    public void onItemClick(String dynamicId) {
        Intent intent = new Intent(context, DynamicDetailActivity.class);
        intent.putExtra("dynamicId", dynamicId);
        context.startActivity(intent);
    }

    /**
     * Routes by the type of a Forward built from the dynamic. Type 3 opens the official detail, 2
     * the topic detail with a fixed source title, 0 the dynamic detail, and 1 the comment page,
     * which also receives the whole Forward.
     */
    @Override
    public void openForward(Dynamic dynamic) {
        Forward forward = new Forward(dynamic);
        int type = forward.getForwardType();
        String id = forward.getForwardId();
        Intent intent = new Intent();
        if (type == 3) {
            intent.setComponent(new ComponentName(context, OfficialDetailActivity.class));
            intent.putExtra("officialId", id);
        } else if (type == 2) {
            intent.setComponent(new ComponentName(context, TopicDetailActivity.class));
            intent.putExtra("title", "来源：转发内容");
            intent.putExtra("topicId", id);
        } else if (type == 0) {
            intent.setComponent(new ComponentName(context, DynamicDetailActivity.class));
            intent.putExtra("dynamicId", id);
        } else if (type == 1) {
            intent.setComponent(new ComponentName(context, DynamicCommentActivity.class));
            intent.putExtra("commentId", id);
            intent.putExtra("forwardInfo", forward);
        }
        context.startActivity(intent);
    }

    /**
     * isFollow is the current state, so true unfollows through userCancelFoll and false follows
     * through topicAttention. Both calls take the target user first and the signed-in user second.
     */
    @Override
    public void onFollow(String aUserId, boolean isFollow) {
        if (SyAccount.hasLogin()) {
            String userId = SyAccount.getUserId(context);
            if (isFollow)
                mPresenter.userCancelFoll(aUserId, userId);
            else
                mPresenter.topicAttention(aUserId, userId);
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * A null or empty list is ignored. Two or more images go to the browser with the start
     * position and an ArrayList copy, which the Parcelable list extra requires. A single image
     * goes to the preview as one Parcelable under "url", and position is then unused.
     */
    @Override
    public void onImageClick(List<Content> list, int position) {
        if (list == null || list.isEmpty())
            return;
        int size = list.size();
        if (size > 1) {
            Intent intent = new Intent(context, ImageBrowseActivity.class);
            intent.putExtra("position", position);
            intent.putParcelableArrayListExtra("list", new ArrayList<>(list));
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, ImagePreviewActivity.class);
            intent.putExtra("url", list.get(0));
            context.startActivity(intent);
        }
    }

    /**
     * Called after the dialog's arguments and submit listener are set; implementations decide how
     * and where to show it.
     */
    public abstract void onDialog(CommentDialog dialog);

}
