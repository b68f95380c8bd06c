/*
 * Logs a user in with a phone number and SMS code through two chained asynchronous requests.
 * loginByCode posts the credentials, and the "data" string of a successful reply is handed to
 * channelAuth, which asks AuthModel for channel authorization. The session is stored through
 * SyAccount and the view is told loginSuccess only after both requests succeed. A failure at
 * either step shows a network error message, and code fetching is inherited from CodePresenter.
 */
package com.rallenor.club.app.login.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.rallenor.club.app.login.contract.LoginCodeContract;
import com.rallenor.club.app.login.frags.LoginChangeFragment;
import com.rallenor.club.app.login.model.AuthModel;
import com.rallenor.club.app.login.model.LoginCodeModel;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.utils.StringUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginCodePresenter extends CodePresenter<LoginCodeContract.View> implements LoginCodeContract.Presenter {


    /**
     * Used only for the login request; the channel auth call goes through AuthModel's static
     * method.
     */
    private final LoginCodeContract.Model model = new LoginCodeModel();

    @Override
    public void loginByCode(final Context context, final String phone, String vcode) {
        // The phone is checked before the code, so input where both are bad shows only the phone
        // message.
        if (StringUtils.isNotPhone(phone)){
            showErrorMsg("手机号不符合规定哦");
            return;
        }

        if (StringUtils.isNotVcode(vcode)){
            showErrorMsg("验证码不符合规定哦");
            return;
        }

        model.loginByCode(phone, vcode).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                final JSONObject resp = checkLogin(response);
                if (isNotEmpty(resp)){
                    // The login payload stays a raw string; it is sent to channel auth and later
                    // stored unchanged with the auth result.
                    final String loginData = resp.getString("data");
                    channelAuth(context, loginData);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMsg("网络连接失败");
            }
        });
    }


    /**
     * 渠道鉴权
     */
    private void channelAuth(final Context context, final String loginData) {
        // Runs only after checkLogin accepted the login reply, and needs that reply's data string
        // as input.
        AuthModel.channelAuth(loginData).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                final JSONObject data = checkAuth(response);
                if (isNotEmpty(data)){
                    final String authData = data.getString("data");
                    // The session is stored even if the view has detached, so the login is kept.
                    // The last flag is true only when the current view is a LoginChangeFragment;
                    // if getView() returns null, instanceof yields false.
                    SyAccount.loginByUser(context, loginData, authData, getView() instanceof LoginChangeFragment);
                    if (isViewAttached()){
                        // The view is told only while attached, and only after storage has
                        // finished.
                        getView().loginSuccess();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMsg("网络连接失败");
            }
        });
    }
}
