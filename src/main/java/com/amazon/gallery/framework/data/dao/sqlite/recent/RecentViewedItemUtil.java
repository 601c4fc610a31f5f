/*
 * Keeps one row per viewed media item in the recent viewed items provider. updateRecentViewedItems
 * deletes the item's old row, keyed by node id when it has one and by local path otherwise, then
 * inserts a fresh row with both keys and the view time.
 */
package com.amazon.gallery.framework.data.dao.sqlite.recent;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.amazon.gallery.framework.kindle.provider.providers.RecentViewedItemsProviderComponent;
import com.amazon.gallery.framework.model.media.MediaItem;

/**
 * Records which items the customer viewed last, in the recent_viewed_items table; an item is kept
 * once, with the time it was last viewed.
 */
public class RecentViewedItemUtil {

    private final ContentResolver contentResolver;

    public RecentViewedItemUtil(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    public void updateRecentViewedItems(MediaItem mediaItem, long viewedTimeMs) {
        // An item with neither key could not be found again to replace, so it is not recorded.
        if (mediaItem == null || (mediaItem.getNodeId() == null && mediaItem.getLocalPath() == null)) {
            return;
        }
        if (mediaItem.getNodeId() != null) {
            // The node id wins: an item with both keys has its old row deleted by node id alone,
            // so a row stored with the same path but a different node id stays.
            contentResolver.delete(RecentViewedItemsProviderComponent.CONTENT_URI, "node_id = ?", new String[]{mediaItem.getNodeId()});
        } else {
            contentResolver.delete(RecentViewedItemsProviderComponent.CONTENT_URI, "local_path = ?", new String[]{mediaItem.getLocalPath()});
        }
        // Delete and insert are separate resolver calls; a null node id or path is stored as NULL.
        ContentValues values = new ContentValues();
        values.put("node_id", mediaItem.getNodeId());
        values.put("local_path", mediaItem.getLocalPath());
        values.put("last_viewed", viewedTimeMs);
        contentResolver.insert(RecentViewedItemsProviderComponent.CONTENT_URI, values);
    }
}
