/*
 * Builds the request that fetches a user's grade value. It puts the parameters in a JSON object,
 * wraps that object in a one-element JSON array and posts it under the method name through the
 * shared proxy.
 */
package com.rallenor.club.app.welfare.model;

import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.app.welfare.contract.GradeContract;
import com.rallenor.club.common.persistence.SyAccount;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class GradeModel implements GradeContract.Model {

    @Override
    public Call<ResponseBody> gatherGradeValue(String userId) {
        JSONObject params = new JSONObject();
        try {
            // When no one is logged in, userId is left out and an empty object is sent.
            if (SyAccount.hasLogin()) {
                params.put("userId", userId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONArray array = new JSONArray();
        array.put(params);
        return SyooModel.proxyPostCall("gatherGradeValue", array.toString());
    }
}
