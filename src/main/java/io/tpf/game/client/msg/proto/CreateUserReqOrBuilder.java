package io.tpf.game.client.msg.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read view of message and Builder; an unset userInfo reads as the default instance.
 */
public interface CreateUserReqOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <code>UserInfo userInfo = 1;</code>
     *
     * @return Whether the userInfo field is set.
     */
    boolean hasUserInfo();

    /**
     * <code>UserInfo userInfo = 1;</code>
     *
     * @return The userInfo.
     */
    UserInfo getUserInfo();
}
