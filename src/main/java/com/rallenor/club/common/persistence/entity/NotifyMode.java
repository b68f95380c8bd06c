/*
 * Enumerates the notification modes, each paired with a numeric code and a Chinese display label,
 * and maps a stored code back to its constant.
 */
package com.rallenor.club.common.persistence.entity;

/**
 * @description: 提醒模式
 */
public enum NotifyMode {
    ALL(1, "所有人"),
    ONLY_FANS(2, "仅关注人"),
    ALL_NOT(3, "不接受任何消息提醒");

    private final int code;
    private final String desc;

    NotifyMode(int code, String desc) {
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
     * Any code other than 2 or 3, including 1 and unknown values, falls back to ALL.
     */
    public static NotifyMode getNotifyMode(int code) {
        if (code == ONLY_FANS.getCode()) {
            return ONLY_FANS;
        } else if (code == ALL_NOT.getCode()) {
            return ALL_NOT;
        } else {
            return ALL;
        }
    }
}
