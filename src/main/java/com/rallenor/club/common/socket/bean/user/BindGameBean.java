/*
 * Binds a game account. buildBody loads the stored account and builds a BindGameReq with the user
 * id and phone. It routes this as "bindGame" to the user service inside a Msg. The client id
 * defaults to 6.
 */
package com.rallenor.club.common.socket.bean.user;

import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.common.socket.bean.AbstractBean;

import io.tpf.game.client.msg.proto.BindGameReq;
import io.tpf.game.client.msg.proto.Msg;
import io.tpf.game.client.msg.proto.RouterMsgReq;

/**
 * @desc：绑定游戏号
 */
public class BindGameBean extends AbstractBean {


    public BindGameBean() {
        this(6);
    }

    public BindGameBean(int cliendId) {
        mClientId = cliendId;
    }

    @Override
    public void buildBody() {
        // Loaded on each build, so the body reflects the account when it is sent, not when the
        // bean was created.
        SyAccount.load();
        BindGameReq req = BindGameReq.newBuilder()
                .setUserId(SyAccount.getUserId())
                .setPhoneNum(SyAccount.getAccount())
                .build();

        RouterMsgReq routerReq = RouterMsgReq.newBuilder()
                .setServiceName("syclub-user-service:33000").setMsgId("bindGame").setMsgContent(req.toByteString()).build();

        mBody = Msg.newBuilder().setMsgId("RouterMsgReq").setMsgContent(routerReq.toByteString()).build().toByteArray();
    }

    @Override
    public String getMsgId() {
        return "bindGame";
    }

}
