/*
 * Stand-in for OkSocket (com.xuhao.didi), which no registry serves: anything the client can write.
 */
package com.xuhao.didi.core.iocore.interfaces;

public interface ISendable {
    /**
     * The whole frame, header and body, as it goes on the wire.
     */
    byte[] parse();
}
