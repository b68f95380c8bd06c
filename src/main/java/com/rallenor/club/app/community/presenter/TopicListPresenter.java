/*
 * Posts a topic-list query through SyooModel's proxy call and hands the parsed page to the
 * attached view. The request is serialized with fastjson. The response's content object supplies a
 * haveNext flag and a topicList JSON string. Success, a null content object and a network failure
 * each end in one loadTopic call when a view is attached, and loadSucc tells success from failure.
 */
package com.rallenor.club.app.community.presenter;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.rallenor.club.app.base.BasePresenter;
import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.app.community.bean.req.TopicReq;
import com.rallenor.club.app.community.bean.resp.TopicList;
import com.rallenor.club.app.community.contract.TopicListContract;

import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopicListPresenter extends BasePresenter<TopicListContract.View>
        implements TopicListContract.Presenter {

    @Override
    public void queryTopicList(TopicReq req) {
        // A true result from check() stops the request before any network call, and the view then
        // gets only an error message, not a loadTopic call.
        if (req.check()) {
            showErrorMsg("必要参数错误");
            return;
        }
        String json = JSON.toJSONString(req);
        SyooModel.proxyPostCall("queryTopicList", json)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        // A null content object counts as a data failure, so loadTopicError(false)
                        // reports it as not being a network error.
                        JSONObject contentObj = checkContentObj(response);
                        if (contentObj == null) {
                            loadTopicError(false);
                            return;
                        }
                        boolean haveNext = contentObj.getBooleanValue("haveNext");
                        String topicListStr = contentObj.getString("topicList");
                        // The list arrives as a raw string and is parsed with a TypeReference so
                        // fastjson builds TopicList elements rather than plain JSON objects.
                        List<TopicList> topicList = JSON.parseObject(topicListStr, new TypeReference<List<TopicList>>() {});
                        if (isViewAttached()) {
                            // req.getIndex() is echoed back so the view knows which page these
                            // rows belong to.
                            getView().loadTopic(topicList, req.getIndex(), haveNext, true);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                        showErrorMsg("网络连接失败");
                        // Passing true marks this as a network failure, so the view can tell it
                        // apart from a parse failure.
                        loadTopicError(true);
                    }
                });
    }

    /**
     * On failure the haveNext slot carries the network flag and the index is 0, so a timeout
     * yields loadTopic(empty list, 0, true, false).
     */
    private void loadTopicError(boolean netWork) {
        if (isViewAttached()) {
            getView().loadTopic(Collections.emptyList(), 0, netWork, false);
        }
    }
}
