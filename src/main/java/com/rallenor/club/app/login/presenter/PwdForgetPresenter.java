/*
 * Resets a password after checking the phone number, SMS code and new password, and then sends the
 * reset through PwdForgetModel. If the reply passes checkLogin and the view is attached, the view
 * gets back the account and the new password. Because it extends LoginPwdPresenter, the same
 * presenter can also run a password login.
 */
package com.rallenor.club.app.login.presenter;

import com.alibaba.fastjson.JSONObject;
import com.rallenor.club.app.login.contract.PwdForgetContract;
import com.rallenor.club.app.login.model.PwdForgetModel;
import com.rallenor.club.utils.StringUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PwdForgetPresenter<View extends PwdForgetContract.View> extends LoginPwdPresenter<View> implements PwdForgetContract.Presenter {

    /**
     * Separate from the parent's password-login model and used only for the reset request.
     */
    private final PwdForgetContract.Model model = new PwdForgetModel();

    @Override
    public void forgetPassword(final String account, final String phone, final String newPassword, String msgCode) {
        // Only phone, code and new password are validated, in that order, and the first failure is
        // the only message shown; account is sent unchecked.
        if (StringUtils.isNotPhone(phone)){
            showErrorMsg("手机号不符合规定哦");
            return;
        }

        if (StringUtils.isNotVcode(msgCode)){
            showErrorMsg("验证码不符合规定哦");
            return;
        }

        if (StringUtils.isNotPassword(newPassword)){
            showErrorMsg("密码不符合规定哦");
            return;
        }

        // All four values go to the model, including the account, which is not checked here.
        model.forgetPassword(account, phone, newPassword, msgCode).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                final JSONObject resp = checkLogin(response);
                // On success the view receives the account and the new password, not any data from
                // the response.
                if (isNotEmpty(resp) && isViewAttached()){
                    getView().resetPasswordSucc(account, newPassword);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMsg("网络连接失败");
            }
        });
    }
}
