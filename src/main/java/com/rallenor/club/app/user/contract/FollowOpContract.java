/*
 * The presenter cancels a follow by type and user id or follows a topic; the view learns the
 * target id, its new followed state and success.
 */
package com.rallenor.club.app.user.contract;

import com.rallenor.club.app.base.BaseView;

public interface FollowOpContract {

    interface Presenter {
        void userCancelFoll(String type, String userId);

        void topicAttention(String userId, String topicId);
    }

    interface View extends BaseView {
        void loadFollOp(String targetId, boolean followed, boolean success);
    }
}
