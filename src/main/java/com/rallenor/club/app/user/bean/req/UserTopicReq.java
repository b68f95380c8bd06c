/*
 * Carries the paging parameters for requesting one user's topics, with the type fixed at 1 and the
 * page size at 10.
 */
package com.rallenor.club.app.user.bean.req;

import com.rallenor.club.utils.StringUtils;

/**
 * 用户的话题参数
 */
public class UserTopicReq {
    //--> 用户ID
    private String userId;
    private final int type;
    //--index--开始的索引
    private int index;
    //--每页数量
    private final int count;

    public UserTopicReq(String userId, int index) {
        this.type = 1;
        this.count = 10;
        this.userId = userId;
        this.index = index;
    }

    public String getUserId() {
        return userId;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns true when the request is invalid: an empty user id or a negative start index.
     */
    public boolean check() {
        return StringUtils.isEmpty(userId) || this.index < 0;
    }

    public int getCount() {
        return 10;
    }

    public int getType() {
        return type;
    }
}
