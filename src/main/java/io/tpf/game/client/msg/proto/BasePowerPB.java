package io.tpf.game.client.msg.proto;

public final class BasePowerPB extends
        com.google.protobuf.GeneratedMessageLite<
                BasePowerPB, BasePowerPB.Builder> implements
        BasePowerPBOrBuilder {
  private BasePowerPB() {
  }
  public static final int BANKEFUSWITCH_FIELD_NUMBER = 1;
  private int banKefuSwitch_;
  /**
   * <pre>
   * 禁客服开关
   * </pre>
   *
   * <code>int32 banKefuSwitch = 1;</code>
   */
  @java.lang.Override
  public int getBanKefuSwitch() {
    return banKefuSwitch_;
  }
  /**
   * <pre>
   * 禁客服开关
   * </pre>
   *
   * <code>int32 banKefuSwitch = 1;</code>
   */
  private void setBanKefuSwitch(int value) {

    banKefuSwitch_ = value;
  }
  /**
   * <pre>
   * 禁客服开关
   * </pre>
   *
   * <code>int32 banKefuSwitch = 1;</code>
   */
  private void clearBanKefuSwitch() {

    banKefuSwitch_ = 0;
  }

  public static final int OPENADOLESCENT_FIELD_NUMBER = 2;
  private int openAdolescent_;
  /**
   * <pre>
   * 开启青少年设置
   * </pre>
   *
   * <code>int32 openAdolescent = 2;</code>
   */
  @java.lang.Override
  public int getOpenAdolescent() {
    return openAdolescent_;
  }
  /**
   * <pre>
   * 开启青少年设置
   * </pre>
   *
   * <code>int32 openAdolescent = 2;</code>
   */
  private void setOpenAdolescent(int value) {

    openAdolescent_ = value;
  }
  /**
   * <pre>
   * 开启青少年设置
   * </pre>
   *
   * <code>int32 openAdolescent = 2;</code>
   */
  private void clearOpenAdolescent() {

    openAdolescent_ = 0;
  }

  public static final int OPENEYEHELP_FIELD_NUMBER = 3;
  private int openEyehelp_;
  /**
   * <pre>
   * 开启健康助手
   * </pre>
   *
   * <code>int32 openEyehelp = 3;</code>
   */
  @java.lang.Override
  public int getOpenEyehelp() {
    return openEyehelp_;
  }
  /**
   * <pre>
   * 开启健康助手
   * </pre>
   *
   * <code>int32 openEyehelp = 3;</code>
   */
  private void setOpenEyehelp(int value) {

    openEyehelp_ = value;
  }
  /**
   * <pre>
   * 开启健康助手
   * </pre>
   *
   * <code>int32 openEyehelp = 3;</code>
   */
  private void clearOpenEyehelp() {

    openEyehelp_ = 0;
  }

  public static final int NOTIFYREPLYME_FIELD_NUMBER = 4;
  private int notifyReplyMe_;
  /**
   * <pre>
   * 回复我的权限
   * </pre>
   *
   * <code>int32 notifyReplyMe = 4;</code>
   */
  @java.lang.Override
  public int getNotifyReplyMe() {
    return notifyReplyMe_;
  }
  /**
   * <pre>
   * 回复我的权限
   * </pre>
   *
   * <code>int32 notifyReplyMe = 4;</code>
   */
  private void setNotifyReplyMe(int value) {

    notifyReplyMe_ = value;
  }
  /**
   * <pre>
   * 回复我的权限
   * </pre>
   *
   * <code>int32 notifyReplyMe = 4;</code>
   */
  private void clearNotifyReplyMe() {

    notifyReplyMe_ = 0;
  }

  public static final int NOTIFYME_FIELD_NUMBER = 5;
  private int notifyMe_;
  /**
   * <pre>
   * &#64;我的权限设置
   * </pre>
   *
   * <code>int32 notifyMe = 5;</code>
   */
  @java.lang.Override
  public int getNotifyMe() {
    return notifyMe_;
  }
  /**
   * <pre>
   * &#64;我的权限设置
   * </pre>
   *
   * <code>int32 notifyMe = 5;</code>
   */
  private void setNotifyMe(int value) {

    notifyMe_ = value;
  }
  /**
   * <pre>
   * &#64;我的权限设置
   * </pre>
   *
   * <code>int32 notifyMe = 5;</code>
   */
  private void clearNotifyMe() {

    notifyMe_ = 0;
  }

  public static final int NOTIFYZANFORME_FIELD_NUMBER = 6;
  private int notifyZanForMe_;
  /**
   * <pre>
   * 赞了我的权限设置
   * </pre>
   *
   * <code>int32 notifyZanForMe = 6;</code>
   */
  @java.lang.Override
  public int getNotifyZanForMe() {
    return notifyZanForMe_;
  }
  /**
   * <pre>
   * 赞了我的权限设置
   * </pre>
   *
   * <code>int32 notifyZanForMe = 6;</code>
   */
  private void setNotifyZanForMe(int value) {

    notifyZanForMe_ = value;
  }
  /**
   * <pre>
   * 赞了我的权限设置
   * </pre>
   *
   * <code>int32 notifyZanForMe = 6;</code>
   */
  private void clearNotifyZanForMe() {

    notifyZanForMe_ = 0;
  }

  public static final int NOTIFYFOLLOWFORME_FIELD_NUMBER = 7;
  private int notifyFollowForMe_;
  /**
   * <pre>
   * 关注我的权限设置
   * </pre>
   *
   * <code>int32 notifyFollowForMe = 7;</code>
   */
  @java.lang.Override
  public int getNotifyFollowForMe() {
    return notifyFollowForMe_;
  }
  /**
   * <pre>
   * 关注我的权限设置
   * </pre>
   *
   * <code>int32 notifyFollowForMe = 7;</code>
   */
  private void setNotifyFollowForMe(int value) {

    notifyFollowForMe_ = value;
  }
  /**
   * <pre>
   * 关注我的权限设置
   * </pre>
   *
   * <code>int32 notifyFollowForMe = 7;</code>
   */
  private void clearNotifyFollowForMe() {

    notifyFollowForMe_ = 0;
  }

  public static final int BANNOTIFYSYSTEM_FIELD_NUMBER = 8;
  private int banNotifySystem_;
  /**
   * <pre>
   * 屏蔽系统推送
   * </pre>
   *
   * <code>int32 banNotifySystem = 8;</code>
   */
  @java.lang.Override
  public int getBanNotifySystem() {
    return banNotifySystem_;
  }
  /**
   * <pre>
   * 屏蔽系统推送
   * </pre>
   *
   * <code>int32 banNotifySystem = 8;</code>
   */
  private void setBanNotifySystem(int value) {

    banNotifySystem_ = value;
  }
  /**
   * <pre>
   * 屏蔽系统推送
   * </pre>
   *
   * <code>int32 banNotifySystem = 8;</code>
   */
  private void clearBanNotifySystem() {

    banNotifySystem_ = 0;
  }

  public static final int BANNOTIFYMESSAGE_FIELD_NUMBER = 9;
  private int banNotifyMessage_;
  /**
   * <pre>
   * 屏蔽消息推送
   * </pre>
   *
   * <code>int32 banNotifyMessage = 9;</code>
   */
  @java.lang.Override
  public int getBanNotifyMessage() {
    return banNotifyMessage_;
  }
  /**
   * <pre>
   * 屏蔽消息推送
   * </pre>
   *
   * <code>int32 banNotifyMessage = 9;</code>
   */
  private void setBanNotifyMessage(int value) {

    banNotifyMessage_ = value;
  }
  /**
   * <pre>
   * 屏蔽消息推送
   * </pre>
   *
   * <code>int32 banNotifyMessage = 9;</code>
   */
  private void clearBanNotifyMessage() {

    banNotifyMessage_ = 0;
  }

  public static final int BANNOFOLLOWUSERMESSAGE_FIELD_NUMBER = 10;
  private int banNoFollowUserMessage_;
  /**
   * <pre>
   * 屏蔽未关注用户的消息
   * </pre>
   *
   * <code>int32 banNoFollowUserMessage = 10;</code>
   */
  @java.lang.Override
  public int getBanNoFollowUserMessage() {
    return banNoFollowUserMessage_;
  }
  /**
   * <pre>
   * 屏蔽未关注用户的消息
   * </pre>
   *
   * <code>int32 banNoFollowUserMessage = 10;</code>
   */
  private void setBanNoFollowUserMessage(int value) {

    banNoFollowUserMessage_ = value;
  }
  /**
   * <pre>
   * 屏蔽未关注用户的消息
   * </pre>
   *
   * <code>int32 banNoFollowUserMessage = 10;</code>
   */
  private void clearBanNoFollowUserMessage() {

    banNoFollowUserMessage_ = 0;
  }

  public static final int AUTOPLAYVIDEO_FIELD_NUMBER = 11;
  private int autoPlayVideo_;
  /**
   * <pre>
   * 自动播放视频
   * </pre>
   *
   * <code>int32 autoPlayVideo = 11;</code>
   */
  @java.lang.Override
  public int getAutoPlayVideo() {
    return autoPlayVideo_;
  }
  /**
   * <pre>
   * 自动播放视频
   * </pre>
   *
   * <code>int32 autoPlayVideo = 11;</code>
   */
  private void setAutoPlayVideo(int value) {

    autoPlayVideo_ = value;
  }
  /**
   * <pre>
   * 自动播放视频
   * </pre>
   *
   * <code>int32 autoPlayVideo = 11;</code>
   */
  private void clearAutoPlayVideo() {

    autoPlayVideo_ = 0;
  }

  public static final int AUTOPLAYGIF_FIELD_NUMBER = 12;
  private int autoPlayGIF_;
  /**
   * <pre>
   * 自动播放gif图
   * </pre>
   *
   * <code>int32 autoPlayGIF = 12;</code>
   */
  @java.lang.Override
  public int getAutoPlayGIF() {
    return autoPlayGIF_;
  }
  /**
   * <pre>
   * 自动播放gif图
   * </pre>
   *
   * <code>int32 autoPlayGIF = 12;</code>
   */
  private void setAutoPlayGIF(int value) {

    autoPlayGIF_ = value;
  }
  /**
   * <pre>
   * 自动播放gif图
   * </pre>
   *
   * <code>int32 autoPlayGIF = 12;</code>
   */
  private void clearAutoPlayGIF() {

    autoPlayGIF_ = 0;
  }

  public static io.tpf.game.client.msg.proto.BasePowerPB parseFrom(
          java.nio.ByteBuffer data)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
  }
  public static io.tpf.game.client.msg.proto.BasePowerPB parseFrom(
          java.nio.ByteBuffer data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static io.tpf.game.client.msg.proto.BasePowerPB parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
  }
  public static io.tpf.game.client.msg.proto.BasePowerPB parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static io.tpf.game.client.msg.proto.BasePowerPB parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
  }
  public static io.tpf.game.client.msg.proto.BasePowerPB parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static io.tpf.game.client.msg.proto.BasePowerPB parseFrom(java.io.InputStream input)
          throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
  }
  public static io.tpf.game.client.msg.proto.BasePowerPB parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static io.tpf.game.client.msg.proto.BasePowerPB parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static io.tpf.game.client.msg.proto.BasePowerPB parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static io.tpf.game.client.msg.proto.BasePowerPB parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
  }
  public static io.tpf.game.client.msg.proto.BasePowerPB parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(io.tpf.game.client.msg.proto.BasePowerPB prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
          com.google.protobuf.GeneratedMessageLite.Builder<
                  io.tpf.game.client.msg.proto.BasePowerPB, Builder> implements
          io.tpf.game.client.msg.proto.BasePowerPBOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * 禁客服开关
     * </pre>
     *
     * <code>int32 banKefuSwitch = 1;</code>
     */
    @java.lang.Override
    public int getBanKefuSwitch() {
      return instance.getBanKefuSwitch();
    }
    /**
     * <pre>
     * 禁客服开关
     * </pre>
     *
     * <code>int32 banKefuSwitch = 1;</code>
     */
    public Builder setBanKefuSwitch(int value) {
      copyOnWrite();
      instance.setBanKefuSwitch(value);
      return this;
    }
    /**
     * <pre>
     * 禁客服开关
     * </pre>
     *
     * <code>int32 banKefuSwitch = 1;</code>
     */
    public Builder clearBanKefuSwitch() {
      copyOnWrite();
      instance.clearBanKefuSwitch();
      return this;
    }

    /**
     * <pre>
     * 开启青少年设置
     * </pre>
     *
     * <code>int32 openAdolescent = 2;</code>
     */
    @java.lang.Override
    public int getOpenAdolescent() {
      return instance.getOpenAdolescent();
    }
    /**
     * <pre>
     * 开启青少年设置
     * </pre>
     *
     * <code>int32 openAdolescent = 2;</code>
     */
    public Builder setOpenAdolescent(int value) {
      copyOnWrite();
      instance.setOpenAdolescent(value);
      return this;
    }
    /**
     * <pre>
     * 开启青少年设置
     * </pre>
     *
     * <code>int32 openAdolescent = 2;</code>
     */
    public Builder clearOpenAdolescent() {
      copyOnWrite();
      instance.clearOpenAdolescent();
      return this;
    }

    /**
     * <pre>
     * 开启健康助手
     * </pre>
     *
     * <code>int32 openEyehelp = 3;</code>
     */
    @java.lang.Override
    public int getOpenEyehelp() {
      return instance.getOpenEyehelp();
    }
    /**
     * <pre>
     * 开启健康助手
     * </pre>
     *
     * <code>int32 openEyehelp = 3;</code>
     */
    public Builder setOpenEyehelp(int value) {
      copyOnWrite();
      instance.setOpenEyehelp(value);
      return this;
    }
    /**
     * <pre>
     * 开启健康助手
     * </pre>
     *
     * <code>int32 openEyehelp = 3;</code>
     */
    public Builder clearOpenEyehelp() {
      copyOnWrite();
      instance.clearOpenEyehelp();
      return this;
    }

    /**
     * <pre>
     * 回复我的权限
     * </pre>
     *
     * <code>int32 notifyReplyMe = 4;</code>
     */
    @java.lang.Override
    public int getNotifyReplyMe() {
      return instance.getNotifyReplyMe();
    }
    /**
     * <pre>
     * 回复我的权限
     * </pre>
     *
     * <code>int32 notifyReplyMe = 4;</code>
     */
    public Builder setNotifyReplyMe(int value) {
      copyOnWrite();
      instance.setNotifyReplyMe(value);
      return this;
    }
    /**
     * <pre>
     * 回复我的权限
     * </pre>
     *
     * <code>int32 notifyReplyMe = 4;</code>
     */
    public Builder clearNotifyReplyMe() {
      copyOnWrite();
      instance.clearNotifyReplyMe();
      return this;
    }

    /**
     * <pre>
     * &#64;我的权限设置
     * </pre>
     *
     * <code>int32 notifyMe = 5;</code>
     */
    @java.lang.Override
    public int getNotifyMe() {
      return instance.getNotifyMe();
    }
    /**
     * <pre>
     * &#64;我的权限设置
     * </pre>
     *
     * <code>int32 notifyMe = 5;</code>
     */
    public Builder setNotifyMe(int value) {
      copyOnWrite();
      instance.setNotifyMe(value);
      return this;
    }
    /**
     * <pre>
     * &#64;我的权限设置
     * </pre>
     *
     * <code>int32 notifyMe = 5;</code>
     */
    public Builder clearNotifyMe() {
      copyOnWrite();
      instance.clearNotifyMe();
      return this;
    }

    /**
     * <pre>
     * 赞了我的权限设置
     * </pre>
     *
     * <code>int32 notifyZanForMe = 6;</code>
     */
    @java.lang.Override
    public int getNotifyZanForMe() {
      return instance.getNotifyZanForMe();
    }
    /**
     * <pre>
     * 赞了我的权限设置
     * </pre>
     *
     * <code>int32 notifyZanForMe = 6;</code>
     */
    public Builder setNotifyZanForMe(int value) {
      copyOnWrite();
      instance.setNotifyZanForMe(value);
      return this;
    }
    /**
     * <pre>
     * 赞了我的权限设置
     * </pre>
     *
     * <code>int32 notifyZanForMe = 6;</code>
     */
    public Builder clearNotifyZanForMe() {
      copyOnWrite();
      instance.clearNotifyZanForMe();
      return this;
    }

    /**
     * <pre>
     * 关注我的权限设置
     * </pre>
     *
     * <code>int32 notifyFollowForMe = 7;</code>
     */
    @java.lang.Override
    public int getNotifyFollowForMe() {
      return instance.getNotifyFollowForMe();
    }
    /**
     * <pre>
     * 关注我的权限设置
     * </pre>
     *
     * <code>int32 notifyFollowForMe = 7;</code>
     */
    public Builder setNotifyFollowForMe(int value) {
      copyOnWrite();
      instance.setNotifyFollowForMe(value);
      return this;
    }
    /**
     * <pre>
     * 关注我的权限设置
     * </pre>
     *
     * <code>int32 notifyFollowForMe = 7;</code>
     */
    public Builder clearNotifyFollowForMe() {
      copyOnWrite();
      instance.clearNotifyFollowForMe();
      return this;
    }

    /**
     * <pre>
     * 屏蔽系统推送
     * </pre>
     *
     * <code>int32 banNotifySystem = 8;</code>
     */
    @java.lang.Override
    public int getBanNotifySystem() {
      return instance.getBanNotifySystem();
    }
    /**
     * <pre>
     * 屏蔽系统推送
     * </pre>
     *
     * <code>int32 banNotifySystem = 8;</code>
     */
    public Builder setBanNotifySystem(int value) {
      copyOnWrite();
      instance.setBanNotifySystem(value);
      return this;
    }
    /**
     * <pre>
     * 屏蔽系统推送
     * </pre>
     *
     * <code>int32 banNotifySystem = 8;</code>
     */
    public Builder clearBanNotifySystem() {
      copyOnWrite();
      instance.clearBanNotifySystem();
      return this;
    }

    /**
     * <pre>
     * 屏蔽消息推送
     * </pre>
     *
     * <code>int32 banNotifyMessage = 9;</code>
     */
    @java.lang.Override
    public int getBanNotifyMessage() {
      return instance.getBanNotifyMessage();
    }
    /**
     * <pre>
     * 屏蔽消息推送
     * </pre>
     *
     * <code>int32 banNotifyMessage = 9;</code>
     */
    public Builder setBanNotifyMessage(int value) {
      copyOnWrite();
      instance.setBanNotifyMessage(value);
      return this;
    }
    /**
     * <pre>
     * 屏蔽消息推送
     * </pre>
     *
     * <code>int32 banNotifyMessage = 9;</code>
     */
    public Builder clearBanNotifyMessage() {
      copyOnWrite();
      instance.clearBanNotifyMessage();
      return this;
    }

    /**
     * <pre>
     * 屏蔽未关注用户的消息
     * </pre>
     *
     * <code>int32 banNoFollowUserMessage = 10;</code>
     */
    @java.lang.Override
    public int getBanNoFollowUserMessage() {
      return instance.getBanNoFollowUserMessage();
    }
    /**
     * <pre>
     * 屏蔽未关注用户的消息
     * </pre>
     *
     * <code>int32 banNoFollowUserMessage = 10;</code>
     */
    public Builder setBanNoFollowUserMessage(int value) {
      copyOnWrite();
      instance.setBanNoFollowUserMessage(value);
      return this;
    }
    /**
     * <pre>
     * 屏蔽未关注用户的消息
     * </pre>
     *
     * <code>int32 banNoFollowUserMessage = 10;</code>
     */
    public Builder clearBanNoFollowUserMessage() {
      copyOnWrite();
      instance.clearBanNoFollowUserMessage();
      return this;
    }

    /**
     * <pre>
     * 自动播放视频
     * </pre>
     *
     * <code>int32 autoPlayVideo = 11;</code>
     */
    @java.lang.Override
    public int getAutoPlayVideo() {
      return instance.getAutoPlayVideo();
    }
    /**
     * <pre>
     * 自动播放视频
     * </pre>
     *
     * <code>int32 autoPlayVideo = 11;</code>
     */
    public Builder setAutoPlayVideo(int value) {
      copyOnWrite();
      instance.setAutoPlayVideo(value);
      return this;
    }
    /**
     * <pre>
     * 自动播放视频
     * </pre>
     *
     * <code>int32 autoPlayVideo = 11;</code>
     */
    public Builder clearAutoPlayVideo() {
      copyOnWrite();
      instance.clearAutoPlayVideo();
      return this;
    }

    /**
     * <pre>
     * 自动播放gif图
     * </pre>
     *
     * <code>int32 autoPlayGIF = 12;</code>
     */
    @java.lang.Override
    public int getAutoPlayGIF() {
      return instance.getAutoPlayGIF();
    }
    /**
     * <pre>
     * 自动播放gif图
     * </pre>
     *
     * <code>int32 autoPlayGIF = 12;</code>
     */
    public Builder setAutoPlayGIF(int value) {
      copyOnWrite();
      instance.setAutoPlayGIF(value);
      return this;
    }
    /**
     * <pre>
     * 自动播放gif图
     * </pre>
     *
     * <code>int32 autoPlayGIF = 12;</code>
     */
    public Builder clearAutoPlayGIF() {
      copyOnWrite();
      instance.clearAutoPlayGIF();
      return this;
    }

  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
          com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
          java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new io.tpf.game.client.msg.proto.BasePowerPB();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        java.lang.Object[] objects = new java.lang.Object[] {
                "banKefuSwitch_",
                "openAdolescent_",
                "openEyehelp_",
                "notifyReplyMe_",
                "notifyMe_",
                "notifyZanForMe_",
                "notifyFollowForMe_",
                "banNotifySystem_",
                "banNotifyMessage_",
                "banNoFollowUserMessage_",
                "autoPlayVideo_",
                "autoPlayGIF_",
        };
        // Schema descriptor: twelve int32 fields, numbers 1 to 12, in the order of the objects above
        java.lang.String info =
                "\u0000\f\u0000\u0000\u0001\f\f\u0000\u0000\u0000\u0001\u0004\u0002\u0004\u0003\u0004\u0004" +
                        "\u0004\u0005\u0004\u0006\u0004\u0007\u0004\b\u0004\t\u0004\n\u0004\u000b\u0004\f" +
                        "\u0004";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<io.tpf.game.client.msg.proto.BasePowerPB> parser = PARSER;
        if (parser == null) {
          synchronized (io.tpf.game.client.msg.proto.BasePowerPB.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                      new DefaultInstanceBasedParser<io.tpf.game.client.msg.proto.BasePowerPB>(
                              DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final io.tpf.game.client.msg.proto.BasePowerPB DEFAULT_INSTANCE;
  static {
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = new io.tpf.game.client.msg.proto.BasePowerPB();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
            BasePowerPB.class, DEFAULT_INSTANCE);
  }

  public static io.tpf.game.client.msg.proto.BasePowerPB getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<io.tpf.game.client.msg.proto.BasePowerPB> PARSER;

  public static com.google.protobuf.Parser<io.tpf.game.client.msg.proto.BasePowerPB> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
