package com.rallenor.club.app.login.model;

import com.rallenor.club.app.login.contract.PwdForgetContract;
import com.rallenor.club.common.http.SyHttpClient;
import com.rallenor.club.constant.ReqKey;
import com.rallenor.club.constant.SyClub;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Sets a new password with the code sent by fetch_phone/forget_pass.
 */
public class PwdForgetModel implements PwdForgetContract.Model {

    /**
     * Parameters in the order PwdForgetPresenter passes them: account, phone, new password, code.
     */
    @Override
    public Call<ResponseBody> forgetPassword(String account, String phone, String newPassword, String msgCode) {
        Map<String, Object> params = new HashMap<>();
        params.put(ReqKey.ACCOUNT, account);
        params.put(ReqKey.ACCOUNT_TYPE, SyClub.ACCOUNT_TYPE_PHONE);
        params.put(ReqKey.PHONE_NUMBER, phone);
        params.put(ReqKey.NEW_PASSWORD, newPassword);
        params.put(ReqKey.MSG_CODE, msgCode);
        return SyHttpClient.getInstance().getAppService().accountPost("official/auxiliary/fetch_phone/reset_pass", params);
    }
}
