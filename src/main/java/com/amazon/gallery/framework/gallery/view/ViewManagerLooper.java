/*
 * Runs queued Runnables one at a time on a dedicated thread, and takes priority events before
 * ordinary ones. A single lock guards both queues and the paused and polling flags. The enqueued
 * condition wakes the loop when work arrives or on termination, and dequeued wakes pause() callers
 * after each pass of the loop. The looper starts paused, so ordinary events are dropped until
 * unpause() is called, while priority events are accepted at any time. terminate() interrupts the
 * thread, signals it and then joins it.
 */
package com.amazon.gallery.framework.gallery.view;

import com.amazon.gallery.foundation.utils.log.GLogger;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The event looper used by {@link ViewManager}.  Runs on its own dedicated
 * thread.
 */
public class ViewManagerLooper extends Thread {

    private static final String TAG = ViewManagerLooper.class.getName();

    private static final String VIEW_MANAGER_LOOPER = "ViewManagerLooper";

    private final Queue<Runnable> queue = new LinkedList<Runnable>();

    private final Queue<Runnable> priorityQueue = new LinkedList<Runnable>();

    /**
     * Starts true, so queueEvent drops non-priority events until unpause() is called.
     */
    private boolean paused = true;

    /**
     * When false, the loop still runs priority events but leaves the ordinary queue untouched.
     */
    private boolean isPolling = true;


    private final Lock queueLock = new ReentrantLock();

    private final Condition dequeued = queueLock.newCondition();

    private final Condition enqueued = queueLock.newCondition();

    /**
     * True while the loop has taken an event and until it finishes running it; it is atomic
     * because it is also written outside the lock.
     */
    private AtomicBoolean isRunning = new AtomicBoolean(false);

    public ViewManagerLooper() {
        super(VIEW_MANAGER_LOOPER);
    }

    /**
     * Enqueues an event to run on the looper's thread.
     *
     * @param r event
     */
    public final void queueEvent(final Runnable r) {
        queueEvent(r, false);
    }

    /**
     * Enqueues an event to run on the looper's thread.  Events enqueued with
     * this method will be run before non-priority events.
     *
     * @param r event
     */
    public final void queuePriorityEvent(final Runnable r) {
        queueEvent(r, true);
    }

    private void queueEvent(final Runnable r, final boolean priority) {
        queueLock.lock();
        try {
            // Priority events skip the paused check, so they are still queued while the looper is
            // paused.
            if (paused && !priority) {
                GLogger.w(TAG, "unable to queue event due to looper being paused");
            } else {
                boolean added = priority ? this.priorityQueue.offer(r) : this.queue.offer(r);
                if (added) {
                    enqueued.signal();
                } else {
                    GLogger.w(TAG, "unable to queue event due to capacity restriction");
                }
            }
        } finally {
            queueLock.unlock();
        }
    }

    /**
     * Terminates the event looper.
     */
    public final void terminate() {
        // The interrupt makes the loop's await throw or fails its isInterrupted check, and the
        // signal under the lock wakes a loop waiting on enqueued.
        interrupt();

        queueLock.lock();
        try {
            enqueued.signal();
        } finally {
            queueLock.unlock();
        }

        try {
            // Blocks until run() returns, so calling terminate from the looper thread itself would
            // wait forever.
            join();
        } catch (InterruptedException e) {
            GLogger.wxf(TAG, e, "InterruptedException while terminating looper");
        }
    }

    /**
     * Pauses the event loop.
     */
    public final void pause() {
        queueLock.lock();
        try {
            paused = true;
            // we still want clients to block if the queue is not empty and is being polled
            while ((isPolling && !queue.isEmpty()) || isRunning.get()) {
                dequeued.await();
            }
        } catch (InterruptedException e) {
            GLogger.wxf(TAG, e, "InterruptedException while pausing looper");
        } finally {
            queueLock.unlock();
        }
    }

    public final void unpause() {
        queueLock.lock();
        try {
            paused = false;
        } finally {
            queueLock.unlock();
        }
    }

    public final void pausePolling() {
        queueLock.lock();
        try {
            isPolling = false;
        } finally {
            queueLock.unlock();
        }
    }

    public final void resumePolling() {
        queueLock.lock();
        try {
            isPolling = true;
        } finally {
            queueLock.unlock();
        }
    }

    /**
     * The actual event loop.
     */
    @Override
    public void run() {
        try {
            while (!this.isInterrupted()) {
                Runnable r = null;
                queueLock.lock();
                try {
                    // Rechecked after every wakeup, so a spurious wakeup with empty queues just
                    // waits again.
                    while (!this.isInterrupted() && queue.isEmpty() && priorityQueue.isEmpty()) {
                        enqueued.await();
                    }

                    // Set under the lock before polling, so pause() never sees an empty queue with
                    // nothing running while a taken event has yet to start.
                    isRunning.set(true);
                    r = priorityQueue.poll();
                    if (r == null) {
                        // With polling off and only ordinary events queued, r stays null and the
                        // loop goes round again without waiting, because the queue is not empty.
                        if (isPolling) {
                            r = queue.poll();
                        }
                    }
                } finally {
                    queueLock.unlock();
                }
                if (r != null) {
                    try {
                        r.run();
                    } finally {
                        isRunning.set(false);
                    }
                } else {
                    isRunning.set(false);
                }
                queueLock.lock();
                try {
                    // Wakes pause() callers after every pass so they recheck their wait condition.
                    dequeued.signalAll();
                } finally {
                    queueLock.unlock();
                }
            }
        } catch (InterruptedException e) {
        }
    }

    /**
     * Should only be used for testing and debugging purposes.
     *
     * @return true if the current thread is this looper's thread
     */
    public static boolean inLooperThread() {
        // Matches by thread name only, so any other thread with this name also counts.
        return VIEW_MANAGER_LOOPER.equals(Thread.currentThread().getName());
    }
}
