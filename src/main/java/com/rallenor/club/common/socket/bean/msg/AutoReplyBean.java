/*
 * Auto-reply request with client id 5 and message type "6". Its content is JSON holding only the
 * current user's id.
 */
package com.rallenor.club.common.socket.bean.msg;

import com.rallenor.club.SyApp;
import com.rallenor.club.common.persistence.SyAccount;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc：远程 自动回复
 */
public class AutoReplyBean extends AbstractMsgBean {

    public AutoReplyBean() {
        mClientId = 5;
        type = "6";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", SyAccount.getUserId(SyApp.getInstance()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        msgContent = jsonObject.toString();
    }
}
