/*
 * Wraps the requested count in a one-element JSON array and passes the array's text to
 * SyooModel.proxyPostCall under the "getHotSearch" name. For example, a count of 10 sends
 * [{"count":10}].
 */
package com.rallenor.club.app.game.model;

import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.app.game.contract.HotSearchContract;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Hot search terms. HotSearchPresenter passes how many terms it wants, so it is sent as count.
 */
public class HotSearchModel implements HotSearchContract.Model {

    @Override
    public Call<ResponseBody> getHotSearch(int count) {
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("count", count);
        } catch (JSONException je) {
            je.printStackTrace();
        }
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(paramJson);
        return SyooModel.proxyPostCall("getHotSearch", jsonArray.toString());
    }
}
