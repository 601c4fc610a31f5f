/*
 * Supplies the base task runner with media items, looking each one up by node id through the
 * cursor factory and building it from the first matching row.
 */
package com.amazon.bueller.photos.cms;

import android.database.Cursor;

import com.amazon.bueller.photos.metadata.ContentCursorFactory;
import com.amazon.bueller.photos.metadata.model.MediaItemBean;
import com.amazon.gallery.framework.kindle.cms.CMSAsyncTaskRunner;
import com.amazon.gallery.framework.model.media.MediaItem;

public final class ElizaCMSAsyncTaskRunner extends CMSAsyncTaskRunner {

    private ContentCursorFactory contentCursorFactory;

    public ElizaCMSAsyncTaskRunner(final ContentCursorFactory contentCursorFactory) {
        this.contentCursorFactory = contentCursorFactory;
    }

    @Override
    protected final MediaItem getMediaItem(final String nodeId) {
        // Stays null when no row matches the node id.
        MediaItem mediaItem = null;
        Cursor cursor = null;
        try {
            cursor = contentCursorFactory.buildCursorForMediaItem(nodeId);
            if (cursor.moveToFirst()) {
                mediaItem = MediaItemBean.getMediaItemFromCursor(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mediaItem;
    }
}
