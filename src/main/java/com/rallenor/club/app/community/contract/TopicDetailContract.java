/*
 * Describes the topic detail screen, whose view combines follow, atlas-detail and topic callbacks
 * and adds collection state, paged comments, the yelp list and the result of sending a comment.
 * The presenter drives collecting and uncollecting a topic, querying comments with a request
 * object, the yelp list and sending comments; the model wraps several of these as Retrofit calls.
 */
package com.rallenor.club.app.community.contract;

import com.rallenor.club.app.atlas.contract.AtlasDetailContract;
import com.rallenor.club.app.community.bean.req.SendCommentReq;
import com.rallenor.club.app.community.bean.req.TopicCommentReq;
import com.rallenor.club.app.community.bean.resp.TopicComment;
import com.rallenor.club.app.user.contract.FollowOpContract;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface TopicDetailContract {

    interface View extends FollowOpContract.View, AtlasDetailContract.View, Topic1Contract.View {
        void loadColl(boolean isColl, boolean success);
        void loadComment(List<TopicComment> data, int page, boolean canLoadMore, boolean isRefresh);
        void loadYelp(List<TopicComment> data, boolean success);
        void loadSendComment(TopicComment data, boolean isRefresh, boolean success);
    }

    interface Presenter extends FollowOpContract.Presenter, AtlasDetailContract.Presenter {
        /**
         * Collecting takes the user's name; cancelling a collection does not.
         */
        void topicCollections(String topicId, String userId, String userName);
        void topicCancelColl(String topicId, String userId);
        void queryTopicComment(TopicCommentReq req);
        void queryTopicYelp(String topicId, String onlyUserId);
        void sendTopicComment(SendCommentReq req);
    }

    /**
     * Each model method returns an unexecuted Retrofit call with a raw body; reportUser also
     * carries a free-text remark and an int type.
     */
    interface Model {
        Call<ResponseBody> topicCollections(String topicId, String userId, String userName);
        Call<ResponseBody> topicCancelColl(String topicId, String userId);
        Call<ResponseBody> queryTopicYelp(String topicId, String onlyUserId);
        Call<ResponseBody> reportUser(String topicId, String userId, String remark, int type);
    }

}
