package com.rallenor.club.app.common.listener;

/**
 * Callback of ReportDialog with the reason the user picked.
 */
public interface ReportListener {
    void onReport(String reason);
}
