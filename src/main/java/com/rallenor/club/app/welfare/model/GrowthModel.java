/*
 * Builds the request for a user's growth records in a time window. The user ID and the two times
 * go into one JSON object inside a single-element array, which is posted as getGrowthRecord.
 */
package com.rallenor.club.app.welfare.model;

import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.app.welfare.contract.GrowthContract;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class GrowthModel implements GrowthContract.Model {

    @Override
    public Call<ResponseBody> getGrowthRecord(String userId, long startTime, long endTime) {
        JSONObject params = new JSONObject();
        try {
            params.put("userId", userId);
            // The server keys are startDate and endDate, even though the values are the raw long
            // times passed in.
            params.put("startDate", startTime);
            params.put("endDate", endTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONArray array = new JSONArray();
        array.put(params);
        return SyooModel.proxyPostCall("getGrowthRecord", array.toString());
    }
}
