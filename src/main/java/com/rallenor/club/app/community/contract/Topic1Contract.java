/*
 * Describes shared topic actions: loading a topic with its community extras, editing and replying
 * to comments, and topic interactions, each answered by a view callback carrying the request or
 * result plus a success flag. Both interfaces extend the report contract, so any implementation
 * here also handles reporting.
 */
package com.rallenor.club.app.community.contract;

import com.rallenor.club.app.community.bean.req.ChangeCommentReq;
import com.rallenor.club.app.community.bean.req.InteractionReq;
import com.rallenor.club.app.community.bean.req.ReplyCommentReq;
import com.rallenor.club.app.community.bean.resp.CommunityEx;
import com.rallenor.club.app.community.bean.resp.TopicComment;
import com.rallenor.club.app.community.bean.resp.TopicDetail;
import com.rallenor.club.app.game.contract.ReportContract;

public interface Topic1Contract {

    interface View extends ReportContract.View {
        void loadTopic(TopicDetail data, CommunityEx ext, boolean success);
        void loadChangeComment(ChangeCommentReq data, boolean success);
        void loadReplyComment(TopicComment data, String ext, boolean success);
        void loadInteraction(InteractionReq data, boolean success);
    }

    interface Presenter extends ReportContract.Presenter {
        void getTopicInfo(String topicId, String userId);
        void changeTopicComment(ChangeCommentReq data);
        void replyTopicComment(ReplyCommentReq data);
        void topicInteraction(InteractionReq data);
    }

}
