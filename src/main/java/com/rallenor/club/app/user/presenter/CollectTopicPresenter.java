/*
 * Pages in a user's collected topics and removes a batch of them from the collection.
 * queryCollTopic fetches a page through SyModel.getMsgList, parses topicList into TopicManage
 * items, and replies through loadColl with the page index, has-more flag and success flag.
 * topicCancelColl posts userId and the id list as one JSON body and reports only whether a usable
 * response came back.
 */
package com.rallenor.club.app.user.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.rallenor.club.app.base.BasePresenter;
import com.rallenor.club.app.common.model.SyModel;
import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.app.user.bean.resp.TopicManage;
import com.rallenor.club.app.user.contract.CollectTopicContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CollectTopicPresenter extends BasePresenter<CollectTopicContract.View>
        implements CollectTopicContract.Presenter {

    @Override
    public void queryCollTopic(String userId, final int index, int count) {
        // Same paging contract as the collected-news loader: index is echoed back in every reply
        // so the view can match it to its request.
        SyModel.getMsgList("queryCollTopic", userId, index, count)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        JSONObject jsonObject = checkContentObj(response);
                        if (isNotEmpty(jsonObject)) {
                            boolean haveNext = jsonObject.getBooleanValue("haveNext");
                            String topicList = jsonObject.getString("topicList");
                            List<TopicManage> newsList = JSON.parseObject(topicList, new TypeReference<List<TopicManage>>() {
                            }.getType());
                            // An empty page counts as a failure here, so a valid response with no
                            // topics still yields loadColl(null, index, false, false).
                            if (isViewAttached() && isNotEmpty(newsList)) {
                                getView().loadColl(newsList, index, haveNext, true);
                                return;
                            }
                        }
                        //错误
                        if (isViewAttached()) {
                            getView().loadColl(null, index, false, false);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        showErrorMsg("网络连接失败");
                        if (isViewAttached()) {
                            // Unlike the news loader, a transport failure here reports has-more as
                            // false, the same as a bad response.
                            getView().loadColl(null, index, false, false);
                        }
                    }
                });
    }

    @Override
    public void topicCancelColl(List<String> topicList, String userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        // The list is serialized as a JSON array under topicList, so one request removes every id
        // in it.
        map.put("topicList", topicList);
        String params = JSON.toJSONString(map);
        SyooModel.proxyPostCall("topicCancelColl", params)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        JSONObject jsonObject = checkContentObj(response);
                        if (isViewAttached()) {
                            // The first argument is always false in this presenter; the second is
                            // true only when checkContentObj returned a non-empty object.
                            getView().loadCancelColl(false, isNotEmpty(jsonObject));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A transport failure shows only a message; loadCancelColl is not called,
                        // so the view gets no result for this request.
                        showErrorMsg("网络连接失败");
                    }
                });
    }
}
