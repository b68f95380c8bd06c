/*
 * Feed item holding a post with its publisher, optional forward info, topic and comments, on top
 * of the shared counters. Equality ignores dynamicId, topicId, userId, dynamicType and topic, so
 * two posts with equal content, flags, author and comments compare equal even with different ids.
 * The F-suffixed accessors read data through forwardInfo and fall back when it is absent.
 */
package com.rallenor.club.app.square.bean.resp;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 动态
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class Dynamic extends BaseDynamic {

    /**
     * 动态id
     */
    @EqualsAndHashCode.Exclude
    private String dynamicId;
    /**
     * 动态内容介绍
     */
    private String contentStr;
    /**
     * 所属话题id
     */
    @EqualsAndHashCode.Exclude
    private String topicId;
    /**
     * 发布人用户id
     */
    @EqualsAndHashCode.Exclude
    private String userId;
    /**
     * 关注状态
     */
    private boolean attention;
    /**
     * 是否匿名
     */
    private boolean anonymous;
    /**
     * 动态类型
     */
    @EqualsAndHashCode.Exclude
    private int dynamicType;
    /**
     * 转发信息
     */
    private Forward forwardInfo;
    /**
     * 发布人
     */
    private User user;
    /**
     * 评论集合
     */
    private List<DyComment> commentList;
    /**
     * 话题
     */
    @EqualsAndHashCode.Exclude
    private DynamicTopic topic;

    public String getUserName(){
        if (user != null){
            return user.getName();
        }
        return null;
    }

    /**
     * Returns false, not this post's own anonymous flag, when there is no forward info.
     */
    public boolean isAnonymousF(){
        if (forwardInfo != null){
            return forwardInfo.isAnonymous();
        }
        return false;
    }

    public String getUserIdF() {
        if (forwardInfo != null){
            return forwardInfo.getUserId();
        }
        return null;
    }
}
