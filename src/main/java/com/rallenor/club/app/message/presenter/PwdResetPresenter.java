/*
 * Sends a verification code for a password reset and checks whether a phone number has an account,
 * using a CodeModel and an AccountModel made in the constructor. Both methods reject a phone
 * number that fails StringUtils.isNotPhone before any request is made. Results reach the view only
 * while it is attached.
 */
package com.rallenor.club.app.message.presenter;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.rallenor.club.app.login.contract.AccountContract;
import com.rallenor.club.app.login.contract.CodeContract;
import com.rallenor.club.app.login.model.AccountModel;
import com.rallenor.club.app.login.model.CodeModel;
import com.rallenor.club.app.login.presenter.PwdForgetPresenter;
import com.rallenor.club.app.message.contract.PwdResetContract;
import com.rallenor.club.constant.RespCode;
import com.rallenor.club.utils.StringUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 密码重置-请求
 */
public class PwdResetPresenter extends PwdForgetPresenter<PwdResetContract.View> implements PwdResetContract.Presenter {

    /**
     * Models are created once per presenter and reused by every request it sends.
     */
    private final CodeContract.Model codeModel;
    private final AccountContract.Model accountModel;

    public PwdResetPresenter() {
        this.codeModel = new CodeModel();
        this.accountModel = new AccountModel();
    }

    // 获取验证码并设置监听
    @Override
    public void fetchCode(String phone) {
        if (StringUtils.isNotPhone(phone)) {
            showErrorMsg("手机号不符合规定哦");
            return;
        }
        // The path string selects the forgotten-password code flow on the server.
        Call<ResponseBody> call = codeModel.fetchCode(phone, "official/auxiliary/fetch_phone/forget_pass");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                JSONObject validRespObj = checkLogin(response);
                // When checkLogin yields nothing, the view is not told; any feedback is left to
                // that helper.
                if (isNotEmpty(validRespObj) && isViewAttached()) {
                    getView().codeReceived();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                showErrorMsg("网络连接失败");
            }
        });
    }

    // 查询手机号是否存在
    @Override
    public void queryAccount(String phone) {
        if (StringUtils.isNotPhone(phone)) {
            showErrorMsg("手机号不符合规定哦");
            return;
        }

        Call<ResponseBody> call = accountModel.queryAccount(phone);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                JSONObject rootObj = getRootObj(response);
                // With no root object the view gets no callback at all.
                if (!isNotEmpty(rootObj)) {
                    return;
                }

                JSONObject metaObj = rootObj.getJSONObject("meta");
                int errCode = metaObj.getIntValue("errorCode");
                // ACCOUNT_EXIST gives exists=true, standard=true; ACCOUNT_NOT_EXIST gives false,
                // true; any other code gives false, false, so the view can tell an unexpected
                // answer from a definite "no account".
                boolean accountExist = errCode == RespCode.ACCOUNT_EXIST;
                boolean standard = accountExist || errCode == RespCode.ACCOUNT_NOT_EXIST;
                if (isViewAttached()) {
                    getView().loadAccount(phone, accountExist, standard);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                showErrorMsg("网络连接失败");
            }
        });
    }

}
