/*
 * Single-thread executor whose worker priority follows the focus of the Prioritizer singleton:
 * NORM_PRIORITY when the focus is FOR_SERVICES, MIN_PRIORITY otherwise. It registers as an
 * Observer at construction, and update() passes each new focus on to its
 * PrioritizableThreadFactory. That factory reprioritizes current and future threads. Both shutdown
 * paths deregister the executor, so the singleton stops holding a reference to it.
 */
package com.amazon.gallery.foundation.utils.thread;

import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PrioritizableExecutor extends ThreadPoolExecutor implements Observer {

    private final static String TAG = PrioritizableExecutor.class.getName();
    private final PrioritizableThreadFactory threadFactory;

    public PrioritizableExecutor(TimeUnit timeUnit, BlockingQueue<Runnable> workQueue, String tag) {
        super(1, 1, 60, timeUnit, workQueue, new PrioritizableThreadFactory(tag,
                Prioritizer.getInstance().getPriority() == Prioritizer.PriorityFocus.FOR_SERVICES ?
                        Thread.NORM_PRIORITY : Thread.MIN_PRIORITY));
        // The factory can't be stored in a field before super() runs, so it is read back from the
        // pool.
        threadFactory = (PrioritizableThreadFactory) getThreadFactory();
        Prioritizer.getInstance().addObserver(this);
    }

    @Override
    public void shutdown() {
        Prioritizer.getInstance().deleteObserver(this);
        super.shutdown();
    }

    @Override
    public List<Runnable> shutdownNow() {
        Prioritizer.getInstance().deleteObserver(this);
        return super.shutdownNow();
    }

    @Override
    public void update(Observable observable, Object o) {
        // Once shutdown has begun, focus changes are ignored.
        if (isTerminating() || isTerminated() || isShutdown()) {
            return;
        }
        // The cast assumes that observers are notified with a PriorityFocus as the argument.
        Prioritizer.PriorityFocus focus = (Prioritizer.PriorityFocus) o;
        final boolean change = focus == Prioritizer.PriorityFocus.FOR_SERVICES;
        threadFactory.setPriorities(change ? Thread.NORM_PRIORITY : Thread.MIN_PRIORITY);
    }
}
