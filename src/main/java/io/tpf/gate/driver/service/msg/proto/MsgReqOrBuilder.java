/*
 * Read access to a request's message type and content, implemented by both the message and its
 * builder.
 */
package io.tpf.gate.driver.service.msg.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface MsgReqOrBuilder extends MessageLiteOrBuilder {
    /**
     * <pre>
     * 消息类型
     * </pre>
     *
     * @return The msgType.
     */
    String getMsgType();

    /**
     * The message type encoded as UTF-8 bytes.
     */
    ByteString getMsgTypeBytes();

    String getContent();

    ByteString getContentBytes();

}
