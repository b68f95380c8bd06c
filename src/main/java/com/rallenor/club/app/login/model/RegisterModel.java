/*
 * Builds the account_register request for a phone account. It sends the phone as the account, the
 * SMS code under MSG_CODE and the chosen password, and returns the Call unsent.
 */
package com.rallenor.club.app.login.model;

import com.rallenor.club.app.login.contract.RegisterContract;
import com.rallenor.club.common.http.SyHttpClient;
import com.rallenor.club.constant.ReqKey;
import com.rallenor.club.constant.SyClub;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Registers a phone account with the code sent by fetch_phone/register.
 */
public class RegisterModel implements RegisterContract.Model {

    @Override
    public Call<ResponseBody> registerByPhone(String phone, String vcode, String password) {
        Map<String, Object> params = new HashMap<>();
        params.put(ReqKey.ACCOUNT, phone);
        params.put(ReqKey.ACCOUNT_TYPE, SyClub.ACCOUNT_TYPE_PHONE);
        // vcode goes under MSG_CODE, the same key the code login request uses for its SMS code.
        params.put(ReqKey.MSG_CODE, vcode);
        params.put(ReqKey.PASSWORD, password);
        return SyHttpClient.getInstance().getAppService().accountPost("official/auxiliary/fetch_phone/account_register", params);
    }
}
