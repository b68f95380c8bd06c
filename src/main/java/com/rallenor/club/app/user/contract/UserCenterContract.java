/*
 * Extends the follow contract: the presenter also fetches a user's profile by user id and channel,
 * and the view receives that user with success.
 */
package com.rallenor.club.app.user.contract;

import com.rallenor.club.app.main.bean.resp.SyUser;

public interface UserCenterContract {

    interface Presenter extends FollowOpContract.Presenter {
        void getUserFanInfos(String userId, String channel);
    }

    interface View extends FollowOpContract.View {
        void loadUser(SyUser syUser, boolean success);
    }
}
