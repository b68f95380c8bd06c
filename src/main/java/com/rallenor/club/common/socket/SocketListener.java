/*
 * Callback that reports whether a socket login attempt succeeded.
 */
package com.rallenor.club.common.socket;

public interface SocketListener {
    void onLogin(boolean success);
}
