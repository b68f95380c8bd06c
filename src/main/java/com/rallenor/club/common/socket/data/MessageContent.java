/*
 * Splits a raw packet into a 16-byte ProtocolHeader and a body whose length the header declares,
 * or wraps a header and body that are already separate. The getters return the stored header
 * object and body array directly.
 */
package com.rallenor.club.common.socket.data;

import java.util.Arrays;

/**
 * 消息内容
 * <p>
 * <li>16byte消息头：存储消息头信息，可通过 {@link ProtocolHeader} 解析</li>
 * <li>N byte消息体：存储消息体内容</li>
 */
public class MessageContent {
    private final ProtocolHeader mHeader;
    private final byte[] mBody;

    /**
     * msgContent needs at least 16 bytes, or arraycopy throws. Bytes after the header plus the
     * declared body are ignored. For a 20-byte packet, bodySize 4 takes bytes 16 to 19, while
     * bodySize 5 is rejected.
     */
    public MessageContent(byte[] msgContent) {
        byte[] headerContent = new byte[16];
        System.arraycopy(msgContent, 0, headerContent, 0, headerContent.length);
        mHeader = new ProtocolHeader(headerContent);

        int bodySize = mHeader.getBodySize();
        if (bodySize < 0 || bodySize > msgContent.length - headerContent.length) {
            throw new IllegalArgumentException("invalid body size: " + bodySize);
        }
        mBody = new byte[bodySize];
        System.arraycopy(msgContent, headerContent.length, mBody, 0, mBody.length);
    }

    /**
     * header must hold 16 bytes for ProtocolHeader to parse it. body is kept as given, and its
     * length is not compared with bodySize.
     */
    public MessageContent(byte[] header, byte[] body) {
        mHeader = new ProtocolHeader(header);
        mBody = body;
    }

    @Override
    public String toString() {
        return "header: {" +
                "bodySize:" + mHeader.getBodySize() +
                ", version:" + mHeader.getVersion() +
                ", packType:" + mHeader.getPackType() +
                ", value:" + mHeader.getValue() +
                ", clientSeq:" + mHeader.getClientSeq() +
                "}, body: {" + Arrays.toString(mBody) + "}";
    }

    public ProtocolHeader getHeader() {
        return mHeader;
    }

    public byte[] getBody() {
        return mBody;
    }

}
