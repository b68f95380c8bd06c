/*
 * Puts the user id into one JSON object, wraps that object in a one-element array, and passes the
 * array's text to SyooModel.proxyPostCall under the "doSomething" name. For example, id "u1" sends
 * [{"userId":"u1"}].
 */
package com.rallenor.club.app.demo.model;

import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.app.demo.contract.DemoContract;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Builds the "doSomething" request, a one-element array holding the user id.
 */
public class DemoModel implements DemoContract.Model {
    @Override
    public Call<ResponseBody> doSomething(String userId) {
        JSONObject object = new JSONObject();
        try {
            // org.json removes the key for a null value, so a null id sends [{}].
            object.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONArray params = new JSONArray();
        params.put(object);
        return SyooModel.proxyPostCall("doSomething", params.toString());
    }
}
