/*
 * Follows or unfollows one user with a proxied POST and reports the outcome through a single view
 * method, loadFollOp. Both paths echo the target id back with a flag for which operation ran
 * (false for follow, true for unfollow) and whether the response was usable. This lets one handler
 * update either case. Transport failures only show a message.
 */
package com.rallenor.club.app.user.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rallenor.club.app.base.BasePresenter;
import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.app.user.contract.FollowOpContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowOpPresenter extends BasePresenter<FollowOpContract.View>
        implements FollowOpContract.Presenter {

    @Override
    public void topicAttention(final String aUserId, String userId) {
        Map<String, String> map = new HashMap<>(4);
        // The target user goes under attentionUserId and the acting user under userId.
        map.put("attentionUserId", aUserId);
        map.put("userId", userId);
        String params = JSON.toJSONString(map);
        SyooModel.proxyPostCall("topicAttention", params)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        JSONObject jsonObject = checkContentObj(response);
                        if (isViewAttached()) {
                            getView().loadFollOp(aUserId, false, isNotEmpty(jsonObject));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        showErrorMsg("网络连接失败");
                    }
                });
    }

    @Override
    public void userCancelFoll(final String aUserId, String userId) {
        Map<String, Object> map = new HashMap<>(4);
        // The unfollow endpoint takes a list under userList, so the single target id is wrapped in
        // a one-element list.
        List<String> list = new ArrayList<>(1);
        list.add(aUserId);
        map.put("userList", list);
        map.put("userId", userId);
        String params = JSON.toJSONString(map);
        SyooModel.proxyPostCall("userCancelFoll", params)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        JSONObject jsonObject = checkContentObj(response);
                        if (isViewAttached()) {
                            // aUserId is final so the callback can echo it; with several requests
                            // in flight the view tells the replies apart by this id.
                            getView().loadFollOp(aUserId, true, isNotEmpty(jsonObject));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // No loadFollOp call happens on failure, so the view receives no outcome
                        // for this id.
                        showErrorMsg("网络连接失败");
                    }
                });
    }
}
