/*
 * Runs background work on one shared thread pool whose queue orders tasks by priority, with a
 * pause switch that holds tasks back before they start. The private constructor, reached only
 * through getInstance, fills the static pool, lock, condition and main handler, so it must run
 * before any task or Callable uses them.
 */
package com.rallenor.club.tool;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class SyExecutor {
    private static final String TAG = "SyExecutor";

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built instance.
     */
    private static volatile SyExecutor instance;

    private static ThreadPoolExecutor mExecutor;
    private static Handler mainHandler;
    private static volatile boolean isPaused;
    private static ReentrantLock mLock;
    private static Condition mCondition;

    private SyExecutor() {
        mLock = new ReentrantLock();
        mCondition = mLock.newCondition();
        mainHandler = new Handler(Looper.getMainLooper());
        int processorNum = Runtime.getRuntime().availableProcessors();
        PriorityBlockingQueue<Runnable> queue = new PriorityBlockingQueue<>();
        TimeUnit unit = TimeUnit.SECONDS;
        AtomicLong mCount = new AtomicLong();
        ThreadFactory factory = r -> {
            Thread t = new Thread(r);
            t.setName("syoo_thread_" + mCount.getAndIncrement());
            return t;
        };

        // With an unbounded queue, ThreadPoolExecutor never grows past its core size of processors
        // + 1, so extra tasks wait in priority order.
        mExecutor = new ThreadPoolExecutor(processorNum + 1, processorNum * 2 + 1, 30L, unit, queue, factory) {

            @Override
            protected void beforeExecute(Thread t, Runnable r) {
                // Runs on the worker just before its task. While paused, the worker waits on the
                // condition and rechecks the flag after each wakeup. An interrupted wait prints
                // the trace and lets the task run anyway.
                mLock.lock();
                try {
                    while (isPaused) {
                        mCondition.await();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    mLock.unlock();
                }
            }

            @Override
            protected void afterExecute(Runnable r, Throwable t) {
                if (r instanceof PriorityRunnable) {
                    SyLog.dt(TAG, "已执行完的任务的优先级是：" + ((PriorityRunnable) r).getPriority());
                }
            }
        };
    }

    public static SyExecutor getInstance() {
        if (instance == null) {
            synchronized (SyExecutor.class) {
                if (instance == null) {
                    instance = new SyExecutor();
                }
            }
        }
        return instance;
    }

    public void execute(int priority, Runnable runnable) {
        // Both execute overloads wrap the task, so every queued element is a comparable
        // PriorityRunnable.
        mExecutor.execute(new PriorityRunnable(priority, runnable));
    }

    public void execute(int priority, Callable<Runnable> callable) {
        mExecutor.execute(new PriorityRunnable(priority, callable));
    }

    public void pause() {
        mLock.lock();
        try {
            if (isPaused) return;
            isPaused = true;
        } finally {
            mLock.unlock();
        }
    }

    public void resume() {
        mLock.lock();
        try {
            if (!isPaused) return;
            isPaused = false;
            // signalAll wakes every worker held in beforeExecute, not just one.
            mCondition.signalAll();
        } finally {
            mLock.unlock();
        }
    }

    static class PriorityRunnable implements Runnable, Comparable<PriorityRunnable> {
        private final int priority;
        private final Runnable runnable;

        public PriorityRunnable(int priority, Runnable runnable) {
            this.priority = priority;
            this.runnable = runnable;
        }

        @Override
        public int compareTo(PriorityRunnable r) {
            // The arguments are reversed so that a higher number comes first: with priorities 1
            // and 5 waiting, 5 runs first. Equal priorities have no set order.
            return Integer.compare(r.priority, this.priority);
        }

        @Override
        public void run() {
            this.runnable.run();
        }

        public int getPriority() {
            return priority;
        }
    }

    public abstract static class Callable<T> implements Runnable {
        @Override
        public void run() {
            // Kept in a local so that removeCallbacks below receives the same Runnable; each
            // evaluation of this::onPrepare makes a new object.
            Runnable prepare = this::onPrepare;
            mainHandler.post(prepare);

            T t = onBackground();

            // drop only this task's pending onPrepare, not other tasks' callbacks
            mainHandler.removeCallbacks(prepare);

            // onCompleted always gets posted with the result, but onPrepare is skipped if the
            // worker finished first. If onBackground throws, nothing is posted after it.
            mainHandler.post(() -> onCompleted(t));
        }

        public void onPrepare() {
        }

        public abstract T onBackground();

        public abstract void onCompleted(T t);

    }

}
