package com.amazon.gallery.framework.network.http.senna.sync.manager;

import com.amazon.gallery.foundation.utils.thread.NamedThreadFactory;
import com.amazon.gallery.framework.network.http.senna.sync.tasks.SyncTask;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * This is the scheduler for the BACKGROUND tasks.
 */
public final class BackgroundSyncScheduler extends AbstractSyncScheduler {

    /**
     * thread pool with one thread, as this thread is a background task.
     */
    private final ThreadPoolExecutor threadPool = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue(), new NamedThreadFactory(this.getClass().getSimpleName()));

    /**
     * Runs the task once; cancelling the returned Future with interruption stops it if it is
     * queued or running.
     */
    @Override
    protected final Future<?> scheduleNewTask(SyncTask task) {
        // One worker thread with an unbounded queue, so a task submitted while another still runs
        // waits behind it rather than running concurrently.
        return threadPool.submit(task);
    }
}
