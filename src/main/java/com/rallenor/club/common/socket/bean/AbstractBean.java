/*
 * Base class for business packets: subclasses fill mBody in buildBody, and parse puts the 16-byte
 * header in front, carrying the body length, type, priority, send time and mClientId.
 */
package com.rallenor.club.common.socket.bean;

import com.rallenor.club.common.socket.SocketConstant;
import com.xuhao.didi.core.iocore.interfaces.ISendable;

import java.nio.ByteBuffer;
import java.util.Objects;

public abstract class AbstractBean implements ISendable {
    protected byte[] mBody;
    protected int mClientId;

    public abstract void buildBody();

    public abstract String getMsgId();

    /**
     * Equality and hash use only the concrete class and mClientId, so two beans of the same class
     * and client id are equal whatever their bodies.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AbstractBean that = (AbstractBean) o;
        return mClientId == that.mClientId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mClientId);
    }

    @Override
    public byte[] parse() {
        // buildBody runs on every parse, so the body reflects state at send time.
        buildBody();
        int length = mBody.length;//内容长度(4)
        // Packet size is 16 plus the body length; a 40-byte body gives a 56-byte packet, written
        // big-endian.
        ByteBuffer bb = ByteBuffer.allocate(SocketConstant.REQUEST_HEADER_LENGTH + length);
        bb.putInt(length);//内容长度(4)
        bb.put((byte) SocketConstant.PACK_TYPE_PULSE);//类型(业务包、心跳包)(1)
        bb.put((byte) SocketConstant.PACK_TYPE_BUSINESS);//优先级(预留)(1)
        bb.putLong(System.currentTimeMillis());//发包时间(8)
        // The client id is truncated to 16 bits.
        bb.putShort((short) mClientId);//客户端标识(2)
        bb.put(mBody);//BODY内容(protobuf)
        return bb.array();
    }

    public int getClientId() {
        return mClientId;
    }
}
