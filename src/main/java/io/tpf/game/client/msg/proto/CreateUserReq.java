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

public final class CreateUserReq extends GeneratedMessageLite<CreateUserReq, CreateUserReq.Builder>
        implements CreateUserReqOrBuilder {
    public static final int USERINFO_FIELD_NUMBER = 1;
    private static final CreateUserReq DEFAULT_INSTANCE;
    private static volatile Parser<CreateUserReq> PARSER;

    static {
        CreateUserReq defaultInstance = new CreateUserReq();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(CreateUserReq.class, defaultInstance);
    }

    // Field name is looked up by reflection through the message info.
    private UserInfo userInfo_;

    private CreateUserReq() {
    }

    /**
     * <code>UserInfo userInfo = 1;</code>
     *
     * @return Whether the userInfo field is set.
     */
    @Override
    public boolean hasUserInfo() {
        return userInfo_ != null;
    }

    /**
     * <code>UserInfo userInfo = 1;</code>
     *
     * @return The userInfo.
     */
    @Override
    public UserInfo getUserInfo() {
        return userInfo_ == null ? UserInfo.getDefaultInstance() : userInfo_;
    }

    /**
     * <code>UserInfo userInfo = 1;</code>
     */
    private void setUserInfo(UserInfo value) {
        value.getClass();
        userInfo_ = value;
    }

    /**
     * <code>UserInfo userInfo = 1;</code>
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
     * <code>UserInfo userInfo = 1;</code>
     */
    private void clearUserInfo() {
        userInfo_ = null;
    }

    public static CreateUserReq parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CreateUserReq parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CreateUserReq parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CreateUserReq parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CreateUserReq parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CreateUserReq parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CreateUserReq parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CreateUserReq parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CreateUserReq parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static CreateUserReq parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CreateUserReq parseFrom(CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CreateUserReq parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CreateUserReq.Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static CreateUserReq.Builder newBuilder(CreateUserReq prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code CreateUserReq}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    CreateUserReq, CreateUserReq.Builder>
            implements
            CreateUserReqOrBuilder {
        // Construct using io.tpf.game.client.msg.proto.CreateUserReq.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>UserInfo userInfo = 1;</code>
         *
         * @return Whether the userInfo field is set.
         */
        @Override
        public boolean hasUserInfo() {
            return instance.hasUserInfo();
        }

        /**
         * <code>UserInfo userInfo = 1;</code>
         *
         * @return The userInfo.
         */
        @Override
        public UserInfo getUserInfo() {
            return instance.getUserInfo();
        }

        /**
         * <code>UserInfo userInfo = 1;</code>
         */
        public CreateUserReq.Builder setUserInfo(UserInfo value) {
            copyOnWrite();
            instance.setUserInfo(value);
            return this;
        }

        /**
         * <code>UserInfo userInfo = 1;</code>
         */
        public CreateUserReq.Builder setUserInfo(
                UserInfo.Builder builderForValue) {
            copyOnWrite();
            instance.setUserInfo(builderForValue.build());
            return this;
        }

        /**
         * <code>UserInfo userInfo = 1;</code>
         */
        public CreateUserReq.Builder mergeUserInfo(UserInfo value) {
            copyOnWrite();
            instance.mergeUserInfo(value);
            return this;
        }

        /**
         * <code>UserInfo userInfo = 1;</code>
         */
        public CreateUserReq.Builder clearUserInfo() {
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
                return new CreateUserReq();
            }
            case NEW_BUILDER: {
                return new CreateUserReq.Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "userInfo_",
                };
                String info =
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\t";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<CreateUserReq> parser = PARSER;
                if (parser == null) {
                    synchronized (CreateUserReq.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<CreateUserReq>(DEFAULT_INSTANCE);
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


    public static CreateUserReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<CreateUserReq> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
