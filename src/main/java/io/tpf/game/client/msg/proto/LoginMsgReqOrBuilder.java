/*
 * Read-only accessors shared by the login request and its builder.
 */
package io.tpf.game.client.msg.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface LoginMsgReqOrBuilder extends MessageLiteOrBuilder {
    String getToken();

    /**
     * Bytes getters return the UTF-8 encoding, copied anew each call.
     */
    ByteString getTokenBytes();

    String getUserId();

    ByteString getUserIdBytes();

    String getChannelId();

    ByteString getChannelIdBytes();
}
