/*
 * Enumerates the sex values with their numeric codes and Chinese labels, converting from a code to
 * the constant or its label, and from a label back to a code.
 */
package com.rallenor.club.common.persistence.entity;

/**
 * @description: 性别
 */
public enum UserSex {
    UNKNOWN(-1, "未知"),
    MAN(0, "男"),
    WOMAN(1, "女");

    private final int code;
    private final String desc;

    UserSex(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Only 0 and 1 are matched; -1 and any other code, for example 5, yield UNKNOWN.
     */
    public static UserSex getUserSex(int code) {
        if (code == MAN.getCode()) {
            return MAN;
        } else if (code == WOMAN.getCode()) {
            return WOMAN;
        } else {
            return UNKNOWN;
        }
    }

    /**
     * Uses the same mapping as getUserSex but returns the label, so an unmatched code gives
     * UNKNOWN's label.
     */
    public static String getSexStr(int code) {
        if (code == MAN.getCode()) {
            return MAN.getDesc();
        } else if (code == WOMAN.getCode()) {
            return WOMAN.getDesc();
        } else {
            return UNKNOWN.getDesc();
        }
    }

    /**
     * Reverse lookup by exact label; equals is called on the constant's label, so a null str falls
     * through every check and returns -1.
     */
    public static int getCode(String str) {
        if (MAN.getDesc().equals(str)) {
            return MAN.getCode();
        } else if (WOMAN.getDesc().equals(str)) {
            return WOMAN.getCode();
        } else {
            return UNKNOWN.getCode();
        }
    }
}
