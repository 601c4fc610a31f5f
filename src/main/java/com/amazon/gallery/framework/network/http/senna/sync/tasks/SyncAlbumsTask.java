package com.amazon.gallery.framework.network.http.senna.sync.tasks;

import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncKey;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncType;

import java.util.List;

/**
 * Sync contents of albums that have not been synchronized yet.
 */
public final class SyncAlbumsTask extends SyncTagsMediaItemsTask {

    public SyncAlbumsTask(final SyncTaskFactoryImpl ctx, final SyncType syncType) {
        super(ctx, syncType);
    }

    protected final List<Tag> getEligibleTags() {
        // sync tags once then don't ever again.
        return ctx.tagDao.getUnSynchronizedTags(TagType.ALBUM);
    }

    @Override
    public final SyncKey getKey() {
        // Both subclasses reuse the inherited key, so albums and folders tasks share one key.
        return super.getKey();
    }
}
