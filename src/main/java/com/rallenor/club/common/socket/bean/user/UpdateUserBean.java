/*
 * Collects profile edits in one UserInfo builder and sends them as an UpdateUserReq routed as
 * "updateUserInfo" to the user service. Each setter fills its field and sets a client id for that
 * edit: avatar 13, nickname 14, sign 15, birthday 16, sex 17, addresses 18, base power 12, none
 * 11. Setters can be combined, and the last one called decides the client id.
 */
package com.rallenor.club.common.socket.bean.user;

import com.rallenor.club.SyApp;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.common.socket.bean.AbstractBean;

import io.tpf.game.client.msg.proto.Address;
import io.tpf.game.client.msg.proto.BasePowerPB;
import io.tpf.game.client.msg.proto.Msg;
import io.tpf.game.client.msg.proto.RouterMsgReq;
import io.tpf.game.client.msg.proto.UpdateUserReq;
import io.tpf.game.client.msg.proto.UserInfo;

import java.util.List;

/**
 * 用来接收各种字段修改
 */
public class UpdateUserBean extends AbstractBean {

    /**
     * Shared by all setters and buildBody. A field set earlier stays set until the bean is
     * discarded.
     */
    private final UserInfo.Builder info = UserInfo.newBuilder();


    public UpdateUserBean() {
        mClientId = 11;
    }

    public void setAvatar(String avatar) {
        info.setAvatar(avatar);
        mClientId = 13;
    }

    public void setNickname(String nickname) {
        info.setNickName(nickname);
        mClientId = 14;
    }

    public void setSign(String sign) {
        info.setSign(sign);
        mClientId = 15;
    }

    public void setBirth(String birth) {
        info.setBirthday(birth);
        mClientId = 16;
    }

    public void setSex(int sex) {
        info.setSex(sex);
        mClientId = 17;
    }

    public void setAddress(List<Address> addresses) {
        // Appends rather than replaces, so calling this twice sends both lists.
        info.addAllAddresses(addresses);
        mClientId = 18;
    }

    public void setBasePower(BasePowerPB basePower) {
        info.setBasePowerPB(basePower);
        mClientId = 12;
    }

    @Override
    public void buildBody() {
        String uid = SyAccount.getUserId(SyApp.getInstance());
        // The user id is written into the builder at build time, overwriting any earlier one.
        UpdateUserReq req = UpdateUserReq.newBuilder().setUserInfo(info.setUserId(uid).build()).build();
        RouterMsgReq routerReq = RouterMsgReq.newBuilder()
                .setServiceName("syclub-user-service:33000").setMsgId("updateUserInfo").setMsgContent(req.toByteString()).build();
        mBody = Msg.newBuilder().setMsgId("RouterMsgReq").setMsgContent(routerReq.toByteString()).build().toByteArray();
    }

    public List<Address> getAddressesList() {
        // Reflects the builder's current addresses, including every list added through setAddress.
        return info.getAddressesList();
    }

    @Override
    public String getMsgId() {
        return "updateUserInfo";
    }

}
