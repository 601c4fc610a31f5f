/*
 * Fetches the cloud's tags of one album type during cold boot. execute runs a cold-sync tag
 * operation, built with the factory's network executor, REST client and data access objects, whose
 * paged request is replaced by one for tags of this task's album type. Failures of the terminal
 * kind are logged, not rethrown.
 */
package com.amazon.gallery.framework.network.http.senna.sync.tasks;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.network.NetworkExecutor;
import com.amazon.gallery.framework.network.exceptions.InvalidParameterException;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.senna.operations.GetAlbumsOperation;
import com.amazon.gallery.framework.network.http.senna.sync.coldboot.ColdSyncTagsOperation;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncKey;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncType;

import org.json.JSONObject;

public class ColdbootSyncTagListTask extends SyncTask {
    private static final String TAG = ColdbootSyncTagListTask.class.getName();
    private final GetAlbumsOperation.AlbumType albumType;

    public ColdbootSyncTagListTask(final GetAlbumsOperation.AlbumType albumType, final SyncTaskFactoryImpl ctx,
                                   final SyncType syncType) {
        super(ctx, syncType);
        this.albumType = albumType;
        this.syncType = syncType;
    }

    @Override
    public final SyncKey getKey() {
        // Every instance returns the same key whatever its album type, so a scheduler will not
        // start one while another with this key is still running.
        return SyncKey.TAG_LIST;
    }

    @Override
    protected final void execute() throws InterruptedException {
        try {
            NetworkExecutor.execute(new ColdSyncTagsOperation(ctx.networkExecutor, ctx.restClient, ctx.mediaItemDao, ctx.tagDao, ctx.coverIdWarehouse) {
                @Override
                protected final RestClient.PagedOperation<JSONObject> getPagedOperation() throws InvalidParameterException {
                    return restClient.getTagByTypeOperation(ColdbootSyncTagListTask.this.albumType);
                }
            });
        } catch (TerminalException e) {
            // Swallowing the error lets the task return normally; an interrupt still propagates as
            // InterruptedException.
            GLogger.wxf(TAG, e, "ExecutionException while SyncTagsRunnable#run()");
        }
    }

    @Override
    public String toString() {
        // Adds the album type so logs can tell the instances apart.
        return super.toString() + "(" + albumType + ")";
    }
}
