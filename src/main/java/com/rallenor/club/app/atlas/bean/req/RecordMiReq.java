/*
 * Mutable common parameters for record requests: game, user and an optional time window. Callers
 * fill them through setters. check returns true when gameID or userID is empty; startTime and
 * endTime may stay null and are not checked.
 */
package com.rallenor.club.app.atlas.bean.req;

import com.rallenor.club.utils.StringUtils;

/**
 * 记录接口通用参数
 */
public class RecordMiReq {

    // 游戏id
    private String gameID;
    // 用户id
    private String userID;
    // 开始时间戳
    private Long startTime;
    // 结束时间戳
    private Long endTime;

    public void setEndTime(final Long endTime) {
        this.endTime = endTime;
    }

    public void setGameID(final String gameID) {
        this.gameID = gameID;
    }

    public void setStartTime(final Long startTime) {
        this.startTime = startTime;
    }

    public void setUserID(final String userID) {
        this.userID = userID;
    }

    public String getGameID() {
        return gameID;
    }

    public String getUserID() {
        return userID;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    /**
     * The inherited check is used unchanged by subclasses, so it tests only these two ids.
     */
    public boolean check() {
        // gameID和userID为必填，缺少时返回true
        return StringUtils.isEmpty(gameID) || StringUtils.isEmpty(userID);
    }
}
