/*
 * Builds the request for the official news list: the five arguments go into one JSON object, which
 * is wrapped in a one-element JSON array and passed as a string to SyooModel.proxyPostCall under
 * the method name getOfficialNews.
 */
package com.rallenor.club.app.community.model;

import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.app.community.contract.OfficialContract;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 官方资讯Model
 */
public class OfficialModel implements OfficialContract.Model {

    @Override
    public Call<ResponseBody> queryOfficialList(String gameId, int index, int count, int infoType, String userId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("gameId", gameId);
            obj.put("index", index);
            obj.put("count", count);
            obj.put("infoType", infoType);
            obj.put("userId", userId);
        } catch (JSONException e) {
            // A JSONException only prints a stack trace; the call is still built from the keys
            // already set.
            e.printStackTrace();
        }
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(obj);
        return SyooModel.proxyPostCall("getOfficialNews", jsonArray.toString());
    }

}
