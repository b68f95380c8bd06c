/*
 * Requests a user's profile and fan figures by posting a JSON object with the userId under
 * getUserFanInfos through SyooModel. The valueInfos field of the reply is parsed into a SyUser.
 * The attached view gets that user with true, or null with false when the reply is unusable. A
 * network failure only shows the NO_NETWORK message.
 */
package com.rallenor.club.app.main.presenter;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rallenor.club.app.base.BasePresenter;
import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.app.main.bean.resp.SyUser;
import com.rallenor.club.app.main.contract.UserContract;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Header of the user tab: the same request as the user center's own profile, without myUserId.
 */
public class UserPresenter extends BasePresenter<UserContract.View> implements UserContract.Presenter {

    @Override
    public void getUserFanInfos(String userId) {
        // A capacity of 2 holds the single userId entry without a resize.
        Map<String, String> map = new HashMap<>(2);
        map.put("userId", userId);
        SyooModel.proxyPostCall("getUserFanInfos", JSON.toJSONString(map)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                JSONObject content = checkContentObj(response);
                if (isNotEmpty(content)) {
                    // A null result goes to the failure call below.
                    SyUser syUser = JSON.parseObject(content.getString("valueInfos"), SyUser.class);
                    if (syUser != null && isViewAttached()) {
                        getView().loadUserInfo(syUser, true);
                        return;
                    }
                }
                if (isViewAttached()) {
                    // The view receives null on failure, so it must check the flag before it uses
                    // the user.
                    getView().loadUserInfo(null, false);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                showErrorMsg(NO_NETWORK);
            }
        });
    }
}
