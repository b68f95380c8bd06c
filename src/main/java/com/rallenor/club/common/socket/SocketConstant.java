/*
 * Shared constants for the socket layer: packet type codes, the 16-byte header size, the service
 * and message-id strings packed into router requests, the client ids written into each packet
 * header, event and chat type codes, and a default endpoint taken from HttpConfig.
 */
package com.rallenor.club.common.socket;

import com.rallenor.club.common.http.HttpConfig;

public class SocketConstant {
    /**
     * Type codes are cast to a single byte when written into the packet header.
     */
    public static final int PACK_TYPE_BUSINESS = 0;
    public static final int PACK_TYPE_PULSE = 1;
    /**
     * 4-byte body length, two 1-byte fields, 8-byte send time and 2-byte client id: 4+1+1+8+2 =
     * 16. The reader protocol in SocketManager reads this many bytes before each body.
     */
    public static final int REQUEST_HEADER_LENGTH = 16;
    /**
     * Service name for user-service requests such as event reports; the login request goes to
     * SY_LOGIN_SERVER_NAME instead.
     */
    public static final String SY_SERVER_NAME = "syclub-user-service:33000";
    public static final String SY_LOGIN_SERVER_NAME = "stateful-proxy";
    /**
     * Outer Msg id used for every router-wrapped request; the inner RouterMsgReq carries the real
     * message id, such as SY_LOGIN_REQ or SY_EVENT_REPORT.
     */
    public static final String SY_INTERFACE_NAME = "RouterMsgReq";
    public static final String SY_LOGIN_REQ = "LoginMsgReq";
    public static final String SY_USER_CREATE_INFO = "createInfo";
    public static final String SY_USER_GET_INFO = "getUserInfo";
    public static final String SY_USER_UPDATE_INFO = "updateUserInfo";
    public static final String SY_BIND_GAME = "bindGame";
    public static final String SY_CHAT_SEND_MSG = "sendMsg";
    public static final String SY_EVENT_REPORT = "event";

    /**
     * Client ids are written into the header as a short, so each value must fit in 16 bits.
     */
    public static final int PULSE_CLIENT_ID = 1;
    public static final int LOGIN_CLIENT_ID = 2;

    /**
     * 用户相关消息
     */
    public static final int GET_USER_CLIENT_ID = 3;
    public static final int CREATE_USER_CLIENT_ID = 4;
    public static final int AUTO_REPLY_CLIENT_ID = 5;  // 自动回复
    public static final int BIND_GAME_CLIENT_ID = 6;
    public static final int UPDATE_USER_CLIENT_ID = 11;
    public static final int UPDATE_POWER_CLIENT_ID = 12;
    public static final int UPDATE_AVATAR_CLIENT_ID = 13;
    public static final int UPDATE_NAME_CLIENT_ID = 14;
    public static final int UPDATE_SIGN_CLIENT_ID = 15;
    public static final int UPDATE_BIRTH_CLIENT_ID = 16;
    public static final int UPDATE_SEX_CLIENT_ID = 17;
    public static final int UPDATE_ADDRESS_CLIENT_ID = 18;
    /**
     * Upper bound of the user id group; the assigned ids in this group stop at 18.
     */
    public static final int UPDATE_USER_MAX_CLIENT_ID = 20;

    /**
     * 用户事件上报
     */
    public static final int EVENT_CLIENT_ID = 31;
    public static final int EVENT_TOKEN_LOGIN_CLIENT_ID = 32; // token登录
    public static final int EVENT_LOGIN_CLIENT_ID = 33; // 注册登录
    public static final int EVENT_BIND_CLIENT_ID = 34; // 绑定手机号
    /**
     * Upper bound of the event group, one past the last assigned id, 34.
     */
    public static final int EVENT_MAX_CLIENT_ID = 35;

    /**
     * Event type codes, a separate numbering from the event client ids above.
     */
    public static final int EVENT_TYPE_UNKNOWN = 0;
    public static final int EVENT_TYPE_LOGIN = 1;
    public static final int EVENT_TYPE_BIND_GAME = 2;
    public static final int EVENT_TYPE_CHARGE = 3;
    public static final int EVENT_TYPE_BIND_DEVICE = 4;
    /**
     * 客服事件上报
     */
    public static final int CHAT_MSG_CLIENT_ID = 101;
    public static final int SEND_MSG_CLIENT_ID = 102;
    public static final int RESEND_MSG_CLIENT_ID = 103;
    public static final int START_SESSION_CLIENT_ID = 104;
    public static final int R_START_SESSION_CLIENT_ID = 105;
    public static final int C_START_SESSION_CLIENT_ID = 106;
    /**
     * Upper bound of the chat group, one past the last assigned id, 106.
     */
    public static final int CHAT_MSG_MAX_CLIENT_ID = 107;

    public static final int MAX_RELOGIN = 3;

    /**
     * Chat message types are string codes, not ints, so compare them with equals.
     */
    public static final String MSG_TYPE_START_SESSION = "1";
    public static final String MSG_TYPE_SEND_MESSAGE = "2";
    public static final String MSG_TYPE_GET_SESSION = "3";
    public static final String MSG_TYPE_GET_MESSAGE = "4";
    public static final String MSG_TYPE_CONFIRM_READ = "5";
    public static final String MSG_TYPE_AUTO_REPLY = "6"; // 自动回复
    public static final String MSG_TYPE_AUTO_REPLY_REPORT = "7"; // 自动回复状态上报
    /**
     * Response status strings, compared by value.
     */
    public static final String RESP_OK = "RESP_OK";
    public static final String RESP_ERROR = "RESP_ERROR";
    public static final String KEFU_REPLY_MSG = "1";
    public static final String NOTIFY_MSG = "3";
    public static final String DISCONNECT_MSG = "DisconnectMsg";
    public static final String END_CHAT_MSG = "2";

    /**
     * SocketManager opens its first connection here; switchConn may later move it to a proxy
     * address.
     */
    public static final String DEFAULT_IP = HttpConfig.HOST;
    public static final int DEFAULT_PORT = HttpConfig.SOCKET_PORT;
}
