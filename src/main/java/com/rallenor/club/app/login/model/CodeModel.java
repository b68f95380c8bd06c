package com.rallenor.club.app.login.model;

import com.rallenor.club.app.login.contract.CodeContract;
import com.rallenor.club.common.http.SyHttpClient;
import com.rallenor.club.constant.ReqKey;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Asks the account server to send an SMS code. The url is the path of the screen's purpose
 * (login, register or forget_pass).
 */
public class CodeModel implements CodeContract.Model {

    @Override
    public Call<ResponseBody> fetchCode(String phone, String url) {
        Map<String, Object> params = new HashMap<>();
        params.put(ReqKey.PHONE_NUMBER, phone);
        return SyHttpClient.getInstance().getAppService().accountPost(url, params);
    }
}
