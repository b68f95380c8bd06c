/*
 * Stand-in for OkSocket (com.xuhao.didi), which no registry serves: how the reader cuts the stream into frames.
 */
package com.xuhao.didi.core.protocol;

import java.nio.ByteOrder;

public interface IReaderProtocol {
    /**
     * Fixed size of every frame header.
     */
    int getHeaderLength();

    /**
     * Size of the body that follows the given header.
     */
    int getBodyLength(byte[] header, ByteOrder byteOrder);
}
