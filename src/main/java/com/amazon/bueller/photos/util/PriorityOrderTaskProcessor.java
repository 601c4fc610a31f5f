/*
 * Runs PriorityTasks on a fixed-size pool whose work queue is a PriorityBlockingQueue, so waiting
 * tasks leave the queue in compareTo order rather than submission order. The pool is a pausable
 * PriorityThreadPoolExecutor. resume lets queued work run again, and destroy shuts the pool down
 * and drops whatever is still waiting.
 */
package com.amazon.bueller.photos.util;

import com.amazon.gallery.foundation.utils.thread.PausableThreadPoolExecutor;
import com.amazon.gallery.foundation.utils.thread.PriorityThreadPoolExecutor;
import com.amazon.tv.util.NamedThreadFactory;

import java.util.Comparator;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Add {@link PriorityTask}s for processing
 *
 */
public class PriorityOrderTaskProcessor {
    private static final String TAG = PriorityOrderTaskProcessor.class.getName();
    private final PausableThreadPoolExecutor executor;
    /**
     * 64 is only the initial capacity; the queue grows as needed. Entries that are not
     * ComparableFutureTask compare equal to everything, so they get no defined order.
     */
    private PriorityBlockingQueue<Runnable> tasks = new PriorityBlockingQueue<Runnable>(64,
            new Comparator() {
                /**
                 * We give a larger priority to the smaller value.
                 * i.e. if o1 has higher priority, this method will return -1.
                 */
                @Override
                public int compare(Object o1, Object o2) {
                    if (o1 instanceof PriorityThreadPoolExecutor.ComparableFutureTask &&
                        o2 instanceof PriorityThreadPoolExecutor.ComparableFutureTask) {
                        return ((PriorityThreadPoolExecutor.ComparableFutureTask)o1).compareTo
                                ((PriorityThreadPoolExecutor.ComparableFutureTask)o2);
                    }

                    return 0;
                }

            });

    public PriorityOrderTaskProcessor(final int threadCount) {
        // Core and maximum are both threadCount, so the pool does not grow past it.
        executor = new PriorityThreadPoolExecutor(
                threadCount,
                threadCount,
                TimeUnit.SECONDS,
                tasks,
                new NamedThreadFactory(TAG));
    }

    /**
     * Add task for processing
     *
     * @param task {@link PriorityTask}
     */
    public synchronized void submitTask(final PriorityTask task) {
        // After destroy the executor is shut down, and a submitted task is dropped without error.
        if (!executor.isShutdown()) {
            executor.submit(task);
        }
    }

    /**
     * Allow executing submitted tasks (if paused before)
     */
    public void resume() {
        executor.resume();
    }

    /**
     * Shutdown processor and clear submitted queue
     */
    public synchronized void destroy() {
        executor.shutdown();
        tasks.clear();
        tasks = null;
    }
}
