/*
 * Narrows the tag media-item sync task to tags of type SOURCE that the tag DAO reports as not yet
 * synchronized, and keeps the parent's sync key.
 */
package com.amazon.gallery.framework.network.http.senna.sync.tasks;

import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncKey;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncType;

import java.util.List;

public final class SyncSourcesMediaItemsTask extends SyncTagsMediaItemsTask {
    public SyncSourcesMediaItemsTask(SyncTaskFactoryImpl ctx, SyncType syncType) {
        super(ctx, syncType);
    }

    /**
     * The task works only on SOURCE tags still marked unsynchronized.
     */
    protected final List<Tag> getEligibleTags() {
        return ctx.tagDao.getUnSynchronizedTags(TagType.SOURCE);
    }

    /**
     * Overridden only to make it final; the key returned is the parent's.
     */
    @Override
    public final SyncKey getKey() {
        return super.getKey();
    }
}
