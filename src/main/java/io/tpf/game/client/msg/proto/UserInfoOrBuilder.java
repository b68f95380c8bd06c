package io.tpf.game.client.msg.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Scalar and string fields here have no has-method, so an unset value cannot be told apart from
 * zero or empty.
 */
public interface UserInfoOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * @return The userId.
     */
    String getUserId();

    /**
     * @return The bytes for userId.
     */
    ByteString
    getUserIdBytes();

    /**
     * @return The platform.
     */
    String getPlatform();

    /**
     * @return The bytes for platform.
     */
    ByteString
    getPlatformBytes();

    /**
     * @return The token.
     */
    String getToken();

    /**
     * @return The bytes for token.
     */
    ByteString
    getTokenBytes();

    /**
     * @return The nickName.
     */
    String getNickName();

    /**
     * @return The bytes for nickName.
     */
    ByteString
    getNickNameBytes();

    /**
     * @return The sex.
     */
    int getSex();

    /**
     * @return The age.
     */
    int getAge();

    /**
     * @return The avatar.
     */
    String getAvatar();

    /**
     * @return The bytes for avatar.
     */
    ByteString
    getAvatarBytes();

    /**
     * @return The deviceType.
     */
    String getDeviceType();

    /**
     * @return The bytes for deviceType.
     */
    ByteString
    getDeviceTypeBytes();

    /**
     * hadBindGames and bindGames are two separate BindGame lists; an index valid for one says
     * nothing about the other.
     */
    List<BindGame>
    getHadBindGamesList();

    /**
     * Index must lie from 0 to getHadBindGamesCount() minus one.
     */
    BindGame getHadBindGames(int index);

    int getHadBindGamesCount();

    List<BindGame>
    getBindGamesList();

    /**
     * Index must lie from 0 to getBindGamesCount() minus one.
     */
    BindGame getBindGames(int index);

    int getBindGamesCount();

    /**
     * @return The contactPhone.
     */
    String getContactPhone();

    /**
     * @return The bytes for contactPhone.
     */
    ByteString
    getContactPhoneBytes();

    /**
     * @return The contactWx.
     */
    String getContactWx();

    /**
     * @return The bytes for contactWx.
     */
    ByteString
    getContactWxBytes();

    /**
     * @return The identityName.
     */
    String getIdentityName();

    /**
     * @return The bytes for identityName.
     */
    ByteString
    getIdentityNameBytes();

    /**
     * @return The identityTagImage.
     */
    String getIdentityTagImage();

    /**
     * @return The bytes for identityTagImage.
     */
    ByteString
    getIdentityTagImageBytes();

    /**
     * @return The identityId.
     */
    String getIdentityId();

    /**
     * @return The bytes for identityId.
     */
    ByteString
    getIdentityIdBytes();

    /**
     * <pre>
     *等级
     * </pre>
     *
     * @return The level.
     */
    int getLevel();

    /**
     * <pre>
     *关注数
     * </pre>
     *
     * @return The focus.
     */
    long getFocus();

    /**
     * <pre>
     *粉丝数
     * </pre>
     *
     * @return The fansCount.
     */
    long getFansCount();

    /**
     * <pre>
     *最后一次发表评论的时间
     * </pre>
     *
     * @return The lastCommentTime.
     */
    long getLastCommentTime();

    /**
     * <pre>
     *最后一次登录时间
     * </pre>
     *
     * @return The lastLoginTime.
     */
    long getLastLoginTime();

    /**
     * <pre>
     *最后一次充值时间
     * </pre>
     *
     * @return The lastChargeTime.
     */
    long getLastChargeTime();

    /**
     * @return The registerTime.
     */
    long getRegisterTime();

    /**
     * @return The birthday.
     */
    String getBirthday();

    /**
     * @return The bytes for birthday.
     */
    ByteString
    getBirthdayBytes();

    /**
     * <pre>
     *个人签名
     * </pre>
     *
     * @return The sign.
     */
    String getSign();

    /**
     * <pre>
     *个人签名
     * </pre>
     *
     * @return The bytes for sign.
     */
    ByteString
    getSignBytes();

    /**
     * @return The unreadPostsCount.
     */
    int getUnreadPostsCount();

    /**
     * @return The imei.
     */
    String getImei();

    /**
     * @return The bytes for imei.
     */
    ByteString
    getImeiBytes();

    /**
     * @return The totalGrowthV.
     */
    float getTotalGrowthV();

    /**
     * <pre>
     *用户论坛币
     * </pre>
     *
     * @return The forumCoin.
     */
    int getForumCoin();

    /**
     * @return The inMemberTime.
     */
    long getInMemberTime();

    /**
     * @return The changeNameTime.
     */
    long getChangeNameTime();

    /**
     * basePowerPB is the only field here with a has-method, so an absent value can be told apart
     * from one left at defaults.
     */
    boolean hasBasePowerPB();

    BasePowerPB getBasePowerPB();

    /**
     * @return The phone.
     */
    String getPhone();

    /**
     * @return The bytes for phone.
     */
    ByteString
    getPhoneBytes();

    List<Address>
    getAddressesList();

    /**
     * Index must lie from 0 to getAddressesCount() minus one.
     */
    Address getAddresses(int index);

    int getAddressesCount();
}
