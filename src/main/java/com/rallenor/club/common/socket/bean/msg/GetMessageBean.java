/*
 * Requests the messages of one session with client id 101 and type "4". Its JSON carries the
 * current user's id and the given session id.
 */
package com.rallenor.club.common.socket.bean.msg;

import com.rallenor.club.SyApp;
import com.rallenor.club.common.persistence.SyAccount;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc：获取单个会话的信息
 */
public class GetMessageBean extends AbstractMsgBean {

    public GetMessageBean(int sessionId) {
        mClientId = 101;
        type = "4";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", SyAccount.getUserId(SyApp.getInstance()));
            // The key is session_id in snake case, while userId is camel case.
            jsonObject.put("session_id", sessionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a put failed, this is a partial object.
        msgContent = jsonObject.toString();
    }
}
