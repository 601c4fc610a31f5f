/*
 * Links view navigation to sync scheduling: the exposed listener looks at each view descriptor. It
 * asks the sync manager for a user-initiated foreground sync when the view shows everything,
 * videos, or a cloud tag.
 */
package com.amazon.gallery.framework.kindle.service;

import com.amazon.gallery.framework.gallery.view.NoOpViewStateListener;
import com.amazon.gallery.framework.gallery.view.ViewDescriptor;
import com.amazon.gallery.framework.gallery.view.ViewStateListener;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.model.tags.TagProperty;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncContext;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncType;

/**
 * Convenience class for handling messages from senna service
 */
public final class SennaServiceMsgHandler {
    public final SyncManager syncManager;
    ObjectID currentAlbumId = null;

    public SennaServiceMsgHandler(final SyncManager syncManager) {
        this.syncManager = syncManager;
    }

    public final ViewStateListener viewStateChangeListener = new NoOpViewStateListener() {
        @Override
        public final void onViewStateChange(final ViewDescriptor viewDescriptor, final boolean isEnter) {
            // The album id is cleared on every view change, both on entering and on leaving,
            // because isEnter is never read.
            currentAlbumId = null;
            ViewDescriptor.CollectionType collectionType = viewDescriptor.collectionType;
            // A null collection type would make this enum switch throw NullPointerException.
            switch (collectionType) {
                case MEDIA_TYPE:
                    // Media-type views other than video schedule nothing; only videos trigger a
                    // sync of everything.
                    if (viewDescriptor.mediaType == MediaType.VIDEO) {
                        syncManager.scheduleForegroundSync(SyncContext.ALL,
                                SyncType.FOREGROUND_USER_INITIATED);
                    }
                    break;
                case EVERYTHING:
                    syncManager.scheduleForegroundSync(SyncContext.ALL,
                            SyncType.FOREGROUND_USER_INITIATED);
                    break;
                case TAG:
                    if (viewDescriptor.getTag().hasProperty(TagProperty.CLOUD)) {
                        // Cloud tags get a sync limited to the tag's object id instead of
                        // SyncContext.ALL; tags without the CLOUD property, like other collection
                        // types, schedule nothing.
                        syncManager.scheduleForegroundSync(new SyncContext(viewDescriptor.getTag().getObjectId()),
                                SyncType.FOREGROUND_USER_INITIATED);
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
