/*
 * Stand-in for OkSocket (com.xuhao.didi), which no registry serves: a small real TCP client. open() hands out
 * one connection manager per endpoint, so a callback's ConnectionInfo finds the manager that made it.
 */
package com.xuhao.didi.socket.client.sdk;

import com.xuhao.didi.socket.client.impl.client.ConnectionManager;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;

import java.util.ArrayList;
import java.util.List;

public class OkSocket {
    private static final List<ConnectionManager> MANAGERS = new ArrayList<>();

    public static IConnectionManager open(String ip, int port) {
        return open(new ConnectionInfo(ip, port));
    }

    /**
     * The manager now pointed at info (after a switchConnectionInfo too), or a new one.
     */
    public static synchronized IConnectionManager open(ConnectionInfo info) {
        for (ConnectionManager manager : MANAGERS) {
            if (manager.getRemoteConnectionInfo().equals(info)) {
                return manager;
            }
        }
        ConnectionManager manager = new ConnectionManager(info);
        MANAGERS.add(manager);
        return manager;
    }
}
