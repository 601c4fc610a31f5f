/*
 * Brings the media items of one tag up to date. It loads the tag and compares its tag sync version
 * with its media items sync version. A background run returns when the two match. Otherwise it
 * runs an IBF operation on the network executor and then stores the version it loaded as the media
 * items version. A TerminalException is logged and not rethrown, so the stored version is then
 * left unchanged.
 */
package com.amazon.gallery.framework.network.http.senna.sync.tasks;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.sqlite.tag.TagSqliteImpl;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.http.senna.sync.ibf.IBFSyncMediaItemsOperation;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncKey;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncType;

public class SyncMediaItemsTask extends SyncTask {

    private static final String TAG = SyncMediaItemsTask.class.getName();

    protected SyncKey syncKey;
    protected ObjectID tagId;

    public SyncMediaItemsTask(SyncTaskFactoryImpl ctx, SyncType syncType, ObjectID tagId) {
        super(ctx, syncType);
        this.tagId = tagId;
        // With a null tagId the key stays null, and getKey returns null.
        if (tagId != null) this.syncKey = SyncKey.createForTag(tagId);
    }

    @Override
    public final SyncKey getKey() {
        return syncKey;
    }

    @Override
    protected void execute() throws InterruptedException {
        try {
            final Tag tag = ctx.tagDao.getTagById(tagId);

            if (tag != null) {
                final long tagSyncVersion = tag.getTagSyncVersion();
                final long mediaSyncVersion = tag.getMediaItemsSyncVersion();

                // Example: tag version 7 and media version 7 on a background run returns at once,
                // while a foreground run syncs anyway. Tag version 8 and media version 7 syncs in
                // both cases.
                if(tagSyncVersion == mediaSyncVersion && !syncType.isForeground())
                    return;

                IBFSyncMediaItemsOperation ibfSyncMediaItemsOp = getIBFOperation();

                // The version update follows this call, so a TerminalException thrown here skips
                // it and the tag is still seen as unsynced next time.
                ctx.networkExecutor.execute(ibfSyncMediaItemsOp);

                //the tag that was loaded at the beginning of this method
                //may have expired by the time the IBFSync completes
                //as a result, the loaded tag may be from generation n, but the tag in the
                //tag dao now may be from generation n+1
                //but we don't want to set the tag to n+1 here because it isn't truly synced yet
                //we only want to set it to n (whatever was loaded originally)
                //which is why a regular "update" is done here
                ctx.tagDao.update("media_items_sync_version", tagSyncVersion, ((TagSqliteImpl)tag).getId());
            }
        } catch (TerminalException e) {
            // Only TerminalException is caught here; InterruptedException still propagates to the
            // caller.
            GLogger.wxf(TAG, e, "TerminalException while SyncMediaItemsRunnable#run(tagId = %s)", tagId);
        }
    }

    /**
     * Overridable hook that builds the operation from the factory's shared collaborators for this
     * task's tagId.
     */
    protected IBFSyncMediaItemsOperation getIBFOperation() {
        return new IBFSyncMediaItemsOperation(tagId, ctx.networkExecutor, ctx.restClient, ctx.mediaItemDao, ctx.tagDao, ctx.coverIdWarehouse);
    }
}
