/*
 * Enumerates the playback modes with a numeric code and a Chinese display label, and maps a stored
 * code back to its constant.
 */
package com.rallenor.club.common.persistence.entity;

/**
 * @description: 播放模式
 */
public enum PlayMode {
    CLOSE(1, "关闭"),
    WIFI(2, "仅 Wi-Fi"),
    MOBILE(3, "移动流量和 Wi-Fi");

    private final int code;
    private final String desc;

    PlayMode(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public int getCode() {
        return code;
    }

    /**
     * Codes other than 2 and 3, such as 0 or 7, resolve to CLOSE rather than failing.
     */
    public static PlayMode getPlayMode(int code) {
        if (code == WIFI.getCode()) {
            return WIFI;
        } else if (code == MOBILE.getCode()) {
            return MOBILE;
        } else {
            return CLOSE;
        }
    }
}
