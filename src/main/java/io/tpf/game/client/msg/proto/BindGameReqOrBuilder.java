/*
 * Read accessors implemented by both BindGameReq and its Builder, so either can be read the same
 * way.
 */
package io.tpf.game.client.msg.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

// 绑定游戏
public interface BindGameReqOrBuilder extends
        MessageLiteOrBuilder {

    String getUserId();
    ByteString getUserIdBytes();

    String getPhoneNum();
    ByteString getPhoneNumBytes();
}
