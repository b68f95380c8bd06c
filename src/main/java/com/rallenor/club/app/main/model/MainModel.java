package com.rallenor.club.app.main.model;

import com.rallenor.club.app.main.contract.MainContract;
import com.rallenor.club.common.http.SyHttpClient;
import com.rallenor.club.constant.ReqKey;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Token login on the account server, with the tokenL and id kept from the last login.
 */
public class MainModel implements MainContract.Model {

    @Override
    public Call<ResponseBody> loginByToken(String token, String identityId) {
        Map<String, Object> body = new HashMap<>(4);
        body.put(ReqKey.TOKEN_L, token);
        body.put(ReqKey.ID, identityId);
        return SyHttpClient.getInstance().getAppService().accountPost("official/auxiliary/fetch_phone/token_login", body);
    }
}
