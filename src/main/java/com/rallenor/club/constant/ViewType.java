/*
 * Integer view-type codes for settings cards, profile rows and chat messages. All fourteen values
 * are distinct, so a switch over them never has two matching cases.
 */
package com.rallenor.club.constant;

public final class ViewType {
    public static final int SETTING_CARD_NORMAL = 1;
    public static final int SETTING_CARD_ICON = 2;
    public static final int SETTING_CARD_SWITCH = 3;
    public static final int SETTING_CARD_SWITCH_2 = 32;
    public static final int SETTING_CARD_TEXT = 4;

    public static final int PROFILE_NORMAL = 20;
    public static final int PROFILE_ICON = 21;
    public static final int PROFILE_NOT_NEXT = 22;

    public static final int CHAT_REPLY_AUTO = 16;
    public static final int CHAT_REPLY_SYSTEM = 17;
    /**
     * The chat codes span 14 to 19 but are declared out of numeric order.
     */
    public static final int CHAT_SEND_TEXT = 14;
    public static final int CHAT_REPLY_TEXT = 18;
    public static final int CHAT_SEND_IMAGE = 15;
    public static final int CHAT_REPLY_IMAGE = 19;
}
