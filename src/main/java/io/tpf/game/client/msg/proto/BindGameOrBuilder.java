package io.tpf.game.client.msg.proto;

/**
 * Read-only view shared by BindGame and BindGame.Builder, so code can read fields without caring
 * whether the message is built yet. Each of the twelve string fields has a String getter and a
 * UTF-8 ByteString getter. Getters do not return null: BindGame starts every field as an empty
 * string, and its setters throw on null. Adding a field here means adding it to both implementing
 * classes.
 */
public interface BindGameOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string appId = 1;</code>
     */
    String getAppId();
    /**
     * <code>string appId = 1;</code>
     */
    com.google.protobuf.ByteString
    getAppIdBytes();

    /**
     * <code>string appName = 2;</code>
     */
    String getAppName();
    /**
     * <code>string appName = 2;</code>
     */
    com.google.protobuf.ByteString
    getAppNameBytes();

    /**
     * <code>string channelId = 3;</code>
     */
    String getChannelId();
    /**
     * <code>string channelId = 3;</code>
     */
    com.google.protobuf.ByteString
    getChannelIdBytes();

    /**
     * <code>string gameId = 4;</code>
     */
    String getGameId();
    /**
     * <code>string gameId = 4;</code>
     */
    com.google.protobuf.ByteString
    getGameIdBytes();

    /**
     * <code>string role = 5;</code>
     */
    String getRole();
    /**
     * <code>string role = 5;</code>
     */
    com.google.protobuf.ByteString
    getRoleBytes();

    /**
     * <code>string roleId = 6;</code>
     */
    String getRoleId();
    /**
     * <code>string roleId = 6;</code>
     */
    com.google.protobuf.ByteString
    getRoleIdBytes();

    /**
     * <code>string idCard = 7;</code>
     */
    String getIdCard();
    /**
     * <code>string idCard = 7;</code>
     */
    com.google.protobuf.ByteString
    getIdCardBytes();

    /**
     * <code>string realName = 8;</code>
     */
    String getRealName();
    /**
     * <code>string realName = 8;</code>
     */
    com.google.protobuf.ByteString
    getRealNameBytes();

    /**
     * <code>string authIdCard = 9;</code>
     */
    String getAuthIdCard();
    /**
     * <code>string authIdCard = 9;</code>
     */
    com.google.protobuf.ByteString
    getAuthIdCardBytes();

    /**
     * <code>string authRealName = 10;</code>
     */
    String getAuthRealName();
    /**
     * <code>string authRealName = 10;</code>
     */
    com.google.protobuf.ByteString
    getAuthRealNameBytes();

    /**
     * <code>string realBri = 11;</code>
     */
    String getRealBri();
    /**
     * <code>string realBri = 11;</code>
     */
    com.google.protobuf.ByteString
    getRealBriBytes();

    /**
     * <code>string pi = 12;</code>
     */
    String getPi();
    /**
     * <code>string pi = 12;</code>
     */
    com.google.protobuf.ByteString
    getPiBytes();
}
