package com.rallenor.club.app.square.bean.resp;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 子评论
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class DyChildComment extends BaseDynamic {

    /**
     * 评论id
     */
    private String commentId;
    /**
     * 评论内容
     */
    private String contextStr;
    /**
     * 创建者
     */
    private User createUser;
    /**
     * 回复者
     */
    private User replyUser;
    /**
     * 是否回复子评论
     */
    private boolean replyChild;
    /**
     * 回复评论id
     */
    private String commentReplyId;
}
