/*
 * Response bean for one official news item: its counters, the hadSee and hadZan flags, the linked
 * game and a list of Content blocks; Lombok @Data generates its accessors, equals and hashCode.
 */
package com.rallenor.club.app.game.bean.resp;

import com.rallenor.club.app.common.bean.resp.Content;

import java.util.List;

import lombok.Data;

@Data
public class OfficialNews {

    private String officialId;
    private String imageUrl;
    private String synopsis;
    private String officialTitle;
    private int seeNum;
    private int zanNum;
    private int commentNum;
    private int collecNum;
    private int infoType;
    private String sharedUrl;
    private String gameId;
    private String gameName;
    private boolean hadSee;
    private boolean hadZan;
    /**
     * Held as a plain long number rather than a date type.
     */
    private long creatDate;
    private List<Content> contentList;

}
