/*
 * Keeps one process-wide OkSocket connection, splits incoming packets by the 16-byte header, and
 * holds back outgoing beans until login succeeds. Callers pass beans to send; while the link is
 * down or not logged in, beans queue in sendList and a connect starts if needed. A registered
 * SocketAction reports login results through onLogin, which records the state and flushes the
 * queue in order. openConnection and restartConnection may first redirect the link to a
 * "host:port" proxy.
 */
package com.rallenor.club.common.socket;

import com.rallenor.club.common.http.HttpConfig;
import com.rallenor.club.common.socket.bean.AbstractBean;
import com.rallenor.club.common.socket.bean.LoginBean;
import com.rallenor.club.utils.StringUtils;
import com.xuhao.didi.core.protocol.IReaderProtocol;
import com.xuhao.didi.socket.client.impl.exceptions.ManuallyDisconnectException;
import com.xuhao.didi.socket.client.sdk.OkSocket;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class SocketManager implements SocketListener {

    /**
     * Tells OkSocket to read a fixed 16-byte header, then take the body length from its first four
     * bytes.
     */
    private static final IReaderProtocol READER_PROTOCOL = new IReaderProtocol() {
        @Override
        public int getHeaderLength() {
            return SocketConstant.REQUEST_HEADER_LENGTH;
        }

        @Override
        public int getBodyLength(byte[] bytes, ByteOrder byteOrder) {
            // ByteBuffer.wrap is big-endian by default and byteOrder is ignored, which matches
            // putInt in AbstractBean.parse; header bytes 00 00 01 2C give a 300-byte body.
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            return buffer.getInt(0);
        }
    };

    /**
     * volatile lets the double-checked locking in getInstance publish only a fully built manager.
     */
    private static volatile SocketManager instance = null;

    /**
     * Beans waiting for a successful login; onLogin(true) sends them and empties the list.
     */
    private final List<AbstractBean> sendList = new ArrayList<>();
    private IConnectionManager manager;
    /**
     * Set only by onLogin; stays false after a failed login, so send keeps queuing.
     */
    private boolean isLogin;

    /**
     * Copies the current options, swaps in the header-based reader protocol, and registers
     * SocketAction with this as listener; no connect happens here.
     */
    private SocketManager() {
        manager = OkSocket.open(SocketConstant.DEFAULT_IP, SocketConstant.DEFAULT_PORT);
        OkSocketOptions options = manager.getOption();
        OkSocketOptions.Builder okOptionsBuilder = new OkSocketOptions.Builder(options);
        okOptionsBuilder.setReaderProtocol(READER_PROTOCOL);
        manager.option(okOptionsBuilder.build());
        manager.registerReceiver(new SocketAction(this));
    }

    public static SocketManager getInstance() {
        // The outer check skips locking once an instance exists; the inner check under the class
        // lock keeps two threads from both constructing.
        if (instance == null) {
            synchronized (SocketManager.class) {
                if (instance == null) {
                    instance = new SocketManager();
                }
            }
        }
        return instance;
    }

    /**
     * Expects "host:port"; "proxy:9000" gives host "proxy" and port 9000. Skipped in test mode, on
     * an empty string, or when the colon is missing or first; a non-numeric port makes parseInt
     * throw NumberFormatException.
     */
    private void switchConn(String gameProxy) {
        if (!HttpConfig.IN_TEST && !StringUtils.isEmpty(gameProxy)) {
            int index = gameProxy.indexOf(":");
            if (index > 0) {
                String ip = gameProxy.substring(0, index);
                int port = Integer.parseInt(gameProxy.substring(index + 1));
                ConnectionInfo info = new ConnectionInfo(ip, port);
                // Switches only when the target differs from the current remote info.
                if (!info.equals(manager.getRemoteConnectionInfo())) {
                    manager.switchConnectionInfo(info);
                }
            }
        }
    }

    public void openConnection(String gameProxy) {
        switchConn(gameProxy);
        // A LoginBean is sent right away only when already connected; otherwise only a connect is
        // started.
        if (manager.isConnect()) {
            manager.send(new LoginBean());
        } else {
            manager.connect();
        }
    }

    public void closeConnection() {
        if (manager.isConnect()) {
            manager.disconnect();
        }
    }

    public void restartConnection(String gameProxy) {
        switchConn(gameProxy);
        if (manager.isConnect()) {
            // The disconnect carries a ManuallyDisconnectException whose message means "switch
            // account"; when not connected, it just connects.
            manager.disconnect(new ManuallyDisconnectException("切换账号"));
        } else {
            manager.connect();
        }
    }

    public void send(AbstractBean bean) {
        // Sent at once only if connected and logged in. A connected link that is not yet logged in
        // just queues the bean and waits for onLogin.
        if (manager.isConnect() && isLogin) {
            manager.send(bean);
        } else {
            sendList.add(bean);
            if (!manager.isConnect()) {
                manager.connect();
            }
        }
    }

    @Override
    public void onLogin(boolean success) {
        isLogin = success;
        if (success) {
            // Sends queued beans in the order they were added, then clears the list; after a
            // failed login the queue is kept.
            for (AbstractBean bean : sendList) {
                manager.send(bean);
            }
            sendList.clear();
        }
    }

    public boolean hasLogin() {
        return isLogin;
    }

}
