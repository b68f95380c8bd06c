/*
 * Logs in with an account and password, then runs a channel authorization step before storing the
 * session. loginByPassword validates the input and posts it through LoginPwdModel; the "data"
 * string of a successful reply feeds channelAuth. channelAuth calls AuthModel, and once checkAuth
 * accepts the reply it saves both data strings through SyAccount and tells the view loginSuccess.
 * The class is generic over its view, so presenters for password reset and registration extend it
 * and inherit this login.
 */
package com.rallenor.club.app.login.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.rallenor.club.app.base.BasePresenter;
import com.rallenor.club.app.login.contract.LoginPwdContract;
import com.rallenor.club.app.login.frags.LoginChangeFragment;
import com.rallenor.club.app.login.model.AuthModel;
import com.rallenor.club.app.login.model.LoginPwdModel;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.utils.StringUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 账号密码登录
 */
public class LoginPwdPresenter<View extends LoginPwdContract.View> extends BasePresenter<View> implements LoginPwdContract.Presenter {

    /**
     * Private, so subclasses that send their own requests hold their own models.
     */
    private final LoginPwdContract.Model model = new LoginPwdModel();

    @Override
    public void loginByPassword(final Context context, final String account, String pwd) {
        // The account must pass the same phone-number check the other presenters use; its message
        // names it an account.
        if (StringUtils.isNotPhone(account)){
            showErrorMsg("账号不符合规定哦");
            return;
        }

        // Checked after the account, so input where both are bad shows only the account message.
        if (StringUtils.isNotPassword(pwd)){
            showErrorMsg("密码不符合规定哦");
            return;
        }
        model.loginByPassword(account, pwd).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Nothing happens here unless checkLogin returns a non-empty object.
                final JSONObject resp = checkLogin(response);
                if (isNotEmpty(resp)){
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
        // The second request depends on the first: loginData comes from the password login reply.
        AuthModel.channelAuth(loginData).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                final JSONObject data = checkAuth(response);
                if (isNotEmpty(data)){
                    final String authData = data.getString("data");
                    // Saved before the attach check, so a view that has closed does not stop the
                    // login from being stored; the last flag is true only when the view is a
                    // LoginChangeFragment.
                    SyAccount.loginByUser(context, loginData, authData, getView() instanceof LoginChangeFragment);
                    // Guards against calling loginSuccess on a view that has detached while the
                    // two requests ran.
                    if (isViewAttached()){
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
