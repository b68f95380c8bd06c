/*
 * One membership perk, with Lombok-generated accessors and a constructor taking content, resId and
 * actived in that order.
 */
package com.rallenor.club.app.welfare.bean.item;

import androidx.annotation.DrawableRes;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 会员权益：文字、图标和是否已激活
 */
@Data
@AllArgsConstructor
public class EquityItem {
    private String content;
    @DrawableRes
    private int resId;
    private boolean actived;
}
