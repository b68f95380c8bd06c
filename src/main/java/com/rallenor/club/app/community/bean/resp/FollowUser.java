package com.rallenor.club.app.community.bean.resp;

import lombok.Data;

/**
 * 关注
 */
@Data
public class FollowUser {

  /**
   * 用户ID
   */
  private String userId;

  /**
   * 用户名称
   */
  private String userName;

  /**
   * 用户的头像
   */
  private String avatar;

  /**
   * 个性签名
   */
  private String sign;

  /**
   * 是否关注
   */
  private boolean check;

}
