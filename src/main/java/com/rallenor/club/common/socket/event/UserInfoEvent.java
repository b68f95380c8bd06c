/*
 * Result of a user-info lookup for one client id. The success constructor sets code 0 and the
 * UserInfo, while the error constructor keeps the code and description and leaves userInfo null.
 */
package com.rallenor.club.common.socket.event;

import io.tpf.game.client.msg.proto.UserInfo;

/**
 * 用户信息事件
 */
public class UserInfoEvent extends BaseEvent {

    private final int clientId;
    private UserInfo userInfo;

    public UserInfoEvent(int clientId, int errorCode, String errorDesc) {
        super(errorCode, errorDesc);
        this.clientId = clientId;
    }

    public UserInfoEvent(int clientId, UserInfo userInfo) {
        super(0, null);
        this.clientId = clientId;
        this.userInfo = userInfo;
    }

    public int getClientId() {
        return clientId;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

}
