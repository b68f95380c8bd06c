package io.tpf.game.client.msg.proto;

import com.google.protobuf.GeneratedMessageLite;

import java.util.List;

public final class UserInfo extends
        com.google.protobuf.GeneratedMessageLite<
                UserInfo, UserInfo.Builder> implements
        UserInfoOrBuilder {
    private UserInfo() {
        addresses_ = emptyProtobufList();
        bindGames_ = emptyProtobufList();
        hadBindGames_ = emptyProtobufList();
    }

    public static final int USERID_FIELD_NUMBER = 1;
    private String userId_ = "";

    /**
     * <pre>
     * 用户的唯一编号
     * </pre>
     *
     * <code>string userId = 1;</code>
     */
    public String getUserId() {
        return userId_;
    }

    /**
     * <pre>
     * 用户的唯一编号
     * </pre>
     *
     * <code>string userId = 1;</code>
     */
    public com.google.protobuf.ByteString
    getUserIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(userId_);
    }

    /**
     * <pre>
     * 用户的唯一编号
     * </pre>
     *
     * <code>string userId = 1;</code>
     */
    private void setUserId(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        userId_ = value;
    }

    /**
     * <pre>
     * 用户的唯一编号
     * </pre>
     *
     * <code>string userId = 1;</code>
     */
    private void clearUserId() {

        userId_ = getDefaultInstance().getUserId();
    }

    /**
     * <pre>
     * 用户的唯一编号
     * </pre>
     *
     * <code>string userId = 1;</code>
     */
    private void setUserIdBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        userId_ = value.toStringUtf8();
    }

    public static final int PHONE_FIELD_NUMBER = 2;
    private String phone_ = "";

    /**
     * <pre>
     * 电话
     * </pre>
     *
     * <code>string phone = 2;</code>
     */
    public String getPhone() {
        return phone_;
    }

    /**
     * <pre>
     * 电话
     * </pre>
     *
     * <code>string phone = 2;</code>
     */
    public com.google.protobuf.ByteString
    getPhoneBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(phone_);
    }

    /**
     * <pre>
     * 电话
     * </pre>
     *
     * <code>string phone = 2;</code>
     */
    private void setPhone(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        phone_ = value;
    }

    /**
     * <pre>
     * 电话
     * </pre>
     *
     * <code>string phone = 2;</code>
     */
    private void clearPhone() {

        phone_ = getDefaultInstance().getPhone();
    }

    /**
     * <pre>
     * 电话
     * </pre>
     *
     * <code>string phone = 2;</code>
     */
    private void setPhoneBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        phone_ = value.toStringUtf8();
    }

    public static final int NICKNAME_FIELD_NUMBER = 3;
    private String nickName_ = "";

    /**
     * <pre>
     * 用户昵称
     * </pre>
     *
     * <code>string nickName = 3;</code>
     */
    public String getNickName() {
        return nickName_;
    }

    /**
     * <pre>
     * 用户昵称
     * </pre>
     *
     * <code>string nickName = 3;</code>
     */
    public com.google.protobuf.ByteString
    getNickNameBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(nickName_);
    }

    /**
     * <pre>
     * 用户昵称
     * </pre>
     *
     * <code>string nickName = 3;</code>
     */
    private void setNickName(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        nickName_ = value;
    }

    /**
     * <pre>
     * 用户昵称
     * </pre>
     *
     * <code>string nickName = 3;</code>
     */
    private void clearNickName() {

        nickName_ = getDefaultInstance().getNickName();
    }

    /**
     * <pre>
     * 用户昵称
     * </pre>
     *
     * <code>string nickName = 3;</code>
     */
    private void setNickNameBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        nickName_ = value.toStringUtf8();
    }

    public static final int AGE_FIELD_NUMBER = 4;
    private int age_;

    /**
     * <pre>
     * 年龄
     * </pre>
     *
     * <code>int32 age = 4;</code>
     */
    public int getAge() {
        return age_;
    }

    /**
     * <pre>
     * 年龄
     * </pre>
     *
     * <code>int32 age = 4;</code>
     */
    private void setAge(int value) {

        age_ = value;
    }

    /**
     * <pre>
     * 年龄
     * </pre>
     *
     * <code>int32 age = 4;</code>
     */
    private void clearAge() {

        age_ = 0;
    }

    public static final int SEX_FIELD_NUMBER = 5;
    private int sex_;

    /**
     * <pre>
     * 性别
     * </pre>
     *
     * <code>int32 sex = 5;</code>
     */
    public int getSex() {
        return sex_;
    }

    /**
     * <pre>
     * 性别
     * </pre>
     *
     * <code>int32 sex = 5;</code>
     */
    private void setSex(int value) {

        sex_ = value;
    }

    /**
     * <pre>
     * 性别
     * </pre>
     *
     * <code>int32 sex = 5;</code>
     */
    private void clearSex() {

        sex_ = 0;
    }

    public static final int SIGN_FIELD_NUMBER = 6;
    private String sign_ = "";

    /**
     * <pre>
     * 个性签名
     * </pre>
     *
     * <code>string sign = 6;</code>
     */
    public String getSign() {
        return sign_;
    }

    /**
     * <pre>
     * 个性签名
     * </pre>
     *
     * <code>string sign = 6;</code>
     */
    public com.google.protobuf.ByteString
    getSignBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(sign_);
    }

    /**
     * <pre>
     * 个性签名
     * </pre>
     *
     * <code>string sign = 6;</code>
     */
    private void setSign(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        sign_ = value;
    }

    /**
     * <pre>
     * 个性签名
     * </pre>
     *
     * <code>string sign = 6;</code>
     */
    private void clearSign() {

        sign_ = getDefaultInstance().getSign();
    }

    /**
     * <pre>
     * 个性签名
     * </pre>
     *
     * <code>string sign = 6;</code>
     */
    private void setSignBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        sign_ = value.toStringUtf8();
    }

    public static final int BIRTHDAY_FIELD_NUMBER = 7;
    private String birthday_ = "";

    /**
     * <pre>
     * 生日
     * </pre>
     *
     * <code>string birthday = 7;</code>
     */
    public String getBirthday() {
        return birthday_;
    }

    /**
     * <pre>
     * 生日
     * </pre>
     *
     * <code>string birthday = 7;</code>
     */
    public com.google.protobuf.ByteString
    getBirthdayBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(birthday_);
    }

    /**
     * <pre>
     * 生日
     * </pre>
     *
     * <code>string birthday = 7;</code>
     */
    private void setBirthday(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        birthday_ = value;
    }

    /**
     * <pre>
     * 生日
     * </pre>
     *
     * <code>string birthday = 7;</code>
     */
    private void clearBirthday() {

        birthday_ = getDefaultInstance().getBirthday();
    }

    /**
     * <pre>
     * 生日
     * </pre>
     *
     * <code>string birthday = 7;</code>
     */
    private void setBirthdayBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        birthday_ = value.toStringUtf8();
    }

    public static final int AVATAR_FIELD_NUMBER = 8;
    private String avatar_ = "";

    /**
     * <pre>
     * 头像
     * </pre>
     *
     * <code>string avatar = 8;</code>
     */
    public String getAvatar() {
        return avatar_;
    }

    /**
     * <pre>
     * 头像
     * </pre>
     *
     * <code>string avatar = 8;</code>
     */
    public com.google.protobuf.ByteString
    getAvatarBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(avatar_);
    }

    /**
     * <pre>
     * 头像
     * </pre>
     *
     * <code>string avatar = 8;</code>
     */
    private void setAvatar(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        avatar_ = value;
    }

    /**
     * <pre>
     * 头像
     * </pre>
     *
     * <code>string avatar = 8;</code>
     */
    private void clearAvatar() {

        avatar_ = getDefaultInstance().getAvatar();
    }

    /**
     * <pre>
     * 头像
     * </pre>
     *
     * <code>string avatar = 8;</code>
     */
    private void setAvatarBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        avatar_ = value.toStringUtf8();
    }

    public static final int IDENTITYID_FIELD_NUMBER = 9;
    private String identityId_ = "";

    /**
     * <pre>
     * 身份标记id
     * </pre>
     *
     * <code>string identityId = 9;</code>
     */
    public String getIdentityId() {
        return identityId_;
    }

    /**
     * <pre>
     * 身份标记id
     * </pre>
     *
     * <code>string identityId = 9;</code>
     */
    public com.google.protobuf.ByteString
    getIdentityIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(identityId_);
    }

    /**
     * <pre>
     * 身份标记id
     * </pre>
     *
     * <code>string identityId = 9;</code>
     */
    private void setIdentityId(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        identityId_ = value;
    }

    /**
     * <pre>
     * 身份标记id
     * </pre>
     *
     * <code>string identityId = 9;</code>
     */
    private void clearIdentityId() {

        identityId_ = getDefaultInstance().getIdentityId();
    }

    /**
     * <pre>
     * 身份标记id
     * </pre>
     *
     * <code>string identityId = 9;</code>
     */
    private void setIdentityIdBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        identityId_ = value.toStringUtf8();
    }

    public static final int IDENTITYNAME_FIELD_NUMBER = 10;
    private String identityName_ = "";

    /**
     * <pre>
     * 身份标记名称
     * </pre>
     *
     * <code>string identityName = 10;</code>
     */
    public String getIdentityName() {
        return identityName_;
    }

    /**
     * <pre>
     * 身份标记名称
     * </pre>
     *
     * <code>string identityName = 10;</code>
     */
    public com.google.protobuf.ByteString
    getIdentityNameBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(identityName_);
    }

    /**
     * <pre>
     * 身份标记名称
     * </pre>
     *
     * <code>string identityName = 10;</code>
     */
    private void setIdentityName(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        identityName_ = value;
    }

    /**
     * <pre>
     * 身份标记名称
     * </pre>
     *
     * <code>string identityName = 10;</code>
     */
    private void clearIdentityName() {

        identityName_ = getDefaultInstance().getIdentityName();
    }

    /**
     * <pre>
     * 身份标记名称
     * </pre>
     *
     * <code>string identityName = 10;</code>
     */
    private void setIdentityNameBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        identityName_ = value.toStringUtf8();
    }

    public static final int LEVEL_FIELD_NUMBER = 11;
    private int level_;

    /**
     * <pre>
     * 用户等级
     * </pre>
     *
     * <code>int32 level = 11;</code>
     */
    public int getLevel() {
        return level_;
    }

    /**
     * <pre>
     * 用户等级
     * </pre>
     *
     * <code>int32 level = 11;</code>
     */
    private void setLevel(int value) {

        level_ = value;
    }

    /**
     * <pre>
     * 用户等级
     * </pre>
     *
     * <code>int32 level = 11;</code>
     */
    private void clearLevel() {

        level_ = 0;
    }

    public static final int TOTALGROWTHV_FIELD_NUMBER = 12;
    private float totalGrowthV_;

    /**
     * <pre>
     * 用户累计growthV
     * </pre>
     *
     * <code>float totalGrowthV = 12;</code>
     */
    public float getTotalGrowthV() {
        return totalGrowthV_;
    }

    /**
     * <pre>
     * 用户累计growthV
     * </pre>
     *
     * <code>float totalGrowthV = 12;</code>
     */
    private void setTotalGrowthV(float value) {

        totalGrowthV_ = value;
    }

    /**
     * <pre>
     * 用户累计growthV
     * </pre>
     *
     * <code>float totalGrowthV = 12;</code>
     */
    private void clearTotalGrowthV() {

        totalGrowthV_ = 0F;
    }

    public static final int IMEI_FIELD_NUMBER = 13;
    private String imei_ = "";

    /**
     * <pre>
     * 用户的IMEI编号
     * </pre>
     *
     * <code>string imei = 13;</code>
     */
    public String getImei() {
        return imei_;
    }

    /**
     * <pre>
     * 用户的IMEI编号
     * </pre>
     *
     * <code>string imei = 13;</code>
     */
    public com.google.protobuf.ByteString
    getImeiBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(imei_);
    }

    /**
     * <pre>
     * 用户的IMEI编号
     * </pre>
     *
     * <code>string imei = 13;</code>
     */
    private void setImei(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        imei_ = value;
    }

    /**
     * <pre>
     * 用户的IMEI编号
     * </pre>
     *
     * <code>string imei = 13;</code>
     */
    private void clearImei() {

        imei_ = getDefaultInstance().getImei();
    }

    /**
     * <pre>
     * 用户的IMEI编号
     * </pre>
     *
     * <code>string imei = 13;</code>
     */
    private void setImeiBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        imei_ = value.toStringUtf8();
    }

    public static final int PLATFORM_FIELD_NUMBER = 14;
    private String platform_ = "";

    /**
     * <pre>
     * 用户的平台渠道
     * </pre>
     *
     * <code>string platform = 14;</code>
     */
    public String getPlatform() {
        return platform_;
    }

    /**
     * <pre>
     * 用户的平台渠道
     * </pre>
     *
     * <code>string platform = 14;</code>
     */
    public com.google.protobuf.ByteString
    getPlatformBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(platform_);
    }

    /**
     * <pre>
     * 用户的平台渠道
     * </pre>
     *
     * <code>string platform = 14;</code>
     */
    private void setPlatform(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        platform_ = value;
    }

    /**
     * <pre>
     * 用户的平台渠道
     * </pre>
     *
     * <code>string platform = 14;</code>
     */
    private void clearPlatform() {

        platform_ = getDefaultInstance().getPlatform();
    }

    /**
     * <pre>
     * 用户的平台渠道
     * </pre>
     *
     * <code>string platform = 14;</code>
     */
    private void setPlatformBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        platform_ = value.toStringUtf8();
    }

    public static final int DEVICETYPE_FIELD_NUMBER = 15;
    private String deviceType_ = "";

    /**
     * <pre>
     * 手机型号
     * </pre>
     *
     * <code>string deviceType = 15;</code>
     */
    public String getDeviceType() {
        return deviceType_;
    }

    /**
     * <pre>
     * 手机型号
     * </pre>
     *
     * <code>string deviceType = 15;</code>
     */
    public com.google.protobuf.ByteString
    getDeviceTypeBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(deviceType_);
    }

    /**
     * <pre>
     * 手机型号
     * </pre>
     *
     * <code>string deviceType = 15;</code>
     */
    private void setDeviceType(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        deviceType_ = value;
    }

    /**
     * <pre>
     * 手机型号
     * </pre>
     *
     * <code>string deviceType = 15;</code>
     */
    private void clearDeviceType() {

        deviceType_ = getDefaultInstance().getDeviceType();
    }

    /**
     * <pre>
     * 手机型号
     * </pre>
     *
     * <code>string deviceType = 15;</code>
     */
    private void setDeviceTypeBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        deviceType_ = value.toStringUtf8();
    }

    public static final int TOKEN_FIELD_NUMBER = 16;
    private String token_ = "";

    /**
     * <pre>
     * 用户的token
     * </pre>
     *
     * <code>string token = 16;</code>
     */
    public String getToken() {
        return token_;
    }

    /**
     * <pre>
     * 用户的token
     * </pre>
     *
     * <code>string token = 16;</code>
     */
    public com.google.protobuf.ByteString
    getTokenBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(token_);
    }

    /**
     * <pre>
     * 用户的token
     * </pre>
     *
     * <code>string token = 16;</code>
     */
    private void setToken(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        token_ = value;
    }

    /**
     * <pre>
     * 用户的token
     * </pre>
     *
     * <code>string token = 16;</code>
     */
    private void clearToken() {

        token_ = getDefaultInstance().getToken();
    }

    /**
     * <pre>
     * 用户的token
     * </pre>
     *
     * <code>string token = 16;</code>
     */
    private void setTokenBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        token_ = value.toStringUtf8();
    }

    public static final int FORUMCOIN_FIELD_NUMBER = 17;
    private int forumCoin_;

    /**
     * <pre>
     * 虚拟货币
     * </pre>
     *
     * <code>int32 forumCoin = 17;</code>
     */
    public int getForumCoin() {
        return forumCoin_;
    }

    /**
     * <pre>
     * 虚拟货币
     * </pre>
     *
     * <code>int32 forumCoin = 17;</code>
     */
    private void setForumCoin(int value) {

        forumCoin_ = value;
    }

    /**
     * <pre>
     * 虚拟货币
     * </pre>
     *
     * <code>int32 forumCoin = 17;</code>
     */
    private void clearForumCoin() {

        forumCoin_ = 0;
    }

    public static final int CONTACTPHONE_FIELD_NUMBER = 18;
    private String contactPhone_ = "";

    /**
     * <pre>
     * 联系方式-手机
     * </pre>
     *
     * <code>string contactPhone = 18;</code>
     */
    public String getContactPhone() {
        return contactPhone_;
    }

    /**
     * <pre>
     * 联系方式-手机
     * </pre>
     *
     * <code>string contactPhone = 18;</code>
     */
    public com.google.protobuf.ByteString
    getContactPhoneBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(contactPhone_);
    }

    /**
     * <pre>
     * 联系方式-手机
     * </pre>
     *
     * <code>string contactPhone = 18;</code>
     */
    private void setContactPhone(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        contactPhone_ = value;
    }

    /**
     * <pre>
     * 联系方式-手机
     * </pre>
     *
     * <code>string contactPhone = 18;</code>
     */
    private void clearContactPhone() {

        contactPhone_ = getDefaultInstance().getContactPhone();
    }

    /**
     * <pre>
     * 联系方式-手机
     * </pre>
     *
     * <code>string contactPhone = 18;</code>
     */
    private void setContactPhoneBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        contactPhone_ = value.toStringUtf8();
    }

    public static final int CONTACTWX_FIELD_NUMBER = 19;
    private String contactWx_ = "";

    /**
     * <pre>
     * 联系方式-微信
     * </pre>
     *
     * <code>string contactWx = 19;</code>
     */
    public String getContactWx() {
        return contactWx_;
    }

    /**
     * <pre>
     * 联系方式-微信
     * </pre>
     *
     * <code>string contactWx = 19;</code>
     */
    public com.google.protobuf.ByteString
    getContactWxBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(contactWx_);
    }

    /**
     * <pre>
     * 联系方式-微信
     * </pre>
     *
     * <code>string contactWx = 19;</code>
     */
    private void setContactWx(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        contactWx_ = value;
    }

    /**
     * <pre>
     * 联系方式-微信
     * </pre>
     *
     * <code>string contactWx = 19;</code>
     */
    private void clearContactWx() {

        contactWx_ = getDefaultInstance().getContactWx();
    }

    /**
     * <pre>
     * 联系方式-微信
     * </pre>
     *
     * <code>string contactWx = 19;</code>
     */
    private void setContactWxBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        contactWx_ = value.toStringUtf8();
    }

    public static final int UNREADPOSTSCOUNT_FIELD_NUMBER = 20;
    private int unreadPostsCount_;

    /**
     * <pre>
     * 未读消息
     * </pre>
     *
     * <code>int32 unreadPostsCount = 20;</code>
     */
    public int getUnreadPostsCount() {
        return unreadPostsCount_;
    }

    /**
     * <pre>
     * 未读消息
     * </pre>
     *
     * <code>int32 unreadPostsCount = 20;</code>
     */
    private void setUnreadPostsCount(int value) {

        unreadPostsCount_ = value;
    }

    /**
     * <pre>
     * 未读消息
     * </pre>
     *
     * <code>int32 unreadPostsCount = 20;</code>
     */
    private void clearUnreadPostsCount() {

        unreadPostsCount_ = 0;
    }

    public static final int REGISTERTIME_FIELD_NUMBER = 21;
    private long registerTime_;

    /**
     * <pre>
     * 注册时间
     * </pre>
     *
     * <code>int64 registerTime = 21;</code>
     */
    public long getRegisterTime() {
        return registerTime_;
    }

    /**
     * <pre>
     * 注册时间
     * </pre>
     *
     * <code>int64 registerTime = 21;</code>
     */
    private void setRegisterTime(long value) {

        registerTime_ = value;
    }

    /**
     * <pre>
     * 注册时间
     * </pre>
     *
     * <code>int64 registerTime = 21;</code>
     */
    private void clearRegisterTime() {

        registerTime_ = 0L;
    }

    public static final int INMEMBERTIME_FIELD_NUMBER = 22;
    private long inMemberTime_;

    /**
     * <pre>
     * 入会时间
     * </pre>
     *
     * <code>int64 inMemberTime = 22;</code>
     */
    public long getInMemberTime() {
        return inMemberTime_;
    }

    /**
     * <pre>
     * 入会时间
     * </pre>
     *
     * <code>int64 inMemberTime = 22;</code>
     */
    private void setInMemberTime(long value) {

        inMemberTime_ = value;
    }

    /**
     * <pre>
     * 入会时间
     * </pre>
     *
     * <code>int64 inMemberTime = 22;</code>
     */
    private void clearInMemberTime() {

        inMemberTime_ = 0L;
    }

    public static final int LASTLOGINTIME_FIELD_NUMBER = 23;
    private long lastLoginTime_;

    /**
     * <pre>
     * 最后一次登录时间
     * </pre>
     *
     * <code>int64 lastLoginTime = 23;</code>
     */
    public long getLastLoginTime() {
        return lastLoginTime_;
    }

    /**
     * <pre>
     * 最后一次登录时间
     * </pre>
     *
     * <code>int64 lastLoginTime = 23;</code>
     */
    private void setLastLoginTime(long value) {

        lastLoginTime_ = value;
    }

    /**
     * <pre>
     * 最后一次登录时间
     * </pre>
     *
     * <code>int64 lastLoginTime = 23;</code>
     */
    private void clearLastLoginTime() {

        lastLoginTime_ = 0L;
    }

    public static final int LASTCHARGETIME_FIELD_NUMBER = 24;
    private long lastChargeTime_;

    /**
     * <pre>
     * 最后一次充值时间
     * </pre>
     *
     * <code>int64 lastChargeTime = 24;</code>
     */
    public long getLastChargeTime() {
        return lastChargeTime_;
    }

    /**
     * <pre>
     * 最后一次充值时间
     * </pre>
     *
     * <code>int64 lastChargeTime = 24;</code>
     */
    private void setLastChargeTime(long value) {

        lastChargeTime_ = value;
    }

    /**
     * <pre>
     * 最后一次充值时间
     * </pre>
     *
     * <code>int64 lastChargeTime = 24;</code>
     */
    private void clearLastChargeTime() {

        lastChargeTime_ = 0L;
    }

    public static final int LASTCOMMENTTIME_FIELD_NUMBER = 25;
    private long lastCommentTime_;

    /**
     * <pre>
     * 最后一次评论时间
     * </pre>
     *
     * <code>int64 lastCommentTime = 25;</code>
     */
    public long getLastCommentTime() {
        return lastCommentTime_;
    }

    /**
     * <pre>
     * 最后一次评论时间
     * </pre>
     *
     * <code>int64 lastCommentTime = 25;</code>
     */
    private void setLastCommentTime(long value) {

        lastCommentTime_ = value;
    }

    /**
     * <pre>
     * 最后一次评论时间
     * </pre>
     *
     * <code>int64 lastCommentTime = 25;</code>
     */
    private void clearLastCommentTime() {

        lastCommentTime_ = 0L;
    }

    public static final int CHANGENAMETIME_FIELD_NUMBER = 26;
    private long changeNameTime_;

    /**
     * <pre>
     * 最后一次修改名字时间
     * </pre>
     *
     * <code>int64 changeNameTime = 26;</code>
     */
    public long getChangeNameTime() {
        return changeNameTime_;
    }

    /**
     * <pre>
     * 最后一次修改名字时间
     * </pre>
     *
     * <code>int64 changeNameTime = 26;</code>
     */
    private void setChangeNameTime(long value) {

        changeNameTime_ = value;
    }

    /**
     * <pre>
     * 最后一次修改名字时间
     * </pre>
     *
     * <code>int64 changeNameTime = 26;</code>
     */
    private void clearChangeNameTime() {

        changeNameTime_ = 0L;
    }

    public static final int FOCUS_FIELD_NUMBER = 27;
    private long focus_;

    /**
     * <pre>
     * 关注数量
     * </pre>
     *
     * <code>int64 focus = 27;</code>
     */
    public long getFocus() {
        return focus_;
    }

    /**
     * <pre>
     * 关注数量
     * </pre>
     *
     * <code>int64 focus = 27;</code>
     */
    private void setFocus(long value) {

        focus_ = value;
    }

    /**
     * <pre>
     * 关注数量
     * </pre>
     *
     * <code>int64 focus = 27;</code>
     */
    private void clearFocus() {

        focus_ = 0L;
    }

    public static final int FANSCOUNT_FIELD_NUMBER = 28;
    private long fansCount_;

    /**
     * <pre>
     * 粉丝数量
     * </pre>
     *
     * <code>int64 fansCount = 28;</code>
     */
    public long getFansCount() {
        return fansCount_;
    }

    /**
     * <pre>
     * 粉丝数量
     * </pre>
     *
     * <code>int64 fansCount = 28;</code>
     */
    private void setFansCount(long value) {

        fansCount_ = value;
    }

    /**
     * <pre>
     * 粉丝数量
     * </pre>
     *
     * <code>int64 fansCount = 28;</code>
     */
    private void clearFansCount() {

        fansCount_ = 0L;
    }

    public static final int IDENTITYTAGIMAGE_FIELD_NUMBER = 29;
    private String identityTagImage_ = "";

    /**
     * <pre>
     * 身份标签图
     * </pre>
     *
     * <code>string identityTagImage = 29;</code>
     */
    public String getIdentityTagImage() {
        return identityTagImage_;
    }

    /**
     * <pre>
     * 身份标签图
     * </pre>
     *
     * <code>string identityTagImage = 29;</code>
     */
    public com.google.protobuf.ByteString
    getIdentityTagImageBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(identityTagImage_);
    }

    /**
     * <pre>
     * 身份标签图
     * </pre>
     *
     * <code>string identityTagImage = 29;</code>
     */
    private void setIdentityTagImage(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        identityTagImage_ = value;
    }

    /**
     * <pre>
     * 身份标签图
     * </pre>
     *
     * <code>string identityTagImage = 29;</code>
     */
    private void clearIdentityTagImage() {

        identityTagImage_ = getDefaultInstance().getIdentityTagImage();
    }

    /**
     * <pre>
     * 身份标签图
     * </pre>
     *
     * <code>string identityTagImage = 29;</code>
     */
    private void setIdentityTagImageBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        identityTagImage_ = value.toStringUtf8();
    }

    public static final int ADDRESSES_FIELD_NUMBER = 30;
    private com.google.protobuf.Internal.ProtobufList<Address> addresses_;

    /**
     * <pre>
     * 地址信息
     * </pre>
     *
     * <code>repeated .Address addresses = 30;</code>
     */
    public List<Address> getAddressesList() {
        return addresses_;
    }

    /**
     * <pre>
     * 地址信息
     * </pre>
     *
     * <code>repeated .Address addresses = 30;</code>
     */
    public List<? extends AddressOrBuilder>
    getAddressesOrBuilderList() {
        return addresses_;
    }

    /**
     * <pre>
     * 地址信息
     * </pre>
     *
     * <code>repeated .Address addresses = 30;</code>
     */
    public int getAddressesCount() {
        return addresses_.size();
    }

    /**
     * <pre>
     * 地址信息
     * </pre>
     *
     * <code>repeated .Address addresses = 30;</code>
     */
    public Address getAddresses(int index) {
        return addresses_.get(index);
    }

    /**
     * <pre>
     * 地址信息
     * </pre>
     *
     * <code>repeated .Address addresses = 30;</code>
     */
    public AddressOrBuilder getAddressesOrBuilder(
            int index) {
        return addresses_.get(index);
    }

    private void ensureAddressesIsMutable() {
        com.google.protobuf.Internal.ProtobufList<Address> tmp = addresses_;
        if (!tmp.isModifiable()) {
            addresses_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <pre>
     * 地址信息
     * </pre>
     *
     * <code>repeated .Address addresses = 30;</code>
     */
    private void setAddresses(
            int index, Address value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureAddressesIsMutable();
        addresses_.set(index, value);
    }

    /**
     * <pre>
     * 地址信息
     * </pre>
     *
     * <code>repeated .Address addresses = 30;</code>
     */
    private void addAddresses(Address value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureAddressesIsMutable();
        addresses_.add(value);
    }

    /**
     * <pre>
     * 地址信息
     * </pre>
     *
     * <code>repeated .Address addresses = 30;</code>
     */
    private void addAddresses(
            int index, Address value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureAddressesIsMutable();
        addresses_.add(index, value);
    }

    /**
     * <pre>
     * 地址信息
     * </pre>
     *
     * <code>repeated .Address addresses = 30;</code>
     */
    private void addAllAddresses(
            Iterable<? extends Address> values) {
        ensureAddressesIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, addresses_);
    }

    /**
     * <pre>
     * 地址信息
     * </pre>
     *
     * <code>repeated .Address addresses = 30;</code>
     */
    private void clearAddresses() {
        addresses_ = emptyProtobufList();
    }

    /**
     * <pre>
     * 地址信息
     * </pre>
     *
     * <code>repeated .Address addresses = 30;</code>
     */
    private void removeAddresses(
            int index) {
        ensureAddressesIsMutable();
        addresses_.remove(index);
    }

    public static final int BINDGAMES_FIELD_NUMBER = 31;
    private com.google.protobuf.Internal.ProtobufList<BindGame> bindGames_;

    /**
     * <pre>
     * 已绑定游戏
     * </pre>
     *
     * <code>repeated .BindGame bindGames = 31;</code>
     */
    public List<BindGame> getBindGamesList() {
        return bindGames_;
    }

    /**
     * <pre>
     * 已绑定游戏
     * </pre>
     *
     * <code>repeated .BindGame bindGames = 31;</code>
     */
    public List<? extends BindGameOrBuilder>
    getBindGamesOrBuilderList() {
        return bindGames_;
    }

    /**
     * <pre>
     * 已绑定游戏
     * </pre>
     *
     * <code>repeated .BindGame bindGames = 31;</code>
     */
    public int getBindGamesCount() {
        return bindGames_.size();
    }

    /**
     * <pre>
     * 已绑定游戏
     * </pre>
     *
     * <code>repeated .BindGame bindGames = 31;</code>
     */
    public BindGame getBindGames(int index) {
        return bindGames_.get(index);
    }

    /**
     * <pre>
     * 已绑定游戏
     * </pre>
     *
     * <code>repeated .BindGame bindGames = 31;</code>
     */
    public BindGameOrBuilder getBindGamesOrBuilder(
            int index) {
        return bindGames_.get(index);
    }

    private void ensureBindGamesIsMutable() {
        com.google.protobuf.Internal.ProtobufList<BindGame> tmp = bindGames_;
        if (!tmp.isModifiable()) {
            bindGames_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <pre>
     * 已绑定游戏
     * </pre>
     *
     * <code>repeated .BindGame bindGames = 31;</code>
     */
    private void setBindGames(
            int index, BindGame value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureBindGamesIsMutable();
        bindGames_.set(index, value);
    }

    /**
     * <pre>
     * 已绑定游戏
     * </pre>
     *
     * <code>repeated .BindGame bindGames = 31;</code>
     */
    private void addBindGames(BindGame value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureBindGamesIsMutable();
        bindGames_.add(value);
    }

    /**
     * <pre>
     * 已绑定游戏
     * </pre>
     *
     * <code>repeated .BindGame bindGames = 31;</code>
     */
    private void addBindGames(
            int index, BindGame value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureBindGamesIsMutable();
        bindGames_.add(index, value);
    }

    /**
     * <pre>
     * 已绑定游戏
     * </pre>
     *
     * <code>repeated .BindGame bindGames = 31;</code>
     */
    private void addAllBindGames(
            Iterable<? extends BindGame> values) {
        ensureBindGamesIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, bindGames_);
    }

    /**
     * <pre>
     * 已绑定游戏
     * </pre>
     *
     * <code>repeated .BindGame bindGames = 31;</code>
     */
    private void clearBindGames() {
        bindGames_ = emptyProtobufList();
    }

    /**
     * <pre>
     * 已绑定游戏
     * </pre>
     *
     * <code>repeated .BindGame bindGames = 31;</code>
     */
    private void removeBindGames(
            int index) {
        ensureBindGamesIsMutable();
        bindGames_.remove(index);
    }

    public static final int HADBINDGAMES_FIELD_NUMBER = 32;
    private com.google.protobuf.Internal.ProtobufList<BindGame> hadBindGames_;

    /**
     * <pre>
     * 绑定过的所有游戏
     * </pre>
     *
     * <code>repeated .BindGame hadBindGames = 32;</code>
     */
    public List<BindGame> getHadBindGamesList() {
        return hadBindGames_;
    }

    /**
     * <pre>
     * 绑定过的所有游戏
     * </pre>
     *
     * <code>repeated .BindGame hadBindGames = 32;</code>
     */
    public List<? extends BindGameOrBuilder>
    getHadBindGamesOrBuilderList() {
        return hadBindGames_;
    }

    /**
     * <pre>
     * 绑定过的所有游戏
     * </pre>
     *
     * <code>repeated .BindGame hadBindGames = 32;</code>
     */
    public int getHadBindGamesCount() {
        return hadBindGames_.size();
    }

    /**
     * <pre>
     * 绑定过的所有游戏
     * </pre>
     *
     * <code>repeated .BindGame hadBindGames = 32;</code>
     */
    public BindGame getHadBindGames(int index) {
        return hadBindGames_.get(index);
    }

    /**
     * <pre>
     * 绑定过的所有游戏
     * </pre>
     *
     * <code>repeated .BindGame hadBindGames = 32;</code>
     */
    public BindGameOrBuilder getHadBindGamesOrBuilder(
            int index) {
        return hadBindGames_.get(index);
    }

    private void ensureHadBindGamesIsMutable() {
        com.google.protobuf.Internal.ProtobufList<BindGame> tmp = hadBindGames_;
        if (!tmp.isModifiable()) {
            hadBindGames_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <pre>
     * 绑定过的所有游戏
     * </pre>
     *
     * <code>repeated .BindGame hadBindGames = 32;</code>
     */
    private void setHadBindGames(
            int index, BindGame value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureHadBindGamesIsMutable();
        hadBindGames_.set(index, value);
    }

    /**
     * <pre>
     * 绑定过的所有游戏
     * </pre>
     *
     * <code>repeated .BindGame hadBindGames = 32;</code>
     */
    private void addHadBindGames(BindGame value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureHadBindGamesIsMutable();
        hadBindGames_.add(value);
    }

    /**
     * <pre>
     * 绑定过的所有游戏
     * </pre>
     *
     * <code>repeated .BindGame hadBindGames = 32;</code>
     */
    private void addHadBindGames(
            int index, BindGame value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureHadBindGamesIsMutable();
        hadBindGames_.add(index, value);
    }

    /**
     * <pre>
     * 绑定过的所有游戏
     * </pre>
     *
     * <code>repeated .BindGame hadBindGames = 32;</code>
     */
    private void addAllHadBindGames(
            Iterable<? extends BindGame> values) {
        ensureHadBindGamesIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, hadBindGames_);
    }

    /**
     * <pre>
     * 绑定过的所有游戏
     * </pre>
     *
     * <code>repeated .BindGame hadBindGames = 32;</code>
     */
    private void clearHadBindGames() {
        hadBindGames_ = emptyProtobufList();
    }

    /**
     * <pre>
     * 绑定过的所有游戏
     * </pre>
     *
     * <code>repeated .BindGame hadBindGames = 32;</code>
     */
    private void removeHadBindGames(
            int index) {
        ensureHadBindGamesIsMutable();
        hadBindGames_.remove(index);
    }

    public static final int BASEPOWERPB_FIELD_NUMBER = 33;
    private BasePowerPB basePowerPB_;

    /**
     * <pre>
     * 八维权力
     * </pre>
     *
     * <code>.BasePowerPB basePowerPB = 33;</code>
     */
    public boolean hasBasePowerPB() {
        return basePowerPB_ != null;
    }

    /**
     * <pre>
     * 八维权力
     * </pre>
     *
     * <code>.BasePowerPB basePowerPB = 33;</code>
     */
    public BasePowerPB getBasePowerPB() {
        return basePowerPB_ == null ? BasePowerPB.getDefaultInstance() : basePowerPB_;
    }

    /**
     * <pre>
     * 八维权力
     * </pre>
     *
     * <code>.BasePowerPB basePowerPB = 33;</code>
     */
    private void setBasePowerPB(BasePowerPB value) {
        if (value == null) {
            throw new NullPointerException();
        }
        basePowerPB_ = value;

    }

    /**
     * <pre>
     * 八维权力
     * </pre>
     *
     * <code>.BasePowerPB basePowerPB = 33;</code>
     */
    private void mergeBasePowerPB(BasePowerPB value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (basePowerPB_ != null &&
                basePowerPB_ != BasePowerPB.getDefaultInstance()) {
            basePowerPB_ =
                    BasePowerPB.newBuilder(basePowerPB_).mergeFrom(value).buildPartial();
        } else {
            basePowerPB_ = value;
        }

    }

    /**
     * <pre>
     * 八维权力
     * </pre>
     *
     * <code>.BasePowerPB basePowerPB = 33;</code>
     */
    private void clearBasePowerPB() {
        basePowerPB_ = null;

    }

    public static UserInfo parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static UserInfo parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserInfo parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static UserInfo parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserInfo parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static UserInfo parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserInfo parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static UserInfo parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserInfo parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static UserInfo parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserInfo parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static UserInfo parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(UserInfo prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code UserInfo}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    UserInfo, Builder> implements
            UserInfoOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         * 用户的唯一编号
         * </pre>
         *
         * <code>string userId = 1;</code>
         */
        public String getUserId() {
            return instance.getUserId();
        }

        /**
         * <pre>
         * 用户的唯一编号
         * </pre>
         *
         * <code>string userId = 1;</code>
         */
        public com.google.protobuf.ByteString
        getUserIdBytes() {
            return instance.getUserIdBytes();
        }

        /**
         * <pre>
         * 用户的唯一编号
         * </pre>
         *
         * <code>string userId = 1;</code>
         */
        public Builder setUserId(
                String value) {
            copyOnWrite();
            instance.setUserId(value);
            return this;
        }

        /**
         * <pre>
         * 用户的唯一编号
         * </pre>
         *
         * <code>string userId = 1;</code>
         */
        public Builder clearUserId() {
            copyOnWrite();
            instance.clearUserId();
            return this;
        }

        /**
         * <pre>
         * 用户的唯一编号
         * </pre>
         *
         * <code>string userId = 1;</code>
         */
        public Builder setUserIdBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setUserIdBytes(value);
            return this;
        }

        /**
         * <pre>
         * 电话
         * </pre>
         *
         * <code>string phone = 2;</code>
         */
        public String getPhone() {
            return instance.getPhone();
        }

        /**
         * <pre>
         * 电话
         * </pre>
         *
         * <code>string phone = 2;</code>
         */
        public com.google.protobuf.ByteString
        getPhoneBytes() {
            return instance.getPhoneBytes();
        }

        /**
         * <pre>
         * 电话
         * </pre>
         *
         * <code>string phone = 2;</code>
         */
        public Builder setPhone(
                String value) {
            copyOnWrite();
            instance.setPhone(value);
            return this;
        }

        /**
         * <pre>
         * 电话
         * </pre>
         *
         * <code>string phone = 2;</code>
         */
        public Builder clearPhone() {
            copyOnWrite();
            instance.clearPhone();
            return this;
        }

        /**
         * <pre>
         * 电话
         * </pre>
         *
         * <code>string phone = 2;</code>
         */
        public Builder setPhoneBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setPhoneBytes(value);
            return this;
        }

        /**
         * <pre>
         * 用户昵称
         * </pre>
         *
         * <code>string nickName = 3;</code>
         */
        public String getNickName() {
            return instance.getNickName();
        }

        /**
         * <pre>
         * 用户昵称
         * </pre>
         *
         * <code>string nickName = 3;</code>
         */
        public com.google.protobuf.ByteString
        getNickNameBytes() {
            return instance.getNickNameBytes();
        }

        /**
         * <pre>
         * 用户昵称
         * </pre>
         *
         * <code>string nickName = 3;</code>
         */
        public Builder setNickName(
                String value) {
            copyOnWrite();
            instance.setNickName(value);
            return this;
        }

        /**
         * <pre>
         * 用户昵称
         * </pre>
         *
         * <code>string nickName = 3;</code>
         */
        public Builder clearNickName() {
            copyOnWrite();
            instance.clearNickName();
            return this;
        }

        /**
         * <pre>
         * 用户昵称
         * </pre>
         *
         * <code>string nickName = 3;</code>
         */
        public Builder setNickNameBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setNickNameBytes(value);
            return this;
        }

        /**
         * <pre>
         * 年龄
         * </pre>
         *
         * <code>int32 age = 4;</code>
         */
        public int getAge() {
            return instance.getAge();
        }

        /**
         * <pre>
         * 年龄
         * </pre>
         *
         * <code>int32 age = 4;</code>
         */
        public Builder setAge(int value) {
            copyOnWrite();
            instance.setAge(value);
            return this;
        }

        /**
         * <pre>
         * 年龄
         * </pre>
         *
         * <code>int32 age = 4;</code>
         */
        public Builder clearAge() {
            copyOnWrite();
            instance.clearAge();
            return this;
        }

        /**
         * <pre>
         * 性别
         * </pre>
         *
         * <code>int32 sex = 5;</code>
         */
        public int getSex() {
            return instance.getSex();
        }

        /**
         * <pre>
         * 性别
         * </pre>
         *
         * <code>int32 sex = 5;</code>
         */
        public Builder setSex(int value) {
            copyOnWrite();
            instance.setSex(value);
            return this;
        }

        /**
         * <pre>
         * 性别
         * </pre>
         *
         * <code>int32 sex = 5;</code>
         */
        public Builder clearSex() {
            copyOnWrite();
            instance.clearSex();
            return this;
        }

        /**
         * <pre>
         * 个性签名
         * </pre>
         *
         * <code>string sign = 6;</code>
         */
        public String getSign() {
            return instance.getSign();
        }

        /**
         * <pre>
         * 个性签名
         * </pre>
         *
         * <code>string sign = 6;</code>
         */
        public com.google.protobuf.ByteString
        getSignBytes() {
            return instance.getSignBytes();
        }

        /**
         * <pre>
         * 个性签名
         * </pre>
         *
         * <code>string sign = 6;</code>
         */
        public Builder setSign(
                String value) {
            copyOnWrite();
            instance.setSign(value);
            return this;
        }

        /**
         * <pre>
         * 个性签名
         * </pre>
         *
         * <code>string sign = 6;</code>
         */
        public Builder clearSign() {
            copyOnWrite();
            instance.clearSign();
            return this;
        }

        /**
         * <pre>
         * 个性签名
         * </pre>
         *
         * <code>string sign = 6;</code>
         */
        public Builder setSignBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setSignBytes(value);
            return this;
        }

        /**
         * <pre>
         * 生日
         * </pre>
         *
         * <code>string birthday = 7;</code>
         */
        public String getBirthday() {
            return instance.getBirthday();
        }

        /**
         * <pre>
         * 生日
         * </pre>
         *
         * <code>string birthday = 7;</code>
         */
        public com.google.protobuf.ByteString
        getBirthdayBytes() {
            return instance.getBirthdayBytes();
        }

        /**
         * <pre>
         * 生日
         * </pre>
         *
         * <code>string birthday = 7;</code>
         */
        public Builder setBirthday(
                String value) {
            copyOnWrite();
            instance.setBirthday(value);
            return this;
        }

        /**
         * <pre>
         * 生日
         * </pre>
         *
         * <code>string birthday = 7;</code>
         */
        public Builder clearBirthday() {
            copyOnWrite();
            instance.clearBirthday();
            return this;
        }

        /**
         * <pre>
         * 生日
         * </pre>
         *
         * <code>string birthday = 7;</code>
         */
        public Builder setBirthdayBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setBirthdayBytes(value);
            return this;
        }

        /**
         * <pre>
         * 头像
         * </pre>
         *
         * <code>string avatar = 8;</code>
         */
        public String getAvatar() {
            return instance.getAvatar();
        }

        /**
         * <pre>
         * 头像
         * </pre>
         *
         * <code>string avatar = 8;</code>
         */
        public com.google.protobuf.ByteString
        getAvatarBytes() {
            return instance.getAvatarBytes();
        }

        /**
         * <pre>
         * 头像
         * </pre>
         *
         * <code>string avatar = 8;</code>
         */
        public Builder setAvatar(
                String value) {
            copyOnWrite();
            instance.setAvatar(value);
            return this;
        }

        /**
         * <pre>
         * 头像
         * </pre>
         *
         * <code>string avatar = 8;</code>
         */
        public Builder clearAvatar() {
            copyOnWrite();
            instance.clearAvatar();
            return this;
        }

        /**
         * <pre>
         * 头像
         * </pre>
         *
         * <code>string avatar = 8;</code>
         */
        public Builder setAvatarBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setAvatarBytes(value);
            return this;
        }

        /**
         * <pre>
         * 身份标记id
         * </pre>
         *
         * <code>string identityId = 9;</code>
         */
        public String getIdentityId() {
            return instance.getIdentityId();
        }

        /**
         * <pre>
         * 身份标记id
         * </pre>
         *
         * <code>string identityId = 9;</code>
         */
        public com.google.protobuf.ByteString
        getIdentityIdBytes() {
            return instance.getIdentityIdBytes();
        }

        /**
         * <pre>
         * 身份标记id
         * </pre>
         *
         * <code>string identityId = 9;</code>
         */
        public Builder setIdentityId(
                String value) {
            copyOnWrite();
            instance.setIdentityId(value);
            return this;
        }

        /**
         * <pre>
         * 身份标记id
         * </pre>
         *
         * <code>string identityId = 9;</code>
         */
        public Builder clearIdentityId() {
            copyOnWrite();
            instance.clearIdentityId();
            return this;
        }

        /**
         * <pre>
         * 身份标记id
         * </pre>
         *
         * <code>string identityId = 9;</code>
         */
        public Builder setIdentityIdBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setIdentityIdBytes(value);
            return this;
        }

        /**
         * <pre>
         * 身份标记名称
         * </pre>
         *
         * <code>string identityName = 10;</code>
         */
        public String getIdentityName() {
            return instance.getIdentityName();
        }

        /**
         * <pre>
         * 身份标记名称
         * </pre>
         *
         * <code>string identityName = 10;</code>
         */
        public com.google.protobuf.ByteString
        getIdentityNameBytes() {
            return instance.getIdentityNameBytes();
        }

        /**
         * <pre>
         * 身份标记名称
         * </pre>
         *
         * <code>string identityName = 10;</code>
         */
        public Builder setIdentityName(
                String value) {
            copyOnWrite();
            instance.setIdentityName(value);
            return this;
        }

        /**
         * <pre>
         * 身份标记名称
         * </pre>
         *
         * <code>string identityName = 10;</code>
         */
        public Builder clearIdentityName() {
            copyOnWrite();
            instance.clearIdentityName();
            return this;
        }

        /**
         * <pre>
         * 身份标记名称
         * </pre>
         *
         * <code>string identityName = 10;</code>
         */
        public Builder setIdentityNameBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setIdentityNameBytes(value);
            return this;
        }

        /**
         * <pre>
         * 用户等级
         * </pre>
         *
         * <code>int32 level = 11;</code>
         */
        public int getLevel() {
            return instance.getLevel();
        }

        /**
         * <pre>
         * 用户等级
         * </pre>
         *
         * <code>int32 level = 11;</code>
         */
        public Builder setLevel(int value) {
            copyOnWrite();
            instance.setLevel(value);
            return this;
        }

        /**
         * <pre>
         * 用户等级
         * </pre>
         *
         * <code>int32 level = 11;</code>
         */
        public Builder clearLevel() {
            copyOnWrite();
            instance.clearLevel();
            return this;
        }

        /**
         * <pre>
         * 用户累计growthV
         * </pre>
         *
         * <code>float totalGrowthV = 12;</code>
         */
        public float getTotalGrowthV() {
            return instance.getTotalGrowthV();
        }

        /**
         * <pre>
         * 用户累计growthV
         * </pre>
         *
         * <code>float totalGrowthV = 12;</code>
         */
        public Builder setTotalGrowthV(float value) {
            copyOnWrite();
            instance.setTotalGrowthV(value);
            return this;
        }

        /**
         * <pre>
         * 用户累计growthV
         * </pre>
         *
         * <code>float totalGrowthV = 12;</code>
         */
        public Builder clearTotalGrowthV() {
            copyOnWrite();
            instance.clearTotalGrowthV();
            return this;
        }

        /**
         * <pre>
         * 用户的IMEI编号
         * </pre>
         *
         * <code>string imei = 13;</code>
         */
        public String getImei() {
            return instance.getImei();
        }

        /**
         * <pre>
         * 用户的IMEI编号
         * </pre>
         *
         * <code>string imei = 13;</code>
         */
        public com.google.protobuf.ByteString
        getImeiBytes() {
            return instance.getImeiBytes();
        }

        /**
         * <pre>
         * 用户的IMEI编号
         * </pre>
         *
         * <code>string imei = 13;</code>
         */
        public Builder setImei(
                String value) {
            copyOnWrite();
            instance.setImei(value);
            return this;
        }

        /**
         * <pre>
         * 用户的IMEI编号
         * </pre>
         *
         * <code>string imei = 13;</code>
         */
        public Builder clearImei() {
            copyOnWrite();
            instance.clearImei();
            return this;
        }

        /**
         * <pre>
         * 用户的IMEI编号
         * </pre>
         *
         * <code>string imei = 13;</code>
         */
        public Builder setImeiBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setImeiBytes(value);
            return this;
        }

        /**
         * <pre>
         * 用户的平台渠道
         * </pre>
         *
         * <code>string platform = 14;</code>
         */
        public String getPlatform() {
            return instance.getPlatform();
        }

        /**
         * <pre>
         * 用户的平台渠道
         * </pre>
         *
         * <code>string platform = 14;</code>
         */
        public com.google.protobuf.ByteString
        getPlatformBytes() {
            return instance.getPlatformBytes();
        }

        /**
         * <pre>
         * 用户的平台渠道
         * </pre>
         *
         * <code>string platform = 14;</code>
         */
        public Builder setPlatform(
                String value) {
            copyOnWrite();
            instance.setPlatform(value);
            return this;
        }

        /**
         * <pre>
         * 用户的平台渠道
         * </pre>
         *
         * <code>string platform = 14;</code>
         */
        public Builder clearPlatform() {
            copyOnWrite();
            instance.clearPlatform();
            return this;
        }

        /**
         * <pre>
         * 用户的平台渠道
         * </pre>
         *
         * <code>string platform = 14;</code>
         */
        public Builder setPlatformBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setPlatformBytes(value);
            return this;
        }

        /**
         * <pre>
         * 手机型号
         * </pre>
         *
         * <code>string deviceType = 15;</code>
         */
        public String getDeviceType() {
            return instance.getDeviceType();
        }

        /**
         * <pre>
         * 手机型号
         * </pre>
         *
         * <code>string deviceType = 15;</code>
         */
        public com.google.protobuf.ByteString
        getDeviceTypeBytes() {
            return instance.getDeviceTypeBytes();
        }

        /**
         * <pre>
         * 手机型号
         * </pre>
         *
         * <code>string deviceType = 15;</code>
         */
        public Builder setDeviceType(
                String value) {
            copyOnWrite();
            instance.setDeviceType(value);
            return this;
        }

        /**
         * <pre>
         * 手机型号
         * </pre>
         *
         * <code>string deviceType = 15;</code>
         */
        public Builder clearDeviceType() {
            copyOnWrite();
            instance.clearDeviceType();
            return this;
        }

        /**
         * <pre>
         * 手机型号
         * </pre>
         *
         * <code>string deviceType = 15;</code>
         */
        public Builder setDeviceTypeBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setDeviceTypeBytes(value);
            return this;
        }

        /**
         * <pre>
         * 用户的token
         * </pre>
         *
         * <code>string token = 16;</code>
         */
        public String getToken() {
            return instance.getToken();
        }

        /**
         * <pre>
         * 用户的token
         * </pre>
         *
         * <code>string token = 16;</code>
         */
        public com.google.protobuf.ByteString
        getTokenBytes() {
            return instance.getTokenBytes();
        }

        /**
         * <pre>
         * 用户的token
         * </pre>
         *
         * <code>string token = 16;</code>
         */
        public Builder setToken(
                String value) {
            copyOnWrite();
            instance.setToken(value);
            return this;
        }

        /**
         * <pre>
         * 用户的token
         * </pre>
         *
         * <code>string token = 16;</code>
         */
        public Builder clearToken() {
            copyOnWrite();
            instance.clearToken();
            return this;
        }

        /**
         * <pre>
         * 用户的token
         * </pre>
         *
         * <code>string token = 16;</code>
         */
        public Builder setTokenBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setTokenBytes(value);
            return this;
        }

        /**
         * <pre>
         * 虚拟货币
         * </pre>
         *
         * <code>int32 forumCoin = 17;</code>
         */
        public int getForumCoin() {
            return instance.getForumCoin();
        }

        /**
         * <pre>
         * 虚拟货币
         * </pre>
         *
         * <code>int32 forumCoin = 17;</code>
         */
        public Builder setForumCoin(int value) {
            copyOnWrite();
            instance.setForumCoin(value);
            return this;
        }

        /**
         * <pre>
         * 虚拟货币
         * </pre>
         *
         * <code>int32 forumCoin = 17;</code>
         */
        public Builder clearForumCoin() {
            copyOnWrite();
            instance.clearForumCoin();
            return this;
        }

        /**
         * <pre>
         * 联系方式-手机
         * </pre>
         *
         * <code>string contactPhone = 18;</code>
         */
        public String getContactPhone() {
            return instance.getContactPhone();
        }

        /**
         * <pre>
         * 联系方式-手机
         * </pre>
         *
         * <code>string contactPhone = 18;</code>
         */
        public com.google.protobuf.ByteString
        getContactPhoneBytes() {
            return instance.getContactPhoneBytes();
        }

        /**
         * <pre>
         * 联系方式-手机
         * </pre>
         *
         * <code>string contactPhone = 18;</code>
         */
        public Builder setContactPhone(
                String value) {
            copyOnWrite();
            instance.setContactPhone(value);
            return this;
        }

        /**
         * <pre>
         * 联系方式-手机
         * </pre>
         *
         * <code>string contactPhone = 18;</code>
         */
        public Builder clearContactPhone() {
            copyOnWrite();
            instance.clearContactPhone();
            return this;
        }

        /**
         * <pre>
         * 联系方式-手机
         * </pre>
         *
         * <code>string contactPhone = 18;</code>
         */
        public Builder setContactPhoneBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setContactPhoneBytes(value);
            return this;
        }

        /**
         * <pre>
         * 联系方式-微信
         * </pre>
         *
         * <code>string contactWx = 19;</code>
         */
        public String getContactWx() {
            return instance.getContactWx();
        }

        /**
         * <pre>
         * 联系方式-微信
         * </pre>
         *
         * <code>string contactWx = 19;</code>
         */
        public com.google.protobuf.ByteString
        getContactWxBytes() {
            return instance.getContactWxBytes();
        }

        /**
         * <pre>
         * 联系方式-微信
         * </pre>
         *
         * <code>string contactWx = 19;</code>
         */
        public Builder setContactWx(
                String value) {
            copyOnWrite();
            instance.setContactWx(value);
            return this;
        }

        /**
         * <pre>
         * 联系方式-微信
         * </pre>
         *
         * <code>string contactWx = 19;</code>
         */
        public Builder clearContactWx() {
            copyOnWrite();
            instance.clearContactWx();
            return this;
        }

        /**
         * <pre>
         * 联系方式-微信
         * </pre>
         *
         * <code>string contactWx = 19;</code>
         */
        public Builder setContactWxBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setContactWxBytes(value);
            return this;
        }

        /**
         * <pre>
         * 未读消息
         * </pre>
         *
         * <code>int32 unreadPostsCount = 20;</code>
         */
        public int getUnreadPostsCount() {
            return instance.getUnreadPostsCount();
        }

        /**
         * <pre>
         * 未读消息
         * </pre>
         *
         * <code>int32 unreadPostsCount = 20;</code>
         */
        public Builder setUnreadPostsCount(int value) {
            copyOnWrite();
            instance.setUnreadPostsCount(value);
            return this;
        }

        /**
         * <pre>
         * 未读消息
         * </pre>
         *
         * <code>int32 unreadPostsCount = 20;</code>
         */
        public Builder clearUnreadPostsCount() {
            copyOnWrite();
            instance.clearUnreadPostsCount();
            return this;
        }

        /**
         * <pre>
         * 注册时间
         * </pre>
         *
         * <code>int64 registerTime = 21;</code>
         */
        public long getRegisterTime() {
            return instance.getRegisterTime();
        }

        /**
         * <pre>
         * 注册时间
         * </pre>
         *
         * <code>int64 registerTime = 21;</code>
         */
        public Builder setRegisterTime(long value) {
            copyOnWrite();
            instance.setRegisterTime(value);
            return this;
        }

        /**
         * <pre>
         * 注册时间
         * </pre>
         *
         * <code>int64 registerTime = 21;</code>
         */
        public Builder clearRegisterTime() {
            copyOnWrite();
            instance.clearRegisterTime();
            return this;
        }

        /**
         * <pre>
         * 入会时间
         * </pre>
         *
         * <code>int64 inMemberTime = 22;</code>
         */
        public long getInMemberTime() {
            return instance.getInMemberTime();
        }

        /**
         * <pre>
         * 入会时间
         * </pre>
         *
         * <code>int64 inMemberTime = 22;</code>
         */
        public Builder setInMemberTime(long value) {
            copyOnWrite();
            instance.setInMemberTime(value);
            return this;
        }

        /**
         * <pre>
         * 入会时间
         * </pre>
         *
         * <code>int64 inMemberTime = 22;</code>
         */
        public Builder clearInMemberTime() {
            copyOnWrite();
            instance.clearInMemberTime();
            return this;
        }

        /**
         * <pre>
         * 最后一次登录时间
         * </pre>
         *
         * <code>int64 lastLoginTime = 23;</code>
         */
        public long getLastLoginTime() {
            return instance.getLastLoginTime();
        }

        /**
         * <pre>
         * 最后一次登录时间
         * </pre>
         *
         * <code>int64 lastLoginTime = 23;</code>
         */
        public Builder setLastLoginTime(long value) {
            copyOnWrite();
            instance.setLastLoginTime(value);
            return this;
        }

        /**
         * <pre>
         * 最后一次登录时间
         * </pre>
         *
         * <code>int64 lastLoginTime = 23;</code>
         */
        public Builder clearLastLoginTime() {
            copyOnWrite();
            instance.clearLastLoginTime();
            return this;
        }

        /**
         * <pre>
         * 最后一次充值时间
         * </pre>
         *
         * <code>int64 lastChargeTime = 24;</code>
         */
        public long getLastChargeTime() {
            return instance.getLastChargeTime();
        }

        /**
         * <pre>
         * 最后一次充值时间
         * </pre>
         *
         * <code>int64 lastChargeTime = 24;</code>
         */
        public Builder setLastChargeTime(long value) {
            copyOnWrite();
            instance.setLastChargeTime(value);
            return this;
        }

        /**
         * <pre>
         * 最后一次充值时间
         * </pre>
         *
         * <code>int64 lastChargeTime = 24;</code>
         */
        public Builder clearLastChargeTime() {
            copyOnWrite();
            instance.clearLastChargeTime();
            return this;
        }

        /**
         * <pre>
         * 最后一次评论时间
         * </pre>
         *
         * <code>int64 lastCommentTime = 25;</code>
         */
        public long getLastCommentTime() {
            return instance.getLastCommentTime();
        }

        /**
         * <pre>
         * 最后一次评论时间
         * </pre>
         *
         * <code>int64 lastCommentTime = 25;</code>
         */
        public Builder setLastCommentTime(long value) {
            copyOnWrite();
            instance.setLastCommentTime(value);
            return this;
        }

        /**
         * <pre>
         * 最后一次评论时间
         * </pre>
         *
         * <code>int64 lastCommentTime = 25;</code>
         */
        public Builder clearLastCommentTime() {
            copyOnWrite();
            instance.clearLastCommentTime();
            return this;
        }

        /**
         * <pre>
         * 最后一次修改名字时间
         * </pre>
         *
         * <code>int64 changeNameTime = 26;</code>
         */
        public long getChangeNameTime() {
            return instance.getChangeNameTime();
        }

        /**
         * <pre>
         * 最后一次修改名字时间
         * </pre>
         *
         * <code>int64 changeNameTime = 26;</code>
         */
        public Builder setChangeNameTime(long value) {
            copyOnWrite();
            instance.setChangeNameTime(value);
            return this;
        }

        /**
         * <pre>
         * 最后一次修改名字时间
         * </pre>
         *
         * <code>int64 changeNameTime = 26;</code>
         */
        public Builder clearChangeNameTime() {
            copyOnWrite();
            instance.clearChangeNameTime();
            return this;
        }

        /**
         * <pre>
         * 关注数量
         * </pre>
         *
         * <code>int64 focus = 27;</code>
         */
        public long getFocus() {
            return instance.getFocus();
        }

        /**
         * <pre>
         * 关注数量
         * </pre>
         *
         * <code>int64 focus = 27;</code>
         */
        public Builder setFocus(long value) {
            copyOnWrite();
            instance.setFocus(value);
            return this;
        }

        /**
         * <pre>
         * 关注数量
         * </pre>
         *
         * <code>int64 focus = 27;</code>
         */
        public Builder clearFocus() {
            copyOnWrite();
            instance.clearFocus();
            return this;
        }

        /**
         * <pre>
         * 粉丝数量
         * </pre>
         *
         * <code>int64 fansCount = 28;</code>
         */
        public long getFansCount() {
            return instance.getFansCount();
        }

        /**
         * <pre>
         * 粉丝数量
         * </pre>
         *
         * <code>int64 fansCount = 28;</code>
         */
        public Builder setFansCount(long value) {
            copyOnWrite();
            instance.setFansCount(value);
            return this;
        }

        /**
         * <pre>
         * 粉丝数量
         * </pre>
         *
         * <code>int64 fansCount = 28;</code>
         */
        public Builder clearFansCount() {
            copyOnWrite();
            instance.clearFansCount();
            return this;
        }

        /**
         * <pre>
         * 身份标签图
         * </pre>
         *
         * <code>string identityTagImage = 29;</code>
         */
        public String getIdentityTagImage() {
            return instance.getIdentityTagImage();
        }

        /**
         * <pre>
         * 身份标签图
         * </pre>
         *
         * <code>string identityTagImage = 29;</code>
         */
        public com.google.protobuf.ByteString
        getIdentityTagImageBytes() {
            return instance.getIdentityTagImageBytes();
        }

        /**
         * <pre>
         * 身份标签图
         * </pre>
         *
         * <code>string identityTagImage = 29;</code>
         */
        public Builder setIdentityTagImage(
                String value) {
            copyOnWrite();
            instance.setIdentityTagImage(value);
            return this;
        }

        /**
         * <pre>
         * 身份标签图
         * </pre>
         *
         * <code>string identityTagImage = 29;</code>
         */
        public Builder clearIdentityTagImage() {
            copyOnWrite();
            instance.clearIdentityTagImage();
            return this;
        }

        /**
         * <pre>
         * 身份标签图
         * </pre>
         *
         * <code>string identityTagImage = 29;</code>
         */
        public Builder setIdentityTagImageBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setIdentityTagImageBytes(value);
            return this;
        }

        /**
         * <pre>
         * 地址信息
         * </pre>
         *
         * <code>repeated .Address addresses = 30;</code>
         */
        public List<Address> getAddressesList() {
            return java.util.Collections.unmodifiableList(
                    instance.getAddressesList());
        }

        /**
         * <pre>
         * 地址信息
         * </pre>
         *
         * <code>repeated .Address addresses = 30;</code>
         */
        public int getAddressesCount() {
            return instance.getAddressesCount();
        }/**
         * <pre>
         * 地址信息
         * </pre>
         *
         * <code>repeated .Address addresses = 30;</code>
         */
        public Address getAddresses(int index) {
            return instance.getAddresses(index);
        }

        /**
         * <pre>
         * 地址信息
         * </pre>
         *
         * <code>repeated .Address addresses = 30;</code>
         */
        public Builder setAddresses(
                int index, Address value) {
            copyOnWrite();
            instance.setAddresses(index, value);
            return this;
        }

        /**
         * <pre>
         * 地址信息
         * </pre>
         *
         * <code>repeated .Address addresses = 30;</code>
         */
        public Builder setAddresses(
                int index, Address.Builder builderForValue) {
            copyOnWrite();
            instance.setAddresses(index, builderForValue.build());
            return this;
        }

        /**
         * <pre>
         * 地址信息
         * </pre>
         *
         * <code>repeated .Address addresses = 30;</code>
         */
        public Builder addAddresses(Address value) {
            copyOnWrite();
            instance.addAddresses(value);
            return this;
        }

        /**
         * <pre>
         * 地址信息
         * </pre>
         *
         * <code>repeated .Address addresses = 30;</code>
         */
        public Builder addAddresses(
                int index, Address value) {
            copyOnWrite();
            instance.addAddresses(index, value);
            return this;
        }

        /**
         * <pre>
         * 地址信息
         * </pre>
         *
         * <code>repeated .Address addresses = 30;</code>
         */
        public Builder addAddresses(
                Address.Builder builderForValue) {
            copyOnWrite();
            instance.addAddresses(builderForValue.build());
            return this;
        }

        /**
         * <pre>
         * 地址信息
         * </pre>
         *
         * <code>repeated .Address addresses = 30;</code>
         */
        public Builder addAddresses(
                int index, Address.Builder builderForValue) {
            copyOnWrite();
            instance.addAddresses(index, builderForValue.build());
            return this;
        }

        /**
         * <pre>
         * 地址信息
         * </pre>
         *
         * <code>repeated .Address addresses = 30;</code>
         */
        public Builder addAllAddresses(
                Iterable<? extends Address> values) {
            copyOnWrite();
            instance.addAllAddresses(values);
            return this;
        }

        /**
         * <pre>
         * 地址信息
         * </pre>
         *
         * <code>repeated .Address addresses = 30;</code>
         */
        public Builder clearAddresses() {
            copyOnWrite();
            instance.clearAddresses();
            return this;
        }

        /**
         * <pre>
         * 地址信息
         * </pre>
         *
         * <code>repeated .Address addresses = 30;</code>
         */
        public Builder removeAddresses(
                int index) {
            copyOnWrite();
            instance.removeAddresses(index);
            return this;
        }

        /**
         * <pre>
         * 已绑定游戏
         * </pre>
         *
         * <code>repeated .BindGame bindGames = 31;</code>
         */
        public List<BindGame> getBindGamesList() {
            return java.util.Collections.unmodifiableList(
                    instance.getBindGamesList());
        }

        /**
         * <pre>
         * 已绑定游戏
         * </pre>
         *
         * <code>repeated .BindGame bindGames = 31;</code>
         */
        public int getBindGamesCount() {
            return instance.getBindGamesCount();
        }/**
         * <pre>
         * 已绑定游戏
         * </pre>
         *
         * <code>repeated .BindGame bindGames = 31;</code>
         */
        public BindGame getBindGames(int index) {
            return instance.getBindGames(index);
        }

        /**
         * <pre>
         * 已绑定游戏
         * </pre>
         *
         * <code>repeated .BindGame bindGames = 31;</code>
         */
        public Builder setBindGames(
                int index, BindGame value) {
            copyOnWrite();
            instance.setBindGames(index, value);
            return this;
        }

        /**
         * <pre>
         * 已绑定游戏
         * </pre>
         *
         * <code>repeated .BindGame bindGames = 31;</code>
         */
        public Builder setBindGames(
                int index, BindGame.Builder builderForValue) {
            copyOnWrite();
            instance.setBindGames(index, builderForValue.build());
            return this;
        }

        /**
         * <pre>
         * 已绑定游戏
         * </pre>
         *
         * <code>repeated .BindGame bindGames = 31;</code>
         */
        public Builder addBindGames(BindGame value) {
            copyOnWrite();
            instance.addBindGames(value);
            return this;
        }

        /**
         * <pre>
         * 已绑定游戏
         * </pre>
         *
         * <code>repeated .BindGame bindGames = 31;</code>
         */
        public Builder addBindGames(
                int index, BindGame value) {
            copyOnWrite();
            instance.addBindGames(index, value);
            return this;
        }

        /**
         * <pre>
         * 已绑定游戏
         * </pre>
         *
         * <code>repeated .BindGame bindGames = 31;</code>
         */
        public Builder addBindGames(
                BindGame.Builder builderForValue) {
            copyOnWrite();
            instance.addBindGames(builderForValue.build());
            return this;
        }

        /**
         * <pre>
         * 已绑定游戏
         * </pre>
         *
         * <code>repeated .BindGame bindGames = 31;</code>
         */
        public Builder addBindGames(
                int index, BindGame.Builder builderForValue) {
            copyOnWrite();
            instance.addBindGames(index, builderForValue.build());
            return this;
        }

        /**
         * <pre>
         * 已绑定游戏
         * </pre>
         *
         * <code>repeated .BindGame bindGames = 31;</code>
         */
        public Builder addAllBindGames(
                Iterable<? extends BindGame> values) {
            copyOnWrite();
            instance.addAllBindGames(values);
            return this;
        }

        /**
         * <pre>
         * 已绑定游戏
         * </pre>
         *
         * <code>repeated .BindGame bindGames = 31;</code>
         */
        public Builder clearBindGames() {
            copyOnWrite();
            instance.clearBindGames();
            return this;
        }

        /**
         * <pre>
         * 已绑定游戏
         * </pre>
         *
         * <code>repeated .BindGame bindGames = 31;</code>
         */
        public Builder removeBindGames(
                int index) {
            copyOnWrite();
            instance.removeBindGames(index);
            return this;
        }

        /**
         * <pre>
         * 绑定过的所有游戏
         * </pre>
         *
         * <code>repeated .BindGame hadBindGames = 32;</code>
         */
        public List<BindGame> getHadBindGamesList() {
            return java.util.Collections.unmodifiableList(
                    instance.getHadBindGamesList());
        }

        /**
         * <pre>
         * 绑定过的所有游戏
         * </pre>
         *
         * <code>repeated .BindGame hadBindGames = 32;</code>
         */
        public int getHadBindGamesCount() {
            return instance.getHadBindGamesCount();
        }/**
         * <pre>
         * 绑定过的所有游戏
         * </pre>
         *
         * <code>repeated .BindGame hadBindGames = 32;</code>
         */
        public BindGame getHadBindGames(int index) {
            return instance.getHadBindGames(index);
        }

        /**
         * <pre>
         * 绑定过的所有游戏
         * </pre>
         *
         * <code>repeated .BindGame hadBindGames = 32;</code>
         */
        public Builder setHadBindGames(
                int index, BindGame value) {
            copyOnWrite();
            instance.setHadBindGames(index, value);
            return this;
        }

        /**
         * <pre>
         * 绑定过的所有游戏
         * </pre>
         *
         * <code>repeated .BindGame hadBindGames = 32;</code>
         */
        public Builder setHadBindGames(
                int index, BindGame.Builder builderForValue) {
            copyOnWrite();
            instance.setHadBindGames(index, builderForValue.build());
            return this;
        }

        /**
         * <pre>
         * 绑定过的所有游戏
         * </pre>
         *
         * <code>repeated .BindGame hadBindGames = 32;</code>
         */
        public Builder addHadBindGames(BindGame value) {
            copyOnWrite();
            instance.addHadBindGames(value);
            return this;
        }

        /**
         * <pre>
         * 绑定过的所有游戏
         * </pre>
         *
         * <code>repeated .BindGame hadBindGames = 32;</code>
         */
        public Builder addHadBindGames(
                int index, BindGame value) {
            copyOnWrite();
            instance.addHadBindGames(index, value);
            return this;
        }

        /**
         * <pre>
         * 绑定过的所有游戏
         * </pre>
         *
         * <code>repeated .BindGame hadBindGames = 32;</code>
         */
        public Builder addHadBindGames(
                BindGame.Builder builderForValue) {
            copyOnWrite();
            instance.addHadBindGames(builderForValue.build());
            return this;
        }

        /**
         * <pre>
         * 绑定过的所有游戏
         * </pre>
         *
         * <code>repeated .BindGame hadBindGames = 32;</code>
         */
        public Builder addHadBindGames(
                int index, BindGame.Builder builderForValue) {
            copyOnWrite();
            instance.addHadBindGames(index, builderForValue.build());
            return this;
        }

        /**
         * <pre>
         * 绑定过的所有游戏
         * </pre>
         *
         * <code>repeated .BindGame hadBindGames = 32;</code>
         */
        public Builder addAllHadBindGames(
                Iterable<? extends BindGame> values) {
            copyOnWrite();
            instance.addAllHadBindGames(values);
            return this;
        }

        /**
         * <pre>
         * 绑定过的所有游戏
         * </pre>
         *
         * <code>repeated .BindGame hadBindGames = 32;</code>
         */
        public Builder clearHadBindGames() {
            copyOnWrite();
            instance.clearHadBindGames();
            return this;
        }

        /**
         * <pre>
         * 绑定过的所有游戏
         * </pre>
         *
         * <code>repeated .BindGame hadBindGames = 32;</code>
         */
        public Builder removeHadBindGames(
                int index) {
            copyOnWrite();
            instance.removeHadBindGames(index);
            return this;
        }

        /**
         * <pre>
         * 八维权力
         * </pre>
         *
         * <code>.BasePowerPB basePowerPB = 33;</code>
         */
        public boolean hasBasePowerPB() {
            return instance.hasBasePowerPB();
        }

        /**
         * <pre>
         * 八维权力
         * </pre>
         *
         * <code>.BasePowerPB basePowerPB = 33;</code>
         */
        public BasePowerPB getBasePowerPB() {
            return instance.getBasePowerPB();
        }

        /**
         * <pre>
         * 八维权力
         * </pre>
         *
         * <code>.BasePowerPB basePowerPB = 33;</code>
         */
        public Builder setBasePowerPB(BasePowerPB value) {
            copyOnWrite();
            instance.setBasePowerPB(value);
            return this;
        }

        /**
         * <pre>
         * 八维权力
         * </pre>
         *
         * <code>.BasePowerPB basePowerPB = 33;</code>
         */
        public Builder setBasePowerPB(
                BasePowerPB.Builder builderForValue) {
            copyOnWrite();
            instance.setBasePowerPB(builderForValue.build());
            return this;
        }

        /**
         * <pre>
         * 八维权力
         * </pre>
         *
         * <code>.BasePowerPB basePowerPB = 33;</code>
         */
        public Builder mergeBasePowerPB(BasePowerPB value) {
            copyOnWrite();
            instance.mergeBasePowerPB(value);
            return this;
        }

        /**
         * <pre>
         * 八维权力
         * </pre>
         *
         * <code>.BasePowerPB basePowerPB = 33;</code>
         */
        public Builder clearBasePowerPB() {
            copyOnWrite();
            instance.clearBasePowerPB();
            return this;
        }
    }

    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new UserInfo();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "userId_",
                        "phone_",
                        "nickName_",
                        "age_",
                        "sex_",
                        "sign_",
                        "birthday_",
                        "avatar_",
                        "identityId_",
                        "identityName_",
                        "level_",
                        "totalGrowthV_",
                        "imei_",
                        "platform_",
                        "deviceType_",
                        "token_",
                        "forumCoin_",
                        "contactPhone_",
                        "contactWx_",
                        "unreadPostsCount_",
                        "registerTime_",
                        "inMemberTime_",
                        "lastLoginTime_",
                        "lastChargeTime_",
                        "lastCommentTime_",
                        "changeNameTime_",
                        "focus_",
                        "fansCount_",
                        "identityTagImage_",
                        "addresses_",
                        Address.class,
                        "bindGames_",
                        BindGame.class,
                        "hadBindGames_",
                        BindGame.class,
                        "basePowerPB_",
                };
                String info =
                        "\u0000!\u0000\u0000\u0001!!\u0000\u0003\u0000\u0001\u0208\u0002\u0208" +
                                "\u0003\u0208\u0004\u0004\u0005\u0004\u0006\u0208\u0007\u0208\u0008\u0208\u0009\u0208" +
                                "\n\u0208\u000b\u0004\u000c\u0001\r\u0208\u000e\u0208\u000f\u0208\u0010\u0208" +
                                "\u0011\u0004\u0012\u0208\u0013\u0208\u0014\u0004\u0015\u0002\u0016\u0002\u0017" +
                                "\u0002\u0018\u0002\u0019\u0002\u001a\u0002\u001b\u0002\u001c\u0002\u001d\u0208" +
                                "\u001e\u001b\u001f\u001b \u001b!\t";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<UserInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (UserInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser =
                                    new DefaultInstanceBasedParser<UserInfo>(
                                            DEFAULT_INSTANCE);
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


    private static final UserInfo DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new UserInfo();
        GeneratedMessageLite.registerDefaultInstance(
                UserInfo.class, DEFAULT_INSTANCE);
    }

    public static UserInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<UserInfo> PARSER;

    public static com.google.protobuf.Parser<UserInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
