/*
 * Decodes the fixed 16-byte header laid out in the class comment into fields, using absolute
 * big-endian reads (the ByteBuffer default). Setters and helpers expose the fields; the helpers
 * classify the packet by type and sequence and format its time. Setters change only the fields,
 * not the bytes they were read from.
 */
package com.rallenor.club.common.socket.data;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 协议头：定义当前包消息体大小，版本号，协议类型，时间，调用包编号
 * <p>
 * <li>4byte消息体大小：定义消息体大小，主要指除消息头外的消息包大小</li>
 * <li>1byte版本号</li>
 * <li>1byte协议类型：定义当前创建的包的类型</li>
 * <li>8byte事件时间/调用方法时间，单位：毫秒</li>
 * <li>2byte调用包编号</li>
 */
public class ProtocolHeader {
    final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.CHINA);

    private int bodySize;
    private int version;
    private int packType;
    private long value;
    private int clientSeq;

    /**
     * Offsets 0, 4, 5, 6 and 14 follow the 4+1+1+8+2 byte layout, and an array shorter than 16
     * bytes throws IndexOutOfBoundsException. version and packType are signed bytes, so a raw 0xFF
     * reads as -1. clientSeq is a signed short, so raw values of 0x8000 and above read as
     * negative.
     */
    public ProtocolHeader(byte[] headerContent) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(headerContent);
        bodySize = byteBuffer.getInt(0);
        version = byteBuffer.get(4);
        packType = byteBuffer.get(5);
        value = byteBuffer.getLong(6);
        clientSeq = byteBuffer.getShort(14);
    }

    @Override
    public String toString() {
        return "{" +
                "bodySize:" + bodySize +
                ", version:" + version +
                ", packType:" + packType +
                ", value:" + value +
                ", clientSeq:" + clientSeq +
                '}';
    }

    /**
     * @return 是否为脉搏包
     */
    public boolean isPulsePkg() {
        return packType == 1;
    }

    /**
     * @return 调用包编号不大于0时为真
     */
    public boolean isSendMsg() {
        return clientSeq <= 0;
    }

    /**
     * @return 调用包编号大于0时为真
     */
    public boolean isCallMsg() {
        return clientSeq > 0;
    }

    /**
     * @return 获取消息时间
     */
    public String getMsgTime() {
        return dateFormat.format(new Date(value));
    }

    public int getBodySize() {
        return bodySize;
    }

    public void setBodySize(int bodySize) {
        this.bodySize = bodySize;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getPackType() {
        return packType;
    }

    public void setPackType(int packType) {
        this.packType = packType;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public int getClientSeq() {
        return clientSeq;
    }

    public void setClientSeq(int clientSeq) {
        this.clientSeq = clientSeq;
    }
}
