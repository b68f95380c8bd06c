/*
 * Sends one chat message as type "2". The content is JSON with the tempId, session id, message
 * type and text of the message, plus the device IP.
 */
package com.rallenor.club.common.socket.bean.msg;

import com.rallenor.club.common.database.ChatMessage;
import com.rallenor.club.utils.DeviceInfoUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc：发送 消息
 */
public class SendMessageBean extends AbstractMsgBean {


    public SendMessageBean(ChatMessage message, boolean isResend) {
        // A first send uses client id 102 and a resend uses 103.
        mClientId = isResend ? 103 : 102;
        type = "2";
        JSONObject jsonObject = new JSONObject();
        try {
            // No userId is added, unlike the other chat beans. The IP is read now, at
            // construction.
            jsonObject.put("tempId", message.getTempId())
                    .put("session_id", message.getSessionId())
                    .put("message_type", message.getMsgType())
                    .put("IP", DeviceInfoUtils.getIpAddress())
                    .put("message", message.getMsgContent());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        msgContent = jsonObject.toString();
    }


}
