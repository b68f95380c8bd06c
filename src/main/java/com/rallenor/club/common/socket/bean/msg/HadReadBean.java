/*
 * Marks a session as read with client id 101 and type "5", sending userId, session_id and replyId.
 */
package com.rallenor.club.common.socket.bean.msg;

import com.rallenor.club.SyApp;
import com.rallenor.club.common.persistence.SyAccount;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc：会话已读
 */
public class HadReadBean extends AbstractMsgBean {

    public HadReadBean(int sessionId, int replyId) {
        mClientId = 101;
        type = "5";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", SyAccount.getUserId(SyApp.getInstance()));
            jsonObject.put("session_id", sessionId);
            // For example, sessionId 7 and replyId 42 give
            // {"userId":…,"session_id":7,"replyId":42}, though JSONObject does not fix the key
            // order.
            jsonObject.put("replyId", replyId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        msgContent = jsonObject.toString();
    }
}
