/*
 * Extends the followed-users presenter with unfollowing: userCancelFoll sends a list of user ids
 * plus userId to the server method userCancelFoll and reports the outcome to the view.
 */
package com.rallenor.club.app.community.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.app.community.contract.FollowUserContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我关注的处理类
 */
public class FollowUserPresenter extends Follow1Presenter<FollowUserContract.View> implements FollowUserContract.Presenter {

    @Override
    public void userCancelFoll(List<String> userList, String userId) {
        Map<String, Object> params = new HashMap<>(4);
        // fastjson serializes userList as a JSON array, so several users can be unfollowed in one
        // request.
        params.put("userList", userList);
        params.put("userId", userId);
        Call<ResponseBody> call = SyooModel.proxyPostCall("userCancelFoll", JSON.toJSONString(params));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject content = checkContentObj(response);
                if (isViewAttached()) {
                    // Success is judged only by whether the response content is non-empty; the
                    // content itself is not read.
                    getView().loadCancelFoll(isNotEmpty(content));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMsg("网络连接失败");
            }
        });
    }

}
