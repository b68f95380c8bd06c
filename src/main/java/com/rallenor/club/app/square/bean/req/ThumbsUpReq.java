/*
 * Holds a like or unlike request naming the acting user, the target item, its type and an optional
 * list position.
 */
package com.rallenor.club.app.square.bean.req;

import com.rallenor.club.utils.StringUtils;

import lombok.Data;
import lombok.ToString;

/**
 * 点赞或取消赞请求
 */
@ToString
@Data
public class ThumbsUpReq {

    /**
     * 点赞人用户id
     */
    private String userId;
    /**
     * 被点赞的动态、评论、回复评论
     */
    private String operationId;
    /**
     * 点赞对象类型
     */
    private int operationType;
    /**
     * true：取消、false：点赞
     */
    private boolean cancel;
    /**
     * 点赞的动态所在列表的位置
     */
    private int position = -1;


    /**
     * Returns true when the request is invalid, meaning either id is empty; type and position are
     * not checked.
     */
    public boolean check() {
        return StringUtils.isEmpty(this.userId) || StringUtils.isEmpty(this.operationId);
    }
}
