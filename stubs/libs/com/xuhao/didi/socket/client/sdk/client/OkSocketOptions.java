/*
 * Stand-in for OkSocket (com.xuhao.didi), which no registry serves: the options of a connection. Only the reader
 * protocol can be changed; the default one reads a 4-byte big-endian body length as the header.
 */
package com.xuhao.didi.socket.client.sdk.client;

import com.xuhao.didi.core.protocol.IReaderProtocol;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class OkSocketOptions {
    private static final IReaderProtocol DEFAULT_PROTOCOL = new IReaderProtocol() {
        @Override
        public int getHeaderLength() {
            return 4;
        }

        @Override
        public int getBodyLength(byte[] header, ByteOrder byteOrder) {
            return ByteBuffer.wrap(header).order(byteOrder).getInt(0);
        }
    };

    private IReaderProtocol readerProtocol = DEFAULT_PROTOCOL;
    private ByteOrder readByteOrder = ByteOrder.BIG_ENDIAN;

    private OkSocketOptions() {
    }

    private OkSocketOptions(OkSocketOptions from) {
        readerProtocol = from.readerProtocol;
        readByteOrder = from.readByteOrder;
    }

    public static OkSocketOptions getDefault() {
        return new OkSocketOptions();
    }

    public IReaderProtocol getReaderProtocol() {
        return readerProtocol;
    }

    public ByteOrder getReadByteOrder() {
        return readByteOrder;
    }

    public static class Builder {
        private final OkSocketOptions options;

        /**
         * Starts from a copy of the given options.
         */
        public Builder(OkSocketOptions from) {
            options = new OkSocketOptions(from);
        }

        public Builder setReaderProtocol(IReaderProtocol protocol) {
            options.readerProtocol = protocol;
            return this;
        }

        public OkSocketOptions build() {
            return new OkSocketOptions(options);
        }
    }
}
