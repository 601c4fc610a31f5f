/*
 * Base for sync jobs run as Runnables. run() first requires an active account and network access
 * allowed for the sync type's network type. It then takes the shared semaphore slot for the
 * subclass's key and calls execute(). On success the sync type moves to its next state; on
 * interrupt the thread's flag is restored instead. The slot is released either way.
 */
package com.amazon.gallery.framework.network.http.senna.sync.tasks;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncKey;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncType;

public abstract class SyncTask implements Runnable {
    private static final String TAG = SyncTask.class.getName();
    protected final SyncTaskFactoryImpl ctx;
    /**
     * Not final because run() replaces it with nextState() after each successful execute.
     */
    protected SyncType syncType;

    protected SyncTask(SyncTaskFactoryImpl ctx, SyncType syncType) {
        this.ctx = ctx;
        this.syncType = syncType;
    }

    protected abstract void execute() throws InterruptedException;

    public abstract SyncKey getKey();

    @Override
    public void run() {
        GLogger.d(TAG, "Considering %s", this);

        boolean eligible = true;

        // Check for obvious things that should make us not run
        if (!ctx.accountAccessor.hasActiveAccount()) {
            GLogger.d(TAG, "Cannot sync with no setup accounts %s", this);
            eligible = false;
        } else if (!ctx.networkConnectivity.isNetworkAccessAllowed(syncType.getNetworkType())) {
            GLogger.d(TAG, "Cannot sync as network is not connected : %s", this);
            eligible = false;
        }

        if (eligible) {
            SyncKey key = getKey();
            // If the slot for this key cannot be taken, the run is skipped, not queued.
            if (ctx.syncSemaphore.tryAcquire(key)) {
                try {
                    GLogger.i(TAG, "Executing: %s", this);
                    execute();
                    syncType = syncType.nextState();
                } catch (InterruptedException e) {
                    // Preserve interrupted state
                    Thread.currentThread().interrupt();
                    GLogger.d(TAG, "Interrupted while executing: %s", this);
                } finally {
                    ctx.syncSemaphore.release(key);
                    GLogger.d(TAG, "Finished executing: %s", this);
                }
            } else {
                GLogger.d(TAG, "Contended for sync semaphore, skipping run: %s", this);
            }
        }
    }

    @Override
    public String toString() {
        // Uses getKey(), so each subclass's key shows in log lines; hashCode tells instances
        // apart.
        return getClass().getSimpleName() + "(" + getKey() + ","
                + syncType + ", @" + hashCode() + ")";
    }
}
