/*
 * Starts a remote session with type "1". It sends the current user's details: the user id and
 * account from SyAccount, then nickname, avatar and device type from the stored UserInfo, then the
 * system version and IP.
 */
package com.rallenor.club.common.socket.bean.msg;

import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.common.persistence.SyUserInfo;
import com.rallenor.club.utils.DeviceInfoUtils;

import io.tpf.game.client.msg.proto.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc：发起远程会话
 */
public class StartSessionBean extends AbstractMsgBean {

    public StartSessionBean(boolean isClick, boolean isResend) {
        // isClick comes first: (true, any) gives 106, (false, true) gives 105, and (false, false)
        // gives 104.
        if (isClick) {
            mClientId = 106;
        } else if (isResend) {
            mClientId = 105;
        } else {
            mClientId = 104;
        }
        type = "1";
        // Runs before the no-argument SyAccount getters below, so they read the stored account.
        SyAccount.load();
        UserInfo info = SyUserInfo.load();
        JSONObject jsonObject = new JSONObject();
        try {
            // userName and phoneNumber both take the value of SyAccount.getAccount().
            jsonObject.put("userId", SyAccount.getUserId())
                    .put("userName", SyAccount.getAccount())
                    .put("nickName", info.getNickName())
                    .put("avatarURL", info.getAvatar())
                    .put("phoneNumber", SyAccount.getAccount())
                    .put("phoneModel", info.getDeviceType())
                    .put("systemVersion", DeviceInfoUtils.getSystemVersion())
                    .put("IP", DeviceInfoUtils.getIpAddress());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        msgContent = jsonObject.toString();
    }

}
