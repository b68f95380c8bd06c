/*
 * Request for one dynamic's details, carrying the viewer's ownId beside the required dynamicId;
 * fields are set only through the constructor.
 */
package com.rallenor.club.app.square.bean.req;

import com.rallenor.club.utils.StringUtils;

import lombok.ToString;

@ToString
public class DynamicDetailReq {
    /**
     * 必填
     */
    private String dynamicId;

    private String ownId;

    public DynamicDetailReq(String dynamicId, String ownId) {
        this.dynamicId = dynamicId;
        this.ownId = ownId;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public String getOwnId() {
        return ownId;
    }

    /**
     * True when dynamicId is empty; ownId is never checked.
     */
    public boolean check() {
        return StringUtils.isEmpty(dynamicId);
    }
}
