/*
 * Callback reporting that an alert closed and whether the user agreed.
 */
package com.rallenor.club.app.common.listener;

public interface AlertListener {
    void onClose(boolean agree);
}
