/*
 * Creates the user record. buildBody loads the account and sends a CreateUserReq. Its UserInfo
 * holds the user id, phone, device id and platform "android", and it is routed as "createInfo" to
 * the user service inside a Msg.
 */
package com.rallenor.club.common.socket.bean.user;

import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.common.socket.bean.AbstractBean;
import com.rallenor.club.utils.DeviceInfoUtils;

import io.tpf.game.client.msg.proto.CreateUserReq;
import io.tpf.game.client.msg.proto.Msg;
import io.tpf.game.client.msg.proto.RouterMsgReq;
import io.tpf.game.client.msg.proto.UserInfo;

/**
 * @desc：新建用户
 */
public class CreateInfoBean extends AbstractBean {


    public CreateInfoBean() {
        // The default client id 3 is the same value GetUserInfoBean uses.
        this(3);
    }

    public CreateInfoBean(int cliendId) {
        mClientId = cliendId;
    }

    @Override
    public void buildBody() {
        // Loaded at build time, so the request uses the account that is current when buildBody
        // runs.
        SyAccount.load();
        UserInfo info = UserInfo.newBuilder()
                .setUserId(SyAccount.getUserId())
                .setPhone(SyAccount.getAccount())
                .setImei(DeviceInfoUtils.getDeviceId())
                .setPlatform("android")
                .build();
        CreateUserReq req = CreateUserReq.newBuilder().setUserInfo(info).build();
        RouterMsgReq routerReq = RouterMsgReq.newBuilder()
                .setServiceName("syclub-user-service:33000").setMsgId("createInfo").setMsgContent(req.toByteString()).build();

        mBody = Msg.newBuilder().setMsgId("RouterMsgReq").setMsgContent(routerReq.toByteString()).build().toByteArray();
    }

    @Override
    public String getMsgId() {
        return "createInfo";
    }

}
