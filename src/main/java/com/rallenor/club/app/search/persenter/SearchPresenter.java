/*
 * Runs the searches for topics, news and atlases and passes each result to the attached view. Each
 * method checks its input, posts a JSON body to a named endpoint through SyooModel.proxyPostCall
 * and enqueues the call, so the view gets the outcome later from a callback. Replies are unwrapped
 * by checkContentObj, the list field is parsed with fastjson into a typed list, and the view is
 * called only if it is still attached. Topics and news share one paging contract: the page index
 * is echoed from the request, and two flags tell the view whether more pages exist and whether the
 * request succeeded.
 */
package com.rallenor.club.app.search.persenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.rallenor.club.app.atlas.bean.resp.Atlas;
import com.rallenor.club.app.base.BasePresenter;
import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.app.community.bean.resp.TopicList;
import com.rallenor.club.app.search.bean.req.SearchReq;
import com.rallenor.club.app.search.bean.resp.SearchNews;
import com.rallenor.club.app.search.contract.SearchContract;
import com.rallenor.club.utils.StringUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchPresenter extends BasePresenter<SearchContract.View> implements SearchContract.Presenter {

    @Override
    public void getSearchTopic(SearchReq req) {
        // When req.check() returns true, the request is not sent and only an error message is
        // shown, so the view gets no loadTopic call and its refresh state is not ended here.
        if (req.check()) {
            showErrorMsg("必要参数错误");
            return;
        }

        // The whole request object, including its page index, is serialized as the JSON body.
        Call<ResponseBody> call = SyooModel.proxyPostCall("getSearchTopic", JSON.toJSONString(req));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject jsonObject = checkContentObj(response);
                if (isNotEmpty(jsonObject)) {
                    // getBooleanValue reads a missing haveNext as false.
                    boolean haveNext = jsonObject.getBooleanValue("haveNext");
                    String jsonArray = jsonObject.getString("searchList");
                    // TypeReference keeps the element type, so each array entry becomes a
                    // TopicList instead of a generic JSON object.
                    List<TopicList> list = JSON.parseObject(jsonArray, new TypeReference<List<TopicList>>() {
                    }.getType());
                    // A parsed list that is null or empty falls through to the no-data branch
                    // below, the same as an unreadable reply.
                    if (isViewAttached() && isNotEmpty(list)) {
                        getView().loadTopic(list, req.getIndex(), haveNext, true);
                        return;
                    }
                }
                if (isViewAttached()) {
                    // A first page with no data counts as an empty result, with haveNext false, so
                    // the topic view shows its empty page over the last keyword's results. A later
                    // page with no data still fails and leaves the list as it is.
                    getView().loadTopic(Collections.emptyList(), req.getIndex(), false, req.getIndex() == 1);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMsg("网络连接失败");
                if (isViewAttached()) {
                    // Failure sends haveNext true with succ false, which the topic view reads as a
                    // network error; load-more is then disabled.
                    getView().loadTopic(Collections.emptyList(), req.getIndex(), true, false);
                }
            }
        });
    }

    @Override
    public void getSearchNews(SearchReq req) {
        if (req.check()) {
            showErrorMsg("必要参数错误");
            return;
        }

        // Same flow as getSearchTopic, with the news endpoint and loadNews.
        Call<ResponseBody> call = SyooModel.proxyPostCall("getSearchNews", JSON.toJSONString(req));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject jsonObject = checkContentObj(response);
                if (isNotEmpty(jsonObject)) {
                    boolean haveNext = jsonObject.getBooleanValue("haveNext");
                    String jsonArray = jsonObject.getString("searchList");
                    List<SearchNews> list = JSON.parseObject(jsonArray, new TypeReference<List<SearchNews>>() {
                    }.getType());
                    if (isViewAttached() && isNotEmpty(list)) {
                        getView().loadNews(list, req.getIndex(), haveNext, true);
                        return;
                    }
                }
                if (isViewAttached()) {
                    // Same empty-result rule as topics: an empty first page counts as a success
                    // with no data, and an empty later page counts as a failure with no more
                    // pages.
                    getView().loadNews(Collections.emptyList(), req.getIndex(), false, req.getIndex() == 1);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMsg("网络连接失败");
                if (isViewAttached()) {
                    getView().loadNews(Collections.emptyList(), req.getIndex(), true, false);
                }
            }
        });
    }

    @Override
    public void getSearchAtlas(String search) {
        // Atlas search takes the raw keyword and has no page index, so the body is a one-key map
        // rather than a request object.
        if (StringUtils.isEmpty(search)) {
            showErrorMsg("必要参数错误");
            return;
        }
        Map<String, Object> params = new HashMap<>(4);
        params.put("search", search);
        Call<ResponseBody> call = SyooModel.proxyPostCall("getSearchAtlas", JSON.toJSONString(params));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Unlike the paged searches, this passes the extra arguments 0 and 1 to
                // checkContentObj.
                JSONObject jsonObject = checkContentObj(response, 0, 1);
                if (isNotEmpty(jsonObject)) {
                    String jsonArray = jsonObject.getString("atlasData");
                    List<Atlas> list = JSON.parseObject(jsonArray, new TypeReference<List<Atlas>>() {
                    }.getType());
                    if (isViewAttached() && isNotEmpty(list)) {
                        getView().loadAtlas(list, false, true);
                        return;
                    }
                }
                if (isViewAttached()) {
                    // No data is delivered with the same flags as a successful result, only with
                    // an empty list; the network failure below passes true and false instead.
                    getView().loadAtlas(Collections.emptyList(), false, true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMsg("网络连接失败");
                if (isViewAttached()) {
                    getView().loadAtlas(Collections.emptyList(), true, false);
                }
            }
        });
    }
}
