/*
 * Declares the detail screen for one official comment. The model builds Retrofit calls to fetch
 * the comment, run a content operation, report a user and post a reply. Each presenter method
 * takes the same parameters but returns void, so outcomes come back only through the View
 * callbacks, each with a refresh flag.
 */
package com.rallenor.club.app.game.contract;

import com.rallenor.club.app.base.BaseView;
import com.rallenor.club.app.game.bean.resp.OfficialComment;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface CommentContract {
    interface View extends BaseView {
        void loadCommentDetail(OfficialComment all, boolean refresh);

        /**
         * Only the action type comes back, not the content id or the report reason that was sent.
         */
        void reportUser(int actionType);

        /**
         * The reply is delivered together with a replyId string, the same kind of value passed as
         * replyId to replyComment.
         */
        void loadReplyComment(OfficialComment reply, String replyId, boolean refresh);
    }

    interface Model {
        Call<ResponseBody> getOfficialCommentDetail(String commentId, String userId);

        /**
         * Unlike the OfficialNewsContract version, this one has no userName or otherId.
         */
        Call<ResponseBody> officialContentOperation(String userId, String contentId, int operaType, int contentType, boolean isSure);

        /**
         * Here the numeric type comes before reportReason, the reverse of
         * OfficialNewsContract.Model.reportUser.
         */
        Call<ResponseBody> reportUser(String userId, String contentId, int type, String reportReason);

        /**
         * Takes the same eight arguments, in the same order, as
         * OfficialNewsContract.Model.replyComment.
         */
        Call<ResponseBody> replyComment(String officialId, String commentId, String userId, String userName, String userImage, String content, String replyId, String replyName);
    }

    interface Presenter {
        void getOfficialCommentDetail(String commentId, String userId);

        void officialContentOperation(String userId, String contentId, int operaType, int contentType, boolean isSure);

        void reportUser(String userId, String contentId, int type, String reportReason);

        void replyComment(String officialId, String commentId, String userId, String userName, String userImage, String content, String replyId, String replyName);
    }
}
