/*
 * Holds a game's descriptive fields, per-platform download links and a list of StrategyInfo
 * entries; Lombok's @Data generates accessors, equals, hashCode and toString.
 */
package com.rallenor.club.app.main.bean.resp;

import com.rallenor.club.app.game.bean.resp.StrategyInfo;

import java.util.List;

import lombok.Data;

@Data
public class GameInfo {
    private String gameId;
    private String gameName;
    private String synopsis;
    private String imageUrl;
    private String publicityUrl;
    private String titleUrl;
    private String colorStr;
    /**
     * These three counters are boxed Integer, so each may be null.
     */
    private Integer gameStatus;
    private String downloadUrl_iOS;
    private String downloadUrl_android;
    private Integer subscribeNum;
    private Integer downloadNum;
    private List<StrategyInfo> infoNews;
}
