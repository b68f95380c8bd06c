/*
 * Fetches the current user's profile with client id 3. buildBody sends a GetUserInfoReq for the
 * stored user id, routed as "getUserInfo" to the user service inside a Msg.
 */
package com.rallenor.club.common.socket.bean.user;

import com.rallenor.club.SyApp;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.common.socket.bean.AbstractBean;

import io.tpf.game.client.msg.proto.GetUserInfoReq;
import io.tpf.game.client.msg.proto.Msg;
import io.tpf.game.client.msg.proto.RouterMsgReq;

/**
 * @desc：获取用户信息
 */
public class GetUserInfoBean extends AbstractBean {


    public GetUserInfoBean() {
        mClientId = 3;
    }

    @Override
    public void buildBody() {
        // This uses the getUserId that takes a context. BindGameBean and CreateInfoBean instead
        // call load() and then the no-argument getter.
        GetUserInfoReq req = GetUserInfoReq.newBuilder().setUserId(SyAccount.getUserId(SyApp.getInstance())).build();
        RouterMsgReq routerReq = RouterMsgReq.newBuilder()
                .setServiceName("syclub-user-service:33000").setMsgId("getUserInfo").setMsgContent(req.toByteString()).build();
        mBody = Msg.newBuilder().setMsgId("RouterMsgReq").setMsgContent(routerReq.toByteString()).build().toByteArray();
    }

    @Override
    public String getMsgId() {
        return "getUserInfo";
    }

}
