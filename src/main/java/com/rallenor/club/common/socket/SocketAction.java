/*
 * Handles the OkSocket TCP connection callbacks: on connect it starts a heartbeat and logs in,
 * then decodes each incoming protobuf Msg and routes it by the header's client sequence to a
 * handler that posts EventBus events, stores data or sends follow-up requests through the shared
 * manager. A successful login requests user info and the auto reply; a successful user-info or
 * create-user reply runs checkUserInfo, which sends event reports. Failure, disconnect and
 * login-error counters are instance state, cleared on login success or when a limit is hit.
 * manager is set only on connection success, and every send depends on it.
 */
package com.rallenor.club.common.socket;

import cn.jpush.android.api.JPushInterface;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.rallenor.club.SyApp;
import com.rallenor.club.common.event.NotifyEvent;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.common.persistence.SyChat;
import com.rallenor.club.common.persistence.SyUserInfo;
import com.rallenor.club.common.socket.bean.EventBean;
import com.rallenor.club.common.socket.bean.LoginBean;
import com.rallenor.club.common.socket.bean.PulseBean;
import com.rallenor.club.common.socket.bean.msg.AutoReplyBean;
import com.rallenor.club.common.socket.bean.user.BindGameBean;
import com.rallenor.club.common.socket.bean.user.CreateInfoBean;
import com.rallenor.club.common.socket.bean.user.GetUserInfoBean;
import com.rallenor.club.common.socket.data.MessageContent;
import com.rallenor.club.common.socket.data.ProtocolHeader;
import com.rallenor.club.common.socket.event.ChatEvent;
import com.rallenor.club.common.socket.event.LoginEvent;
import com.rallenor.club.common.socket.event.OfflineEvent;
import com.rallenor.club.common.socket.event.UserInfoEvent;
import com.rallenor.club.tool.SyLog;
import com.rallenor.club.utils.DeviceInfoUtils;
import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.core.pojo.OriginalData;
import com.xuhao.didi.socket.client.sdk.OkSocket;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;

import io.tpf.game.client.msg.proto.BindGameResp;
import io.tpf.game.client.msg.proto.CreateUserResp;
import io.tpf.game.client.msg.proto.EventResp;
import io.tpf.game.client.msg.proto.GetUserInfoResp;
import io.tpf.game.client.msg.proto.LoginMsgResp;
import io.tpf.game.client.msg.proto.Msg;
import io.tpf.game.client.msg.proto.RouterMsgReq;
import io.tpf.game.client.msg.proto.UpdateUserResp;
import io.tpf.game.client.msg.proto.UserInfo;
import io.tpf.gate.driver.service.msg.proto.MsgResp;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 回调
 */
public class SocketAction extends SocketActionAdapter {
    /**
     * Message id of a server push meaning the account was signed in elsewhere; notify handles it
     * apart from every other push.
     */
    private static final String DISCONNECT_MSG = "DisconnectMsg";

    /**
     * Limit shared by the connection-failure and disconnection counters before they are reset and
     * the manager is disconnected.
     */
    private static final int MAX_RECONNECT = 5;
    /**
     * Gets onLogin(false) on every failure or disconnect and onLogin(true) once user info has been
     * stored in checkUserInfo.
     */
    private final SocketListener listener;
    /**
     * Consecutive connection failures; cleared by a successful login or when the limit is
     * exceeded.
     */
    private int connFailed;
    /**
     * Consecutive disconnections, reset on the same terms as connFailed.
     */
    private int connClosed;
    /**
     * Assigned only when a connection succeeds; every follow-up request in this class is sent
     * through it.
     */
    private IConnectionManager manager;
    /**
     * Counts login errors downward from 0, so it holds -1, -2, -3 after successive RESP_ERROR
     * replies; login compares its absolute value.
     */
    private int loginCount;

    public SocketAction(SocketListener listener) {
        this.listener = listener;
    }

