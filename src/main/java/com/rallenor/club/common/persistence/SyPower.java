/*
 * Caches the user's power settings as a BasePowerPB protobuf under the MMKV key "syoo_power",
 * which SyUserInfo.init also writes. load parses the stored bytes into the static basePower, and
 * every getter reads that field. update merges new values into storage but does not refresh the
 * field, so load must run again before the getters see them. The teenager password sits under its
 * own MMKV key.
 */
package com.rallenor.club.common.persistence;

import com.google.protobuf.InvalidProtocolBufferException;
import com.rallenor.club.common.persistence.entity.NotifyMode;
import com.rallenor.club.common.persistence.entity.PlayMode;
import com.tencent.mmkv.MMKV;

import io.tpf.game.client.msg.proto.BasePowerPB;

import java.nio.charset.StandardCharsets;

/**
 * @description: MMKV 存储完整的权限信息
 */
public class SyPower {
    /**
     * Stored switch values. A field never set reads as protobuf default 0, which matches neither
     * value.
     */
    public static final int CLOSE_VAL = 1;
    public static final int OPEN_VAL = 2;

    private static BasePowerPB basePower;

    /**
     * Reads the current power from storage, merges the given message over it (set singular fields
     * replace, repeated fields append) and writes the result back.
     */
    public static void update(BasePowerPB power) {
        BasePowerPB.Builder builder = load().toBuilder();

        MMKV mkv = MMKV.defaultMMKV();
        mkv.encode("syoo_power", builder.mergeFrom(power).build().toByteArray());
    }

    /**
     * Returns the parsed message, or the default instance when the key is missing, empty or fails
     * to parse, and caches the result in basePower.
     */
    public static BasePowerPB load() {
        MMKV mkv = MMKV.defaultMMKV();
        if (mkv.containsKey("syoo_power")) {
            byte[] data = mkv.decodeBytes("syoo_power");
            if (data != null && data.length > 0) {
                try {
                    basePower = BasePowerPB.parseFrom(data);
                    return basePower;
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
            }
        }
        basePower = BasePowerPB.getDefaultInstance();
        return basePower;
    }

    /**
     * Removes only "syoo_power"; the teenager password stays.
     */
    public static void clear() {
        MMKV mkv = MMKV.defaultMMKV();
        mkv.remove("syoo_power");
    }

    /**
     * The teenager mode's password, kept beside the power that holds the mode.
     */
    public static void saveTeenagerPwd(String pwd) {
        // Stored as UTF-8 bytes; getTeenagerPwd returns null when nothing was saved.
        MMKV.defaultMMKV().encode("syoo_teenager_pwd", pwd.getBytes(StandardCharsets.UTF_8));
    }

    public static String getTeenagerPwd() {
        byte[] data = MMKV.defaultMMKV().decodeBytes("syoo_teenager_pwd");
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    public static boolean isOpenEyeCare() {
        return basePower.getOpenEyehelp() == OPEN_VAL;
    }

    public static PlayMode getVideoAuto() {
        return PlayMode.getPlayMode(basePower.getAutoPlayVideo());
    }

    public static PlayMode getGifAuto() {
        return PlayMode.getPlayMode(basePower.getAutoPlayGIF());
    }

    /**
     * Unlike the other checks, this one tests against CLOSE_VAL, so an unset value of 0 counts as
     * enabled, while unset fields elsewhere read as closed.
     */
    public static boolean isEnableCustomer() {
        return basePower.getBanKefuSwitch() != CLOSE_VAL;
    }

    public static boolean isOpenTeenager() {
        return basePower.getOpenAdolescent() == OPEN_VAL;
    }

    public static NotifyMode getReplyMe() {
        return NotifyMode.getNotifyMode(basePower.getNotifyReplyMe());
    }

    public static NotifyMode getAtMe() {
        return NotifyMode.getNotifyMode(basePower.getNotifyMe());
    }

    public static NotifyMode getLikeMe() {
        return NotifyMode.getNotifyMode(basePower.getNotifyZanForMe());
    }

    public static NotifyMode getFollowMe() {
        return NotifyMode.getNotifyMode(basePower.getNotifyFollowForMe());
    }

    public static boolean isEnableSystemNotify() {
        return basePower.getBanNotifySystem() == OPEN_VAL;
    }

    public static boolean isEnableMsgNotify() {
        return basePower.getBanNotifyMessage() == OPEN_VAL;
    }

    public static boolean isEnableMsgByStranger() {
        return basePower.getBanNoFollowUserMessage() == OPEN_VAL;
    }
}
