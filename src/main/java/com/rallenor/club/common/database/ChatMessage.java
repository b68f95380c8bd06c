/*
 * Holds one chat message in a session. It can be built for a message the user is about to send,
 * for a locally made reply, or from a server JSON object, and a full constructor rebuilds a stored
 * message. The local constructors stamp msgTime in whole seconds, and the two ask constructors
 * take a fresh tempId from a static counter, so pending messages differ before the server gives a
 * chatId. equals and hashCode compare only session, type, msgType, chatId and content; the row id,
 * tempId, send state, time, name, avatar and path are ignored.
 */
package com.rallenor.club.common.database;

import com.alibaba.fastjson.JSON;
import com.rallenor.club.common.persistence.chat.SmartReply;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * The persistent class
 * </p>
 * 聊天消息
 */
public class ChatMessage {

    /**
     * These are the msgType values. The JSON constructor copies message_type without checking it,
     * so a server value outside 0 to 3 is kept as it is.
     */
    public static final int MSG_TYPE_AUTO = 0;
    public static final int MSG_TYPE_SYSTEM = 1;
    public static final int MSG_TYPE_TEXT = 2;
    public static final int MSG_TYPE_IMAGE = 3;

    /**
     * These are the type values. The JSON constructor maps the type strings "ask" to 1 and "reply"
     * to 2.
     */
    public static final int TYPE_ASK = 1;
    public static final int TYPE_REPLY = 2;
    public static final String TYPE_ASK_STR = "ask";
    public static final String TYPE_REPLY_STR = "reply";

    public static final int SEND_STATE_SUCCESS = 1;
    public static final int SEND_STATE_FAILED = 2;
    public static final int SEND_STATE_SENDING = 3;

    /**
     * This avatar value is set by the open-remark and SmartReply constructors.
     */
    public static final String DEFAULT_AVATAR = "0";

    /**
     * All instances in the process share this counter. Each setTempId call takes the current value
     * and then increments it, starting from 1.
     */
    private static int tid = 1;

    private Long id;
    /*****************会话相关************************/
    /**
     * 会话 id
     */
    private int sessionId;
    /******************消息相关***********************/
    /**
     * 待发送消息标识
     */
    private int tempId;
    /**
     * {@link #TYPE_ASK} {@link #TYPE_REPLY}
     */
    private int type;
    /**
     * {@link #MSG_TYPE_AUTO} {@link #MSG_TYPE_SYSTEM} {@link #MSG_TYPE_TEXT}
     * {@link #MSG_TYPE_IMAGE}
     */
    private int msgType;
    /**
     * 消息发送时间戳
     */
    private long msgTime;
    /**
     * 消息 id
     */
    private Integer chatId;
    /**
     * {@link #SEND_STATE_SUCCESS} {@link #SEND_STATE_FAILED}
     * {@link #SEND_STATE_SENDING}
     */
    private Integer sendState;
    /**
     * 消息内容
     */
    private String msgContent;

    /********************用户相关****************/
    /**
     * 头像
     */
    private String avatar;
    /**
     * 用户名
     */
    private String name;

    /**
     * Set only by the image constructor, which stores the uri in msgContent and the path here.
     */
    private String path;

    /**
     * 询问的消息
     * @param sessionId s
     * @param content c
     */
    public ChatMessage(int sessionId, String content) {
        // Gives the pending message its own tempId, so the first two ask messages created get 1
        // and 2.
        setTempId();
        this.sessionId = sessionId;
        type = TYPE_ASK;
        msgType = MSG_TYPE_TEXT;
        msgContent = content;
        // This is seconds, not milliseconds, so 12345 ms becomes 12.
        msgTime = System.currentTimeMillis() / 1000;
        // 3 is SEND_STATE_SENDING. chatId stays null, so getChatId returns 0 until it is set.
        sendState = 3;
        name = "user";
    }

    /**
     * 询问的图片
     * @param sessionId s
     * @param uri u
     * @param path p
     */
    public ChatMessage(int sessionId, String uri, String path) {
        setTempId();
        this.sessionId = sessionId;
        type = TYPE_ASK;
        msgType = MSG_TYPE_IMAGE;
        msgContent = uri;
        msgTime = System.currentTimeMillis() / 1000;
        sendState = 3;
        name = "user";
        this.path = path;
    }