    /**
     * Opening the manager, starting the heartbeat and sending the login all happen here, so the
     * login reply handled by login() can use manager for its follow-up requests.
     */
    @Override
    public void onSocketConnectionSuccess(ConnectionInfo info, String action) {
        SyLog.dt("syoo_tcp", "[ConnectionSuccess] IP: %s:%s", info.getIp(), info.getPort());
        // 开启心跳
        manager = OkSocket.open(info);
        // PulseBean is the packet the pulse manager sends repeatedly; onSocketReadResponse feeds
        // the pulse manager when a heartbeat reply arrives.
        manager.getPulseManager()
               .setPulseSendable(new PulseBean())
               .pulse();
        // 登录
        manager.send(new LoginBean());
    }

    @Override
    public void onSocketConnectionFailed(ConnectionInfo info, String action, Exception e) {
        listener.onLogin(false);
        // ++connFailed runs inside the log call, so failures one to five are logged with counts 1
        // to 5 and the sixth, seeing 5, takes the reset branch.
        if (connFailed < MAX_RECONNECT) {
            SyLog.dt("syoo_tcp", "[ConnectionFailed-%s] IP: %s:%s ERROR: %s", ++connFailed, info.getIp(),
                info.getPort(), e);
        } else {
            // All three counters are cleared together so the next round of attempts starts from
            // zero.
            connFailed = 0;
            connClosed = 0;
            loginCount = 0;
            // 从未连接成功时 manager 为空
            if (manager != null) {
                manager.disconnect();
            }
            SyLog.et("syoo_tcp", "[ConnectionFailed] too many times");
        }
    }

    @Override
    public void onSocketDisconnection(ConnectionInfo info, String action, Exception e) {
        listener.onLogin(false);
        // Same scheme as connection failures: the sixth disconnection in a row resets the counters
        // and disconnects the manager.
        if (connClosed < MAX_RECONNECT) {
            SyLog.dt("syoo_tcp", "[Disconnection-%s] IP: %s:%s ERROR: %s", ++connClosed, info.getIp(), info.getPort(),
                e);
        } else {
            connFailed = 0;
            connClosed = 0;
            loginCount = 0;
            manager.disconnect();
            SyLog.et("syoo_tcp", "[Disconnection] too many times");
        }
    }

