/*
 * Stand-in for OkSocket (com.xuhao.didi), which no registry serves: a small real TCP client. A daemon thread
 * connects and reads frames with the options' IReaderProtocol (header, then a body of the length the header
 * gives); one worker thread builds each frame as it goes out and writes it, beats the pulse and runs reconnect
 * timers. Callbacks are posted to the Android main thread. A failed connect or a dropped link is retried after a
 * delay until disconnect().
 */
package com.xuhao.didi.socket.client.impl.client;

import android.os.Handler;
import android.os.Looper;

import com.xuhao.didi.core.iocore.interfaces.IPulseSendable;
import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.core.pojo.OriginalData;
import com.xuhao.didi.core.protocol.IReaderProtocol;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions;
import com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteOrder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

public class ConnectionManager implements IConnectionManager {
    private static final String ACTION_CONNECTION_SUCCESS = "action_connection_success";
    private static final String ACTION_CONNECTION_FAILED = "action_connection_failed";
    private static final String ACTION_DISCONNECTION = "action_disconnection";
    private static final String ACTION_READ_RESPONSE = "action_read_response";
    private static final String ACTION_WRITE_RESPONSE = "action_write_response";

    /**
     * The connect timeout, the retry delay and the 10 MB body cap are fixed constants in this
     * stub, whereas the library's OkSocketOptions lets a caller set the connect timeout, the
     * largest read and the reconnection manager.
     */
    private static final int CONNECT_TIMEOUT_MS = 3000;
    private static final long RECONNECT_DELAY_MS = 3000;
    private static final int MAX_BODY_LENGTH = 10 * 1024 * 1024;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<SocketActionAdapter> receivers = new CopyOnWriteArrayList<>();
    final ScheduledExecutorService worker;
    private final PulseManager pulseManager;

    private volatile OkSocketOptions options = OkSocketOptions.getDefault();
    private volatile ConnectionInfo remoteInfo;
    /**
     * The endpoint of the live (or pending) link, which a switch doesn't change.
     */
    private ConnectionInfo linkInfo;
    private Socket socket;
    private OutputStream out;
    private boolean connected;
    private boolean connecting;
    /**
     * Bumped on every connect and drop, so a thread of an old link stays quiet.
     */
    private int generation;
    private ScheduledFuture<?> reconnectTask;

