/*
 * Response bean for one topic's detail page. It extends Topic with the full content list, the
 * viewer's collect, like, dislike and follow flags, and switches that disable gifts, interaction
 * and replies. equals, hashCode and toString include Topic's fields.
 */
package com.rallenor.club.app.community.bean.resp;

import com.rallenor.club.app.common.bean.resp.Content;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Data
public class TopicDetail extends Topic {

    private List<Content> contentList;//内容

    private boolean isColl;//是否收藏

    private boolean isZan;//是否点赞

    private boolean isCai;//是否踩

    private boolean isAttention;//是否关注

    private boolean noGiftWay;//是否禁止点礼物

    private boolean noTalkWay;//是否禁止互动

    private boolean noCommentWay;//是否禁止回复
}
