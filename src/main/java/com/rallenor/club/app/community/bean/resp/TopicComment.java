/*
 * Response bean for one comment on a topic, with Lombok generating the accessors. It holds the
 * author, the reply target, vote counts and the viewer's flags, and nests child comments of the
 * same type, so replies form a tree. getUserLevelStr builds the level text to display from
 * userLevels.
 */
package com.rallenor.club.app.community.bean.resp;

import com.rallenor.club.app.common.bean.resp.Content;
import com.rallenor.club.utils.StringUtils;

import java.util.List;

import lombok.Data;

@Data
public class TopicComment {
    private String commentId;

    private String topicId;

    private String topicTitle;

    private String contentStr;//内容

    private List<Content> contentList;//内容列表

    private String userId;//发表人id

    private String userName;//发表人昵称

    private String userImg;//发表人头像

    private String replyId;//回复对象id

    private String replyName;//回复对象名字

    private UserLevels userLevels;//用户等级

    private boolean replyChild;

    private boolean isYelp;

    private int foolerIndex;//楼层

    private int zanCount;//点赞数

    private int caiCount;//赞踩数

    private boolean hadZan;//是否赞了

    private boolean hadCai;//是否踩了

    private boolean hadAttention;//是否关注了

    private long commentDate;//评论时间

    /**
     * Child items are TopicComment too, so nesting can go deeper; commentChildCount is a separate
     * field, not derived from this list's size.
     */
    private List<TopicComment> commentChild;//子评论列表

    private int commentChildCount;//子评论数

    /**
     * Returns userLevels' own level text unless StringUtils reports it empty; otherwise it formats
     * the experience level, so 3 gives "Lv3". It returns null when userLevels is null.
     */
    public String getUserLevelStr() {
        if (userLevels != null) {
            String s = userLevels.getLevelStr();
            return StringUtils.isEmpty(s)
                    ? String.format("Lv%s", userLevels.getExperienceLevels())
                    : s;
        } else {
            return null;
        }
    }
}
