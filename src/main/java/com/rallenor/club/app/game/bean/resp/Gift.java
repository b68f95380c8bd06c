/*
 * Response bean for one game gift: its game, image, contents, exchange code, claim limits and
 * status, and its start and end times as Long values. GiftPack groups these records by gameName.
 */
package com.rallenor.club.app.game.bean.resp;

import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class Gift {
    private String gameId;
    private String gameName;
    private String giftImage;
    private String giftId;
    private String giftName;
    private List<GiftInfo> giftInfo;//!礼包内信息介绍
    private String exchangeCode;
    private Integer giftType;
    private Integer receiveType;
    private Integer receiveLevels;//!领取限制等级
    private Integer receiveValues;
    private Integer receiveCondition;
    /**
     * A boxed Boolean, so it can be null as well as true or false.
     */
    private Boolean hadUsedUser;//!是否使用过该游戏
    private Integer giftStatus;
    private Integer displayWay;
    private Long startDate;
    private Long endDate;
    private Long creatDate;
    private Long editDate;
    private String operatorName;
}
