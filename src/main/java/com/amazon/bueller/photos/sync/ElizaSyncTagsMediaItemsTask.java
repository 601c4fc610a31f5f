/*
 * Specialises the per-tag media sync so that each tag is synced by an ElizaSyncMediaItemsTask.
 */
package com.amazon.bueller.photos.sync;

import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncType;
import com.amazon.gallery.framework.network.http.senna.sync.tasks.SyncMediaItemsTask;
import com.amazon.gallery.framework.network.http.senna.sync.tasks.SyncTagsMediaItemsTask;
import com.amazon.gallery.framework.network.http.senna.sync.tasks.SyncTaskFactoryImpl;

public final class ElizaSyncTagsMediaItemsTask extends SyncTagsMediaItemsTask {
    public ElizaSyncTagsMediaItemsTask(final SyncTaskFactoryImpl ctx, final SyncType syncType) {
        super(ctx, syncType);
    }

    @Override
    protected final SyncMediaItemsTask getSyncMediaItemsTask(final ObjectID tagId) {
        // The child task is always BACKGROUND, whatever syncType this task was built with; only
        // tagId changes from call to call.
        return new ElizaSyncMediaItemsTask(ctx, SyncType.BACKGROUND, tagId);
    }
}
