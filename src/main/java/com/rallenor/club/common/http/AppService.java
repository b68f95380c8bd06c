package com.rallenor.club.common.http;

import com.rallenor.club.app.common.bean.PostBody;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface AppService {

    /**
     * Every club call: the msgId inside the body picks the action.
     */
    @POST("proxy")
    Call<ResponseBody> postCall(@HeaderMap Map<String, String> headers, @Body PostBody body);

    /**
     * The login (account) server, e.g. "official/auxiliary/fetch_phone/login". The reply is
     * {meta:{errorCode,errorMessage}, data}.
     */
    @POST
    Call<ResponseBody> accountPost(@Url String path, @Body Map<String, Object> body);
}
