/*
 * Holds the markers passed with a partial list-item refresh, so that a bind can update one part of
 * a row instead of redrawing all of it.
 */
package com.rallenor.club.constant;

// 存放Recycler刷新Payload
public final class Payload {

    public static final String FOLLOW = "follow";
    public static final String FOLLOW_F = "follow_forward";
    public static final String LIKE = "like";
    public static final String COMMENT = "comment";
    public static final String REPLY_FIRST = "reply_first";

    /**
     * Int markers repeat across groups; for example, 1 is CHAT_SEND_STATE, COLLECT_VISIBLE and
     * TEXT_CHANGE, and 2 is COLLECT_CHECK, CONTENT and CLEAR_FOCUS. An int therefore only means
     * something to the code that checks for that group.
     */
    public static final int CHAT_SEND_STATE = 1;
    public static final int COLLECT_VISIBLE = 1;
    public static final int COLLECT_CHECK = 2;
    public static final int UPLOAD = 3;
    public static final int AT = 4;

    public static final int CONTENT = 2;
    public static final int CLEAR_FOCUS = 2;
    public static final int NO_CHANGE = 0;
    public static final int TEXT_CHANGE = 1;

}
