/*
 * Base for chat requests. Each subclass sets type and msgContent in its constructor. buildBody
 * wraps them in a MsgReq, puts its bytes in a RouterMsgReq sent as "sendMsg" to the user service,
 * and puts that inside a Msg whose bytes become mBody.
 */
package com.rallenor.club.common.socket.bean.msg;

import com.rallenor.club.common.socket.bean.AbstractBean;

import io.tpf.game.client.msg.proto.Msg;
import io.tpf.game.client.msg.proto.RouterMsgReq;
import io.tpf.gate.driver.service.msg.proto.MsgReq;

/**
 * socket 请求基类，处理 请求序列化过程
 */
public abstract class AbstractMsgBean extends AbstractBean {


    /**
     * JSON text fixed when the subclass is built, so later changes to the account do not alter it.
     */
    protected String msgContent;
    protected String type;

    @Override
    public void buildBody() {
        MsgReq req = MsgReq.newBuilder().setMsgType(type).setContent(msgContent).build();
        RouterMsgReq routerReq = RouterMsgReq.newBuilder()
                .setServiceName("syclub-user-service:33000").setMsgId("sendMsg").setMsgContent(req.toByteString()).build();

        mBody = Msg.newBuilder().setMsgId("RouterMsgReq").setMsgContent(routerReq.toByteString()).build().toByteArray();
    }


    @Override
    public String getMsgId() {
        return "sendMsg";
    }
}
