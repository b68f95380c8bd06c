/*
 * Gathers the app's shared constants: log tags, store and database names, document URLs, the logo
 * and about-page tables, list counts, and the integer codes that other code compares against. All
 * fields are static and final. APP_LOGO and APP_ABOUT are built from values declared above them,
 * so their element order is fixed when the class loads.
 */
package com.rallenor.club.constant;

import com.rallenor.club.R;

public final class SyClub {
    // app
    public static final String TAG_HTTP = "syoo_http";
    public static final String TAG_TCP = "syoo_tcp";
    public static final String TAG = "syoo_club";
    public static final String SYSTEM_TYPE = "android";
    public static final String APP_ID_BUGLY = "YOUR_BUGLY_APP_ID";
    public static final String APP_KEY_BUGLY = "YOUR_BUGLY_APP_KEY";

    // SP
    public static final String SP_NAME_APP = "syoo_app";
    /**
     * All seven SP names and both KV names below are distinct strings, so no two of these stores
     * share a name.
     */
    public static final String SP_NAME_ACCOUNT = "syoo_account";
    public static final String SP_NAME_CHAT = "syoo_chat";
    public static final String SP_NAME_SEARCH = "syoo_search";
    public static final String SP_NAME_WALLPAPER = "syoo_wallpaper";
    public static final String SP_NAME_DEVICE = "syoo_device";
    public static final String SP_NAME_EDITOR = "syoo_editor";
    public static final String KV_NAME_USER = "syoo_user";
    public static final String KV_NAME_POWER = "syoo_power";

    // DB
    public static final String DB_NAME = "syoo_database";
    public static final String DB_TABLE_MESSAGE = "syoo_message";

    public static final String APP_ID_QQ = "YOUR_QQ_APP_ID";
    public static final String APP_ID_WX = "YOUR_WX_APP_ID";
    public static final String APP_KEY_WB = "YOUR_WB_APP_KEY";

    /**
     * These three public document URLs are used verbatim, and each one is also an entry of
     * APP_ABOUT.
     */
    public static final String PRIVACY_POLICY = "http://rs.example/_att/agreement_text/agreement_17_1641783608000_6006.html?_r=0.17043400695547462";
    public static final String USER_PROTOCOL = "http://rs.example/_att/agreement_text/agreement_18_1641783617000_4770.html?_r=0.3310660400893539";
    public static final String CHILD_GUIDELINES = "http://rs.example/_att/agreement_text/agreement_19_1641783650000_5671.html?_r=0.9829746095929295";
    /**
     * Private, so outside this class the intro URL is reachable only as APP_ABOUT[0].
     */
    private static final String CLUB_INTRO = "http://rs.example/_att/agreement_text/agreement_20_1641783669000_5162.html?_r=0.9309409197885543";

    /**
     * The drawables run smile, normal, speechless, cry, which matches the mood codes below, so
     * APP_LOGO[NORMAL] is the normal logo.
     */
    public static final int[] APP_LOGO = new int[]{R.drawable.cs_logo_smile, R.drawable.cs_logo_normal, R.drawable.cs_logo_speechless, R.drawable.cs_logo_cry};
    /**
     * The order is intro, user protocol, privacy policy, child guidelines, so index 0 is
     * CLUB_INTRO and index 3 is CHILD_GUIDELINES.
     */
    public static final String[] APP_ABOUT = new String[]{CLUB_INTRO, USER_PROTOCOL, PRIVACY_POLICY, CHILD_GUIDELINES};

    public static final int DEFAULT_COUNT = 10;
    public static final int COMMENT_COUNT = 30;
    public static final int INTERACT_COUNT = 15;

    /**
     * These four mood codes double as APP_LOGO indexes, so they must stay within 0 to 3 and keep
     * this order.
     */
    public static final int SMILE = 0;
    public static final int NORMAL = 1;
    public static final int SPEECHLESS = 2;
    public static final int CRY = 3;

    public static final int ACCOUNT_TYPE_PHONE = 2;

    public static final int CHECK_TYPE_PWD = 0;
    public static final int CHECK_TYPE_VCODE = 1;

    public static final int UPLOADING = 0;
    public static final int UPLOAD_FINISHED = 1;

    public static final int TASK_UNFINISHED = 0;
    public static final int TASK_UNRECEIVED = 1;
    public static final int TASK_RECEIVED = 2;

    public static final int DY_CO_SORT_ZX = 0;
    public static final int DY_CO_SORT_ZR = 1;

    /**
     * IN_CO_SORT starts at 1 with EARLY, NEW, HOT, while TO_CO_SORT starts at 0 with NEW, EARLY,
     * HOT. NEW is therefore 2 in one group and 0 in the other, so a code from one group must never
     * be passed where the other group is expected.
     */
    public static final int IN_CO_SORT_EARLY = 1;
    public static final int IN_CO_SORT_NEW = 2;
    public static final int IN_CO_SORT_HOT = 3;

