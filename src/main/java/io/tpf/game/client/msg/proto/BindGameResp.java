package io.tpf.game.client.msg.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class BindGameResp extends
        GeneratedMessageLite<BindGameResp, BindGameResp.Builder> implements
        BindGameRespOrBuilder {
    private BindGameResp() {
    }

    public static final int ERRORCODE_FIELD_NUMBER = 1;
    private int errorCode_;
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
    private String errorDesc_ = "";
    /**
     * <code>string errorDesc = 2;</code>
     * @return errorDesc
     */
    public String getErrorDesc() {
        return errorDesc_;
    }
    /**
     * <code>string errorDesc = 2;</code>
     * @return errorDesc
     */
    public ByteString getErrorDescBytes() {
        return ByteString.copyFromUtf8(errorDesc_);
    }
    /**
     * <code>string errorDesc = 2;</code>
     * @param value The errorDesc to set.
     */
    private void setErrorDesc(
            java.lang.String value) {
        // rejects null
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
     * @param value The bytes for errorDesc to set.
     */
    private void setErrorDescBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        errorDesc_ = value.toStringUtf8();

    }

    public static final int BINDINFOS_FIELD_NUMBER = 3;
    private Internal.ProtobufList<BindGame> bindInfos_ = emptyProtobufList();
    /**
     * <code>repeated .io.tpf.game.client.msg.proto.BindGame bindInfos = 3;</code>
     */
    @Override
    public List<BindGame> getBindInfosList() {
        return bindInfos_;
    }
    /**
     * <code>repeated .io.tpf.game.client.msg.proto.BindGame bindInfos = 3;</code>
     */
    public List<? extends BindGameOrBuilder>
    getBindInfosOrBuilderList() {
        return bindInfos_;
    }
    /**
     * <code>repeated .io.tpf.game.client.msg.proto.BindGame bindInfos = 3;</code>
     */
    @Override
    public int getBindInfosCount() {
        return bindInfos_.size();
    }
    /**
     * <code>repeated .io.tpf.game.client.msg.proto.BindGame bindInfos = 3;</code>
     */
    @Override
    public BindGame getBindInfos(int index) {
        return bindInfos_.get(index);
    }
    /**
     * <code>repeated .io.tpf.game.client.msg.proto.BindGame bindInfos = 3;</code>
     */
    public BindGameOrBuilder getBindInfosOrBuilder(
            int index) {
        return bindInfos_.get(index);
    }
    private void ensureBindInfosIsMutable() {
        Internal.ProtobufList<BindGame> tmp = bindInfos_;
        if (!tmp.isModifiable()) {
            bindInfos_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <code>repeated .io.tpf.game.client.msg.proto.BindGame bindInfos = 3;</code>
     */
    private void setBindInfos(
            int index, BindGame value) {
        value.getClass();
        ensureBindInfosIsMutable();
        bindInfos_.set(index, value);
    }
    /**
     * <code>repeated .io.tpf.game.client.msg.proto.BindGame bindInfos = 3;</code>
     */
    private void addBindInfos(BindGame value) {
        value.getClass();
        ensureBindInfosIsMutable();
        bindInfos_.add(value);
    }
    /**
     * <code>repeated .io.tpf.game.client.msg.proto.BindGame bindInfos = 3;</code>
     */
    private void addBindInfos(
            int index, BindGame value) {
        value.getClass();
        ensureBindInfosIsMutable();
        bindInfos_.add(index, value);
    }
    /**
     * <code>repeated .io.tpf.game.client.msg.proto.BindGame bindInfos = 3;</code>
     */
    private void addAllBindInfos(
            Iterable<? extends BindGame> values) {
        ensureBindInfosIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, bindInfos_);
    }
    /**
     * <code>repeated .io.tpf.game.client.msg.proto.BindGame bindInfos = 3;</code>
     */
    private void clearBindInfos() {
        bindInfos_ = emptyProtobufList();
    }
    /**
     * <code>repeated .io.tpf.game.client.msg.proto.BindGame bindInfos = 3;</code>
     */
    private void removeBindInfos(int index) {
        ensureBindInfosIsMutable();
        bindInfos_.remove(index);
    }

    public static BindGameResp parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static BindGameResp parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BindGameResp parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static BindGameResp parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BindGameResp parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static BindGameResp parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BindGameResp parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static BindGameResp parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static BindGameResp parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static BindGameResp parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static BindGameResp parseFrom(
            CodedInputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static BindGameResp parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(BindGameResp prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Builder for io.tpf.game.client.msg.proto.BindGameResp
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    BindGameResp, Builder> implements
            BindGameRespOrBuilder {
        // Construct using io.tpf.game.client.msg.proto.BindGameResp.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * @return errorCode
         */
        @Override
        public int getErrorCode() {
            return instance.getErrorCode();
        }
        public Builder setErrorCode(int value) {
            copyOnWrite();
            instance.setErrorCode(value);
            return this;
        }

        public Builder clearErrorCode() {
            copyOnWrite();
            instance.clearErrorCode();
            return this;
        }

        /**
         * <code>string errorDesc = 2;</code>
         * @return errorDesc
         */
        @Override
        public String getErrorDesc() {
            return instance.getErrorDesc();
        }
        /**
         * <code>string errorDesc = 2;</code>
         * @return errorDesc
         */
        @Override
        public ByteString getErrorDescBytes() {
            return instance.getErrorDescBytes();
        }

        /**
         * <code>string errorDesc = 2;</code>
         * @param value The errorDesc to set.
         */
        public Builder setErrorDesc(
                String value) {
            copyOnWrite();
            instance.setErrorDesc(value);
            return this;
        }

        public Builder clearErrorDesc() {
            copyOnWrite();
            instance.clearErrorDesc();
            return this;
        }

        /**
         * <code>string errorDesc = 2;</code>
         * @param value The errorDesc to set.
         */
        public Builder setErrorDescBytes(
                ByteString value) {
            copyOnWrite();
            instance.setErrorDescBytes(value);
            return this;
        }

        /**
         * <code>repeated .io.tpf.game.client.msg.proto.BindGame bindInfos = 3;</code>
         */
        @Override
        public List<BindGame> getBindInfosList() {
            return java.util.Collections.unmodifiableList(
                    instance.getBindInfosList());
        }
        /**
         * <code>repeated .io.tpf.game.client.msg.proto.BindGame bindInfos = 3;</code>
         */
        @Override
        public int getBindInfosCount() {
            return instance.getBindInfosCount();
        }/**
         * <code>repeated .io.tpf.game.client.msg.proto.BindGame bindInfos = 3;</code>
         */
        @Override
        public BindGame getBindInfos(int index) {
            return instance.getBindInfos(index);
        }
        /**
         * <code>repeated .io.tpf.game.client.msg.proto.BindGame bindInfos = 3;</code>
         */
        public Builder setBindInfos(
                int index, BindGame value) {
            copyOnWrite();
            instance.setBindInfos(index, value);
            return this;
        }
        /**
         * <code>repeated .io.tpf.game.client.msg.proto.BindGame bindInfos = 3;</code>
         */
        public Builder setBindInfos(
                int index, BindGame.Builder builderForValue) {
            copyOnWrite();
            instance.setBindInfos(index,
                    builderForValue.build());
            return this;
        }
        /**
         * <code>repeated .io.tpf.game.client.msg.proto.BindGame bindInfos = 3;</code>
         */
        public Builder addBindInfos(BindGame value) {
            copyOnWrite();
            instance.addBindInfos(value);
            return this;
        }
        /**
         * <code>repeated .io.tpf.game.client.msg.proto.BindGame bindInfos = 3;</code>
         */
        public Builder addBindInfos(
                int index, BindGame value) {
            copyOnWrite();
            instance.addBindInfos(index, value);
            return this;
        }
        /**
         * <code>repeated .io.tpf.game.client.msg.proto.BindGame bindInfos = 3;</code>
         */
        public Builder addBindInfos(
                BindGame.Builder builderForValue) {
            copyOnWrite();
            instance.addBindInfos(builderForValue.build());
            return this;
        }
        /**
         * <code>repeated .io.tpf.game.client.msg.proto.BindGame bindInfos = 3;</code>
         */
        public Builder addBindInfos(
                int index, BindGame.Builder builderForValue) {
            copyOnWrite();
            instance.addBindInfos(index,
                    builderForValue.build());
            return this;
        }
        /**
         * <code>repeated .io.tpf.game.client.msg.proto.BindGame bindInfos = 3;</code>
         */
        public Builder addAllBindInfos(
                Iterable<? extends BindGame> values) {
            copyOnWrite();
            instance.addAllBindInfos(values);
            return this;
        }
        /**
         * <code>repeated .io.tpf.game.client.msg.proto.BindGame bindInfos = 3;</code>
         */
        public Builder clearBindInfos() {
            copyOnWrite();
            instance.clearBindInfos();
            return this;
        }
        /**
         * <code>repeated .io.tpf.game.client.msg.proto.BindGame bindInfos = 3;</code>
         */
        public Builder removeBindInfos(int index) {
            copyOnWrite();
            instance.removeBindInfos(index);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new BindGameResp();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "errorCode_",
                        "errorDesc_",
                        "bindInfos_",
                        BindGame.class,
                };
                String info =
                        "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u0004\u0002"
                                + "\u0208\u0003\u001b";

                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<BindGameResp> parser = PARSER;
                if (parser == null) {
                    synchronized (BindGameResp.class) {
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


    private static final BindGameResp DEFAULT_INSTANCE;
    static {
        BindGameResp defaultInstance = new BindGameResp();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                BindGameResp.class, defaultInstance);
    }

    public static BindGameResp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<BindGameResp> PARSER;

    public static com.google.protobuf.Parser<BindGameResp> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
