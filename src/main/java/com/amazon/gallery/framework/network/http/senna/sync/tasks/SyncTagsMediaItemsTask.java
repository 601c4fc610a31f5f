/*
 * Syncs media for every tag that the tag DAO reports as unsynchronized. It creates and runs one
 * SyncMediaItemsTask per tag, one after another, on the calling thread.
 */
package com.amazon.gallery.framework.network.http.senna.sync.tasks;

import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncKey;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncType;

public class SyncTagsMediaItemsTask extends SyncTask {

    public SyncTagsMediaItemsTask(SyncTaskFactoryImpl ctx, SyncType syncType) {
        super(ctx, syncType);
    }

    @Override
    public SyncKey getKey() {
        return SyncKey.TAG_LIST;
    }

    @Override
    protected final void execute() throws InterruptedException {
        // An empty list does nothing; each child finishes before the next starts.
        for (final ObjectID tag : ctx.tagDao.getUnSynchronizedTagIds()) {
            final SyncTask repeat = getSyncMediaItemsTask(tag);
            repeat.run();
        }
    }

    protected SyncMediaItemsTask getSyncMediaItemsTask(ObjectID tag) {
        // Children are always background, whatever this task's type, so tags whose versions
        // already match are skipped inside each child.
        return new SyncMediaItemsTask(ctx, SyncType.BACKGROUND, tag);
    }
}