    public static final int TO_CO_SORT_NEW = 0;
    public static final int TO_CO_SORT_EARLY = 1;
    public static final int TO_CO_SORT_HOT = 2;

    public static final int SHARE_TYPE_POST = 1;
    public static final int SHARE_TYPE_INFO = 2;

    public static final int FORWARD_TYPE_DT = 0;
    public static final int FORWARD_TYPE_PL = 1;
    public static final int FORWARD_TYPE_TZ = 2;
    public static final int FORWARD_TYPE_ZX = 3;

    public static final int TOPIC_OP_TYPE_ZAN = 0;
    public static final int TOPIC_OP_TYPE_CAI = 1;

    /**
     * Each prefix in this block has its own numbering starting at 0: COMMUNITY, DYNAMIC and INFO
     * use 0 and 1, and QUERY uses 0 to 2.
     */
    public static final int COMMUNITY_TYPE_DEFAULT = 0;
    public static final int COMMUNITY_TYPE_USER = 1;
    public static final int DYNAMIC_TYPE_ZX = 0;
    public static final int DYNAMIC_TYPE_ZF = 1;
    public static final int QUERY_TYPE_ALL = 0;
    public static final int QUERY_TYPE_FOLLOW = 1;
    public static final int QUERY_TYPE_OWN = 2;
    public static final int INFO_TYPE_OFFICIAL = 0;
    public static final int INFO_TYPE_GAME = 1;

    public static final int MSG_TYPE_INTERACT = 0;
    public static final int MSG_TYPE_NOTIFY = 1;
    public static final int TASK_TYPE_REGISTER = 1;
    public static final int TASK_TYPE_CLOCK = 2;

    public static final int MINISTER_TYPE_P = 1;
    public static final int MINISTER_TYPE_M = 2;
    public static final int MINISTER_TYPE_S = 3;
    public static final int MINISTER_TYPE_PO = 4;

    public static final int LOGIN_TYPE_PLAYER = 1;
    public static final int RECORD_TYPE_PROP = 1;
    public static final int RECORD_TYPE_MINISTER = 2;

    public static final int SEL_MODE_AUTO_PLAY = 1;
    public static final int SEL_MODE_NOTIFY = 2;

    public static final int CONTENT_TYPE_TEXT = 0;
    public static final int CONTENT_TYPE_IMAGE = 1;
    public static final int CONTENT_TYPE_VIDEO = 2;
    public static final int CONTENT_TYPE_AUDIO = 3;
    public static final int CONTENT_TYPE_SHRINK = 4;

    /**
     * SPAN_TYPE_POST and SPAN_TYPE_INFO equal SHARE_TYPE_POST and SHARE_TYPE_INFO (1 and 2), and
     * SPAN adds ATLAS 3 and USER 4.
     */
    public static final int SPAN_TYPE_POST = 1;
    public static final int SPAN_TYPE_INFO = 2;
    public static final int SPAN_TYPE_ATLAS = 3;
    public static final int SPAN_TYPE_USER = 4;

    public static final int LABEL_TYPE_TAG = 0;
    public static final int LABEL_TYPE_CHILD = 1;

    public static final int OPERATE_TYPE_COLLECT = 0;
    public static final int OPERATE_TYPE_LIKE = 1;

    /**
     * The odd codes 1 and 3 are the _COMMENT variants, and the even codes 2 and 4 are the plain
     * ones.
     */
    public static final int REPORT_TYPE_NEWS_COMMENT = 1;
    public static final int REPORT_TYPE_NEWS = 2;
    public static final int REPORT_TYPE_TOPIC_COMMENT = 3;
    public static final int REPORT_TYPE_TOPIC = 4;

    public static final int OBJECT_TYPE_INFO = 1;
    public static final int OBJECT_TYPE_COMMENT = 2;

    public static final int GIFT_TYPE_GAME = 1;
    public static final int GIFT_TYPE_VIP = 2;
    public static final int GIFT_TYPE_EXCHANGE = 3;
    public static final int GIFT_TYPE_ACTIVITY = 4;

    /**
     * As in FORWARD_TYPE and ZAN_TYPE, DT is 0 and PL is 1 here, and ZPL adds 2.
     */
    public static final int COMMENT_TYPE_DT = 0;
    public static final int COMMENT_TYPE_PL = 1;
    public static final int COMMENT_TYPE_ZPL = 2;

    public static final int ZAN_TYPE_DT = 0;
    public static final int ZAN_TYPE_PL = 1;

    public static final int TIPS_TYPE_NORMAL = 0;
    public static final int TIPS_TYPE_UPDATE = 1;

    /**
     * ATLAS_TYPE_A (2) is the only value ImageLoader.loadAtlasImage tests when it chooses a
     * placeholder.
     */
    public static final int ATLAS_TYPE_M = 1;
    public static final int ATLAS_TYPE_A = 2;
    public static final int ATLAS_TYPE_C = 3;

    public static final int ACTIVITY_TYPE_ALWAYS = 0;
    public static final int ACTIVITY_TYPE_DAY = 1;

}
