/*
 * One item inside a gift: name, synopsis, image and count.
 */
package com.rallenor.club.app.game.bean.resp;

import lombok.Data;

@Data
public class GiftInfo {
    public String name;
    public String synopsis;
    public String image;
    private Integer giftNum;
}
