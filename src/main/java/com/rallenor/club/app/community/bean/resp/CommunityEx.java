package com.rallenor.club.app.community.bean.resp;

import lombok.Data;

/**
 * 有关的社区信息
 */
@Data
public class CommunityEx {

  /**
   * 游戏ID
   */
  private String gameId;

  /**
   * 社区ID
   */
  private String communityId;

  /**
   * 是否禁止进入社区
   */
  private boolean noEntry;

  /**
   * 是否禁止发帖
   */
  private boolean noSendTopic;

  /**
   * 是否禁止发送礼包类帖子
   */
  private int noGiftWay;

  /**
   * 是否禁止发送交易类帖子
   */
  private int noTalkWay;

  /**
   * 是否禁止评论
   */
  private int noCommentWay;

  /**
   * 等级
   */
  private int experienceLevels;

  /**
   * 回复按钮
   */
  private String replyImg;

  /**
   * 等级
   */
  private String levelStr;

}
