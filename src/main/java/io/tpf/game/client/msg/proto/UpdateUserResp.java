package io.tpf.game.client.msg.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class UpdateUserResp extends
        GeneratedMessageLite<UpdateUserResp, UpdateUserResp.Builder> implements
        UpdateUserRespOrBuilder {
    private UpdateUserResp() {
        errorDesc_ = "";
    }

    public static final int ERRORCODE_FIELD_NUMBER = 1;
    private int errorCode_;

    /**
     * <code>int32 errorCode = 1;</code>
     *
     * @return The errorCode.
     */
    @Override
    public int getErrorCode() {
        return errorCode_;
    }

    private void setErrorCode(int value) {
        errorCode_ = value;
    }

    private void clearErrorCode() {
        errorCode_ = 0;
    }

    public static final int ERRORDESC_FIELD_NUMBER = 2;
    private String errorDesc_;

    /**
     * <code>string errorDesc = 2;</code>
     *
     * @return The errorDesc.
     */
    @Override
    public String getErrorDesc() {
        return errorDesc_;
    }

    /**
     * <code>string errorDesc = 2;</code>
     *
     * @return The bytes for errorDesc.
     */
    @Override
    public ByteString
    getErrorDescBytes() {
        return ByteString.copyFromUtf8(errorDesc_);
    }

    /**
     * <code>string errorDesc = 2;</code>
     *
     * @param value The errorDesc to set.
     */
    private void setErrorDesc(
            String value) {
        value.getClass();
        errorDesc_ = value;
    }

    /**
     * <code>string errorDesc = 2;</code>
     */
    private void clearErrorDesc() {
        errorDesc_ = getDefaultInstance().getErrorDesc();
    }

    /**
     * <code>string errorDesc = 2;</code>
     *
     * @param value The bytes for errorDesc to set.
     */
    private void setErrorDescBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        errorDesc_ = value.toStringUtf8();
    }

    public static final int USERINFO_FIELD_NUMBER = 3;
    private UserInfo userInfo_;

    /**
     * <code>UserInfo userInfo = 3;</code>
     */
    @Override
    public boolean hasUserInfo() {
        return userInfo_ != null;
    }

    /**
     * <code>UserInfo userInfo = 3;</code>
     */
    @Override
    public UserInfo getUserInfo() {
        return userInfo_ == null ? UserInfo.getDefaultInstance() : userInfo_;
    }

    /**
     * <code>UserInfo userInfo = 3;</code>
     */
    private void setUserInfo(UserInfo value) {
        value.getClass();
        userInfo_ = value;
    }

    /**
     * <code>UserInfo userInfo = 3;</code>
     */
    private void mergeUserInfo(UserInfo value) {
        value.getClass();
        if (userInfo_ != null &&
                userInfo_ != UserInfo.getDefaultInstance()) {
            userInfo_ =
                    UserInfo.newBuilder(userInfo_).mergeFrom(value).buildPartial();
        } else {
            userInfo_ = value;
        }
    }

    /**
     * <code>UserInfo userInfo = 3;</code>
     */
    private void clearUserInfo() {
        userInfo_ = null;
    }

    public static UpdateUserResp parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UpdateUserResp parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UpdateUserResp parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UpdateUserResp parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UpdateUserResp parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UpdateUserResp parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UpdateUserResp parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static UpdateUserResp parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UpdateUserResp parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static UpdateUserResp parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UpdateUserResp parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UpdateUserResp parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(UpdateUserResp prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code UpdateUserResp}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    UpdateUserResp, Builder> implements
            UpdateUserRespOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>int32 errorCode = 1;</code>
         *
         * @return The errorCode.
         */
        @Override
        public int getErrorCode() {
            return instance.getErrorCode();
        }

        /**
         * <code>int32 errorCode = 1;</code>
         *
         * @param value The errorCode to set.
         * @return This builder for chaining.
         */
        public Builder setErrorCode(int value) {
            copyOnWrite();
            instance.setErrorCode(value);
            return this;
        }

        /**
         * <code>int32 errorCode = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearErrorCode() {
            copyOnWrite();
            instance.clearErrorCode();
            return this;
        }

        /**
         * <code>string errorDesc = 2;</code>
         *
         * @return The errorDesc.
         */
        @Override
        public String getErrorDesc() {
            return instance.getErrorDesc();
        }

        /**
         * <code>string errorDesc = 2;</code>
         *
         * @return The bytes for errorDesc.
         */
        @Override
        public ByteString
        getErrorDescBytes() {
            return instance.getErrorDescBytes();
        }

        /**
         * <code>string errorDesc = 2;</code>
         *
         * @param value The errorDesc to set.
         * @return This builder for chaining.
         */
        public Builder setErrorDesc(
                String value) {
            copyOnWrite();
            instance.setErrorDesc(value);
            return this;
        }

        /**
         * <code>string errorDesc = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearErrorDesc() {
            copyOnWrite();
            instance.clearErrorDesc();
            return this;
        }

        /**
         * <code>string errorDesc = 2;</code>
         *
         * @param value The bytes for errorDesc to set.
         * @return This builder for chaining.
         */
        public Builder setErrorDescBytes(
                ByteString value) {
            copyOnWrite();
            instance.setErrorDescBytes(value);
            return this;
        }

        /**
         * <code>UserInfo userInfo = 3;</code>
         */
        @Override
        public boolean hasUserInfo() {
            return instance.hasUserInfo();
        }

        /**
         * <code>UserInfo userInfo = 3;</code>
         */
        @Override
        public UserInfo getUserInfo() {
            return instance.getUserInfo();
        }

        /**
         * <code>UserInfo userInfo = 3;</code>
         */
        public Builder setUserInfo(UserInfo value) {
            copyOnWrite();
            instance.setUserInfo(value);
            return this;
        }

        /**
         * <code>UserInfo userInfo = 3;</code>
         */
        public Builder setUserInfo(
                UserInfo.Builder builderForValue) {
            copyOnWrite();
            instance.setUserInfo(builderForValue.build());
            return this;
        }

        /**
         * <code>UserInfo userInfo = 3;</code>
         */
        public Builder mergeUserInfo(UserInfo value) {
            copyOnWrite();
            instance.mergeUserInfo(value);
            return this;
        }

        /**
         * <code>UserInfo userInfo = 3;</code>
         */
        public Builder clearUserInfo() {
            copyOnWrite();
            instance.clearUserInfo();
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new UpdateUserResp();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "errorCode_",
                        "errorDesc_",
                        "userInfo_",
                };
                String info =
                        "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002\u0208" +
                                "\u0003\t";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<UpdateUserResp> parser = PARSER;
                if (parser == null) {
                    synchronized (UpdateUserResp.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<UpdateUserResp>(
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


    private static final UpdateUserResp DEFAULT_INSTANCE;

    static {
        UpdateUserResp defaultInstance = new UpdateUserResp();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                UpdateUserResp.class, defaultInstance);
    }

    public static UpdateUserResp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<UpdateUserResp> PARSER;

    public static Parser<UpdateUserResp> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
