/*
 * Integer codes for user actions and navigation targets. The numbers are not consecutive: 2 and 13
 * are unused, and 14 is declared after 15.
 */
package com.rallenor.club.constant;

@SuppressWarnings("unused")
public final class SyAction {
    public static final int CLOCK = 1;
    public static final int GO_HOME = 3; // 进入个人主页
    public static final int GO_NOTIFY = 4; // 进入通知页
    public static final int LIKE = 5;
    /**
     * This code shares the value 5 with LIKE, so the number alone cannot tell them apart; the code
     * that reads it must know which meaning applies.
     */
    public static final int GO_INTERACT = 5; // 进入消息互动
    public static final int COMMENT = 6;
    public static final int COLLECT = 7;
    public static final int REPORT = 8;
    public static final int LIKE_COMMENT = 9;
    public static final int REPLY_COMMENT = 10;
    public static final int UNLIKE = 11;
    public static final int UNLIKE_COMMENT = 12;
    public static final int REPORT_COMMENT = 15;
    public static final int FOLLOW = 14;
    public static final int REMARK = 16;
}
