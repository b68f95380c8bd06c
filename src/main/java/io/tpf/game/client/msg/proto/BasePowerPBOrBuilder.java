package io.tpf.game.client.msg.proto;

/**
 * Read-only view shared by BasePowerPB and its Builder, so code can read settings from either.
 * Every getter returns an int32 that is 0 when the field was never set or was cleared; with no
 * hasX methods, an explicit 0 cannot be told apart from absence.
 */
public interface BasePowerPBOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <pre>
   * 禁客服开关
   * </pre>
   *
   * <code>int32 banKefuSwitch = 1;</code>
   */
  int getBanKefuSwitch();

  /**
   * <pre>
   * 开启青少年设置
   * </pre>
   *
   * <code>int32 openAdolescent = 2;</code>
   */
  int getOpenAdolescent();

  /**
   * <pre>
   * 开启健康助手
   * </pre>
   *
   * <code>int32 openEyehelp = 3;</code>
   */
  int getOpenEyehelp();

  /**
   * <pre>
   * 回复我的权限
   * </pre>
   *
   * <code>int32 notifyReplyMe = 4;</code>
   */
  int getNotifyReplyMe();

  /**
   * <pre>
   * &#64;我的权限设置
   * </pre>
   *
   * <code>int32 notifyMe = 5;</code>
   */
  int getNotifyMe();

  /**
   * <pre>
   * 赞了我的权限设置
   * </pre>
   *
   * <code>int32 notifyZanForMe = 6;</code>
   */
  int getNotifyZanForMe();

  /**
   * <pre>
   * 关注我的权限设置
   * </pre>
   *
   * <code>int32 notifyFollowForMe = 7;</code>
   */
  int getNotifyFollowForMe();

  /**
   * <pre>
   * 屏蔽系统推送
   * </pre>
   *
   * <code>int32 banNotifySystem = 8;</code>
   */
  int getBanNotifySystem();

  /**
   * <pre>
   * 屏蔽消息推送
   * </pre>
   *
   * <code>int32 banNotifyMessage = 9;</code>
   */
  int getBanNotifyMessage();

  /**
   * <pre>
   * 屏蔽未关注用户的消息
   * </pre>
   *
   * <code>int32 banNoFollowUserMessage = 10;</code>
   */
  int getBanNoFollowUserMessage();

  /**
   * <pre>
   * 自动播放视频
   * </pre>
   *
   * <code>int32 autoPlayVideo = 11;</code>
   */
  int getAutoPlayVideo();

  /**
   * <pre>
   * 自动播放gif图
   * </pre>
   *
   * <code>int32 autoPlayGIF = 12;</code>
   */
  int getAutoPlayGIF();
}
