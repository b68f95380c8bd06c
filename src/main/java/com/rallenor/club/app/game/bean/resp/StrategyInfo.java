/*
 * Response bean holding a strategy's id, title and image string; Lombok @Data generates its
 * accessors.
 */
package com.rallenor.club.app.game.bean.resp;

import lombok.Data;

@Data
public class StrategyInfo {
    private String strategyId;
    private String titleName;
    private String strategyImg;
}
