/*
 * Callback for reporting that a given user was followed or unfollowed.
 */
package com.rallenor.club.app.user.listener;

public interface UserDynamicListener {

    void onFollow(String userId, boolean isFollow);
}
