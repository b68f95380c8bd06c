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

public final class GetUserInfoResp extends GeneratedMessageLite<GetUserInfoResp, GetUserInfoResp.Builder> implements GetUserInfoRespOrBuilder {
    public static final int ERRORCODE_FIELD_NUMBER = 1;
    private int errorCode_;
    public static final int ERRORDESC_FIELD_NUMBER = 2;
    private String errorDesc_ = "";
    public static final int USERINFO_FIELD_NUMBER = 3;
    private UserInfo userInfo_;
    private static final GetUserInfoResp DEFAULT_INSTANCE;
    private static volatile Parser<GetUserInfoResp> PARSER;

    private GetUserInfoResp() {
    }

    public int getErrorCode() {
        return this.errorCode_;
    }

    private void setErrorCode(int value) {
        this.errorCode_ = value;
    }

    private void clearErrorCode() {
        this.errorCode_ = 0;
    }

    public String getErrorDesc() {
        return this.errorDesc_;
    }

    public ByteString getErrorDescBytes() {
        return ByteString.copyFromUtf8(this.errorDesc_);
    }

    private void setErrorDesc(String value) {
        value.getClass();
        this.errorDesc_ = value;
    }

    private void clearErrorDesc() {
        this.errorDesc_ = getDefaultInstance().getErrorDesc();
    }

    private void setErrorDescBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.errorDesc_ = value.toStringUtf8();
    }

    public boolean hasUserInfo() {
        return this.userInfo_ != null;
    }

    public UserInfo getUserInfo() {
        return this.userInfo_ == null ? UserInfo.getDefaultInstance() : this.userInfo_;
    }

    private void setUserInfo(UserInfo value) {
        value.getClass();
        this.userInfo_ = value;
    }

    private void mergeUserInfo(UserInfo value) {
        value.getClass();
        if (this.userInfo_ != null && this.userInfo_ != UserInfo.getDefaultInstance()) {
            this.userInfo_ = UserInfo.newBuilder(this.userInfo_).mergeFrom(value).buildPartial();
        } else {
            this.userInfo_ = value;
        }

    }

    private void clearUserInfo() {
        this.userInfo_ = null;
    }

    public static GetUserInfoResp parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetUserInfoResp parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetUserInfoResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetUserInfoResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetUserInfoResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetUserInfoResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetUserInfoResp parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GetUserInfoResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GetUserInfoResp parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GetUserInfoResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GetUserInfoResp parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GetUserInfoResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GetUserInfoResp.Builder newBuilder() {
        return (GetUserInfoResp.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static GetUserInfoResp.Builder newBuilder(GetUserInfoResp prototype) {
        return (GetUserInfoResp.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GetUserInfoResp();
            case NEW_BUILDER:
                return new GetUserInfoResp.Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"errorCode_", "errorDesc_", "userInfo_"};
                String info = "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002\u0208\u0003\t";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GetUserInfoResp> parser = PARSER;
                if (parser == null) {
                    synchronized (GetUserInfoResp.class) {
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

    public static GetUserInfoResp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<GetUserInfoResp> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        DEFAULT_INSTANCE = new GetUserInfoResp();
        registerDefaultInstance(GetUserInfoResp.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<GetUserInfoResp, GetUserInfoResp.Builder> implements GetUserInfoRespOrBuilder {
        private Builder() {
            super(GetUserInfoResp.DEFAULT_INSTANCE);
        }

        public int getErrorCode() {
            return this.instance.getErrorCode();
        }

        public GetUserInfoResp.Builder setErrorCode(int value) {
            this.copyOnWrite();
            ((GetUserInfoResp) this.instance).setErrorCode(value);
            return this;
        }

        public GetUserInfoResp.Builder clearErrorCode() {
            this.copyOnWrite();
            ((GetUserInfoResp) this.instance).clearErrorCode();
            return this;
        }

        public String getErrorDesc() {
            return this.instance.getErrorDesc();
        }

        public ByteString getErrorDescBytes() {
            return this.instance.getErrorDescBytes();
        }

        public GetUserInfoResp.Builder setErrorDesc(String value) {
            this.copyOnWrite();
            ((GetUserInfoResp) this.instance).setErrorDesc(value);
            return this;
        }

        public GetUserInfoResp.Builder clearErrorDesc() {
            this.copyOnWrite();
            ((GetUserInfoResp) this.instance).clearErrorDesc();
            return this;
        }

        public GetUserInfoResp.Builder setErrorDescBytes(ByteString value) {
            this.copyOnWrite();
            ((GetUserInfoResp) this.instance).setErrorDescBytes(value);
            return this;
        }

        public boolean hasUserInfo() {
            return this.instance.hasUserInfo();
        }

        public UserInfo getUserInfo() {
            return this.instance.getUserInfo();
        }

        public GetUserInfoResp.Builder setUserInfo(UserInfo value) {
            this.copyOnWrite();
            ((GetUserInfoResp) this.instance).setUserInfo(value);
            return this;
        }

        public GetUserInfoResp.Builder setUserInfo(UserInfo.Builder builderForValue) {
            this.copyOnWrite();
            ((GetUserInfoResp) this.instance).setUserInfo(builderForValue.build());
            return this;
        }

        public GetUserInfoResp.Builder mergeUserInfo(UserInfo value) {
            this.copyOnWrite();
            ((GetUserInfoResp) this.instance).mergeUserInfo(value);
            return this;
        }

        public GetUserInfoResp.Builder clearUserInfo() {
            this.copyOnWrite();
            ((GetUserInfoResp) this.instance).clearUserInfo();
            return this;
        }
    }
}
