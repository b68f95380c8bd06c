/*
 * Shared counters and content for dynamics, comments and replies. Subclasses use like to change
 * the like count and the flag together, and comment to add one to the comment count. The viewer's
 * own like flag is left out of equality.
 */
package com.rallenor.club.app.square.bean.resp;

import com.rallenor.club.app.common.bean.resp.Content;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 动态、评论、回复公用的属性
 */
@Data
@ToString
public abstract class BaseDynamic {

    /**
     * 创建时间
     */
    private long createDate;
    /**
     * 被赞数量
     */
    private int thumbsUpCount;
    /**
     * 评论数量
     */
    private int commentCount;
    /**
     * 转发数量
     */
    private int forwardCount;
    /**
     * 当前用户是否已赞
     */
    @EqualsAndHashCode.Exclude
    private boolean thumbsUp;
    /**
     * 动态、评论内容介绍
     */
    private List<Content> contentList;

    /**
     * Sets the flag rather than toggling it, so repeated calls with the same cancel keep changing
     * the count: two likes starting from 3 give 5.
     */
    public void like(boolean cancel) {
        // 取消，点赞次数-1，反选点赞状态
        if (cancel) {
            this.thumbsUpCount--;
            this.thumbsUp = false;
        } else {
            // 点赞，点赞次数+1，反选点赞状态
            this.thumbsUpCount++;
            this.thumbsUp = true;
        }
    }

    public void comment() {
        this.commentCount++;
    }

}
