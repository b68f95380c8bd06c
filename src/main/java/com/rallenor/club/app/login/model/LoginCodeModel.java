/*
 * Builds a phone login request that uses an SMS code. It posts to account_login, the same path as
 * password login, and differs only in sending CHECK_TYPE_VCODE with the code under MSG_CODE.
 */
package com.rallenor.club.app.login.model;

import com.rallenor.club.app.login.contract.LoginCodeContract;
import com.rallenor.club.common.http.SyHttpClient;
import com.rallenor.club.constant.ReqKey;
import com.rallenor.club.constant.SyClub;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Code login; the same login path as LoginPwdModel, told apart by checkType.
 */
public class LoginCodeModel implements LoginCodeContract.Model {

    /**
     * Returns the Call unsent; whoever receives it decides when it runs and handles the reply.
     */
    @Override
    public Call<ResponseBody> loginByCode(String phone, String code) {
        Map<String, Object> params = new HashMap<>();
        params.put(ReqKey.ACCOUNT, phone);
        params.put(ReqKey.ACCOUNT_TYPE, SyClub.ACCOUNT_TYPE_PHONE);
        // This check type tells the server to read MSG_CODE; with the password check type it would
        // expect PASSWORD instead.
        params.put(ReqKey.CHECK_TYPE, SyClub.CHECK_TYPE_VCODE);
        params.put(ReqKey.MSG_CODE, code);
        params.put(ReqKey.LOGIN_TYPE, SyClub.LOGIN_TYPE_PLAYER);
        return SyHttpClient.getInstance().getAppService().accountPost("official/auxiliary/fetch_phone/account_login", params);
    }
}
