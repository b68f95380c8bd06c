package io.tpf.gate.driver.service.msg.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by MsgResp and its Builder. Unset fields read as errorCode 0 and empty strings.
 * MsgResp builds each Bytes getter by encoding the string as UTF-8 anew on each call.
 */
public interface MsgRespOrBuilder extends MessageLiteOrBuilder {
    /**
     * <pre>
     *  response code
     * </pre>
     *
     * <code>int32 errorCode = 1;</code>
     */
    int getErrorCode();

    /**
     * <pre>
     * 错误描述
     * </pre>
     *
     * <code>string errorDesc = 2;</code>
     *
     * @return The errorDesc.
     */
    String getErrorDesc();

    /**
     * <pre>
     * 错误描述
     * </pre>
     *
     * <code>string errorDesc = 2;</code>
     *
     * @return The bytes for errorDesc.
     */
    ByteString getErrorDescBytes();

    /**
     *
     * <code>string content = 3;</code>
     *
     * @return The content.
     */
    String getContent();

    /**
     *
     * @return The bytes for content.
     */
    ByteString getContentBytes();

    /**
     * <code>string msgType = 4;</code>
     *
     * @return The msgType.
     */
    String getMsgType();

    /**
     * @return The bytes for msgType.
     */
    ByteString getMsgTypeBytes();

}
