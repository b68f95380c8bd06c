/*
 * Loads pages of interaction messages and marks a single interaction as read, sending JSON bodies
 * through SyooModel.proxyPostCall and reporting results to the attached view. Each request first
 * checks its string arguments; on failure it shows an error and sends nothing. For the list, every
 * outcome that is not a usable page goes through loadError, which tells the view whether the
 * network or the response failed.
 */
package com.rallenor.club.app.message.presenter;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.rallenor.club.app.base.BasePresenter;
import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.app.message.bean.Interact;
import com.rallenor.club.app.message.contract.InteractContract;
import com.rallenor.club.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 消息-互动-请求
 */
public class InteractPresenter extends BasePresenter<InteractContract.View> implements InteractContract.Presenter {

    @Override
    public void getInteractList(String msgId, String userId, int index, int count) {
        // Both IDs go through StringUtils.isEmpty before any request is built, so a failed check
        // never reaches the network.
        if (StringUtils.isEmpty(msgId, userId)) {
            showErrorMsg("必要参数错误");
            return;
        }

        // A capacity of 4 with the default load factor of 0.75 gives a resize threshold of 3, so
        // the three entries fit without rehashing.
        Map<String, Object> param = new HashMap<>(4);
        param.put("userId", userId);
        param.put("index", index);
        param.put("count", count);
        // Here msgId is the first argument of proxyPostCall, so the caller picks the remote call,
        // whereas changeInteractReadStatus passes a fixed name.
        SyooModel.proxyPostCall(msgId, JSON.toJSONString(param)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                final JSONObject validRespObj = checkContentObj(response);
                if (isNotEmpty(validRespObj)) {
                    // 是否还有下一页数据
                    boolean haveNext = validRespObj.getBooleanValue("haveNext");
                    // Items come from the "integerList" key, and the TypeReference makes fastjson
                    // build Interact objects rather than generic JSON objects.
                    String jsonArray = validRespObj.getString("integerList");
                    List<Interact> interactList = JSON.parseObject(jsonArray, new TypeReference<List<Interact>>() {
                    }.getType());
                    // A missing or empty list falls through to loadError(false), the same path as
                    // an invalid response.
                    if (isNotEmpty(interactList) && isViewAttached()) {
                        // The requested index is echoed back so the view knows which page arrived;
                        // true marks success.
                        getView().loadInteract(interactList, index, haveNext, true);
                        return;
                    }
                }
                // This call is also reached when the view has detached; loadError checks
                // attachment again, so nothing is shown then.
                loadError(false);
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                showErrorMsg("网络连接失败");
                // Transport failures show a message and also reset the list with the network flag
                // set.
                loadError(true);
            }
        });
    }

    // 改变互动消息状态
    @Override
    public void changeInteractReadStatus(String interactId, String uid) {
        if (StringUtils.isEmpty(interactId, uid)) {
            showErrorMsg("必要参数错误");
            return;
        }

        Map<String, Object> param = new HashMap<>(4);
        param.put("userId", uid);
        param.put("interactId", interactId);
        SyooModel.proxyPostCall("changeInteractReadStatus", JSON.toJSONString(param)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                final JSONObject validRespObj = checkContentObj(response);
                if (isViewAttached()) {
                    // Success means only that checkContentObj produced a non-empty object; a
                    // transport failure below shows a message but never calls loadStatus.
                    getView().loadStatus(interactId, isNotEmpty(validRespObj));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                showErrorMsg("网络连接失败");
            }
        });
    }

    // 页面加载错误
    private void loadError(boolean isNetworkError) {
        if (isViewAttached()) {
            // On failure the view gets a null list and page 1, and the third argument, which means
            // haveNext on success, carries the network-error flag; false marks failure.
            getView().loadInteract(null, 1, isNetworkError, false);
        }
    }

}
