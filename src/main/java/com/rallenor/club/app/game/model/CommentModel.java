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
 * Only the comment detail is specific to the thread; the rest is OfficialNewsModel's.
 */
public class CommentModel implements CommentContract.Model {

    /** Builds the reply, report and like/delete requests, which are the same as on a news page. */
    private final OfficialNewsModel news = new OfficialNewsModel();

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
        // org.json drops null values, so the null name and other user leave the same keys in the same order.
        return news.officialContentOperation(userId, null, contentId, contentType, operaType, isSure, null);
    }

    @Override
    public Call<ResponseBody> reportUser(String userId, String contentId, int type, String reportReason) {
        return news.reportUser(userId, contentId, reportReason, type);
    }

    @Override
    public Call<ResponseBody> replyComment(String officialId, String commentId, String userId, String userName,
                                           String userImage, String content, String replyId, String replyName) {
        return news.replyComment(officialId, commentId, userId, userName, userImage, content, replyId, replyName);
    }
}
