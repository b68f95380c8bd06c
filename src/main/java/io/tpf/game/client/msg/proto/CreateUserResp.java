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

public final class CreateUserResp extends GeneratedMessageLite<CreateUserResp, CreateUserResp.Builder>
        implements CreateUserRespOrBuilder {
    public static final int ERRORCODE_FIELD_NUMBER = 1;
    public static final int ERRORDESC_FIELD_NUMBER = 2;
    public static final int USERINFO_FIELD_NUMBER = 3;
    private static final CreateUserResp DEFAULT_INSTANCE;
    private static volatile Parser<CreateUserResp> PARSER;

    static {
        CreateUserResp defaultInstance = new CreateUserResp();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(CreateUserResp.class, defaultInstance);
    }

    // Field names are looked up by reflection through the message info.
    private int errorCode_;
    private String errorDesc_;
    private UserInfo userInfo_;
    private CreateUserResp() {
        errorDesc_ = "";
    }

    /**
     * <code>int32 errorCode = 1;</code>
     *
     * @return The errorCode.
     */
    @Override
    public int getErrorCode() {
        return errorCode_;
    }

    /**
     * <code>int32 errorCode = 1;</code>
     *
     * @param value The errorCode to set.
     */
    private void setErrorCode(int value) {

        errorCode_ = value;
    }

    /**
     * <code>int32 errorCode = 1;</code>
     */
    private void clearErrorCode() {

        errorCode_ = 0;
    }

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
        value.getClass(); //NOSONAR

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

    /**
     * <code>UserInfo userInfo = 3;</code>
     *
     * @return Whether the userInfo field is set.
     */
    @Override
    public boolean hasUserInfo() {
        return userInfo_ != null;
    }

    /**
     * <code>UserInfo userInfo = 3;</code>
     *
     * @return The userInfo.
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
        if (userInfo_ != null
                && userInfo_ != UserInfo.getDefaultInstance()) {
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

    public static CreateUserResp parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CreateUserResp parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CreateUserResp parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CreateUserResp parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CreateUserResp parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CreateUserResp parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CreateUserResp parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CreateUserResp parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CreateUserResp parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static CreateUserResp parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CreateUserResp parseFrom(CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CreateUserResp parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CreateUserResp.Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static CreateUserResp.Builder newBuilder(CreateUserResp prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code CreateUserResp}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    CreateUserResp, CreateUserResp.Builder>
            implements
            CreateUserRespOrBuilder {
        // Construct using io.tpf.game.client.msg.proto.CreateUserResp.newBuilder()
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
         */
        public CreateUserResp.Builder setErrorCode(int value) {
            copyOnWrite();
            instance.setErrorCode(value);
            return this;
        }

        /**
         * <code>int32 errorCode = 1;</code>
         */
        public CreateUserResp.Builder clearErrorCode() {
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
         */
        public CreateUserResp.Builder setErrorDesc(
                String value) {
            copyOnWrite();
            instance.setErrorDesc(value);
            return this;
        }

        /**
         * <code>string errorDesc = 2;</code>
         */
        public CreateUserResp.Builder clearErrorDesc() {
            copyOnWrite();
            instance.clearErrorDesc();
            return this;
        }

        /**
         * <code>string errorDesc = 2;</code>
         *
         * @param value The bytes for errorDesc to set.
         */
        public CreateUserResp.Builder setErrorDescBytes(
                ByteString value) {
            copyOnWrite();
            instance.setErrorDescBytes(value);
            return this;
        }

        /**
         * <code>UserInfo userInfo = 3;</code>
         *
         * @return Whether the userInfo field is set.
         */
        @Override
        public boolean hasUserInfo() {
            return instance.hasUserInfo();
        }

        /**
         * <code>UserInfo userInfo = 3;</code>
         *
         * @return The userInfo.
         */
        @Override
        public UserInfo getUserInfo() {
            return instance.getUserInfo();
        }

        /**
         * <code>UserInfo userInfo = 3;</code>
         */
        public CreateUserResp.Builder setUserInfo(UserInfo value) {
            copyOnWrite();
            instance.setUserInfo(value);
            return this;
        }

        /**
         * <code>UserInfo userInfo = 3;</code>
         */
        public CreateUserResp.Builder setUserInfo(
                UserInfo.Builder builderForValue) {
            copyOnWrite();
            instance.setUserInfo(builderForValue.build());
            return this;
        }

        /**
         * <code>UserInfo userInfo = 3;</code>
         */
        public CreateUserResp.Builder mergeUserInfo(UserInfo value) {
            copyOnWrite();
            instance.mergeUserInfo(value);
            return this;
        }

        /**
         * <code>UserInfo userInfo = 3;</code>
         */
        public CreateUserResp.Builder clearUserInfo() {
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
                return new CreateUserResp();
            }
            case NEW_BUILDER: {
                return new CreateUserResp.Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "errorCode_",
                        "errorDesc_",
                        "userInfo_",
                };
                String info =
                        "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004" +
                                "\u0002\u0208\u0003\t";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<CreateUserResp> parser = PARSER;
                if (parser == null) {
                    synchronized (CreateUserResp.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<CreateUserResp>(DEFAULT_INSTANCE);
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


    public static CreateUserResp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<CreateUserResp> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
