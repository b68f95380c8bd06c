package com.rallenor.club.app.game.contract;

import com.rallenor.club.app.base.BaseView;
import com.rallenor.club.app.game.bean.resp.OfficialComment;
import com.rallenor.club.app.game.bean.resp.OfficialNews;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * MVP contract for an official news page, covering the article, its paged comments, content
 * operations, replies, new comments and reports.
 */
public interface OfficialNewsContract {
    interface View extends BaseView {
        void loadOfficialNews(OfficialNews data, boolean isLike, boolean isCollect, boolean refresh);

        void loadNewsComment(List<OfficialComment> comments, int page, boolean hasMore, boolean refresh);

        void officialNewsOperation(int actionType, int newsId, boolean isSelect, boolean refresh);

        void reportUser(int reportType, boolean refresh);

        void loadReplyComment(OfficialComment reply, String replyId, boolean refresh);

        void loadSendComment(OfficialComment reply, boolean refresh);
    }

    interface Model {
        Call<ResponseBody> getDetailOfficialNews(String gameId, String newsId);

        Call<ResponseBody> seeOfficialNews(String gameId, String newsId);

        /**
         * This variant takes newsId, a cancel flag and content, but no refresh flag, unlike
         * CommentContract.officialContentOperation.
         */
        Call<ResponseBody> officialContentOperation(String gameId, String commentId, String newsId, int contentType, int actionType, boolean cancel, String content);

        /**
         * Comments are paged by current and pagesize, and the view receives page and hasMore back
         * through loadNewsComment.
         */
        Call<ResponseBody> getOfficialNewsComment(String gameId, String newsId, int current, int pagesize, int actionType);

        Call<ResponseBody> replyComment(String gameId, String commentId, String topreplyId, String content, String sendreplyids, String receiver, String receiverKey, String referType);

        Call<ResponseBody> sendComment(String gameId, String newsId, String content, String receiver, String key);

        /**
         * The argument order differs from CommentContract.reportUser: toUser comes before infoId,
         * and reportType is last.
         */
        Call<ResponseBody> reportUser(String gameId, String toUser, String infoId, int reportType);
    }

    interface Presenter {
        void getDetailOfficialNews(String gameId, String newsId);

        void seeOfficialNews(String gameId, String newsId);

        void officialContentOperation(String gameId, String commentId, String newsId, int contentType, int actionType, boolean cancel, String content);

        void getOfficialNewsComment(String gameId, String newsId, int current, int pagesize, int actionType);

        void replyComment(String gameId, String commentId, String topreplyId, String content, String sendreplyids, String receiver, String receiverKey, String referType);

        void sendComment(String gameId, String newsId, String content, String receiver, String key);

        void reportUser(String gameId, String toUser, String infoId, int reportType);
    }
}
