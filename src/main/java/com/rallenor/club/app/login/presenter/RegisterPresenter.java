/*
 * Registers a new user by phone number, SMS code and password. After checking all three, it posts
 * them through RegisterModel and passes the phone and password back to the view once the reply
 * passes checkLogin. Because it extends LoginPwdPresenter, it also inherits the password login
 * together with its channel authorization step.
 */
package com.rallenor.club.app.login.presenter;

import com.alibaba.fastjson.JSONObject;
import com.rallenor.club.app.login.contract.RegisterContract;
import com.rallenor.club.app.login.model.RegisterModel;
import com.rallenor.club.utils.StringUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterPresenter extends LoginPwdPresenter<RegisterContract.View> implements RegisterContract.Presenter {


    /**
     * Used only for registration; the inherited password login keeps its own model.
     */
    private final RegisterContract.Model model = new RegisterModel();

    @Override
    public void registerByPhone(String phone, String vcode, String password) {
        // Checks run phone, then code, then password, and each failure returns at once, so only
        // the first problem is shown.
        if (StringUtils.isNotPhone(phone)){
            showErrorMsg("手机号不符合规定哦");
            return;
        }

        if (StringUtils.isNotVcode(vcode)){
            showErrorMsg("验证码不符合规定哦");
            return;
        }

        if (StringUtils.isNotPassword(password)){
            showErrorMsg("密码不符合规定哦");
            return;
        }

        // Reached only when all three checks pass.
        model.registerByPhone(phone, vcode, password).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                final JSONObject resp = checkLogin(response);
                // On success the view gets the phone and password it submitted; nothing is read
                // from the reply beyond checkLogin's result.
                if (isNotEmpty(resp) && isViewAttached()){
                    getView().registerSuccess(phone, password);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMsg("网络连接失败");
            }
        });
    }
}
