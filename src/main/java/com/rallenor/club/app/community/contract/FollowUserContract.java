/*
 * Extends the followed-user view with the result of unfollowing a list of user ids.
 */
package com.rallenor.club.app.community.contract;

import java.util.List;

public interface FollowUserContract {

    interface View extends Follow1Contract.View {
        void loadCancelFoll(boolean success);
    }

    interface Presenter {
        void userCancelFoll(List<String> userList, String userId);
    }

}
