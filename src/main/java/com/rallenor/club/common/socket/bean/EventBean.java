/*
 * Builds an event report packet: an EventReq with the stored user id, event id and optional param,
 * wrapped in a RouterMsgReq to the user service with message id "event", then in an outer Msg.
 */
package com.rallenor.club.common.socket.bean;

import com.rallenor.club.SyApp;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.common.socket.SocketConstant;

import io.tpf.game.client.msg.proto.EventReq;
import io.tpf.game.client.msg.proto.Msg;
import io.tpf.game.client.msg.proto.RouterMsgReq;

public class EventBean extends AbstractBean {
    private final int eventId;
    private final String param;

    /**
     * Defaults the header client id to EVENT_CLIENT_ID; the three-argument form takes another id,
     * such as EVENT_LOGIN_CLIENT_ID.
     */
    public EventBean(int eventId, String param) {
        this(SocketConstant.EVENT_CLIENT_ID, eventId, param);
    }

    public EventBean(int clientId, int eventId, String param) {
        mClientId = clientId;
        this.eventId = eventId;
        this.param = param;
    }

    @Override
    public void buildBody() {
        // The user id is read from SyAccount when the body is built, not when the bean is created.
        EventReq.Builder builder = EventReq.newBuilder()
                .setUserId(SyAccount.getUserId(SyApp.getInstance()))
                .setEventId(eventId);
        // A null param leaves the field unset, because protobuf string setters reject null.
        if (this.param != null) {
            builder.setParam(this.param);
        }
        RouterMsgReq msgReq = RouterMsgReq.newBuilder()
                .setServiceName(SocketConstant.SY_SERVER_NAME)
                .setMsgId(SocketConstant.SY_EVENT_REPORT)
                .setMsgContent(builder.build().toByteString())
                .build();
        mBody = Msg.newBuilder()
                .setMsgId(SocketConstant.SY_INTERFACE_NAME)
                .setMsgContent(msgReq.toByteString())
                .build()
                .toByteArray();
    }

    @Override
    public String getMsgId() {
        return null;
    }
}
