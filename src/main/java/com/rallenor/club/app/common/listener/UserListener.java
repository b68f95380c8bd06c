/*
 * Callback reporting a click on the given user id.
 */
package com.rallenor.club.app.common.listener;

public interface UserListener {
    void onUserClick(String userId);
}
