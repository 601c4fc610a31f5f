/*
 * Sync task that refreshes the tag list by building an IBF tags operation from the shared factory
 * context and running it through the network executor. It reports the fixed TAG_LIST key, so the
 * base class takes the semaphore slot for that key before this runs.
 */
package com.amazon.gallery.framework.network.http.senna.sync.tasks;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.network.NetworkExecutor;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.http.senna.sync.ibf.IBFSyncTagsOperation;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncKey;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncType;

public class SyncTagListTask extends SyncTask {
    private static final String TAG = SyncTagListTask.class.getName();

    public SyncTagListTask(SyncTaskFactoryImpl ctx, SyncType syncType) {
        super(ctx, syncType);
    }

    @Override
    public final SyncKey getKey() {
        return SyncKey.TAG_LIST;
    }

    @Override
    protected final void execute() throws InterruptedException {
        // A new operation is built on every execute, wired to the context's executor, REST client,
        // media-item and tag DAOs and cover-id store.
        IBFSyncTagsOperation o = new IBFSyncTagsOperation(ctx.networkExecutor, ctx.restClient, ctx.mediaItemDao,
                ctx.tagDao, ctx.coverIdWarehouse);
        try {
            NetworkExecutor.execute(o);
        } catch (TerminalException e) {
            GLogger.wxf(TAG, e, "SyncTagsRunnable#run()");
        }
    }
}
