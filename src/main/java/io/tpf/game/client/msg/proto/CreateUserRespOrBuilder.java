package io.tpf.game.client.msg.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Shared by CreateUserResp and its Builder. Unset fields read as 0, empty string or a default
 * UserInfo; only userInfo has a has-method.
 */
public interface CreateUserRespOrBuilder extends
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
     *
     * @return Whether the userInfo field is set.
     */
    boolean hasUserInfo();

    /**
     * <code>UserInfo userInfo = 3;</code>
     *
     * @return The userInfo.
     */
    UserInfo getUserInfo();
}
