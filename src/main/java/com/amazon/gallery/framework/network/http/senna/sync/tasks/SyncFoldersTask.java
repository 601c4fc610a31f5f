package com.amazon.gallery.framework.network.http.senna.sync.tasks;

import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncKey;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncType;

import java.util.List;

/**
 * Sync contents of folders in the cloud that have not been synchronized yet.
 */
public final class SyncFoldersTask extends SyncTagsMediaItemsTask {

    public SyncFoldersTask(final SyncTaskFactoryImpl ctx, final SyncType syncType) {
        super(ctx, syncType);
    }

    protected final List<Tag> getEligibleTags() {
        // sync tags from specific folders once, then never again
        return ctx.tagDao.getUnSynchronizedTags(TagType.FOLDER);
    }

    @Override
    public final SyncKey getKey() {
        return super.getKey();
    }
}
