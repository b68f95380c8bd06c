/*
 * Numbers notification types from 1 to 19 and turns a type id into a title and a full message
 * text. TITLE and CONTENT each hold 19 entries in the same order as the constants, so id n reads
 * index n - 1.
 */
package com.rallenor.club.constant;

/**
 * Notify
 */
public final class Notify {

    public static final int INFO_LIKE = 1;           //赞资讯
    public static final int STRATEGY_LIKE = 2;        //赞攻略
    public static final int INFO_COMMENT_LIKE = 3;        //赞资讯评论
    public static final int INFO_COLLECT = 4;        //收藏资讯
    public static final int STRATEGY_COLLECT = 5;        //收藏攻略
    public static final int INFO_COMMENT = 6;        //回复资讯评论
    public static final int NEW_INFO = 7;        //新资讯
    public static final int NEW_STRATEGY = 8;        //新攻略
    public static final int SYSTEM_NOTIFY = 9;        //系统通知
    public static final int TOPIC_REMARK = 10;        //点评帖子
    public static final int TOPIC_REPLY = 11;        //评论帖子
    public static final int TOPIC_COMMENT_REPLY = 12;        //回复评论帖子
    public static final int TOPIC_LIKE = 13;        //点赞帖子
    public static final int TOPIC_COMMENT_LIKE = 14;        //点赞帖子评论
    public static final int TOPIC_COLLECT = 15;        //收藏帖子
    public static final int DYNAMIC_REPLY = 16;        //评论动态
    public static final int DYNAMIC_COMMENT_REPLY = 17;        //回复动态评论
    public static final int DYNAMIC_LIKE = 18;        //点赞动态
    public static final int DYNAMIC_COMMENT_LIKE = 19;        //点赞动态评论

    /**
     * 标题
     */
    private static final String[] TITLE = {
            "点赞资讯", "点赞攻略", "点赞资讯评论", "收藏资讯", "收藏攻略",
            "回复资讯评论", "资讯新增", "攻略新增", "系统通知", "点评帖子", "评论帖子", "回复帖子评论",
            "点赞帖子", "点赞帖子评论", "收藏帖子", "评论动态", "回复动态评论", "点赞动态", "点赞动态评论"
    };

    /**
     * 内容
     */
    private static final String[] CONTENT = {
            "点赞了您的资讯", "点赞了您的攻略", "点赞了您的评论", "收藏了您的资讯", "收藏了您的攻略",
            "回复了您的资讯评论", "您有一条新的资讯", "您有一条新的攻略", "系统通知", "点评了您的帖子", "评论了您的帖子", "回复了您的帖子评论",
            "点赞了您的帖子", "点赞了您的帖子评论", "收藏了您的帖子", "评论了您的动态", "回复了您的动态评论", "点赞了您的动态", "点赞了您的动态评论"
    };

    /**
     * 标题
     *
     * @return 系统通知标题
     */
    public static String getTitle(int id) {
        // The bound uses CONTENT.length, which equals TITLE.length. TOPIC_LIKE (id 13) reads
        // TITLE[12], while ids 0 or 20 return the unknown-notification text.
        return 1 <= id && CONTENT.length >= id ? TITLE[id - 1] : "未知通知";
    }

    /**
     * 内容
     *
     * @return 系统通知内容
     */
    public static String getContent(int id, String username) {
        // The username goes before the action text, and a null username prints as "null" through
        // String.format. Ids outside 1 to 19 return the unknown-content text.
        if (1 <= id && CONTENT.length >= id) {
            return String.format("玩家【%s】%s，请查看>>", username, CONTENT[id - 1]);
        }
        return "未知通知内容";
    }

}
