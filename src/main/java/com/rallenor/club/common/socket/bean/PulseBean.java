/*
 * Builds the heartbeat packet: a 16-byte header-only frame with body length 0, the pulse code in
 * both type bytes, the send time and the client id.
 */
package com.rallenor.club.common.socket.bean;

import com.rallenor.club.common.socket.SocketConstant;
import com.xuhao.didi.core.iocore.interfaces.IPulseSendable;

import java.nio.ByteBuffer;

public class PulseBean implements IPulseSendable {

    private final int mClientId;

    public PulseBean() {
        this(SocketConstant.PULSE_CLIENT_ID);
    }

    public PulseBean(int clientId) {
        mClientId = clientId;
    }

    @Override
    public byte[] parse() {
        ByteBuffer bb = ByteBuffer.allocate(SocketConstant.REQUEST_HEADER_LENGTH);
        // A zero body length lets the reader protocol stop after the header.
        bb.putInt(0);//内容长度(4)
        bb.put((byte) SocketConstant.PACK_TYPE_PULSE);//类型(业务包、心跳包)(1)
        bb.put((byte) SocketConstant.PACK_TYPE_PULSE);//优先级(预留)(1)
        bb.putLong(System.currentTimeMillis());//发包时间(8)
        bb.putShort((short) mClientId);//客户端标识(2)
        return bb.array();
    }

}
