package com.rallenor.club.app.user.model;

import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.app.user.contract.FeedbackContract;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class FeedbackModel implements FeedbackContract.Model {

    /**
     * The contract names the parameters (content, imgUrl, email), but FeedbackPresenter passes
     * the user id, the nickname and the typed text, so they are sent under those names.
     */
    @Override
    public Call<ResponseBody> addFeedback(String userId, String userName, String content) {
        JSONObject params = new JSONObject();
        try {
            params.put("userId", userId);
            params.put("userName", userName);
            params.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is a JSON array holding one parameter object, e.g. [{"userId":"42",...}].
        JSONArray array = new JSONArray();
        array.put(params);
        return SyooModel.proxyPostCall("addFeedback", array.toString());
    }
}
