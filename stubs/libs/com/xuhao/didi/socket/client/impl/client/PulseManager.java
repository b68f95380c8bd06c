/*
 * Stand-in for OkSocket (com.xuhao.didi), which no registry serves: the heartbeat of one connection. pulse()
 * sends the pulse frame every few seconds; feed() marks the last one answered. After too many unanswered
 * beats the link is dropped as dead (and reconnected).
 */
package com.xuhao.didi.socket.client.impl.client;

import com.xuhao.didi.core.iocore.interfaces.IPulseSendable;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class PulseManager {
    private static final long FREQUENCY_MS = 5000;
    private static final int MAX_LOST = 5;

    private final ConnectionManager manager;
    private final AtomicInteger lost = new AtomicInteger();
    private IPulseSendable sendable;
    private ScheduledFuture<?> task;

    PulseManager(ConnectionManager manager) {
        this.manager = manager;
    }

    public synchronized PulseManager setPulseSendable(IPulseSendable sendable) {
        this.sendable = sendable;
        return this;
    }

    /**
     * Starts (or restarts) the beat.
     */
    public synchronized void pulse() {
        stop();
        if (sendable == null) {
            return;
        }
        lost.set(0);
        task = manager.worker.scheduleAtFixedRate(this::beat, FREQUENCY_MS, FREQUENCY_MS, TimeUnit.MILLISECONDS);
    }

    public void feed() {
        lost.set(0);
    }

    synchronized void stop() {
        if (task != null) {
            task.cancel(false);
            task = null;
        }
    }

    private void beat() {
        IPulseSendable pulse;
        synchronized (this) {
            pulse = sendable;
        }
        if (!manager.isConnect()) {
            stop();
            return;
        }
        if (lost.incrementAndGet() > MAX_LOST) {
            stop();
            manager.onPulseLost();
            return;
        }
        manager.send(pulse);
    }
}
