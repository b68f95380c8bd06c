/*
 * Response bean for an activity clock entry; times stay as strings and Lombok generates the
 * accessors.
 */
package com.rallenor.club.app.game.bean.resp;

import lombok.Data;

@Data
public class ActivityClock {
    private String clockID;
    private String activityID;
    private String gameID;
    private String beginTime;
    private String clockTime;
    private String name;
    private Integer type;
}
