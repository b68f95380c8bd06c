/*
 * Handles two home-screen requests: the activity tip, posted as a JSON body through SyooModel, and
 * a silent re-login. The re-login is a chain. loginByToken reads the stored tokenL and login id
 * from SyAccount and sends them through MainModel. A checked reply's data string goes to
 * channelAuth, and its checked reply is handed with that login data to SyAccount.loginByToken.
 * Each step starts only from the previous step's response, and a failure at any step ends the
 * chain without notifying the view. The tip result reaches the view only while it is attached.
 */
package com.rallenor.club.app.main.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rallenor.club.app.base.BasePresenter;
import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.app.login.model.AuthModel;
import com.rallenor.club.app.main.bean.resp.ActivityTips;
import com.rallenor.club.app.main.contract.MainContract;
import com.rallenor.club.app.main.model.MainModel;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home screen: logs in again with the stored token, and fetches the activity tip.
 */
public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {

    /**
     * Builds the token login call; the tip request does not use it and goes through SyooModel
     * directly.
     */
    private final MainContract.Model model = new MainModel();

    /**
     * MainActivity passes the device type and the version name.
     */
    @Override
    public void queryActivityTipList(String deviceType, String versionName) {
        // A capacity of 4 with the default 0.75 load factor holds up to 3 entries, so the two
        // parameters fit without a resize.
        Map<String, Object> param = new HashMap<>(4);
        param.put("deviceT", deviceType);
        param.put("appVersion", versionName);
        // Both parameters are serialized into one JSON object string and posted under the action
        // name queryActivityTipList.
        SyooModel.proxyPostCall("queryActivityTipList", JSON.toJSONString(param)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                JSONObject content = checkContentObj(response);
                if (isNotEmpty(content)) {
                    ActivityTips tips = JSON.parseObject(content.getString("activityTip"), ActivityTips.class);
                    // A reply without a tip means there is nothing to show.
                    if (tips != null && isViewAttached()) {
                        getView().loadActivityTip(tips, true);
                        return;
                    }
                }
                if (isViewAttached()) {
                    // On failure the view receives a null tip, so it must read the flag before
                    // using the tip.
                    getView().loadActivityTip(null, false);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // A network failure only shows the message; loadActivityTip is not called.
                showErrorMsg(NO_NETWORK);
            }
        });
    }

    /**
     * Uses the tokenL and login id saved by the last login; without them nothing is sent. Like
     * the password login, it chains into channel auth.
     */
    @Override
    public void loginByToken(final Context context) {
        // Loads the saved account first, so the two getters below return the stored values.
        SyAccount.load();
        final String tokenL = SyAccount.getTokenL();
        final String loginId = SyAccount.getLoginId();
        // When this check reports the stored values as empty, no request is sent and nothing is
        // reported.
        if (StringUtils.isEmpty(tokenL, loginId)) {
            return;
        }
        model.loginByToken(tokenL, loginId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // An empty result from checkLogin ends the chain here without any message or
                // callback.
                final JSONObject resp = checkLogin(response);
                if (isNotEmpty(resp)) {
                    // The raw data string is passed on unchanged, first to channel auth and then
                    // to SyAccount together with the auth reply.
                    final String loginData = resp.getString("data");
                    channelAuth(context, loginData);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                showErrorMsg(NO_NETWORK);
            }
        });
    }

    /**
     * 渠道鉴权
     */
    private void channelAuth(final Context context, final String loginData) {
        // Second step of the chain. loginData is captured so it can be stored together with the
        // auth reply.
        AuthModel.channelAuth(loginData).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                final JSONObject data = checkAuth(response);
                if (isNotEmpty(data)) {
                    final String authData = data.getString("data");
                    // Completing the stored login needs both the login reply and the auth reply;
                    // nothing is stored when checkAuth gives an empty result.
                    SyAccount.loginByToken(context, loginData, authData);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                showErrorMsg(NO_NETWORK);
            }
        });
    }
}
