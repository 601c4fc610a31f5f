package com.amazon.gallery.framework.network.http.senna.sync.manager;

import com.amazon.gallery.framework.network.http.senna.sync.tasks.SyncTask;

import java.util.concurrent.Future;

/**
 * Superclass for the two sync schedulers.
 *
 * The schedulers themselves handle different child threads for the same syncs, they serve to invoke running
 * the sync on its own child thread.
 *
 * This abstract subclass handles locking (only one can write at a time) and tracking the current item
 * (so that it may not be scheduled while it is already executing). After the locking, scheduling, etc. is done,
 * it asks a subclass to actually take the task and schedule it in some implementation-specific way.
 */
public abstract class AbstractSyncScheduler {

    public static final String TAG = AbstractSyncScheduler.class.getName();
    private CurrentSyncTask currentSyncTask;

    /**
     * Tries to schedule a sync task.
     * @param syncTask Sync task to schedule
     */
    public final synchronized void scheduleSync(final SyncTask syncTask) {

        // if we're already running something with the same key,
        // do nothing - just unlock and exit
        if(currentSyncTask!= null && !currentSyncTask.activeTask.isDone()
                && (syncTask.getKey().equals(currentSyncTask.activeSyncKey))) {

        // otherwise, cancel the old task if needed and schedule the new one
        } else {

            // A task with a different key replaces the current one, so each scheduler tracks at
            // most one task at a time; the old task is cancelled before the new one is submitted.
            if(currentSyncTask != null) {
                cancelCurrentTask();
            }

            Future<?> future = scheduleNewTask(syncTask);
            // The record is replaced only after submission returns, so if scheduleNewTask throws,
            // the old task has already been cancelled and nothing is tracked.
            currentSyncTask = new CurrentSyncTask(future, syncTask.getKey());
        }
    }

    /**
     * Interrupts the currently executing task and cancels it.
     */
    public final synchronized void cancelCurrentTask() {
        if(currentSyncTask != null) {
            // might still run the Runnable inside the thread if it's started,
            // but that is an extreme edge case which we will ignore for now
            currentSyncTask.activeTask.cancel(true);
            // Clearing the record lets the next scheduleSync submit a task even if its key matches
            // the cancelled one.
            currentSyncTask = null;
        }
    }

    /**
     * Tell the subclass to actually run the SyncTask
     * @param task Sync task to schedule
     * @return Future object corresponding to the task
     */
    protected abstract Future<?> scheduleNewTask(SyncTask task);

    /**
     * Basic record of the current sync in case we need to know what it's working on
     */
    private static final class CurrentSyncTask {

        /**
         * Both fields are final and only read while holding the scheduler's monitor.
         */
        final Future<?> activeTask;
        final SyncKey activeSyncKey;

        private CurrentSyncTask(final Future<?> activeTask, final SyncKey activeSyncKey) {
            this.activeTask = activeTask;
            this.activeSyncKey = activeSyncKey;
        }
    }
}
