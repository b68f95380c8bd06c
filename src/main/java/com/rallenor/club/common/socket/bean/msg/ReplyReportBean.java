/*
 * Reports the keyword of a reply, the reply ids and whether it was clicked, using client id 101
 * and message type "7".
 */
package com.rallenor.club.common.socket.bean.msg;

import com.rallenor.club.SyApp;
import com.rallenor.club.common.persistence.SyAccount;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc：上报回复的关键词、id 与点击情况
 */
public class ReplyReportBean extends AbstractMsgBean {

    public ReplyReportBean(String type, String keyword, List<Integer> id, int isClick) {
        mClientId = 101;
        // The field is always "7". The type parameter only goes into the JSON under "type".
        this.type = "7";
        JSONObject jsonObject = new JSONObject();
        // A list such as [3, 5] becomes the JSON array [3,5], which is sent under "id".
        JSONArray array = new JSONArray(id);
        try {
            jsonObject.put("userId", SyAccount.getUserId(SyApp.getInstance()));
            jsonObject.put("type", type);
            jsonObject.put("keyword", keyword);
            jsonObject.put("id", array);
            // isClick is sent as the given int, not as a boolean.
            jsonObject.put("is_click", isClick);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        msgContent = jsonObject.toString();
    }
}