    /**
     * 系统回复
     * @param sessionId s
     * @param msgContent m
     * @param isOpenRemark o
     */
    public ChatMessage(int sessionId, String msgContent, boolean isOpenRemark) {
        // Reply constructors never call setTempId, so tempId stays 0 and sendState stays null,
        // which getSendState reads as 0.
        this.sessionId = sessionId;
        type = TYPE_REPLY;
        this.msgContent = msgContent;
        msgTime = System.currentTimeMillis() / 1000;
        // Open-remark replies are text with name open_remark and the default avatar. Otherwise the
        // message is a system message with no avatar.
        if (isOpenRemark) {
            msgType = MSG_TYPE_TEXT;
            name = "open_remark";
            avatar = DEFAULT_AVATAR;
        } else {
            msgType = MSG_TYPE_SYSTEM;
            name = "system";
        }
    }

    /**
     * fastjson serializes the whole SmartReply into msgContent, and its type becomes the name.
     * chatId is set to 0, not left null.
     */
    public ChatMessage(int sessionId, SmartReply smartReply) {
        this.sessionId = sessionId;
        type = TYPE_REPLY;
        msgType = MSG_TYPE_AUTO;
        msgContent = JSON.toJSONString(smartReply);
        msgTime = System.currentTimeMillis() / 1000;
        this.chatId = 0;
        name = smartReply.getType();
        avatar = DEFAULT_AVATAR;
    }

    /**
     * Type "ask" reads ask_id and marks the message sent. Type "reply" reads reply_id, plus
     * kefu_name and kefu_avatar when present and not JSON null. Any other type leaves type at 0
     * and chatId null. A missing type, message_type, message or time_stamp throws JSONException.
     */
    public ChatMessage(int sessionId, JSONObject data) throws JSONException {
        this.sessionId = sessionId;
        String typeStr = data.getString("type");
        if (TYPE_ASK_STR.equals(typeStr)) {
            type = TYPE_ASK;
            chatId = data.getInt("ask_id");
            sendState = SEND_STATE_SUCCESS;
        } else if (TYPE_REPLY_STR.equals(typeStr)) {
            type = TYPE_REPLY;
            chatId = data.getInt("reply_id");
            if (!data.isNull("kefu_name"))
                name = data.getString("kefu_name");
            if (!data.isNull("kefu_avatar"))
                avatar = data.getString("kefu_avatar");
        }
        msgType = data.getInt("message_type");
        msgContent = data.getString("message");
        msgTime = data.getLong("time_stamp");
    }

    /**
     * Rebuilds a stored message. tempId is not a parameter, so it stays 0.
     */
    public ChatMessage(Long id, int sessionId, int type, int msgType, long msgTime, Integer chatId, Integer sendState, String msgContent, String avatar, String name, String path) {
        this.id = id;
        this.sessionId = sessionId;
        this.type = type;
        this.msgType = msgType;
        this.msgTime = msgTime;
        this.chatId = chatId;
        this.sendState = sendState;
        this.msgContent = msgContent;
        this.avatar = avatar;
        this.name = name;
        this.path = path;
    }

    public ChatMessage() {
    }

    public int getTempId() {
        return tempId;
    }

    /**
     * Each call replaces tempId with the next counter value, so calling it twice on one message
     * changes that message's tempId.
     */
    public void setTempId() {
        this.tempId = tid++;
    }

    /**
     * Maps null to 0 for getChatId and getSendState, so an absent value reads the same as a stored
     * 0.
     */
    private int intValue(Integer i) {
        return i == null ? 0 : i;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getSessionId() {
        return sessionId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public int getChatId() {
        return intValue(chatId);
    }

    public void setChatId(Integer chatId) {
        this.chatId = chatId;
    }

    public int getSendState() {
        return intValue(sendState);
    }

    public void setSendState(Integer sendState) {
        this.sendState = sendState;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return "ChatMessage{" +
                "id=" + id +
                ", sessionId=" + sessionId +
                ", tempId=" + tempId +
                ", type=" + type +
                ", msgType=" + msgType +
                ", msgTime=" + msgTime +
                ", chatId=" + chatId +
                ", sendState=" + sendState +
                ", msgContent='" + msgContent + '\'' +
                ", avatar='" + avatar + '\'' +
                ", name='" + name + '\'' +
                ", path='" + path + '\'' +
                '}';
    }

    /**
     * chatId is compared with Objects.equals, so null and 0 differ here even though getChatId
     * returns 0 for both. Two objects that differ only in id or tempId still count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChatMessage that = (ChatMessage) o;
        return sessionId == that.sessionId &&
                type == that.type &&
                msgType == that.msgType &&
                Objects.equals(chatId, that.chatId) &&
                Objects.equals(msgContent, that.msgContent);
    }

    /**
     * Hashes the same five fields that equals compares, which keeps the two consistent in hash
     * sets and maps.
     */
    @Override
    public int hashCode() {
        return Objects.hash(sessionId, type, msgType, chatId, msgContent);
    }
}
