/*
 * Declares the official news article screen. The model supplies Retrofit calls to load an article,
 * call seeOfficialNews, run content operations, page through comments, reply, post a comment and
 * report a user. The presenter repeats every model method with the same parameters in the same
 * order but returns void. Results reach the view through its six callbacks, and each one carries a
 * refresh flag.
 */
package com.rallenor.club.app.game.contract;

import com.rallenor.club.app.base.BaseView;
import com.rallenor.club.app.game.bean.resp.OfficialComment;
import com.rallenor.club.app.game.bean.resp.OfficialNews;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface OfficialNewsContract {
    interface View extends BaseView {
        /**
         * The isLike and isCollect flags arrive as separate arguments next to the OfficialNews
         * object rather than inside it.
         */
        void loadOfficialNews(OfficialNews data, boolean isLike, boolean isCollect, boolean refresh);

        void loadNewsComment(List<OfficialComment> comments, int page, boolean hasMore, boolean refresh);

        /**
         * The news id comes back here as an int, while the model's officialContentOperation takes
         * contentId as a String; isSelect is passed alongside the action type.
         */
        void officialNewsOperation(int actionType, int newsId, boolean isSelect, boolean refresh);

        /**
         * Only the report type is returned, not the reason string sent with reportUser.
         */
        void reportUser(int reportType, boolean refresh);

        /**
         * Unlike loadSendComment, this callback also carries the replyId string.
         */
        void loadReplyComment(OfficialComment reply, String replyId, boolean refresh);

        /**
         * Takes just the comment and the refresh flag, with no replyId, page or hasMore.
         */
        void loadSendComment(OfficialComment reply, boolean refresh);
    }

    interface Model {
        Call<ResponseBody> getDetailOfficialNews(String officialId, String userId);

        /**
         * Needs only the officialId and userId, the same pair getDetailOfficialNews takes.
         */
        Call<ResponseBody> seeOfficialNews(String officialId, String userId);

        /**
         * This variant also takes userName and otherId, unlike
         * CommentContract.officialContentOperation.
         */
        Call<ResponseBody> officialContentOperation(String userId, String userName, String contentId, int contentType, int operaType, boolean isSure, String otherId);

        /**
         * Comments are paged by index and count, and the view receives page and hasMore back
         * through loadNewsComment.
         */
        Call<ResponseBody> getOfficialNewsComment(String officialId, String userId, int index, int count, int commentSort);

        Call<ResponseBody> replyComment(String officialId, String commentId, String userId, String userName, String userImage, String content, String replyId, String replyName);

        /**
         * Needs no commentId, replyId or replyName, the three fields replyComment adds.
         */
        Call<ResponseBody> sendComment(String officialId, String userId, String userName, String userImage, String content);

        /**
         * The argument order differs from CommentContract.reportUser: reportReason comes before
         * reportType.
         */
        Call<ResponseBody> reportUser(String userId, String contentId, String reportReason, int reportType);
    }

    interface Presenter {
        void getDetailOfficialNews(String officialId, String userId);

        void seeOfficialNews(String officialId, String userId);

        void officialContentOperation(String userId, String userName, String contentId, int contentType, int operaType, boolean isSure, String otherId);

        void getOfficialNewsComment(String officialId, String userId, int index, int count, int commentSort);

        void replyComment(String officialId, String commentId, String userId, String userName, String userImage, String content, String replyId, String replyName);

        void sendComment(String officialId, String userId, String userName, String userImage, String content);

        void reportUser(String userId, String contentId, String reportReason, int reportType);
    }
}
