package com.rallenor.club.app.login.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.constant.ReqKey;
import com.rallenor.club.utils.DeviceInfoUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 渠道鉴权: turns the account server's login data into the club's serverData/proxyData.
 */
public class AuthModel {

    /**
     * Sends id, tokenL and account from loginData, plus the device. The reply is read with
     * checkAuth.
     */
    public static Call<ResponseBody> channelAuth(String loginData) {
        Map<String, Object> params = new HashMap<>();
        JSONObject login = JSON.parseObject(loginData);
        if (login != null) {
            params.put(ReqKey.ID, login.getString(ReqKey.ID));
            params.put(ReqKey.TOKEN_L, login.getString(ReqKey.TOKEN_L));
            params.put(ReqKey.ACCOUNT, login.getString(ReqKey.ACCOUNT));
        }
        params.put(ReqKey.DEVICE_TYPE, DeviceInfoUtils.getDeviceType());
        params.put(ReqKey.IMEI, DeviceInfoUtils.getDeviceId());
        return SyooModel.proxyPostCall("channelAuth", JSON.toJSONString(params));
    }
}
