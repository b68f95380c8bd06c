/*
 * Stand-in for OkSocket (com.xuhao.didi), which no registry serves: one TCP connection to one endpoint.
 */
package com.xuhao.didi.socket.client.sdk.client.connection;

import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.socket.client.impl.client.PulseManager;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions;
import com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter;

public interface IConnectionManager {

    /**
     * Connects in the background; does nothing while connected or connecting.
     */
    void connect();

    /**
     * Closes the link and stops reconnecting.
     */
    void disconnect();

    /**
     * Drops the link, reports e, and connects again at once (a restart).
     */
    void disconnect(Exception e);

    boolean isConnect();

    /**
     * Writes sendable.parse() in the background; ignored while not connected.
     */
    void send(ISendable sendable);

    void registerReceiver(SocketActionAdapter receiver);

    OkSocketOptions getOption();

    /**
     * Takes effect from the next connect.
     */
    void option(OkSocketOptions options);

    ConnectionInfo getRemoteConnectionInfo();

    /**
     * Takes effect from the next connect.
     */
    void switchConnectionInfo(ConnectionInfo info);

    PulseManager getPulseManager();
}
