/*
 * Lombok-generated accessors over three integer points totals.
 */
package com.rallenor.club.app.welfare.bean.resp;

import lombok.Data;

/**
 * 积分值历史：累计、已消耗、已过期
 */
@Data
public class ValueInfo {
    private int integralValue;
    private int consumeValue;
    private int scrapValue;
}
