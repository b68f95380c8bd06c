package com.rallenor.club.app.game.contract;

import com.rallenor.club.app.base.BaseView;
import com.rallenor.club.app.game.bean.resp.OfficialComment;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * MVP contract for an official comment's detail page, covering loading, content operations,
 * reporting users and replying.
 */
public interface CommentContract {
    interface View extends BaseView {
        void loadCommentDetail(OfficialComment all, boolean refresh);

        void reportUser(int actionType);

        void loadReplyComment(OfficialComment reply, String replyId, boolean refresh);
    }

    interface Model {
        Call<ResponseBody> getOfficialCommentDetail(String gameId, String commentId);

        /**
         * Unlike the other model calls here, this one takes the refresh flag as well. It has no
         * newsId, cancel or content, unlike the OfficialNewsContract version.
         */
        Call<ResponseBody> officialContentOperation(String gameId, String commentId, int contentType, int actionType, boolean refresh);

        Call<ResponseBody> reportUser(String gameId, String commentId, int reportType, String userId);

        /**
         * The presenter mirrors this eight-argument signature in the same order, so change both
         * together.
         */
        Call<ResponseBody> replyComment(String gameId, String commentId, String topreplyId, String content, String sendreplyids, String receiver, String receiverKey, String referType);
    }

    interface Presenter {
        void getOfficialCommentDetail(String gameId, String commentId);

        void officialContentOperation(String gameId, String commentId, int contentType, int actionType, boolean refresh);

        void reportUser(String gameId, String commentId, int reportType, String userId);

        void replyComment(String gameId, String commentId, String topreplyId, String content, String sendreplyids, String receiver, String receiverKey, String referType);
    }
}
