/*
 * Requests the user's remote sessions with client id 101 and type "3". Its JSON carries only
 * userId.
 */
package com.rallenor.club.common.socket.bean.msg;

import com.rallenor.club.SyApp;
import com.rallenor.club.common.persistence.SyAccount;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc：获取远端的 会话
 */
public class GetSessionBean extends AbstractMsgBean {
    public GetSessionBean() {
        mClientId = 101;
        type = "3";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", SyAccount.getUserId(SyApp.getInstance()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Read once here, so the user id is the one current at construction.
        msgContent = jsonObject.toString();
    }
}
