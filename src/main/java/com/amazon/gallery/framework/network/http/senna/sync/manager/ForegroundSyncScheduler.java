package com.amazon.gallery.framework.network.http.senna.sync.manager;

import com.amazon.gallery.foundation.utils.thread.NamedThreadFactory;
import com.amazon.gallery.framework.network.http.senna.sync.tasks.SyncTask;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The ForegroundSyncScheduler periodically re-runs the scheduled sync task
 * with a fixed delay of 15 seconds between runs.
 */
public class ForegroundSyncScheduler extends AbstractSyncScheduler {

    public static final String TAG = ForegroundSyncScheduler.class.getName();

    /**
     * Package-visible and not final, so it can be swapped, and both the keep-alive and the
     * schedule use it.
     */
    static TimeUnit TIME_UNIT_SECONDS = TimeUnit.SECONDS;

    /**
     * thread pool to handle idle syncs.
     * we only need one running but we create an additional thread for a schedule update without
     * copying the current schedule
     */
    private final ScheduledThreadPoolExecutor threadPool = new ScheduledThreadPoolExecutor(2,
            new NamedThreadFactory("ForegroundCloudSync"));

    public ForegroundSyncScheduler() {
        // Keep-alive only matters because core threads are allowed to time out below; idle threads
        // exit after 60 seconds.
        threadPool.setKeepAliveTime(60L, TIME_UNIT_SECONDS);
        // idle timeout of 1 minute. scheduler is typically either
        // completely empty or decently busy during use.
        // not having it is less bad than releasing and creating threads
        // repeatedly for no reason - should be a quick bump.
        threadPool.allowCoreThreadTimeOut(true);
    }

    /**
     * The task first runs 1 second after submission, then again 15 seconds after each run
     * finishes, until the Future is cancelled. An exception thrown by a run stops later runs.
     */
    @Override
    protected final Future<?> scheduleNewTask(SyncTask task) {
        // schedule the task after 1 second with a fixed delay of 15 seconds.
        return threadPool.scheduleWithFixedDelay(task, 1L, 15L, TIME_UNIT_SECONDS);
    }
}
