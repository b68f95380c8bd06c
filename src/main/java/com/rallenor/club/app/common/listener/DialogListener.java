/*
 * Callback run when a dialog's confirm action is taken.
 */
package com.rallenor.club.app.common.listener;

public interface DialogListener {
    void onConfirm();
}
