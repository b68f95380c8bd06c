/*
 * Comment on an official post: author, reply target, text, like count, like flag and send time.
 * childComment holds replies of the same type, so comments form a tree.
 */
package com.rallenor.club.app.game.bean.resp;

import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class OfficialComment {
    private String commentId;
    private String userId;
    private String userName;
    private String userImage;
    private String officialId;
    private String replyId;
    private String replyName;
    private String content;
    private int zanNum;
    private boolean LikeComment;
    private long sendCommentDate;
    private List<OfficialComment> childComment;
}
