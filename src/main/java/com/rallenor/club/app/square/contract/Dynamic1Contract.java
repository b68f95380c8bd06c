/*
 * Defines the MVP pair for liking a post and sending a comment: the presenter sends each request,
 * and the view is called back with that request once it is handled.
 */
package com.rallenor.club.app.square.contract;

import com.rallenor.club.app.base.BaseView;
import com.rallenor.club.app.square.bean.req.SendCommentReq;
import com.rallenor.club.app.square.bean.req.ThumbsUpReq;

public interface Dynamic1Contract {

    interface View extends BaseView {

        void loadThumbsUp(ThumbsUpReq req);

        void loadSendComment(SendCommentReq req, String commentId);

    }

    interface Presenter {

        void thumbsUpSquare(ThumbsUpReq req);

        void sendDynamicComment(SendCommentReq req);
    }
}
