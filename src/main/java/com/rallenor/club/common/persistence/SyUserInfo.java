/*
 * Caches the full UserInfo protobuf under the MMKV key "syoo_user". init stores a whole message
 * and also writes its embedded BasePowerPB to "syoo_power", which SyPower reads. The update
 * methods load the stored message, change it through a builder and write it back, and load falls
 * back to the default instance.
 */
package com.rallenor.club.common.persistence;

import com.google.protobuf.InvalidProtocolBufferException;
import com.tencent.mmkv.MMKV;

import io.tpf.game.client.msg.proto.Address;
import io.tpf.game.client.msg.proto.UserInfo;

import java.util.List;

/**
 * @description: MMKV 存储完整的用户信息
 */
public class SyUserInfo {
    public static void init(UserInfo userInfo) {
        MMKV mkv = MMKV.defaultMMKV();
        mkv.encode("syoo_user", userInfo.toByteArray());
        mkv.encode("syoo_power", userInfo.getBasePowerPB().toByteArray());
    }

    /**
     * Protobuf mergeFrom replaces set singular fields but appends repeated ones, so list fields in
     * userInfo add to those already stored.
     */
    public static void update(UserInfo userInfo) {
        UserInfo.Builder builder = load().toBuilder();

        MMKV mkv = MMKV.defaultMMKV();
        mkv.encode("syoo_user", builder.mergeFrom(userInfo).build().toByteArray());
    }

    public static void updateSex(int sex) {
        UserInfo.Builder builder = load().toBuilder();
        MMKV mkv = MMKV.defaultMMKV();
        mkv.encode("syoo_user", builder.setSex(sex).build().toByteArray());
    }

    /**
     * Clears the stored addresses before adding, so the list is replaced rather than appended as
     * mergeFrom would do.
     */
    public static void updateAddress(List<Address> addresses) {
        UserInfo.Builder builder = load().toBuilder();
        MMKV mkv = MMKV.defaultMMKV();
        mkv.encode("syoo_user", builder.clearAddresses().addAllAddresses(addresses).build().toByteArray());
    }

    public static UserInfo load() {
        MMKV mkv = MMKV.defaultMMKV();
        if (mkv.containsKey("syoo_user")) {
            byte[] data = mkv.decodeBytes("syoo_user");
            if (data != null && data.length > 0) {
                try {
                    return UserInfo.parseFrom(data);
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
            }
        }
        return UserInfo.getDefaultInstance();
    }

    /**
     * Removes only "syoo_user"; SyAccount clears the power separately.
     */
    public static void clear() {
        MMKV mkv = MMKV.defaultMMKV();
        mkv.remove("syoo_user");
    }
}
