/*
 * Wraps a message id and content in a PostBody for a fixed service name, signs it, and returns the
 * app service's post call with the app id and signature as headers.
 */
package com.rallenor.club.app.common.model;

import com.alibaba.fastjson.JSON;
import com.rallenor.club.app.common.bean.PostBody;
import com.rallenor.club.common.http.SyHttpClient;
import com.rallenor.club.utils.EncodeUtils;
import com.rallenor.club.utils.EncryptUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class SyooModel {

    public static Call<ResponseBody> proxyPostCall(String msgId, String msgContent) {
        PostBody postBody = new PostBody(msgId, msgContent, "syclub-app-service");
        String appId = "YOUR_APP_ID";
        String appKey = "YOUR_APP_KEY";

        // content is the message id, a newline, then the Base64 text of the MD5 digest of the
        // body's fastjson bytes.
        String content = msgId + "\n" + EncodeUtils.base64Encode2String(EncryptUtils.encryptMD5(JSON.toJSONBytes(postBody)));
        // The signature is the MD5 hex of appId, content and appKey joined by newlines.
        String signature = EncryptUtils.encryptMD5ToString(appId + "\n" + content + "\n" + appKey);

        Map<String, String> headers = new HashMap<>(4);
        headers.put("X-Tpf-App-Id", appId);
        headers.put("X-Tpf-Signature", signature);
        return SyHttpClient.getInstance().getAppService().postCall(headers, postBody);
    }

}
