/*
 * Stand-in for OkSocket (com.xuhao.didi), which no registry serves: the receiver of connection events. Every
 * callback comes on the Android main thread; override the ones you need.
 */
package com.xuhao.didi.socket.client.sdk.client.action;

import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.core.pojo.OriginalData;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;

public abstract class SocketActionAdapter {

    public void onSocketConnectionSuccess(ConnectionInfo info, String action) {
    }

    public void onSocketConnectionFailed(ConnectionInfo info, String action, Exception e) {
    }

    /**
     * e is null after a plain disconnect(), the given exception after disconnect(e), else the read/write error.
     */
    public void onSocketDisconnection(ConnectionInfo info, String action, Exception e) {
    }

    public void onSocketReadResponse(ConnectionInfo info, String action, OriginalData data) {
    }

    /**
     * After a frame (not a heartbeat) has been written.
     */
    public void onSocketWriteResponse(ConnectionInfo info, String action, ISendable data) {
    }
}
