/*
 * Login failure with the fixed code 6, so isSuccessful and isExitAccount both return false.
 */
package com.rallenor.club.common.socket.event;

/**
 * 离线事件
 */
public class OfflineEvent extends LoginEvent {

    private static final int OFFLINE = 6;

    public OfflineEvent(String desc) {
        super(OFFLINE, desc);
    }

}
