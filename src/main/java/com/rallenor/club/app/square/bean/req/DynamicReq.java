/*
 * Paged feed request of ten items per page, built through DynamicReqBuilder because the
 * constructor is package-private. Fields not set on the builder keep Java defaults, so type and
 * index start at 0 and the ids at null. check returns true when the request lacks what its type
 * needs.
 */
package com.rallenor.club.app.square.bean.req;

import com.rallenor.club.utils.StringUtils;

import java.util.List;

import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
public class DynamicReq {
    /**
     * 0 最热 1 关注 2 圈子
     */
    private int type;

    private String topicId;

    private String ownId;

    private List<String> userIds;

    private int index;

    /**
     * Fixed page size; neither the builder nor any setter can change it.
     */
    private final int count = 10;

    DynamicReq(int type, String topicId, String ownId, List<String> userIds, int index) {
        this.type = type;
        this.topicId = topicId;
        this.ownId = ownId;
        this.userIds = userIds;
        this.index = index;
    }

    public static DynamicReqBuilder builder() {
        return new DynamicReqBuilder();
    }

    /**
     * Types 0 and 2 need only a non-negative index, and type 1 also needs ownId. Any other type
     * returns false. For example, type 1 with index 0 and a null ownId returns true.
     */
    public boolean check() {
        return switch (type) {
            case 0, 2 -> index < 0;
            case 1 -> index < 0 || StringUtils.isEmpty(ownId);
            default -> false;
        };
    }

    public static class DynamicReqBuilder {
        private int type;
        private String topicId;
        private String ownId;
        private List<String> userIds;
        private int index;

        DynamicReqBuilder() {
        }

        /**
         * Copies the builder's current values, so one builder can produce several requests.
         */
        public DynamicReq build() {
            return new DynamicReq(type, topicId, ownId, userIds, index);
        }

        public DynamicReqBuilder index(final int index) {
            this.index = index;
            return this;
        }

        public DynamicReqBuilder ownId(final String ownId) {
            this.ownId = ownId;
            return this;
        }

        public String toString() {
            return "DynamicReq.DynamicReqBuilder(type=" + this.type + ", topicId=" + this.topicId + ", ownId=" + this.ownId + ", userIds=" + this.userIds + ", index=" + this.index + ")";
        }

        public DynamicReqBuilder topicId(final String topicId) {
            this.topicId = topicId;
            return this;
        }

        public DynamicReqBuilder type(final int type) {
            this.type = type;
            return this;
        }

        public DynamicReqBuilder userIds(final List<String> userIds) {
            this.userIds = userIds;
            return this;
        }
    }

}
