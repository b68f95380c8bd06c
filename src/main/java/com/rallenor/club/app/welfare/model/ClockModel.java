/*
 * Builds the sign-in requests. Both calls send the same one-element JSON array holding only the
 * user id, under different method names, through SyooModel.proxyPostCall.
 */
package com.rallenor.club.app.welfare.model;

import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.app.welfare.contract.ClockContract;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class ClockModel implements ClockContract.Model {

    /**
     * 已签到的日期，回复 signDateArr
     */
    @Override
    public Call<ResponseBody> querySignInData(String userId) {
        return SyooModel.proxyPostCall("querySignInData", userParams(userId));
    }

    /**
     * 签到：errorCode 0 签到成功，1 今日已签到
     */
    @Override
    public Call<ResponseBody> toSignInOpera(String userId) {
        return SyooModel.proxyPostCall("toSignInOpera", userParams(userId));
    }

    /**
     * E.g. userId "42" gives [{"userId":"42"}]; a JSONException is only printed, and the array is
     * still built.
     */
    private static String userParams(String userId) {
        JSONObject params = new JSONObject();
        try {
            params.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONArray array = new JSONArray();
        array.put(params);
        return array.toString();
    }
}
