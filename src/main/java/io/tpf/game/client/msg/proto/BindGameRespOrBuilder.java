package io.tpf.game.client.msg.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * BindGameResp and its Builder both implement this. The Builder wraps getBindInfosList in an
 * unmodifiable view, and getBindInfos rejects an index outside 0 to getBindInfosCount() minus one.
 */
public interface BindGameRespOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * @return errorCode
     */
     int getErrorCode();

    /**
     * <code>string errorDesc = 2;</code>
     * @return errorDesc
     */
    String getErrorDesc();

    /**
     * <code>string errorDesc = 2;</code>
     * @return errorDesc
     */
    ByteString getErrorDescBytes();

    /**
     * <code>repeated .io.tpf.game.client.msg.proto.BindGame bindInfos = 3;</code>
     */
    List<BindGame> getBindInfosList();
    /**
     * <code>repeated .io.tpf.game.client.msg.proto.BindGame bindInfos = 3;</code>
     */
    BindGame getBindInfos(int index);
    /**
     * <code>repeated .io.tpf.game.client.msg.proto.BindGame bindInfos = 3;</code>
     */
    int getBindInfosCount();
}
