/*
 * Comment on a dynamic with its author and nested child comments; the name and id accessors read
 * through the author and give null when none is set.
 */
package com.rallenor.club.app.square.bean.resp;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 评论
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class DyComment extends BaseDynamic {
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
     * 子评论集合
     */
    private List<DyChildComment> childCommentList;

    public String getUserName() {
        if (createUser != null) {
            return createUser.getName();
        }
        return null;
    }

    /**
     * The id comes only from createUser; the class keeps no separate user id field.
     */
    public String getUserId() {
        if (createUser != null) {
            return createUser.getId();
        }
        return null;
    }
}
