/*
 * Presenter for the community screen that loads its labels and performs the daily sign-in. Both
 * requests run asynchronously through enqueue and parse the response content through
 * checkContentObj. They report to the view only while it is attached. A sign-in whose successful
 * result was cached today is answered from the cache without sending the request again.
 */
package com.rallenor.club.app.community.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.rallenor.club.app.base.BasePresenter;
import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.app.community.bean.resp.Label;
import com.rallenor.club.app.community.contract.CommunityContract;
import com.rallenor.club.common.database.OkHttpCache;
import com.rallenor.club.utils.syoo.CacheUtils;
import com.rallenor.club.utils.syoo.DateTimeUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 圈子界面处理类
 */
public class CommunityPresenter extends BasePresenter<CommunityContract.View> implements CommunityContract.Presenter {

    @Override
    public void queryCommunityLabels(String communityId) {
        // Builds the request here with fastjson as a plain object rather than going through a
        // model.
        Map<String, Object> params = new HashMap<>(4);
        params.put("communityId", communityId);
        Call<ResponseBody> call = SyooModel.proxyPostCall("queryCommunityLabels", JSON.toJSONString(params));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject content = checkContentObj(response);
                if (content != null && !content.isEmpty()) {
                    String labels = content.getString("labels");
                    // Parses the labels array string into Label objects; a null result falls
                    // through to the failure branch below.
                    List<Label> labelInfos = JSON.parseObject(labels, new TypeReference<List<Label>>(){}.getType());
                    if (isViewAttached() && labelInfos != null) {
                        getView().loadLabel(labelInfos, true);
                        return;
                    }
                }

                // Empty content or a null label list ends here, giving the view an empty list and
                // false.
                if (isViewAttached()) {
                    getView().loadLabel(Collections.emptyList(), false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failed request only shows an error message; loadLabel is not called.
                showErrorMsg("网络连接失败");
            }
        });
    }

    @Override
    public void signCommunityInfos(String communityId, String userId) {
        Map<String, Object> params = new HashMap<>(4);
        params.put("communityId", communityId);
        params.put("userId", userId);
        Call<ResponseBody> call = SyooModel.proxyPostCall("signCommunityInfos", JSON.toJSONString(params));
        // Looks up the cached entry for this call; the time it holds decides below whether today's
        // sign-in already succeeded.
        OkHttpCache okCache = CacheUtils.getOkCache(call);
        // 今日已签到则直接使用缓存结果
        if (DateTimeUtils.isToday(okCache.getTime()) && isViewAttached()) {
            getView().loadSign(true);
            return;
        }

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject content = checkContentObj(response);
                if (content != null && !content.isEmpty()) {
                    // Only a non-empty response is saved, so a failed or empty sign-in is sent
                    // again next time.
                    CacheUtils.saveOkCache(okCache, content);
                    if (isViewAttached()) {
                        getView().loadSign(true);
                        return;
                    }
                }

                // Empty content reports false to the view without touching the cache.
                if (isViewAttached()) {
                    getView().loadSign(false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMsg("网络连接失败");
            }
        });
    }


}
