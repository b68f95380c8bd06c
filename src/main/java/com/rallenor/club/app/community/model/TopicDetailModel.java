/*
 * Builds calls for actions on a single topic: fetching its replies, collecting and uncollecting
 * it, and reporting content. Unlike the org.json models, each body is a HashMap that fastjson
 * serializes into one plain JSON object, not wrapped in an array, and sends through
 * SyooModel.proxyPostCall with the server method name.
 */
package com.rallenor.club.app.community.model;

import com.alibaba.fastjson.JSON;
import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.app.community.contract.TopicDetailContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 单个帖子评论列表Model
 */
public class TopicDetailModel implements TopicDetailContract.Model {

    @Override
    public Call<ResponseBody> queryTopicYelp(String topicId, String userId) {
        Map<String, Object> params = new HashMap<>(4);
        params.put("topicId", topicId);
        // The user id is sent under the key onlyUserId, not userId.
        params.put("onlyUserId", userId);
        return SyooModel.proxyPostCall("queryTopicYelp", JSON.toJSONString(params));
    }

    @Override
    public Call<ResponseBody> topicCollections(String topicId, String userId, String userName) {
        Map<String, Object> params = new HashMap<>(4);
        params.put("topicId", topicId);
        params.put("userId", userId);
        params.put("userName", userName);
        return SyooModel.proxyPostCall("topicCollections", JSON.toJSONString(params));
    }

    @Override
    public Call<ResponseBody> topicCancelColl(String topicId, String userId) {
        Map<String, Object> params = new HashMap<>(4);
        params.put("userId", userId);
        // Cancelling takes a list of topics, so the single topicId is wrapped in a one-element
        // list, which serializes as a JSON array.
        List<String> topicList = new ArrayList<>();
        topicList.add(topicId);
        params.put("topicList", topicList);
        return SyooModel.proxyPostCall("topicCancelColl", JSON.toJSONString(params));
    }

    @Override
    public Call<ResponseBody> reportUser(String userId, String contentId, String reportReason, int type) {
        Map<String, Object> params = new HashMap<>(8);
        params.put("userId", userId);
        params.put("contentId", contentId);
        params.put("reportReason", reportReason);
        params.put("type", type);
        // Report requests go to the server method reportInfos; type is sent as a number.
        return SyooModel.proxyPostCall("reportInfos", JSON.toJSONString(params));
    }

}
