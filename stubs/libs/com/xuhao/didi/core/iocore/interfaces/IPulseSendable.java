/*
 * Stand-in for OkSocket (com.xuhao.didi), which no registry serves: the heartbeat frame the pulse manager sends.
 */
package com.xuhao.didi.core.iocore.interfaces;

public interface IPulseSendable extends ISendable {
}
