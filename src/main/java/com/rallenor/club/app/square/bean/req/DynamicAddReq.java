/*
 * Request body for publishing a dynamic, optionally as a forward. Its check methods return true
 * when a required field is missing.
 */
package com.rallenor.club.app.square.bean.req;

import com.rallenor.club.app.common.bean.resp.Content;
import com.rallenor.club.utils.StringUtils;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class DynamicAddReq {

    /**
     * 动态类型
     */
    private Integer dynamicType;

    private String topicId;

    private String userId;

    private String contentStr;
    private List<Content> contentList;
    private Boolean anonymous;

    /**
     * 转发时必填
     */
    private String forwardId;
    private Integer forwardType;
    private String forwardTargetId;
    private Integer forwardTargetType;


    public boolean checkAdd() {
        // True when there is neither text nor a non-empty content list, no userId, or no
        // dynamicType.
        return checkContent() || StringUtils.isEmpty(userId) || dynamicType == null;
    }

    private boolean checkContent() {
        return StringUtils.isEmpty(contentStr) && (contentList == null || contentList.isEmpty());
    }

    /**
     * Applies every checkAdd rule and also requires forwardType and forwardId.
     */
    public boolean checkForward() {
        return checkAdd() || forwardType == null || StringUtils.isEmpty(forwardId);
    }
}
