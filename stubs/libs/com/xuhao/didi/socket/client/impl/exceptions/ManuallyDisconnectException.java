/*
 * Stand-in for OkSocket (com.xuhao.didi), which no registry serves: the reason given for a deliberate drop.
 */
package com.xuhao.didi.socket.client.impl.exceptions;

public class ManuallyDisconnectException extends RuntimeException {

    public ManuallyDisconnectException(String message) {
        super(message);
    }
}
