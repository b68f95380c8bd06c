package io.tpf.game.client.msg.proto;

import com.google.protobuf.GeneratedMessageLite;

public final class BindGame extends
        com.google.protobuf.GeneratedMessageLite<
                BindGame, BindGame.Builder> implements
        BindGameOrBuilder {
    private BindGame() {
        appId_ = "";
        appName_ = "";
        channelId_ = "";
        gameId_ = "";
        role_ = "";
        roleId_ = "";
        idCard_ = "";
        realName_ = "";
        authIdCard_ = "";
        authRealName_ = "";
        realBri_ = "";
        pi_ = "";
    }
    public static final int APPID_FIELD_NUMBER = 1;
    private String appId_;
    /**
     * <code>string appId = 1;</code>
     */
    public String getAppId() {
        return appId_;
    }
    /**
     * <code>string appId = 1;</code>
     */
    public com.google.protobuf.ByteString
    getAppIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(appId_);
    }
    /**
     * <code>string appId = 1;</code>
     */
    private void setAppId(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        appId_ = value;
    }
    /**
     * <code>string appId = 1;</code>
     */
    private void clearAppId() {

        appId_ = getDefaultInstance().getAppId();
    }
    /**
     * <code>string appId = 1;</code>
     */
    private void setAppIdBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        appId_ = value.toStringUtf8();

    }

    public static final int APPNAME_FIELD_NUMBER = 2;
    private String appName_;
    /**
     * <code>string appName = 2;</code>
     */
    public String getAppName() {
        return appName_;
    }
    /**
     * <code>string appName = 2;</code>
     */
    public com.google.protobuf.ByteString
    getAppNameBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(appName_);
    }
    /**
     * <code>string appName = 2;</code>
     */
    private void setAppName(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        appName_ = value;
    }
    /**
     * <code>string appName = 2;</code>
     */
    private void clearAppName() {

        appName_ = getDefaultInstance().getAppName();
    }
    /**
     * <code>string appName = 2;</code>
     */
    private void setAppNameBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        appName_ = value.toStringUtf8();

    }

    public static final int CHANNELID_FIELD_NUMBER = 3;
    private String channelId_;
    /**
     * <code>string channelId = 3;</code>
     */
    public String getChannelId() {
        return channelId_;
    }
    /**
     * <code>string channelId = 3;</code>
     */
    public com.google.protobuf.ByteString
    getChannelIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(channelId_);
    }
    /**
     * <code>string channelId = 3;</code>
     */
    private void setChannelId(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        channelId_ = value;
    }
    /**
     * <code>string channelId = 3;</code>
     */
    private void clearChannelId() {

        channelId_ = getDefaultInstance().getChannelId();
    }
    /**
     * <code>string channelId = 3;</code>
     */
    private void setChannelIdBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        channelId_ = value.toStringUtf8();

    }

    public static final int GAMEID_FIELD_NUMBER = 4;
    private String gameId_;
    /**
     * <code>string gameId = 4;</code>
     */
    public String getGameId() {
        return gameId_;
    }
    /**
     * <code>string gameId = 4;</code>
     */
    public com.google.protobuf.ByteString
    getGameIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(gameId_);
    }
    /**
     * <code>string gameId = 4;</code>
     */
    private void setGameId(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        gameId_ = value;
    }
    /**
     * <code>string gameId = 4;</code>
     */
    private void clearGameId() {

        gameId_ = getDefaultInstance().getGameId();
    }
    /**
     * <code>string gameId = 4;</code>
     */
    private void setGameIdBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        gameId_ = value.toStringUtf8();

    }

    public static final int ROLE_FIELD_NUMBER = 5;
    private String role_;
    /**
     * <code>string role = 5;</code>
     */
    public String getRole() {
        return role_;
    }
    /**
     * <code>string role = 5;</code>
     */
    public com.google.protobuf.ByteString
    getRoleBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(role_);
    }
    /**
     * <code>string role = 5;</code>
     */
    private void setRole(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        role_ = value;
    }
    /**
     * <code>string role = 5;</code>
     */
    private void clearRole() {

        role_ = getDefaultInstance().getRole();
    }
    /**
     * <code>string role = 5;</code>
     */
    private void setRoleBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        role_ = value.toStringUtf8();

    }

    public static final int ROLEID_FIELD_NUMBER = 6;
    private String roleId_;
    /**
     * <code>string roleId = 6;</code>
     */
    public String getRoleId() {
        return roleId_;
    }
    /**
     * <code>string roleId = 6;</code>
     */
    public com.google.protobuf.ByteString
    getRoleIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(roleId_);
    }
    /**
     * <code>string roleId = 6;</code>
     */
    private void setRoleId(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        roleId_ = value;
    }
    /**
     * <code>string roleId = 6;</code>
     */
    private void clearRoleId() {

        roleId_ = getDefaultInstance().getRoleId();
    }
    /**
     * <code>string roleId = 6;</code>
     */
    private void setRoleIdBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        roleId_ = value.toStringUtf8();

    }

    public static final int IDCARD_FIELD_NUMBER = 7;
    private String idCard_;
    /**
     * <code>string idCard = 7;</code>
     */
    public String getIdCard() {
        return idCard_;
    }
    /**
     * <code>string idCard = 7;</code>
     */
    public com.google.protobuf.ByteString
    getIdCardBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(idCard_);
    }
    /**
     * <code>string idCard = 7;</code>
     */
    private void setIdCard(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        idCard_ = value;
    }
    /**
     * <code>string idCard = 7;</code>
     */
    private void clearIdCard() {

        idCard_ = getDefaultInstance().getIdCard();
    }
    /**
     * <code>string idCard = 7;</code>
     */
    private void setIdCardBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        idCard_ = value.toStringUtf8();

    }

    public static final int REALNAME_FIELD_NUMBER = 8;
    private String realName_;
    /**
     * <code>string realName = 8;</code>
     */
    public String getRealName() {
        return realName_;
    }
    /**
     * <code>string realName = 8;</code>
     */
    public com.google.protobuf.ByteString
    getRealNameBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(realName_);
    }
    /**
     * <code>string realName = 8;</code>
     */
    private void setRealName(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        realName_ = value;
    }
    /**
     * <code>string realName = 8;</code>
     */
    private void clearRealName() {

        realName_ = getDefaultInstance().getRealName();
    }
    /**
     * <code>string realName = 8;</code>
     */
    private void setRealNameBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        realName_ = value.toStringUtf8();

    }

    public static final int AUTHIDCARD_FIELD_NUMBER = 9;
    private String authIdCard_;
    /**
     * <code>string authIdCard = 9;</code>
     */
    public String getAuthIdCard() {
        return authIdCard_;
    }
    /**
     * <code>string authIdCard = 9;</code>
     */
    public com.google.protobuf.ByteString
    getAuthIdCardBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(authIdCard_);
    }
    /**
     * <code>string authIdCard = 9;</code>
     */
    private void setAuthIdCard(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        authIdCard_ = value;
    }
    /**
     * <code>string authIdCard = 9;</code>
     */
    private void clearAuthIdCard() {

        authIdCard_ = getDefaultInstance().getAuthIdCard();
    }
    /**
     * <code>string authIdCard = 9;</code>
     */
    private void setAuthIdCardBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        authIdCard_ = value.toStringUtf8();

    }

    public static final int AUTHREALNAME_FIELD_NUMBER = 10;
    private String authRealName_;
    /**
     * <code>string authRealName = 10;</code>
     */
    public String getAuthRealName() {
        return authRealName_;
    }
    /**
     * <code>string authRealName = 10;</code>
     */
    public com.google.protobuf.ByteString
    getAuthRealNameBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(authRealName_);
    }
    /**
     * <code>string authRealName = 10;</code>
     */
    private void setAuthRealName(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        authRealName_ = value;
    }
    /**
     * <code>string authRealName = 10;</code>
     */
    private void clearAuthRealName() {

        authRealName_ = getDefaultInstance().getAuthRealName();
    }
    /**
     * <code>string authRealName = 10;</code>
     */
    private void setAuthRealNameBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        authRealName_ = value.toStringUtf8();

    }

    public static final int REALBRI_FIELD_NUMBER = 11;
    private String realBri_;
    /**
     * <code>string realBri = 11;</code>
     */
    public String getRealBri() {
        return realBri_;
    }
    /**
     * <code>string realBri = 11;</code>
     */
    public com.google.protobuf.ByteString
    getRealBriBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(realBri_);
    }
    /**
     * <code>string realBri = 11;</code>
     */
    private void setRealBri(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        realBri_ = value;
    }
    /**
     * <code>string realBri = 11;</code>
     */
    private void clearRealBri() {

        realBri_ = getDefaultInstance().getRealBri();
    }
    /**
     * <code>string realBri = 11;</code>
     */
    private void setRealBriBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        realBri_ = value.toStringUtf8();

    }

    public static final int PI_FIELD_NUMBER = 12;
    private String pi_;
    /**
     * <code>string pi = 12;</code>
     */
    public String getPi() {
        return pi_;
    }
    /**
     * <code>string pi = 12;</code>
     */
    public com.google.protobuf.ByteString
    getPiBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(pi_);
    }
    /**
     * <code>string pi = 12;</code>
     */
    private void setPi(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        pi_ = value;
    }
    /**
     * <code>string pi = 12;</code>
     */
    private void clearPi() {

        pi_ = getDefaultInstance().getPi();
    }
    /**
     * <code>string pi = 12;</code>
     */
    private void setPiBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        pi_ = value.toStringUtf8();

    }

    public static BindGame parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static BindGame parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BindGame parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static BindGame parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BindGame parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static BindGame parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BindGame parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static BindGame parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static BindGame parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static BindGame parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static BindGame parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static BindGame parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BindGame.Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }
    public static BindGame.Builder newBuilder(BindGame prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    BindGame, Builder> implements
            BindGameOrBuilder {
        // Construct using BindGame.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string appId = 1;</code>
         */
        public String getAppId() {
            return instance.getAppId();
        }
        /**
         * <code>string appId = 1;</code>
         */
        public com.google.protobuf.ByteString
        getAppIdBytes() {
            return instance.getAppIdBytes();
        }
        /**
         * <code>string appId = 1;</code>
         */
        public Builder setAppId(
                String value) {
            copyOnWrite();
            instance.setAppId(value);
            return this;
        }
        /**
         * <code>string appId = 1;</code>
         */
        public Builder clearAppId() {
            copyOnWrite();
            instance.clearAppId();
            return this;
        }
        /**
         * <code>string appId = 1;</code>
         */
        public Builder setAppIdBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setAppIdBytes(value);
            return this;
        }

        /**
         * <code>string appName = 2;</code>
         */
        public String getAppName() {
            return instance.getAppName();
        }
        /**
         * <code>string appName = 2;</code>
         */
        public com.google.protobuf.ByteString
        getAppNameBytes() {
            return instance.getAppNameBytes();
        }
        /**
         * <code>string appName = 2;</code>
         */
        public Builder setAppName(
                String value) {
            copyOnWrite();
            instance.setAppName(value);
            return this;
        }
        /**
         * <code>string appName = 2;</code>
         */
        public Builder clearAppName() {
            copyOnWrite();
            instance.clearAppName();
            return this;
        }
        /**
         * <code>string appName = 2;</code>
         */
        public Builder setAppNameBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setAppNameBytes(value);
            return this;
        }

        /**
         * <code>string channelId = 3;</code>
         */
        public String getChannelId() {
            return instance.getChannelId();
        }
        /**
         * <code>string channelId = 3;</code>
         */
        public com.google.protobuf.ByteString
        getChannelIdBytes() {
            return instance.getChannelIdBytes();
        }
        /**
         * <code>string channelId = 3;</code>
         */
        public Builder setChannelId(
                String value) {
            copyOnWrite();
            instance.setChannelId(value);
            return this;
        }
        /**
         * <code>string channelId = 3;</code>
         */
        public Builder clearChannelId() {
            copyOnWrite();
            instance.clearChannelId();
            return this;
        }
        /**
         * <code>string channelId = 3;</code>
         */
        public Builder setChannelIdBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setChannelIdBytes(value);
            return this;
        }

        /**
         * <code>string gameId = 4;</code>
         */
        public String getGameId() {
            return instance.getGameId();
        }
        /**
         * <code>string gameId = 4;</code>
         */
        public com.google.protobuf.ByteString
        getGameIdBytes() {
            return instance.getGameIdBytes();
        }
        /**
         * <code>string gameId = 4;</code>
         */
        public Builder setGameId(
                String value) {
            copyOnWrite();
            instance.setGameId(value);
            return this;
        }
        /**
         * <code>string gameId = 4;</code>
         */
        public Builder clearGameId() {
            copyOnWrite();
            instance.clearGameId();
            return this;
        }
        /**
         * <code>string gameId = 4;</code>
         */
        public Builder setGameIdBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setGameIdBytes(value);
            return this;
        }

        /**
         * <code>string role = 5;</code>
         */
        public String getRole() {
            return instance.getRole();
        }
        /**
         * <code>string role = 5;</code>
         */
        public com.google.protobuf.ByteString
        getRoleBytes() {
            return instance.getRoleBytes();
        }
        /**
         * <code>string role = 5;</code>
         */
        public Builder setRole(
                String value) {
            copyOnWrite();
            instance.setRole(value);
            return this;
        }
        /**
         * <code>string role = 5;</code>
         */
        public Builder clearRole() {
            copyOnWrite();
            instance.clearRole();
            return this;
        }
        /**
         * <code>string role = 5;</code>
         */
        public Builder setRoleBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setRoleBytes(value);
            return this;
        }

        /**
         * <code>string roleId = 6;</code>
         */
        public String getRoleId() {
            return instance.getRoleId();
        }
        /**
         * <code>string roleId = 6;</code>
         */
        public com.google.protobuf.ByteString
        getRoleIdBytes() {
            return instance.getRoleIdBytes();
        }
        /**
         * <code>string roleId = 6;</code>
         */
        public Builder setRoleId(
                String value) {
            copyOnWrite();
            instance.setRoleId(value);
            return this;
        }
        /**
         * <code>string roleId = 6;</code>
         */
        public Builder clearRoleId() {
            copyOnWrite();
            instance.clearRoleId();
            return this;
        }
        /**
         * <code>string roleId = 6;</code>
         */
        public Builder setRoleIdBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setRoleIdBytes(value);
            return this;
        }

        /**
         * <code>string idCard = 7;</code>
         */
        public String getIdCard() {
            return instance.getIdCard();
        }
        /**
         * <code>string idCard = 7;</code>
         */
        public com.google.protobuf.ByteString
        getIdCardBytes() {
            return instance.getIdCardBytes();
        }
        /**
         * <code>string idCard = 7;</code>
         */
        public Builder setIdCard(
                String value) {
            copyOnWrite();
            instance.setIdCard(value);
            return this;
        }
        /**
         * <code>string idCard = 7;</code>
         */
        public Builder clearIdCard() {
            copyOnWrite();
            instance.clearIdCard();
            return this;
        }
        /**
         * <code>string idCard = 7;</code>
         */
        public Builder setIdCardBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setIdCardBytes(value);
            return this;
        }

        /**
         * <code>string realName = 8;</code>
         */
        public String getRealName() {
            return instance.getRealName();
        }
        /**
         * <code>string realName = 8;</code>
         */
        public com.google.protobuf.ByteString
        getRealNameBytes() {
            return instance.getRealNameBytes();
        }
        /**
         * <code>string realName = 8;</code>
         */
        public Builder setRealName(
                String value) {
            copyOnWrite();
            instance.setRealName(value);
            return this;
        }
        /**
         * <code>string realName = 8;</code>
         */
        public Builder clearRealName() {
            copyOnWrite();
            instance.clearRealName();
            return this;
        }
        /**
         * <code>string realName = 8;</code>
         */
        public Builder setRealNameBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setRealNameBytes(value);
            return this;
        }

        /**
         * <code>string authIdCard = 9;</code>
         */
        public String getAuthIdCard() {
            return instance.getAuthIdCard();
        }
        /**
         * <code>string authIdCard = 9;</code>
         */
        public com.google.protobuf.ByteString
        getAuthIdCardBytes() {
            return instance.getAuthIdCardBytes();
        }
        /**
         * <code>string authIdCard = 9;</code>
         */
        public Builder setAuthIdCard(
                String value) {
            copyOnWrite();
            instance.setAuthIdCard(value);
            return this;
        }
        /**
         * <code>string authIdCard = 9;</code>
         */
        public Builder clearAuthIdCard() {
            copyOnWrite();
            instance.clearAuthIdCard();
            return this;
        }
        /**
         * <code>string authIdCard = 9;</code>
         */
        public Builder setAuthIdCardBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setAuthIdCardBytes(value);
            return this;
        }

        /**
         * <code>string authRealName = 10;</code>
         */
        public String getAuthRealName() {
            return instance.getAuthRealName();
        }
        /**
         * <code>string authRealName = 10;</code>
         */
        public com.google.protobuf.ByteString
        getAuthRealNameBytes() {
            return instance.getAuthRealNameBytes();
        }
        /**
         * <code>string authRealName = 10;</code>
         */
        public Builder setAuthRealName(
                String value) {
            copyOnWrite();
            instance.setAuthRealName(value);
            return this;
        }
        /**
         * <code>string authRealName = 10;</code>
         */
        public Builder clearAuthRealName() {
            copyOnWrite();
            instance.clearAuthRealName();
            return this;
        }
        /**
         * <code>string authRealName = 10;</code>
         */
        public Builder setAuthRealNameBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setAuthRealNameBytes(value);
            return this;
        }

        /**
         * <code>string realBri = 11;</code>
         */
        public String getRealBri() {
            return instance.getRealBri();
        }
        /**
         * <code>string realBri = 11;</code>
         */
        public com.google.protobuf.ByteString
        getRealBriBytes() {
            return instance.getRealBriBytes();
        }
        /**
         * <code>string realBri = 11;</code>
         */
        public Builder setRealBri(
                String value) {
            copyOnWrite();
            instance.setRealBri(value);
            return this;
        }
        /**
         * <code>string realBri = 11;</code>
         */
        public Builder clearRealBri() {
            copyOnWrite();
            instance.clearRealBri();
            return this;
        }
        /**
         * <code>string realBri = 11;</code>
         */
        public Builder setRealBriBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setRealBriBytes(value);
            return this;
        }

        /**
         * <code>string pi = 12;</code>
         */
        public String getPi() {
            return instance.getPi();
        }
        /**
         * <code>string pi = 12;</code>
         */
        public com.google.protobuf.ByteString
        getPiBytes() {
            return instance.getPiBytes();
        }
        /**
         * <code>string pi = 12;</code>
         */
        public Builder setPi(
                String value) {
            copyOnWrite();
            instance.setPi(value);
            return this;
        }
        /**
         * <code>string pi = 12;</code>
         */
        public Builder clearPi() {
            copyOnWrite();
            instance.clearPi();
            return this;
        }
        /**
         * <code>string pi = 12;</code>
         */
        public Builder setPiBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setPiBytes(value);
            return this;
        }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new BindGame();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "appId_",
                        "appName_",
                        "channelId_",
                        "gameId_",
                        "role_",
                        "roleId_",
                        "idCard_",
                        "realName_",
                        "authIdCard_",
                        "authRealName_",
                        "realBri_",
                        "pi_",
                };
                String info =
                        "\u0000\f\u0000\u0000\u0001\f\f\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208" +
                                "\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\u0208\t\u0208\n\u0208\u000b\u0208\f\u0208" +
                                "";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<BindGame> parser = PARSER;
                if (parser == null) {
                    synchronized (BindGame.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<BindGame>(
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


    private static final BindGame DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new BindGame();
        GeneratedMessageLite.registerDefaultInstance(
                BindGame.class, DEFAULT_INSTANCE);
    }

    public static BindGame getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<BindGame> PARSER;

    public static com.google.protobuf.Parser<BindGame> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
