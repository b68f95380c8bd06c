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

public final class LoginMsgReq extends GeneratedMessageLite<LoginMsgReq, LoginMsgReq.Builder> implements LoginMsgReqOrBuilder {
    public static final int TOKEN_FIELD_NUMBER = 1;
    private String token_ = "";
    public static final int USERID_FIELD_NUMBER = 2;
    private String userId_ = "";
    public static final int CHANNELID_FIELD_NUMBER = 3;
    private String channelId_ = "";
    private static final LoginMsgReq DEFAULT_INSTANCE;
    private static volatile Parser<LoginMsgReq> PARSER;

    private LoginMsgReq() {
    }

    public String getToken() {
        return this.token_;
    }

    public ByteString getTokenBytes() {
        return ByteString.copyFromUtf8(this.token_);
    }

    private void setToken(String value) {
        value.getClass();
        this.token_ = value;
    }

    private void clearToken() {
        this.token_ = getDefaultInstance().getToken();
    }

    private void setTokenBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.token_ = value.toStringUtf8();
    }

    public String getUserId() {
        return this.userId_;
    }

    public ByteString getUserIdBytes() {
        return ByteString.copyFromUtf8(this.userId_);
    }

    private void setUserId(String value) {
        value.getClass();
        this.userId_ = value;
    }

    private void clearUserId() {
        this.userId_ = getDefaultInstance().getUserId();
    }

    private void setUserIdBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.userId_ = value.toStringUtf8();
    }

    public String getChannelId() {
        return this.channelId_;
    }

    public ByteString getChannelIdBytes() {
        return ByteString.copyFromUtf8(this.channelId_);
    }

    private void setChannelId(String value) {
        value.getClass();
        this.channelId_ = value;
    }

    private void clearChannelId() {
        this.channelId_ = getDefaultInstance().getChannelId();
    }

    private void setChannelIdBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.channelId_ = value.toStringUtf8();
    }

    public static LoginMsgReq parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LoginMsgReq parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LoginMsgReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LoginMsgReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LoginMsgReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LoginMsgReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LoginMsgReq parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LoginMsgReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LoginMsgReq parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static LoginMsgReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LoginMsgReq parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LoginMsgReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LoginMsgReq.Builder newBuilder() {
        return (LoginMsgReq.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static LoginMsgReq.Builder newBuilder(LoginMsgReq prototype) {
        return (LoginMsgReq.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LoginMsgReq();
            case NEW_BUILDER:
                return new LoginMsgReq.Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"token_", "userId_", "channelId_"};
                String info = "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LoginMsgReq> parser = PARSER;
                if (parser == null) {
                    synchronized (LoginMsgReq.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }

                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static LoginMsgReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<LoginMsgReq> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        DEFAULT_INSTANCE = new LoginMsgReq();
        registerDefaultInstance(LoginMsgReq.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<LoginMsgReq, LoginMsgReq.Builder> implements LoginMsgReqOrBuilder {
        private Builder() {
            super(LoginMsgReq.DEFAULT_INSTANCE);
        }

        public String getToken() {
            return this.instance.getToken();
        }

        public ByteString getTokenBytes() {
            return this.instance.getTokenBytes();
        }

        public LoginMsgReq.Builder setToken(String value) {
            this.copyOnWrite();
            ((LoginMsgReq) this.instance).setToken(value);
            return this;
        }

        public LoginMsgReq.Builder clearToken() {
            this.copyOnWrite();
            ((LoginMsgReq) this.instance).clearToken();
            return this;
        }

        public LoginMsgReq.Builder setTokenBytes(ByteString value) {
            this.copyOnWrite();
            ((LoginMsgReq) this.instance).setTokenBytes(value);
            return this;
        }

        public String getUserId() {
            return this.instance.getUserId();
        }

        public ByteString getUserIdBytes() {
            return this.instance.getUserIdBytes();
        }

        public LoginMsgReq.Builder setUserId(String value) {
            this.copyOnWrite();
            ((LoginMsgReq) this.instance).setUserId(value);
            return this;
        }

        public LoginMsgReq.Builder clearUserId() {
            this.copyOnWrite();
            ((LoginMsgReq) this.instance).clearUserId();
            return this;
        }

        public LoginMsgReq.Builder setUserIdBytes(ByteString value) {
            this.copyOnWrite();
            ((LoginMsgReq) this.instance).setUserIdBytes(value);
            return this;
        }

        public String getChannelId() {
            return this.instance.getChannelId();
        }

        public ByteString getChannelIdBytes() {
            return this.instance.getChannelIdBytes();
        }

        public LoginMsgReq.Builder setChannelId(String value) {
            this.copyOnWrite();
            ((LoginMsgReq) this.instance).setChannelId(value);
            return this;
        }

        public LoginMsgReq.Builder clearChannelId() {
            this.copyOnWrite();
            ((LoginMsgReq) this.instance).clearChannelId();
            return this;
        }

        public LoginMsgReq.Builder setChannelIdBytes(ByteString value) {
            this.copyOnWrite();
            ((LoginMsgReq) this.instance).setChannelIdBytes(value);
            return this;
        }
    }
}
