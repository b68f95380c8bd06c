/*
 * Builds a phone login request that uses a password. It posts to account_login, the same path as
 * code login, and differs only in sending CHECK_TYPE_PWD with the password.
 */
package com.rallenor.club.app.login.model;

import com.rallenor.club.app.login.contract.LoginPwdContract;
import com.rallenor.club.common.http.SyHttpClient;
import com.rallenor.club.constant.ReqKey;
import com.rallenor.club.constant.SyClub;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Password login; the same login path as LoginCodeModel, told apart by checkType.
 */
public class LoginPwdModel implements LoginPwdContract.Model {

    @Override
    public Call<ResponseBody> loginByPassword(String account, String password) {
        Map<String, Object> params = new HashMap<>();
        // The account is always tagged with the phone account type, whatever string the caller
        // passes as account.
        params.put(ReqKey.ACCOUNT, account);
        params.put(ReqKey.ACCOUNT_TYPE, SyClub.ACCOUNT_TYPE_PHONE);
        params.put(ReqKey.CHECK_TYPE, SyClub.CHECK_TYPE_PWD);
        params.put(ReqKey.PASSWORD, password);
        params.put(ReqKey.LOGIN_TYPE, SyClub.LOGIN_TYPE_PLAYER);
        // Returns the Call unsent; the caller enqueues it and reads the reply.
        return SyHttpClient.getInstance().getAppService().accountPost("official/auxiliary/fetch_phone/account_login", params);
    }
}
