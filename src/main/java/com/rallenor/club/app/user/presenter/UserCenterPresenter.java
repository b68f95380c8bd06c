/*
 * Drives a user profile screen: it fetches the profile with one proxied POST and delegates follow
 * and unfollow to an inner FollowOpPresenter. The inner presenter shares this presenter's view, so
 * attach and detach are forwarded to it, and its loadFollOp replies land on the same view as
 * loadUser. A parsed valueInfos user yields loadUser(user, true), anything else yields
 * loadUser(null, false), and a transport failure only shows a message.
 */
package com.rallenor.club.app.user.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.rallenor.club.app.base.BasePresenter;
import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.app.main.bean.resp.SyUser;
import com.rallenor.club.app.user.contract.UserCenterContract;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserCenterPresenter extends BasePresenter<UserCenterContract.View>
        implements UserCenterContract.Presenter {

    /**
     * Owned by this presenter and bound to the same view; it must be attached before
     * topicAttention or userCancelFoll runs, or its own isViewAttached checks drop the replies.
     */
    private final FollowOpPresenter followPresenter;

    public UserCenterPresenter() {
        this.followPresenter = new FollowOpPresenter();
    }

    @Override
    public void attachView(UserCenterContract.View view) {
        super.attachView(view);
        followPresenter.attachView(view);
    }

    @Override
    public void detachView() {
        // The inner presenter is detached first and then this one, which reverses the attach
        // order.
        followPresenter.detachView();
        super.detachView();
    }

    /**
     * 获取用户信息
     *
     * @param myUserId 我的ID
     * @param userId   用户ID
     */
    @Override
    public void getUserFanInfos(String myUserId, String userId) {
        Map<String, String> map = new HashMap<>(4);
        map.put("myUserId", myUserId);
        map.put("userId", userId);
        String params = JSON.toJSONString(map);
        SyooModel.proxyPostCall("getUserFanInfos", params)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        JSONObject jsonObject = checkContentObj(response);
                        if (isNotEmpty(jsonObject)) {
                            // valueInfos holds the profile as a JSON string and is parsed into a
                            // SyUser; a null result falls through to the failure reply.
                            String userInfo = jsonObject.getString("valueInfos");
                            SyUser syUser = JSON.parseObject(userInfo, new TypeReference<SyUser>(){}.getType());
                            if (syUser != null) {
                                if (isViewAttached()) {
                                    getView().loadUser(syUser, true);
                                    return;
                                }
                            }
                        }
                        if (isViewAttached()) {
                            getView().loadUser(null, false);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        showErrorMsg("网络连接失败");
                    }
                });
    }

    @Override
    public void topicAttention(String aUserId, String userId) {
        followPresenter.topicAttention(aUserId, userId);
    }

    @Override
    public void userCancelFoll(String aUserId, String userId) {
        followPresenter.userCancelFoll(aUserId, userId);
    }
}
