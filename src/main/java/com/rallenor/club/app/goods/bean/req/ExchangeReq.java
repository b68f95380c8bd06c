/*
 * Mutable request for exchanging goods. The UserInfo constructor copies in the user id, nickname
 * and first-address shipping fields. The caller sets type, goodsId, number and totalAmount, and
 * check() then reports whether required values are missing.
 */
package com.rallenor.club.app.goods.bean.req;

import com.rallenor.club.utils.StringUtils;

import io.tpf.game.client.msg.proto.Address;
import io.tpf.game.client.msg.proto.UserInfo;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class ExchangeReq {

    private Short type;

    private String goodsId;

    private String userId;

    private Integer number;

    private Integer totalAmount;

    private String username;

    private String phone;

    private String province;

    private String city;

    private String county;

    private String detail;

    /**
     * Reads only address index 0, so userInfo must carry at least one address. type, goodsId,
     * number and totalAmount stay null here.
     */
    public ExchangeReq(final UserInfo userInfo) {
        Address addresses = userInfo.getAddresses(0);
        this.userId = userInfo.getUserId();
        this.username = userInfo.getNickName();
        this.province = addresses.getProvince();
        this.city = addresses.getCity();
        this.county = addresses.getCounty();
        this.detail = addresses.getDetail();
        this.phone = addresses.getPhone();
    }

    /**
     * Returns true when the request is incomplete: StringUtils.isEmpty flags userId or goodsId, or
     * number or totalAmount is null.
     */
    public boolean check() {
        return StringUtils.isEmpty(userId, goodsId) || number == null || totalAmount == null;
    }
}
