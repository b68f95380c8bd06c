package io.tpf.game.client.msg.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class BindGameReq extends
        GeneratedMessageLite<BindGameReq, BindGameReq.Builder> implements
        BindGameReqOrBuilder {

    private BindGameReq() {
    }

    public static final int USERID_FIELD_NUMBER = 1;
    private String userId_ = "";
    /**
     * @return userId
     */
    public String getUserId() {
        return userId_;
    }

    /**
     * @return userId
     */
    public ByteString getUserIdBytes() {
        return ByteString.copyFromUtf8(userId_);
    }

    private void setUserId(
            java.lang.String value) {
        // rejects null
        value.getClass();
        userId_ = value;
    }
    private void clearUserId() {

        userId_ = getDefaultInstance().getUserId();
    }

    private void setUserIdBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        userId_ = value.toStringUtf8();

    }

    public static final int PHONENUM_FIELD_NUMBER = 2;
    private String phoneNum_ = "";
    /**
     * @return phoneNum
     */
    public String getPhoneNum() {
        return phoneNum_;
    }

    /**
     * @return phoneNum
     */
    public ByteString getPhoneNumBytes() {
        return ByteString.copyFromUtf8(phoneNum_);
    }

    private void setPhoneNum(
            String value) {
        // rejects null
        value.getClass();
        phoneNum_ = value;
    }
    private void clearPhoneNum() {

        phoneNum_ = getDefaultInstance().getPhoneNum();
    }

    private void setPhoneNumBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        phoneNum_ = value.toStringUtf8();

    }

    public static BindGameReq parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static BindGameReq parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BindGameReq parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static BindGameReq parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BindGameReq parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static BindGameReq parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BindGameReq parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static BindGameReq parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static BindGameReq parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static BindGameReq parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static BindGameReq parseFrom(
            CodedInputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static BindGameReq parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(BindGameReq prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Builder for io.tpf.game.client.msg.proto.BindGameReq
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    BindGameReq, Builder> implements
            BindGameReqOrBuilder {
        // Construct using io.tpf.game.client.msg.proto.BindGameReq.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string userId = 1;</code>
         * @return userId
         */
        @Override
        public String getUserId() {
            return instance.getUserId();
        }
        /**
         * <code>string userId = 1;</code>
         * @return userId
         */
        @Override
        public ByteString getUserIdBytes() {
            return instance.getUserIdBytes();
        }

        /**
         * <code>string userId = 1;</code>
         * @param value The userId to set.
         */
        public Builder setUserId(
                String value) {
            copyOnWrite();
            instance.setUserId(value);
            return this;
        }

        public Builder clearUserId() {
            copyOnWrite();
            instance.clearUserId();
            return this;
        }

        /**
         * <code>string userId = 1;</code>
         * @param value The userId to set.
         */
        public Builder setUserIdBytes(
                ByteString value) {
            copyOnWrite();
            instance.setUserIdBytes(value);
            return this;
        }
        /**
         * <code>string phoneNum = 2;</code>
         * @return phoneNum
         */
        @Override
        public String getPhoneNum() {
            return instance.getPhoneNum();
        }
        /**
         * <code>string phoneNum = 2;</code>
         * @return phoneNum
         */
        @Override
        public ByteString getPhoneNumBytes() {
            return instance.getPhoneNumBytes();
        }

        /**
         * <code>string phoneNum = 2;</code>
         * @param value The phoneNum to set.
         */
        public Builder setPhoneNum(
                String value) {
            copyOnWrite();
            instance.setPhoneNum(value);
            return this;
        }

        public Builder clearPhoneNum() {
            copyOnWrite();
            instance.clearPhoneNum();
            return this;
        }

        /**
         * <code>string phoneNum = 2;</code>
         * @param value The phoneNum to set.
         */
        public Builder setPhoneNumBytes(
                ByteString value) {
            copyOnWrite();
            instance.setPhoneNumBytes(value);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new BindGameReq();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "userId_",
                        "phoneNum_",
                };
                String info =
                        "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002"
                                + "\u0208";

                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<BindGameReq> parser = PARSER;
                if (parser == null) {
                    synchronized (BindGameReq.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(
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


    private static final BindGameReq DEFAULT_INSTANCE;
    static {
        BindGameReq defaultInstance = new BindGameReq();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                BindGameReq.class, defaultInstance);
    }

    public static BindGameReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<BindGameReq> PARSER;

    public static com.google.protobuf.Parser<BindGameReq> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
