/*
 * Builds the requests for the activity alarm clocks of a user. Each method puts its arguments into
 * one JSON object and wraps it in a one-element JSON array. It then passes the array text with an
 * action name to SyooModel.proxyPostCall and returns the Call that comes back.
 */
package com.rallenor.club.app.game.model;

import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.app.game.contract.AlarmContract;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class AlarmModel implements AlarmContract.Model {

    @Override
    public Call<ResponseBody> queryActivityClock(String gameID, String userID, int index, int count) {
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("gameID", gameID);
            paramJson.put("userID", userID);
            // index and count page the results; the keys gameID and userID are spelled with a
            // capital ID, unlike GameDetailModel's keys.
            paramJson.put("index", index);
            paramJson.put("count", count);
        } catch (JSONException je) {
            je.printStackTrace();
        }
        JSONArray jsonArray = new JSONArray();
        // The one parameter object is sent inside an array, the same body shape every model here
        // passes to proxyPostCall.
        jsonArray.put(paramJson);
        return SyooModel.proxyPostCall("queryActivityClock", jsonArray.toString());
    }

    @Override
    public Call<ResponseBody> changeActivityClock(String activityID, String userID, String clockTime) {
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("activityID", activityID);
            paramJson.put("userID", userID);
            paramJson.put("clockTime", clockTime);
        } catch (JSONException je) {
            je.printStackTrace();
        }
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(paramJson);
        return SyooModel.proxyPostCall("queryActivityClock", jsonArray.toString());
    }
}
