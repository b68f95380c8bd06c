package io.tpf.gate.driver.service.msg.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf类型 {@code io.tpf.gate.driver.service.msg.proto.MsgResp}
 */
public final class MsgResp extends
        GeneratedMessageLite<
                MsgResp, MsgResp.Builder> implements
        // @@protoc_insertion_point(message_implements:io.tpf.gate.driver.service.msg.proto.MsgResp)
        MsgRespOrBuilder {
    private MsgResp() {
        errorDesc_ = "";
        content_ = "";
        msgType_ = "";
    }

    public static final int ERRORCODE_FIELD_NUMBER = 1;
    /**
     * <pre>
     * 错误码
     * </pre>
     *
     * <code>int32 errorCode = 1;</code>
     */
    private int errorCode_;

    /**
     * <pre>
     * 错误码
     * </pre>
     *
     * <code>int32 errorCode = 1;</code>
     *
     * @return The errorCode.
     */
    @Override
    public int getErrorCode() {
        return errorCode_;
    }

    /**
     * <pre>
     * 错误码
     * </pre>
     *
     * <code>int32 errorCode = 1;</code>
     *
     * @param value The errorCode to set.
     */
    private void setErrorCode(int value) {

        errorCode_ = value;
    }

    /**
     * <pre>
     * 错误码
     * </pre>
     *
     * <code>int32 errorCode = 1;</code>
     */
    private void clearErrorCode() {

        errorCode_ = 0;
    }

    public static final int ERRORDESC_FIELD_NUMBER = 2;
    /**
     * <pre>
     * 错误描述
     * </pre>
     *
     * <code>string errorDesc = 2;</code>
     */
    private String errorDesc_;

    /**
     * <pre>
     * 错误描述
     * </pre>
     *
     * <code>string errorDesc = 2;</code>
     *
     * @return The errorDesc.
     */
    @Override
    public String getErrorDesc() {
        return errorDesc_;
    }

    /**
     * <pre>
     * 错误描述
     * </pre>
     *
     * <code>string errorDesc = 2;</code>
     *
     * @return The UTF-8 bytes for errorDesc.
     */
    @Override
    public ByteString getErrorDescBytes() {
        return ByteString.copyFromUtf8(errorDesc_);
    }

    /**
     * <pre>
     * 错误描述
     * </pre>
     *
     * <code>string errorDesc = 2;</code>
     *
     * @param value The errorDesc to set.
     */
    private void setErrorDesc(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        errorDesc_ = value;
    }

    /**
     * <pre>
     * 错误描述
     * </pre>
     *
     * <code>string errorDesc = 2;</code>
     */
    private void clearErrorDesc() {

        errorDesc_ = getDefaultInstance().getErrorDesc();
    }

    /**
     * <pre>
     * 错误描述
     * </pre>
     *
     * <code>string errorDesc = 2;</code>
     *
     * @param value The bytes for errorDesc to set.
     */
    private void setErrorDescBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        errorDesc_ = value.toStringUtf8();
    }

    public static final int CONTENT_FIELD_NUMBER = 3;
    private String content_;

    /**
     * <pre>
     * 返回数据
     * </pre>
     *
     * <code>string content = 3;</code>
     *
     * @return The content.
     */
    @Override
    public String getContent() {
        return content_;
    }

    /**
     * <pre>
     * 返回数据
     * </pre>
     *
     * <code>string content = 3;</code>
     *
     * @return The UTF-8 bytes for content.
     */
    @Override
    public ByteString getContentBytes() {
        return ByteString.copyFromUtf8(content_);
    }

    /**
     * <pre>
     * 返回数据
     * </pre>
     *
     * <code>string content = 3;</code>
     *
     * @param value The content to set.
     */
    private void setContent(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        content_ = value;
    }

    /**
     * <pre>
     * 返回数据
     * </pre>
     *
     * <code>string content = 3;</code>
     */
    private void clearContent() {

        content_ = getDefaultInstance().getContent();
    }

    /**
     * <pre>
     * 返回数据
     * </pre>
     *
     * <code>string content = 3;</code>
     *
     * @param value The bytes for content to set.
     */
    private void setContentBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        content_ = value.toStringUtf8();
    }

    public static final int MSGTYPE_FIELD_NUMBER = 4;
    private String msgType_;

    /**
     * <pre>
     * 消息类型
     * </pre>
     *
     * <code>string msgType = 4;</code>
     *
     * @return The msgType.
     */
    @Override
    public String getMsgType() {
        return msgType_;
    }

    /**
     * <pre>
     * 消息类型
     * </pre>
     *
     * <code>string msgType = 4;</code>
     *
     * @return The UTF-8 bytes for msgType.
     */
    @Override
    public ByteString getMsgTypeBytes() {
        return ByteString.copyFromUtf8(msgType_);
    }

    /**
     * <pre>
     * 消息类型
     * </pre>
     *
     * <code>string msgType = 4;</code>
     *
     * @param value The msgType to set.
     */
    private void setMsgType(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        msgType_ = value;
    }

    /**
     * <pre>
     * 消息类型
     * </pre>
     *
     * <code>string msgType = 4;</code>
     */
    private void clearMsgType() {

        msgType_ = getDefaultInstance().getMsgType();
    }

    /**
     * <pre>
     * 消息类型
     * </pre>
     *
     * <code>string msgType = 4;</code>
     *
     * @param value The bytes for msgType to set.
     */
    private void setMsgTypeBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        msgType_ = value.toStringUtf8();
    }

    public static MsgResp parseFrom(
            ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static MsgResp parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MsgResp parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static MsgResp parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MsgResp parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static MsgResp parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MsgResp parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static MsgResp parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MsgResp parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static MsgResp parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MsgResp parseFrom(CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static MsgResp parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(MsgResp prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf类型 {@code io.tpf.gate.driver.service.msg.proto.MsgResp}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    MsgResp, Builder> implements
            // @@protoc_insertion_point(builder_implments:io.tpf.gate.driver.service.msg.proto.MsgResp)
            MsgRespOrBuilder {
        // Construct using io.tpf.gate.driver.service.msg.proto.MsgResp.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * <pre>
         * 错误码
         * </pre>
         *
         * <code>int32 errorCode = 1;</code>
         *
         * @return The errorCode.
         */
        @Override
        public int getErrorCode() {
            return instance.getErrorCode();
        }

        /**
         * <pre>
         * 错误码
         * </pre>
         *
         * <code>int32 errorCode = 1;</code>
         *
         * @param value The errorCode to set.
         */
        public Builder setErrorCode(int value) {
            copyOnWrite();
            instance.setErrorCode(value);
            return this;
        }

        /**
         * <pre>
         * 错误码
         * </pre>
         *
         * <code>int32 errorCode = 1;</code>
         */
        public Builder clearErrorCode() {
            copyOnWrite();
            instance.clearErrorCode();
            return this;
        }

        /**
         * <pre>
         * 错误描述
         * </pre>
         *
         * <code>string errorDesc = 2;</code>
         *
         * @return The errorDesc.
         */
        @Override
        public String getErrorDesc() {
            return instance.getErrorDesc();
        }

        /**
         * <pre>
         * 错误描述
         * </pre>
         *
         * <code>string errorDesc = 2;</code>
         *
         * @return The bytes for errorDesc.
         */
        @Override
        public ByteString getErrorDescBytes() {
            return instance.getErrorDescBytes();
        }

        public Builder setErrorDesc(
                String value) {
            copyOnWrite();
            instance.setErrorDesc(value);
            return this;
        }

        /**
         * <pre>
         * 错误描述
         * </pre>
         *
         * <code>string errorDesc = 2;</code>
         */
        public Builder clearErrorDesc() {
            copyOnWrite();
            instance.clearErrorDesc();
            return this;
        }

        /**
         * <pre>
         * 错误描述
         * </pre>
         *
         * <code>string errorDesc = 2;</code>
         *
         * @param value The bytes for errorDesc to set.
         */
        public Builder setErrorDescBytes(
                ByteString value) {
            copyOnWrite();
            instance.setErrorDescBytes(value);
            return this;
        }

        /**
         * <pre>
         * 返回数据
         * </pre>
         *
         * <code>string content = 3;</code>
         *
         * @return The content.
         */
        @Override
        public String getContent() {
            return instance.getContent();
        }

        /**
         * <pre>
         * 返回数据
         * </pre>
         *
         * <code>string content = 3;</code>
         *
         * @return The bytes for content.
         */
        @Override
        public ByteString getContentBytes() {
            return instance.getContentBytes();
        }

        public Builder setContent(
                String value) {
            copyOnWrite();
            instance.setContent(value);
            return this;
        }

        /**
         * <pre>
         * 返回数据
         * </pre>
         *
         * <code>string content = 3;</code>
         */
        public Builder clearContent() {
            copyOnWrite();
            instance.clearContent();
            return this;
        }

        /**
         * <pre>
         * 返回数据
         * </pre>
         *
         * <code>string content = 3;</code>
         *
         * @param value The bytes for content to set.
         */
        public Builder setContentBytes(
                ByteString value) {
            copyOnWrite();
            instance.setContentBytes(value);
            return this;
        }

        /**
         *
         * <code>string msgType = 4;</code>
         *
         * @return The msgType.
         */
        @Override
        public String getMsgType() {
            return instance.getMsgType();
        }

        /**
         *
         * <code>string msgType = 4;</code>
         *
         * @return The bytes for msgType.
         */
        @Override
        public ByteString getMsgTypeBytes() {
            return instance.getMsgTypeBytes();
        }

        public Builder setMsgType(
                String value) {
            copyOnWrite();
            instance.setMsgType(value);
            return this;
        }

        /**
         * <pre>
         * 消息类型
         * </pre>
         *
         * <code>string msgType = 4;</code>
         */
        public Builder clearMsgType() {
            copyOnWrite();
            instance.clearMsgType();
            return this;
        }

        /**
         * <pre>
         * 消息类型
         * </pre>
         *
         * <code>string msgType = 4;</code>
         *
         * @param value The bytes for msgType to set.
         */
        public Builder setMsgTypeBytes(
                ByteString value) {
            copyOnWrite();
            instance.setMsgTypeBytes(value);
            return this;
        }

    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new MsgResp();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "errorCode_",
                        "errorDesc_",
                        "content_",
                        "msgType_",
                };
                String info =
                        "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0004" +
                                "\u0002\u0208\u0003\u0208\u0004\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<MsgResp> parser = PARSER;
                if (parser == null) {
                    synchronized (MsgResp.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
            default:
                break;
        }
        throw new UnsupportedOperationException();
    }

    // @@protoc_insertion_point(class_scope:io.tpf.gate.driver.service.msg.proto.MsgResp)
    private static final MsgResp DEFAULT_INSTANCE;

    static {
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = new MsgResp();
        GeneratedMessageLite.registerDefaultInstance(
                MsgResp.class, DEFAULT_INSTANCE);
    }

    public static MsgResp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<MsgResp> PARSER;

    public static Parser<MsgResp> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
