package com.rallenor.club.app.game.model;

import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.app.game.contract.CommentContract;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Official comment thread. Each call sends one JSON object in a one-element array. The
 * parameters are named after what CommentPresenter passes, not after the contract's names.
 */
public class CommentModel implements CommentContract.Model {

    @Override
    public Call<ResponseBody> getOfficialCommentDetail(String commentId, String userId) {
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("commentId", commentId);
            paramJson.put("userId", userId);
        } catch (JSONException je) {
            je.printStackTrace();
        }
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(paramJson);
        return SyooModel.proxyPostCall("getOfficialCommentDetail", jsonArray.toString());
    }

    @Override
    public Call<ResponseBody> officialContentOperation(String userId, String contentId, int operaType, int contentType, boolean isSure) {
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("userId", userId);
            paramJson.put("contentId", contentId);
            paramJson.put("contentType", contentType);
            paramJson.put("operaType", operaType);
            paramJson.put("isSure", isSure);
        } catch (JSONException je) {
            je.printStackTrace();
        }
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(paramJson);
        return SyooModel.proxyPostCall("officialContentOperation", jsonArray.toString());
    }

    @Override
    public Call<ResponseBody> reportUser(String userId, String contentId, int type, String reportReason) {
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("userId", userId);
            paramJson.put("contentId", contentId);
            paramJson.put("reportReason", reportReason);
            paramJson.put("type", type);
        } catch (JSONException je) {
            je.printStackTrace();
        }
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(paramJson);
        return SyooModel.proxyPostCall("reportInfos", jsonArray.toString());
    }

    @Override
    public Call<ResponseBody> replyComment(String officialId, String commentId, String userId, String userName,
                                           String userImage, String content, String replyId, String replyName) {
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("officialId", officialId);
            paramJson.put("commentId", commentId);
            paramJson.put("userId", userId);
            paramJson.put("userName", userName);
            paramJson.put("userImage", userImage);
            paramJson.put("content", content);
            paramJson.put("replyId", replyId);
            paramJson.put("replyName", replyName);
        } catch (JSONException je) {
            je.printStackTrace();
        }
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(paramJson);
        return SyooModel.proxyPostCall("sendOfficialNewsComment", jsonArray.toString());
    }
}
