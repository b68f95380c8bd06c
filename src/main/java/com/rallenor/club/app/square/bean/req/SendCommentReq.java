/*
 * Request for posting a comment, where commentType decides which ids must be present.
 */
package com.rallenor.club.app.square.bean.req;

import com.rallenor.club.app.common.bean.resp.Content;
import com.rallenor.club.utils.StringUtils;

import java.util.List;

import lombok.Data;

@Data
public class SendCommentReq {
    private String dynamicId;

    /**
     * 产生楼层楼评评论的时候时候用这个
     */
    private String commentId;
    private String contentStr;
    private List<Content> contentList;
    private String userId;

    private String replyId;

    /**
     * 0 产生楼层 1 楼层评论 2 楼评评论
     */
    private Integer commentType;

    /**
     * 楼评回复使用这个
     */
    private String commentReplyId;

    private int position;

    private boolean checkContent() {
        return StringUtils.isEmpty(contentStr) && (contentList == null || contentList.isEmpty());
    }

    /**
     * Returns true at the first missing field, so content, userId and replyId are required for
     * every type. Then type 0 needs dynamicId, 1 needs commentId, 2 needs both commentId and
     * commentReplyId, and any other type needs one of dynamicId or commentId.
     */
    public boolean check() {
        if (commentType == null) return true;
        if (checkContent()) return true;
        if (StringUtils.isEmpty(userId) || StringUtils.isEmpty(replyId)) return true;

        // commentType was checked for null above, so unboxing it here cannot throw.
        if (commentType == 0) {
            return StringUtils.isEmpty(dynamicId);
        }

        if (commentType == 1) {
            return StringUtils.isEmpty(commentId);
        }

        if (commentType == 2) {
            return StringUtils.isEmpty(commentId) || StringUtils.isEmpty(commentReplyId);
        }

        return StringUtils.isEmpty(dynamicId) && StringUtils.isEmpty(commentId);
    }

}