    /**
     * 接收响应
     *
     * @param info
     * @param action
     * @param data
     */
    @Override
    public void onSocketReadResponse(ConnectionInfo info, String action, OriginalData data) {
        // The header is decoded from the head bytes alone; its pack type and client sequence
        // decide the route before the body is parsed.
        ProtocolHeader header = new ProtocolHeader(data.getHeadBytes());
        // 用于客户端识别返回
        int clientSeq = header.getClientSeq();
        // 心跳
        if (header.getPackType() == 1 && clientSeq == 1) {
            // Feeding the pulse manager acknowledges the heartbeat, and the return keeps heartbeat
            // replies out of the business parsing below.
            manager.getPulseManager()
                   .feed();
            return;
        }
        // 业务消息
        if (header.getPackType() == 0) {
            // A body that fails protobuf parsing, here or inside a handler, ends in the catch
            // below and the message is dropped after its stack trace is printed.
            try {
                Msg msg = Msg.parseFrom(data.getBodyBytes());
                String msgId = msg.getMsgId();
                ByteString msgContent = msg.getMsgContent();

                // Sequence 0 marks a server push and 2 the login reply; both are handed over
                // whatever their msgId is, while every other sequence is handled only when msgId
                // is RESP_OK.
                if (clientSeq == 0) {
                    notify(msgId, msgContent);
                } else if (clientSeq == 2) {
                    login(msgId, msgContent);
                } else {
                    if ("RESP_OK".equals(msgId)) {
                        // Ranges are half-open: 101 to 106 go to chat, 31 to 34 to event reports
                        // and 11 to 19 to user-info updates; a sequence such as 107 or 20 matches
                        // nothing and is silently ignored, like any unlisted single value.
                        if (clientSeq >= 101 && clientSeq < 107) {
                            sendMsg(clientSeq, msgContent);
                        } else if (clientSeq >= 31 && clientSeq < 35) {
                            eventReport(clientSeq, msgContent);
                        } else if (clientSeq >= 11 && clientSeq < 20) {
                            updateUserInfo(clientSeq, msgContent);
                        } else if (clientSeq == 3) {
                            getUserInfo(msgContent);
                        } else if (clientSeq == 5) {
                            getAutoReply(msgContent);
                        } else if (clientSeq == 6) {
                            bindGame(msgContent);
                        } else if (clientSeq == 4) {
                            createUser(msgContent);
                        }
                    } else {
                        // A non-OK reply for any sequence other than 0 or 2 is only logged, with
                        // its body decoded as UTF-8.
                        SyLog.et("syoo_tcp", "[respError] clientId: %s, msgContent: %s", clientSeq,
                            msgContent.toStringUtf8());
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        } else {
            // Reached for any pack type other than 0, and also for pack type 1 when the sequence
            // is not 1.
            SyLog.et("syoo_tcp", "[respPackError], header: %s", header);
        }
    }

    /**
     * 通知
     *
     * @param msgId
     * @param msgContent
     */
    private void notify(String msgId, ByteString msgContent) {
        // The body is decoded as UTF-8 up front and forwarded as text in the NotifyEvent.
        String s = msgContent.toStringUtf8();
        // A disconnect push posts OfflineEvent and signs the account out instead of being
        // forwarded as an ordinary notification.
        if (DISCONNECT_MSG.equals(msgId)) {
            EventBus.getDefault()
                    .post(new OfflineEvent("检测到帐号在另一台设备登录"));
            SyAccount.exit();
            SyLog.et("syoo_tcp", "Account is already signed in another device");
        } else {
            EventBus.getDefault()
                    .post(new NotifyEvent(msgId, s));
            SyLog.dt("syoo_tcp", "[notify] msgId: %s msgContent: %s", msgId, s);
        }
    }

    /**
     * 聊天
     *
     * @param clientId
     * @param msgContent
     * @throws InvalidProtocolBufferException
     */
    private void sendMsg(int clientId, ByteString msgContent) throws InvalidProtocolBufferException {
        // The clientId goes into each ChatEvent so subscribers can tell which sequence from 101 to
        // 106 the reply answers; error code 0 carries the content, anything else the code and
        // description.
        MsgResp msgResp = MsgResp.parseFrom(msgContent);
        int errorCode = msgResp.getErrorCode();
        String errorDesc = msgResp.getErrorDesc();
        if (errorCode == 0) {
            String content = msgResp.getContent();
            EventBus.getDefault()
                    .post(new ChatEvent(clientId, content));
            SyLog.dt("syoo_tcp", "[sendMsg] content: %s", content);
        } else {
            EventBus.getDefault()
                    .post(new ChatEvent(clientId, errorCode, errorDesc));
            SyLog.et("syoo_tcp", "[sendMsg] desc: %s", errorDesc);
        }
    }

    /**
     * 事件上报
     *
     * @param clientId
     * @param msgContent
     * @throws InvalidProtocolBufferException
     */
    private void eventReport(int clientId, ByteString msgContent) throws InvalidProtocolBufferException {
        EventResp eventResp = EventResp.parseFrom(msgContent);
        int errorCode = eventResp.getErrorCode();
        // Only a successful reply for sequence 33, the value loginEventReport receives when
        // SyAccount.isLoginByUser() is true, sends BindGameBean; replies for 31, 32 and 34 are
        // just logged.
        if (errorCode == 0 && 33 == clientId) {
            // 游戏信息
            manager.send(new BindGameBean());
        }
        SyLog.dt("syoo_tcp", "[eventResp] code: %s, desc: %s", errorCode, eventResp.getErrorDesc());
    }

    /**
     * 绑定游戏
     *
     * @param msgContent
     * @throws InvalidProtocolBufferException
     */
    private void bindGame(ByteString msgContent) throws InvalidProtocolBufferException {
        BindGameResp bindGameResp = BindGameResp.parseFrom(msgContent);
        if (bindGameResp.getErrorCode() == 0) {
            // Raw List from the generated getter; it is wrapped in a UserInfo that sets only the
            // bound games before being passed to SyUserInfo.update.
            List bindGame = bindGameResp.getBindInfosList();
            SyUserInfo.update(UserInfo.newBuilder()
                                      .addAllHadBindGames(bindGame)
                                      .build());
            SyLog.dt("syoo_tcp", "[bindGameResp] bindGame: %s", bindGame);
        } else {
            SyLog.et("syoo_tcp", "[bindGameResp] desc: %s", bindGameResp.getErrorDesc());
        }
    }

    /**
     * 获取自动回复
     *
     * @param msgContent
     * @throws InvalidProtocolBufferException
     */
    private void getAutoReply(ByteString msgContent) throws InvalidProtocolBufferException {
        MsgResp msgResp = MsgResp.parseFrom(msgContent);
        // Only error code 0 stores the content through SyChat.saveAutoReply; otherwise nothing is
        // saved and the description is logged.
        if (msgResp.getErrorCode() == 0) {
            String content = msgResp.getContent();
            SyChat.saveAutoReply(content);
            SyLog.dt("syoo_tcp", "[autoReplyResp] content: %s", content);
        } else {
            SyLog.et("syoo_tcp", "[autoReplyResp] desc: %s", msgResp.getErrorDesc());
        }
    }

    /**
     * 更新用户信息
     *
     * @param clientId
     * @param msgContent
     * @throws InvalidProtocolBufferException
     */
    private void updateUserInfo(int clientId, ByteString msgContent) throws InvalidProtocolBufferException {
        UpdateUserResp updateUserResp = UpdateUserResp.parseFrom(msgContent);
        int errorCode = updateUserResp.getErrorCode();
        String errorDesc = updateUserResp.getErrorDesc();
        // The user info is read before the error check but posted only on success; on failure the
        // event carries the code and description instead.
        UserInfo userInfo = updateUserResp.getUserInfo();
        if (errorCode == 0) {
            EventBus.getDefault()
                    .post(new UserInfoEvent(clientId, userInfo));
        } else {
            EventBus.getDefault()
                    .post(new UserInfoEvent(clientId, errorCode, errorDesc));
        }
        SyLog.dt("syoo_tcp", "[updateUserResp] code: %s, desc: %s", errorCode, errorDesc);
    }

    /**
     * 创建用户信息
     *
     * @param msgContent
     * @throws InvalidProtocolBufferException
     */
    private void createUser(ByteString msgContent) throws InvalidProtocolBufferException {
        CreateUserResp getUserInfoResp = CreateUserResp.parseFrom(msgContent);
        if (getUserInfoResp.getErrorCode() == 0) {
            UserInfo userInfo = getUserInfoResp.getUserInfo();
            // A created user goes through the same checkUserInfo steps as a fetched one.
            checkUserInfo(userInfo);
            SyLog.dt("syoo_tcp", "[createUserResp] userInfo: %s", userInfo);
        } else {
            SyLog.et("syoo_tcp", "[createUserResp] desc: %s", getUserInfoResp.getErrorDesc());
        }
    }

    /**
     * 获取用户信息
     *
     * @param msgContent
     * @throws InvalidProtocolBufferException
     */
    private void getUserInfo(ByteString msgContent) throws InvalidProtocolBufferException {
        GetUserInfoResp getUserInfoResp = GetUserInfoResp.parseFrom(msgContent);
        // Error code 0 treats the user as logged in, 1 sends a create request instead of reporting
        // an error, and any other code is only logged.
        if (getUserInfoResp.getErrorCode() == 0) {
            UserInfo userInfo = getUserInfoResp.getUserInfo();
            checkUserInfo(userInfo);
            SyLog.dt("syoo_tcp", "[getUserInfoResp] userInfo: %s", userInfo);
        } else if (getUserInfoResp.getErrorCode() == 1) {
            // 用户不存在则创建
            manager.send(new CreateInfoBean());
        } else {
            SyLog.et("syoo_tcp", "[getUserInfoResp] desc: %s", getUserInfoResp.getErrorDesc());
        }
    }

    /**
     * 检查用户数据
     *
     * @param userInfo
     */
    private void checkUserInfo(UserInfo userInfo) {
        // Order of steps: the login event report is sent first, with 33 for a user login and 32
        // otherwise, then LoginEvent is posted, the info is stored and the listener is told login
        // succeeded.
        loginEventReport(SyAccount.isLoginByUser() ? 33 : 32);
        // 登录信息
        EventBus.getDefault()
                .post(new LoginEvent(userInfo));
        // 保存用户信息
        SyUserInfo.init(userInfo);

        listener.onLogin(true);
        // Objects.equals compares the returned token with the device id without failing on null;
        // when they differ a bind event report is sent as well.
        if (!Objects.equals(userInfo.getToken(), DeviceInfoUtils.getDeviceId())) {
            // 事件上报──token和设备不一致的时候执行
            bindEventReport();
        }
    }

    /**
     * 绑定事件上报
     */
    private void bindEventReport() {
        // If a put throws, the exception is printed and the JSON sent holds only the fields put
        // before it.
        JSONObject json = new JSONObject();
        try {
            // 获取imei
            json.put("imei", JPushInterface.getUdid(SyApp.getInstance()));
            json.put("platform", "android");
            json.put("deviceType", DeviceInfoUtils.getDeviceType());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The first argument 34 lies in the 31 to 34 range that onSocketReadResponse routes to
        // eventReport, where only 33 leads to a follow-up request.
        EventBean eventBean = new EventBean(34, 4, json.toString());
        manager.send(eventBean);
    }

    /**
     * 登录事件上报
     */
    private void loginEventReport(int clientId) {
        JSONObject json = new JSONObject();
        try {
            // 获取设备号
            json.put("token", DeviceInfoUtils.getDeviceId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The clientId picked by checkUserInfo is passed as the first EventBean argument, the same
        // value eventReport later checks against 33.
        EventBean eventBean = new EventBean(clientId, 1, json.toString());
        manager.send(eventBean);
    }

    /**
     * 登录
     *
     * @param msgId
     * @param msgContent
     * @throws InvalidProtocolBufferException
     */
    private void login(String msgId, ByteString msgContent) throws InvalidProtocolBufferException {
        // The error message is logged on every reply, including successful ones; a msgId other
        // than RESP_OK or RESP_ERROR changes nothing else.
        LoginMsgResp loginMsgResp = LoginMsgResp.parseFrom(msgContent);
        String errorMsg = loginMsgResp.getErrorMsg();
        SyLog.dt("syoo_tcp", "[loginMsgResp] errorMsg: %s", errorMsg);
        // 登录
        if ("RESP_OK".equals(msgId)) {
            // 获取个人信息
            manager.send(new GetUserInfoBean());
            // 自动回复
            manager.send(new AutoReplyBean());
            // A successful login clears all three counters, so later failures and disconnects
            // count from zero again.
            connFailed = 0;
            connClosed = 0;
            loginCount = 0;
        }
        else if ("RESP_ERROR".equals(msgId)) {
            // loginCount goes 0, -1, -2, -3 over three errors, each posted as a LoginEvent with
            // the new count; the fourth error sees absolute value 3, posts -5 and signs the
            // account out.
            if (Math.abs(loginCount) >= 3) {
                EventBus.getDefault()
                        .post(new LoginEvent(-5, errorMsg));
                // 登录超过3次则退出登录
                SyAccount.exit();
                SyLog.et("syoo_tcp", "login failed too many times, account exit");
            } else {
                EventBus.getDefault()
                        .post(new LoginEvent(--loginCount, errorMsg));
            }
        }
    }

    /**
     * 请求
     *
     * @param info
     * @param action
     * @param data
     */
    @Override
    public void onSocketWriteResponse(ConnectionInfo info, String action, ISendable data) {
        // Logs each outgoing request by re-parsing the serialized bytes of the sent packet into
        // header and body.
        MessageContent messageContent = new MessageContent(data.parse());
        ProtocolHeader header = messageContent.getHeader();
        // 业务消息
        if (header.getPackType() == 0) {
            try {
                Msg msg = Msg.parseFrom(messageContent.getBody());
                // Business requests nest a RouterMsgReq inside the Msg body; its msgId and UTF-8
                // content are logged together.
                RouterMsgReq routerMsgReq = RouterMsgReq.parseFrom(msg.getMsgContent());
                String content = routerMsgReq.getMsgContent()
                                             .toStringUtf8();
                SyLog.dt("syoo_tcp", "[request] : %s%s", routerMsgReq.getMsgId(), content);
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        } else {
            // Any sent packet whose pack type is not 0 is logged as an error without its body
            // being parsed.
            SyLog.et("syoo_tcp", "[reqPackError], header: %s", header);
        }
    }
}
