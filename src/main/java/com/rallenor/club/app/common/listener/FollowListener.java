/*
 * Callback reporting a follow or unfollow of the given user id.
 */
package com.rallenor.club.app.common.listener;

public interface FollowListener {
    void onFollow(String userId, boolean isFollow);
}
