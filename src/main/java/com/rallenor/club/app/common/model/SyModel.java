/*
 * Builds each request payload as a JSON array holding one object and passes it, with a message id,
 * to SyooModel.proxyPostCall. get sends an empty object; getMsgList sends userId, index and count.
 */
package com.rallenor.club.app.common.model;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class SyModel {

    public static Call<ResponseBody> get(String msgId) {
        JSONObject jOb = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(jOb);
        return SyooModel.proxyPostCall(msgId, jsonArray.toString());
    }

    public static Call<ResponseBody> getMsgList(String msgId, String userId, int index, int count) {
        JSONObject jOb = new JSONObject();
        try {
            jOb.put("userId", userId);
            jOb.put("index", index);
            jOb.put("count", count);
        } catch (JSONException e) {
            // If a put fails, the trace is printed and the object is still sent with the fields
            // added so far.
            e.printStackTrace();
        }
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(jOb);
        return SyooModel.proxyPostCall(msgId, jsonArray.toString());
    }
}
