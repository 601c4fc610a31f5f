/*
 * Runs a fixed list of child sync tasks one after another, then records in shared preferences that
 * a full pass has finished. It then tells the listener that the first sync has completed. The
 * static notified flag is shared by every instance, so only one run fires that callback until
 * clearNotificationStatus resets it.
 */
package com.amazon.gallery.framework.network.http.senna.sync.tasks;

import android.content.SharedPreferences;

import com.amazon.gallery.framework.network.http.senna.SennaSyncListener;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncKey;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncType;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**Do a sync on the whole collection**/
public class AppSyncTask extends SyncTask {

    private final List<SyncTask> tasks;
    private final SharedPreferences sharedPreferences;
    protected final SennaSyncListener syncCallback;

    /**
     * Shared across all instances; the compareAndSet in execute lets exactly one finishing run
     * claim the notification, even when runs are concurrent.
     */
    protected static final AtomicBoolean notified = new AtomicBoolean(false);

    public AppSyncTask(final SyncTaskFactoryImpl ctx,
                       final List<SyncTask> tasks,
                       final SyncType syncType,
                       final SharedPreferences sharedPreferences,
                       final SennaSyncListener syncCallback) {
        super(ctx, syncType);
        this.tasks = tasks;
        this.sharedPreferences = sharedPreferences;
        this.syncCallback = syncCallback;
    }

    @Override
    public final SyncKey getKey() {
        return SyncKey.APP;
    }

    @Override
    protected final void execute() throws InterruptedException {
        // Children run on this thread in list order, which the factory sets as the tag list sync
        // first and then the all-tags media sync.
        for (final SyncTask task : tasks)
            task.run();

        // The preference is written only when it is not already true, so later passes skip the
        // write; apply persists it without blocking.
        final boolean coldBootStatus = sharedPreferences.getBoolean("coldBootStatus", false);
        if (!coldBootStatus) {
            final SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("coldBootStatus", true);
            editor.apply();
        }

        // compareAndSet runs before the null check, so a run with no listener still claims the
        // flag, and a later listener is then not notified.
        if (notified.compareAndSet(false, true) && syncCallback != null)
            syncCallback.onFirstSyncCompleted();
    }

    /**
     * Lets the next AppSyncTask that finishes notify its listener again.
     */
    public static void clearNotificationStatus() {
        notified.set(false);
    }
}
