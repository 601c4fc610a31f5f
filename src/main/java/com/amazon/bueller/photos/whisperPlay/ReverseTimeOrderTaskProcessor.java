/*
 * Runs TimePriorityTask jobs on a pool whose work queue is a priority queue, so waiting jobs are
 * taken newest first by creation time; destroy shuts the pool down and empties that queue.
 */
package com.amazon.bueller.photos.whisperPlay;

import com.amazon.gallery.foundation.utils.thread.PausableThreadPoolExecutor;

import java.util.Comparator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

public class ReverseTimeOrderTaskProcessor {

    private static final String TAG = ReverseTimeOrderTaskProcessor.class.getName();
    private final PausableThreadPoolExecutor executor;
    private BlockingQueue<Runnable> tasks;

    public ReverseTimeOrderTaskProcessor(int threads) {
        // The 64 is only the starting capacity. TimePriorityTask.compareTo returns -1 when the
        // left task was created later and never returns 0, so a task made at 500 ms goes ahead of
        // one made at 200 ms.
        tasks = new PriorityBlockingQueue<>(64, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                if (lhs instanceof TimePriorityTask && rhs instanceof TimePriorityTask) {
                    return ((TimePriorityTask) lhs).compareTo(((TimePriorityTask) rhs));
                }
                // Any other Runnable compares as equal, so time does not order it.
                return 0;
            }
        });
        // The same threads count is passed for both pool sizes.
        executor = new PausableThreadPoolExecutor(threads, threads, TimeUnit.SECONDS, tasks);
    }

    public synchronized Future<?> submitTask(TimePriorityTask r) {
        // Queued as itself, not wrapped by submit, so the comparator can order it.
        executor.execute(r);
        return r;
    }

    public void resume() {
        executor.resume();
    }

    public void destroy() {
        executor.shutdown();
        // Removes tasks still waiting in the shared queue.
        tasks.clear();
        tasks = null;
    }
}
