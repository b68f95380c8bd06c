/*
 * Builds the request for one page of the list demo and returns it as an unstarted proxy POST call.
 */
package com.rallenor.club.app.demo.model;

import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.app.demo.contract.ListDemoContract;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class ListDemoModel implements ListDemoContract.Model {
    @Override
    public Call<ResponseBody> getList(String userId, int index, int count) {
        JSONObject object = new JSONObject();
        try {
            object.put("userId", userId);
            object.put("index", index);
            object.put("count", count);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONArray params = new JSONArray();
        params.put(object);
        // The parameters are sent as a one-element JSON array, such as
        // [{"userId":"u1","index":1,"count":10}], under the getNotifyList method name.
        return SyooModel.proxyPostCall("getNotifyList", params.toString());
    }
}
