/*
 * Read-only accessors shared by the response message and its builder.
 */
package io.tpf.game.client.msg.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface GetUserInfoRespOrBuilder extends MessageLiteOrBuilder {
    int getErrorCode();

    String getErrorDesc();

    ByteString getErrorDescBytes();

    boolean hasUserInfo();

    /**
     * Returns the default UserInfo when unset; check hasUserInfo first.
     */
    UserInfo getUserInfo();
}
