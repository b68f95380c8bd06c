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
 * Protobuf类型 {@code io.tpf.gate.driver.service.msg.proto.MsgReq}
 */
public final class MsgReq extends
        GeneratedMessageLite<MsgReq, MsgReq.Builder> implements MsgReqOrBuilder {
    private MsgReq() {
        msgType_ = "";
        content_ = "";
    }

    public static final int MSGTYPE_FIELD_NUMBER = 1;
    /**
     * <pre>
     * 消息类型
     * </pre>
     *
     * <code>string msgType = 1;</code>
     */
    private String msgType_;

    /**
     * <pre>
     * 消息类型
     * </pre>
     *
     * <code>string msgType = 1;</code>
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
     * <code>string msgType = 1;</code>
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
     * <code>string msgType = 1;</code>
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
     * <code>string msgType = 1;</code>
     */
    private void clearMsgType() {

        msgType_ = getDefaultInstance().getMsgType();
    }

    /**
     * <pre>
     * 消息类型
     * </pre>
     *
     * <code>string msgType = 1;</code>
     *
     * @param value The bytes for msgType to set.
     */
    private void setMsgTypeBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        msgType_ = value.toStringUtf8();
    }

    public static final int CONTENT_FIELD_NUMBER = 2;
    /**
     * <pre>
     * 消息内容
     * </pre>
     *
     * <code>string content = 2;</code>
     */
    private String content_;

    /**
     * <pre>
     * 消息内容
     * </pre>
     *
     * <code>string content = 2;</code>
     *
     * @return The content.
     */
    @Override
    public String getContent() {
        return content_;
    }

    /**
     * <pre>
     * 消息内容
     * </pre>
     *
     * <code>string content = 2;</code>
     *
     * @return The UTF-8 bytes for content.
     */
    @Override
    public ByteString getContentBytes() {
        return ByteString.copyFromUtf8(content_);
    }

    /**
     * <pre>
     * 消息内容
     * </pre>
     *
     * <code>string content = 2;</code>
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
     * 消息内容
     * </pre>
     *
     * <code>string content = 2;</code>
     */
    private void clearContent() {

        content_ = getDefaultInstance().getContent();
    }

    /**
     * <pre>
     * 消息内容
     * </pre>
     *
     * <code>string content = 2;</code>
     *
     * @param value The bytes for content to set.
     */
    private void setContentBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        content_ = value.toStringUtf8();
    }

    public static MsgReq parseFrom(
            ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static MsgReq parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MsgReq parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static MsgReq parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MsgReq parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static MsgReq parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MsgReq parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static MsgReq parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MsgReq parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static MsgReq parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MsgReq parseFrom(CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static MsgReq parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(MsgReq prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf类型 {@code io.tpf.gate.driver.service.msg.proto.MsgReq}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    MsgReq, Builder> implements
            // @@protoc_insertion_point(builder_implments:io.tpf.gate.driver.service.msg.proto.MsgReq)
            MsgReqOrBuilder {
        // Construct using io.tpf.gate.driver.service.msg.proto.MsgReq.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * <pre>
         * 消息类型
         * </pre>
         *
         * <code>string msgType = 1;</code>
         *
         * @return The msgType.
         */
        @Override
        public String getMsgType() {
            return instance.getMsgType();
        }

        /**
         * <pre>
         * 消息类型
         * </pre>
         *
         * <code>string msgType = 1;</code>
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
         * <code>string msgType = 1;</code>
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
         * <code>string msgType = 1;</code>
         *
         * @param value The bytes for msgType to set.
         */
        public Builder setMsgTypeBytes(
                ByteString value) {
            copyOnWrite();
            instance.setMsgTypeBytes(value);
            return this;
        }

        /**
         * <pre>
         * 消息内容
         * </pre>
         *
         * <code>string content = 2;</code>
         *
         * @return The content.
         */
        @Override
        public String getContent() {
            return instance.getContent();
        }

        /**
         * <pre>
         * 消息内容
         * </pre>
         *
         * <code>string content = 2;</code>
         *
         * @return The bytes for content.
         */
        @Override
        public ByteString getContentBytes() {
            return instance.getContentBytes();
        }

        /**
         * <pre>
         * 消息内容
         * </pre>
         *
         * <code>string content = 2;</code>
         *
         * @param value The content to set.
         */
        public Builder setContent(
                String value) {
            copyOnWrite();
            instance.setContent(value);
            return this;
        }

        /**
         * <pre>
         * 消息内容
         * </pre>
         *
         * <code>string content = 2;</code>
         */
        public Builder clearContent() {
            copyOnWrite();
            instance.clearContent();
            return this;
        }

        /**
         * <pre>
         * 消息内容
         * </pre>
         *
         * <code>string content = 2;</code>
         *
         * @param value The bytes for content to set.
         */
        public Builder setContentBytes(
                ByteString value) {
            copyOnWrite();
            instance.setContentBytes(value);
            return this;
        }

        // @@protoc_insertion_point(builder_scope:io.tpf.gate.driver.service.msg.proto.MsgReq)
    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new MsgReq();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "msgType_",
                        "content_",
                };
                String info =
                        "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208" +
                                "\u0002\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<MsgReq> parser = PARSER;
                if (parser == null) {
                    synchronized (MsgReq.class) {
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

    // @@protoc_insertion_point(class_scope:io.tpf.gate.driver.service.msg.proto.MsgReq)
    private static final MsgReq DEFAULT_INSTANCE;

    static {
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = new MsgReq();
        GeneratedMessageLite.registerDefaultInstance(
                MsgReq.class, DEFAULT_INSTANCE);
    }

    public static MsgReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<MsgReq> PARSER;

    public static Parser<MsgReq> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
