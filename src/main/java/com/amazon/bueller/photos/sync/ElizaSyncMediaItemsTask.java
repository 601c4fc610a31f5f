/*
 * Syncs the media items of one tag by supplying the IBF operation through the getIBFOperation hook
 * of SyncMediaItemsTask.
 */
package com.amazon.bueller.photos.sync;

import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.network.http.senna.sync.ibf.IBFMediaItemsTagDateOperation;
import com.amazon.gallery.framework.network.http.senna.sync.ibf.IBFSyncMediaItemsOperation;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncType;
import com.amazon.gallery.framework.network.http.senna.sync.tasks.SyncMediaItemsTask;
import com.amazon.gallery.framework.network.http.senna.sync.tasks.SyncTaskFactoryImpl;

public class ElizaSyncMediaItemsTask extends SyncMediaItemsTask {
    private static final String TAG = ElizaSyncMediaItemsTask.class.getName();

    public ElizaSyncMediaItemsTask(final SyncTaskFactoryImpl ctx, final SyncType syncType, final ObjectID tagId) {
        super(ctx, syncType, tagId);
    }

    @Override
    protected final IBFSyncMediaItemsOperation getIBFOperation() {
        // A new IBFMediaItemsTagDateOperation is built on every call for this task's tagId. It
        // takes the executor, REST client, both DAOs and the cover id warehouse from the
        // SyncTaskFactoryImpl passed in as ctx.
        return new IBFMediaItemsTagDateOperation(tagId, ctx.getNetworkExecutor(), ctx.getRestClient(),
                ctx.getMediaItemDao(), ctx.getTagDao(), ctx.getCoverIdWarehouse());
    }
}