    public ConnectionManager(ConnectionInfo info) {
        remoteInfo = info;
        worker = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "OkSocket-worker");
            t.setDaemon(true);
            return t;
        });
        pulseManager = new PulseManager(this);
    }

    @Override
    public synchronized void connect() {
        if (connected || connecting) {
            return;
        }
        cancelReconnect();
        connecting = true;
        final int gen = ++generation;
        final ConnectionInfo target = remoteInfo;
        final OkSocketOptions opts = options;
        final Socket s = new Socket();
        socket = s;
        linkInfo = target;
        Thread t = new Thread(() -> run(gen, target, opts, s), "OkSocket-" + target);
        t.setDaemon(true);
        t.start();
    }

    private void run(int gen, ConnectionInfo target, OkSocketOptions opts, Socket s) {
        DataInputStream in;
        try {
            s.connect(new InetSocketAddress(target.getIp(), target.getPort()), CONNECT_TIMEOUT_MS);
            in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            synchronized (this) {
                if (gen != generation) {
                    close(s);
                    return;
                }
                out = s.getOutputStream();
                connecting = false;
                connected = true;
            }
        } catch (IOException | RuntimeException e) {
            close(s);
            synchronized (this) {
                if (gen != generation) {
                    return;
                }
                connecting = false;
                socket = null;
                scheduleReconnect(RECONNECT_DELAY_MS);
            }
            dispatch(r -> r.onSocketConnectionFailed(target, ACTION_CONNECTION_FAILED, e));
            return;
        }
        dispatch(r -> r.onSocketConnectionSuccess(target, ACTION_CONNECTION_SUCCESS));
        read(gen, target, in, opts.getReaderProtocol(), opts.getReadByteOrder());
    }

    private void read(int gen, ConnectionInfo target, DataInputStream in, IReaderProtocol protocol, ByteOrder order) {
        try {
            while (true) {
                byte[] head = new byte[protocol.getHeaderLength()];
                in.readFully(head);
                int length = protocol.getBodyLength(head, order);
                if (length < 0 || length > MAX_BODY_LENGTH) {
                    throw new IOException("bad body length " + length);
                }
                byte[] body = new byte[length];
                in.readFully(body);
                OriginalData data = new OriginalData();
                data.setHeadBytes(head);
                data.setBodyBytes(body);
                dispatch(r -> r.onSocketReadResponse(target, ACTION_READ_RESPONSE, data));
            }
        } catch (IOException | RuntimeException e) {
            drop(gen, e, RECONNECT_DELAY_MS);
        }
    }

    /**
     * Ends the link of generation gen, if still live, and reports it; reconnects after the delay unless it is
     * negative.
     */
    private void drop(int gen, Exception e, long reconnectDelay) {
        ConnectionInfo target;
        synchronized (this) {
            if (gen != generation || !connected) {
                return;
            }
            generation++;
            connected = false;
            close(socket);
            socket = null;
            out = null;
            pulseManager.stop();
            target = linkInfo;
            if (reconnectDelay >= 0) {
                scheduleReconnect(reconnectDelay);
            }
        }
        dispatch(r -> r.onSocketDisconnection(target, ACTION_DISCONNECTION, e));
    }

    @Override
    public synchronized void disconnect() {
        cancelReconnect();
        if (connecting) {
            // Abandons the pending connect quietly.
            generation++;
            connecting = false;
            close(socket);
            socket = null;
            return;
        }
        drop(generation, null, -1);
    }

    @Override
    public synchronized void disconnect(Exception e) {
        cancelReconnect();
        drop(generation, e, 0);
    }

    @Override
    public synchronized boolean isConnect() {
        return connected;
    }

    @Override
    public void send(ISendable sendable) {
        if (!isConnect()) {
            return;
        }
        final int gen;
        final OutputStream o;
        final ConnectionInfo target;
        synchronized (this) {
            if (!connected) {
                return;
            }
            gen = generation;
            o = out;
            target = linkInfo;
        }
        worker.execute(() -> {
            try {
                o.write(sendable.parse());
                o.flush();
            } catch (IOException e) {
                drop(gen, e, RECONNECT_DELAY_MS);
                return;
            }
            if (!(sendable instanceof IPulseSendable)) {
                dispatch(r -> r.onSocketWriteResponse(target, ACTION_WRITE_RESPONSE, sendable));
            }
        });
    }

    /**
     * Called by the pulse manager when too many heartbeats went unanswered.
     */
    synchronized void onPulseLost() {
        drop(generation, new IOException("heartbeat not answered"), RECONNECT_DELAY_MS);
    }

    @Override
    public void registerReceiver(SocketActionAdapter receiver) {
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    @Override
    public OkSocketOptions getOption() {
        return options;
    }

    @Override
    public void option(OkSocketOptions options) {
        this.options = options;
    }

    @Override
    public ConnectionInfo getRemoteConnectionInfo() {
        return remoteInfo;
    }

    @Override
    public void switchConnectionInfo(ConnectionInfo info) {
        remoteInfo = info;
    }

    @Override
    public PulseManager getPulseManager() {
        return pulseManager;
    }

    private void scheduleReconnect(long delay) {
        cancelReconnect();
        reconnectTask = worker.schedule(this::connect, delay, TimeUnit.MILLISECONDS);
    }

    private void cancelReconnect() {
        if (reconnectTask != null) {
            reconnectTask.cancel(false);
            reconnectTask = null;
        }
    }

    private void dispatch(Consumer<SocketActionAdapter> call) {
        mainHandler.post(() -> {
            for (SocketActionAdapter receiver : receivers) {
                call.accept(receiver);
            }
        });
    }

    private static void close(Socket s) {
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }
}
