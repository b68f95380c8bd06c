package io.tpf.game.client.msg.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Shared by UpdateUserResp and its Builder; getUserInfo returns the default instance, never null,
 * so check hasUserInfo first.
 */
public interface UpdateUserRespOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <code>int32 errorCode = 1;</code>
     *
     * @return The errorCode.
     */
    int getErrorCode();

    /**
     * <code>string errorDesc = 2;</code>
     *
     * @return The errorDesc.
     */
    String getErrorDesc();

    /**
     * <code>string errorDesc = 2;</code>
     *
     * @return The bytes for errorDesc.
     */
    ByteString
    getErrorDescBytes();

    /**
     * <code>UserInfo userInfo = 3;</code>
     */
    boolean hasUserInfo();

    /**
     * <code>UserInfo userInfo = 3;</code>
     */
    UserInfo getUserInfo();
}
