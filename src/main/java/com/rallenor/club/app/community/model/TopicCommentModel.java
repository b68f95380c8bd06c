/*
 * Builds the call that pages through the replies of one comment; the current account's user id is
 * read from SyAccount rather than passed in, and the fields are sent as a one-element JSON array.
 */
package com.rallenor.club.app.community.model;

import com.rallenor.club.SyApp;
import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.app.community.contract.TopicCommentContract;
import com.rallenor.club.common.persistence.SyAccount;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 单个帖子所有评论列表Model
 */
public class TopicCommentModel implements TopicCommentContract.Model {

    @Override
    public Call<ResponseBody> getTopicCommentDetail(String commentId, int index, int count) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", SyAccount.getUserId(SyApp.getInstance()));
            jsonObject.put("commentId", commentId);
            // index and count page through the replies; they are sent unchanged, with no range
            // check here.
            jsonObject.put("index", index);
            jsonObject.put("count", count);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(jsonObject);
        return SyooModel.proxyPostCall("getTopicCommentDetail", jsonArray.toString());
    }

}
