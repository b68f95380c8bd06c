/*
 * Builds the check_account request for a phone number, sending it as the account with the phone
 * account type. It returns the Retrofit Call without sending it, so nothing goes out until the
 * caller enqueues or executes that call.
 */
package com.rallenor.club.app.login.model;

import com.rallenor.club.app.login.contract.AccountContract;
import com.rallenor.club.common.http.SyHttpClient;
import com.rallenor.club.constant.ReqKey;
import com.rallenor.club.constant.SyClub;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Looks up a phone account. The answer is the reply's meta.errorCode (1037 / 1005).
 */
public class AccountModel implements AccountContract.Model {

    /**
     * A fresh map is built on each call, so separate queries share no parameter state.
     */
    @Override
    public Call<ResponseBody> queryAccount(String phone) {
        Map<String, Object> params = new HashMap<>();
        params.put(ReqKey.ACCOUNT, phone);
        params.put(ReqKey.ACCOUNT_TYPE, SyClub.ACCOUNT_TYPE_PHONE);
        return SyHttpClient.getInstance().getAppService().accountPost("official/auxiliary/fetch_phone/check_account", params);
    }
}
