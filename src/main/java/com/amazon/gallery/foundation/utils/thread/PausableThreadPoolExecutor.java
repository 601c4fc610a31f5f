/*
 * Thread pool that starts paused: each worker blocks in beforeExecute until resume() is called,
 * and after that, waiting and later tasks run normally. The pause flag is guarded by a lock whose
 * condition is signalled on resume, and nothing in the class sets the flag back to true.
 */
package com.amazon.gallery.foundation.utils.thread;

import com.amazon.gallery.foundation.utils.log.GLogger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class PausableThreadPoolExecutor extends ThreadPoolExecutor {

    private final static String TAG = PausableThreadPoolExecutor.class.getName();

    public PausableThreadPoolExecutor(int minThreads, int maxThreads, TimeUnit timeUnit,
                                      BlockingQueue<Runnable> workQueue) {

        // With a keep-alive of 0, threads above minThreads end as soon as they become idle.
        super(minThreads, maxThreads, 0, timeUnit, workQueue);
        pauseLock.lock();
        try {
            isPaused = true;
        } finally {
            pauseLock.unlock();
        }
    }

    /**
     * Field initializers run right after super() and before the constructor body, so pauseLock
     * already exists when the constructor locks it.
     */
    private final Lock pauseLock = new ReentrantLock();
    private final Condition resume = pauseLock.newCondition();
    private boolean isPaused;

    @Override
    protected void beforeExecute(Thread thread, Runnable runnable) {
        super.beforeExecute(thread, runnable);
        pauseLock.lock();
        try {
            // The loop re-checks the flag because await can wake spuriously.
            while (isPaused) {
                resume.await();
            }
        } catch (InterruptedException ie) {
            GLogger.vx(TAG, "Interrupted while waiting for resume", ie);
            // Restoring the interrupt status lets the task and the pool see it; beforeExecute then
            // returns and the task runs without waiting further.
            thread.interrupt();
        } finally {
            pauseLock.unlock();
        }
    }


    public final void resume() {
        pauseLock.lock();
        try {
            isPaused = false;
            // signalAll wakes every worker blocked in beforeExecute, not just one.
            resume.signalAll();
        } finally {
            pauseLock.unlock();
        }
    }
}
