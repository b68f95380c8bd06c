/*
 * Describes a comment-detail screen whose view combines follow, atlas-detail and topic callbacks
 * and adds a page of comments alongside hot comments. Presenter and model fetch one comment's
 * replies by id, start index and count, the model as a Retrofit call.
 */
package com.rallenor.club.app.community.contract;

import com.rallenor.club.app.atlas.contract.AtlasDetailContract;
import com.rallenor.club.app.community.bean.resp.TopicComment;
import com.rallenor.club.app.user.contract.FollowOpContract;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface TopicCommentContract {

    interface View extends FollowOpContract.View, AtlasDetailContract.View, Topic1Contract.View {
        void loadComment(List<TopicComment> comment, List<TopicComment> hotComment, int page, boolean canLoadMore, boolean isRefresh);
    }

    interface Presenter extends FollowOpContract.Presenter, AtlasDetailContract.Presenter {
        void getTopicCommentDetail(String commentId, int index, int count);
    }

    interface Model {
        Call<ResponseBody> getTopicCommentDetail(String commentId, int index, int count);
    }

}
