/*
 * Builds the requests behind an official news item: marking it seen, loading its detail, paging
 * its comments, posting and replying to comments, content operations and reports. Every method
 * puts its arguments into one JSON object and wraps it in a one-element JSON array. It passes the
 * array text with an action name to SyooModel.proxyPostCall and returns that Call. Several Java
 * parameter names differ from the JSON keys they are sent under, and the keys are what the server
 * receives.
 */
package com.rallenor.club.app.game.model;

import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.app.game.contract.OfficialNewsContract;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class OfficialNewsModel implements OfficialNewsContract.Model {

    @Override
    public Call<ResponseBody> seeOfficialNews(String officialId, String userId) {
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("officialId", officialId);
            paramJson.put("userId", userId);
        } catch (JSONException je) {
            je.printStackTrace();
        }
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(paramJson);
        // Same body as getDetailOfficialNews; only the action name tells the two requests apart.
        return SyooModel.proxyPostCall("seeOfficialNews", jsonArray.toString());
    }

    @Override
    public Call<ResponseBody> getDetailOfficialNews(String officialId, String userId) {
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("officialId", officialId);
            paramJson.put("userId", userId);
        } catch (JSONException je) {
            je.printStackTrace();
        }
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(paramJson);
        return SyooModel.proxyPostCall("getDetailOfficialNews", jsonArray.toString());
    }

    @Override
    public Call<ResponseBody> getOfficialNewsComment(String officialId, String userId, int index, int count, int sort) {
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("officialId", officialId);
            paramJson.put("userId", userId);
            paramJson.put("index", index);
            paramJson.put("count", count);
            paramJson.put("commentSort", sort);
        } catch (JSONException je) {
            je.printStackTrace();
        }
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(paramJson);
        return SyooModel.proxyPostCall("getOfficialNewsComment", jsonArray.toString());
    }

    @Override
    public Call<ResponseBody> sendComment(String officialId, String userId, String userName, String headImage, String content) {
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("officialId", officialId);
            paramJson.put("userId", userId);
            paramJson.put("userName", userName);
            // The headImage argument goes out under the key userImage.
            paramJson.put("userImage", headImage);
            paramJson.put("content", content);
        } catch (JSONException je) {
            je.printStackTrace();
        }
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(paramJson);
        return SyooModel.proxyPostCall("sendOfficialNewsComment", jsonArray.toString());
    }

    /**
     * Uses the same action as sendComment, adding the fields commentId, replyId and replyName to
     * the body.
     */
    @Override
    public Call<ResponseBody> replyComment(String officialId, String replyId, String userId,
                                           String userName, String headImage,
                                           String content, String otherId, String otherName) {
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("officialId", officialId);
            // The replyId argument is sent under commentId, while otherId is sent under replyId
            // and otherName under replyName, so mixing up these arguments puts values under the
            // wrong keys.
            paramJson.put("commentId", replyId);
            paramJson.put("userId", userId);
            paramJson.put("userName", userName);
            paramJson.put("userImage", headImage);
            paramJson.put("content", content);
            paramJson.put("replyId", otherId);
            paramJson.put("replyName", otherName);
        } catch (JSONException je) {
            je.printStackTrace();
        }
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(paramJson);
        return SyooModel.proxyPostCall("sendOfficialNewsComment", jsonArray.toString());
    }

    @Override
    public Call<ResponseBody> officialContentOperation(String userId, String userName, String contentId, int contentType, int opera, boolean tag, String otherId) {
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("userId", userId);
            paramJson.put("userName", userName);
            paramJson.put("contentId", contentId);
            paramJson.put("contentType", contentType);
            paramJson.put("operaType", opera);
            // isSure is sent as a JSON boolean, not as 0 or 1.
            paramJson.put("isSure", tag);
            paramJson.put("otherUserId", otherId);
        } catch (JSONException je) {
            je.printStackTrace();
        }
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(paramJson);
        return SyooModel.proxyPostCall("officialContentOperation", jsonArray.toString());
    }

    @Override
    public Call<ResponseBody> reportUser(String userId, String contentId, String content, int reportType) {
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("userId", userId);
            paramJson.put("contentId", contentId);
            paramJson.put("reportReason", content);
            paramJson.put("type", reportType);
        } catch (JSONException je) {
            je.printStackTrace();
        }
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(paramJson);
        // Reports use the action reportInfos rather than an official-news action name.
        return SyooModel.proxyPostCall("reportInfos", jsonArray.toString());
    }
}
