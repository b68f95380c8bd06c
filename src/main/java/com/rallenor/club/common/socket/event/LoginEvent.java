/*
 * Login result that carries the UserInfo on success, or an error code and description on failure,
 * in which case userInfo stays null.
 */
package com.rallenor.club.common.socket.event;

import io.tpf.game.client.msg.proto.UserInfo;

/**
 * 登录事件
 */
public class LoginEvent extends BaseEvent {
    /**
     * 退出账号
     */
    public static final int EXIT_ACCOUNT = 5;

    private UserInfo userInfo;

    public LoginEvent(int errorCode, String errorDesc) {
        super(errorCode, errorDesc);
    }

    public LoginEvent(UserInfo userInfo) {
        super(0, null);
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Matches both 5 and -5, because the sign of the code is dropped.
     */
    public boolean isExitAccount() {
        return Math.abs(code) == EXIT_ACCOUNT;
    }

}
