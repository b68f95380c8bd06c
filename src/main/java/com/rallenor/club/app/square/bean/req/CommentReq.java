/*
 * Paged query for comments of a dynamic or replies under a comment, thirty per page from index.
 */
package com.rallenor.club.app.square.bean.req;

import com.rallenor.club.utils.StringUtils;

import lombok.Data;

@Data
public class CommentReq {

    /**
     * dynamicId 与 commentId 至少填一个
     */
    private String dynamicId;
    private String commentId;

    private String userId;
    private Integer sortType;

    private int index;
    private final int count = 30;

    /**
     * True when neither id is set or index is negative.
     */
    public boolean check() {
        return (StringUtils.isEmpty(dynamicId) && StringUtils.isEmpty(commentId)) || index < 0;
    }
}
