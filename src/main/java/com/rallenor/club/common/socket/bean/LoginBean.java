/*
 * Builds the login packet, sent with LOGIN_CLIENT_ID: a LoginMsgReq with the stored token, user id
 * and channel "2", wrapped in a RouterMsgReq to the stateful proxy, then in an outer Msg.
 */
package com.rallenor.club.common.socket.bean;

import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.common.socket.SocketConstant;

import io.tpf.game.client.msg.proto.LoginMsgReq;
import io.tpf.game.client.msg.proto.Msg;
import io.tpf.game.client.msg.proto.RouterMsgReq;

public class LoginBean extends AbstractBean {

    public LoginBean() {
        mClientId = SocketConstant.LOGIN_CLIENT_ID;
    }

    @Override
    public void buildBody() {
        // Called on every build, before the token and user id are read from SyAccount.
        SyAccount.load();
        LoginMsgReq loginMsgReq = LoginMsgReq.newBuilder()
                .setToken(SyAccount.getToken())
                .setUserId(SyAccount.getUserId())
                .setChannelId("2")
                .build();
        RouterMsgReq msgReq = RouterMsgReq.newBuilder()
                .setServiceName(SocketConstant.SY_LOGIN_SERVER_NAME)
                .setMsgId(SocketConstant.SY_LOGIN_REQ)
                .setMsgContent(loginMsgReq.toByteString())
                .build();
        mBody = Msg.newBuilder()
                .setMsgId(SocketConstant.SY_INTERFACE_NAME)
                .setMsgContent(msgReq.toByteString())
                .build()
                .toByteArray();
    }

    @Override
    public String getMsgId() {
        // Returns the inner router message id.
        return SocketConstant.SY_LOGIN_REQ;
    }
}
