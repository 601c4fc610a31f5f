package com.amazon.gallery.framework.network.http.senna.sync.tasks;

import android.content.SharedPreferences;

import com.amazon.gallery.framework.network.http.senna.SennaSyncListener;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncType;

import java.util.List;

/**
 * Wrapper task to handle accounts that aren't Mento accounts. Syncing all items
 * will trigger a NonMentoAccountException and then the regular app sync is run instead.
 */
public final class ColdBootSyncTask extends AppSyncTask {

    public ColdBootSyncTask(final SyncTaskFactoryImpl ctx, final SharedPreferences sp, final List<SyncTask> tasks,
                            final SyncType syncType, final SennaSyncListener syncCallback) {
        super(ctx, tasks, syncType, sp, syncCallback);
    }

    @Override
    public final void run() {
        try {
            super.run();
        } catch (NonMentoAccountException n) {
            // The fallback app sync uses the same callback and sync type.
            ctx.getAppSyncTask(syncCallback, syncType).run();
        }
    }
}
