/*
 * Lombok data holder for a user's level, VIP rank, growth and points values.
 */
package com.rallenor.club.app.welfare.bean.resp;

import lombok.Data;

/**
 * 会员等级与成长值
 */
@Data
public class VipUser {
    private int userLevel;
    private int userVip;
    private int growthValue;
    private int integralValue;
}
