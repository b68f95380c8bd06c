package com.rallenor.club.app.community.bean.resp;

import java.util.List;

import lombok.Data;

/**
 * 社区
 */
@Data
public class Community {

  /**
   * 社区ID
   */
  private String communityId;

  /**
   * 社区标题
   */
  private String communityName;

  /**
   * 社区介绍
   */
  private String synopsis;

  /**
   * 社区关联的游戏
   */
  private String gameId;

  /**
   * 游戏名称
   */
  private String gameName;

  /**
   * 社区首页大图
   */
  private String imageUrl;

  /**
   * 社区首页小图
   */
  private String smallImageUrl;

  /**
   * 社区轮播图
   */
  private String spreadImageUrl;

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
   * 发帖子按钮
   */
  private String sendPosImg;

  /**
   * 刷新按钮
   */
  private String refreshImg;

  /**
   * 回复按钮
   */
  private String replyImg;

  /**
   * 等级
   */
  private List<String> levelS;

  /**
   * 创建时间
   */
  private long creatDate;

  /**
   * 修改时间
   */
  private long editDate;

}
