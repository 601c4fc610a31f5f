/*
 * Builds the recent-items list for an album, with at most three items. It picks a query for the
 * album type, using the user's current sort order for that view. Each item's thumbnail comes from
 * the image store and its client, and both are set on the tracker before use. Each item becomes an
 * MLTItem with an id that joins item and album, an empty string, and a URI made from the thumbnail
 * file path. When recent items are not wanted, an empty set comes back.
 */
package com.amazon.bueller.photos.cms;

import android.database.Cursor;
import android.net.Uri;

import com.amazon.bueller.photos.data.FilterManager;
import com.amazon.bueller.photos.data.PhotosSortOrderManager;
import com.amazon.bueller.photos.metadata.ContentCursorFactory;
import com.amazon.gallery.framework.kindle.cms.CMSContainerID;
import com.amazon.gallery.framework.kindle.cms.CMSObjectID;
import com.amazon.gallery.framework.kindle.cms.MLTItem;
import com.amazon.gallery.framework.kindle.cms.MLTItemTracker;
import com.amazon.mixtape.utils.MixtapeCursorUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ElizaMLTItemTracker extends MLTItemTracker {

    private final ContentCursorFactory contentCursorFactory;
    private final PhotosSortOrderManager sortOrderManager;

    public ElizaMLTItemTracker(ContentCursorFactory contentCursorFactory, PhotosSortOrderManager sortOrderManager) {
        this.contentCursorFactory = contentCursorFactory;
        this.sortOrderManager = sortOrderManager;
    }

    @Override
    public final Set<MLTItem> getMLTItems(String albumId,
                                              boolean includeRecent) {
        final Set<MLTItem> mltItems;
        if (!includeRecent) {
            // Collections.emptySet is immutable, so callers cannot add to the result in this case.
            mltItems = Collections.emptySet();
        } else {
            // LinkedHashSet keeps the cursor's sort order. Items that are equal by MLTItem's own
            // equality are merged.
            mltItems = new LinkedHashSet<MLTItem>();
            mltItems.addAll(getRecentItems(albumId));
        }
        return mltItems;
    }

    private List<MLTItem> getRecentItems(String albumId) {
        Cursor cursor = null;
        try {
            // All photos, videos and favourites each use their own stored sort order. Any other id
            // is treated as a tag id and uses that album's sort order.
            if (albumId.equals(CMSContainerID.ALL_PHOTOS_ID)) {
                cursor = contentCursorFactory.buildCursorForAllMediaItems(
                        sortOrderManager.currentAllSortOrder.getSortOrder(), FilterManager.FilterOptions.NO_FILTER);
            } else if (albumId.equals(CMSContainerID.VIDEOS_ID)) {
                cursor = contentCursorFactory.buildCursorForAllVideoItems(
                        sortOrderManager.currentVideosSortOrder.getSortOrder(), FilterManager.FilterOptions.NO_FILTER);
            } else if (albumId.equals(CMSContainerID.FAVOURITE_ID)) {
                cursor = contentCursorFactory.buildCursorForAllMediaItems(
                        sortOrderManager.currentFavoritesSortOrder.getSortOrder(),
                        FilterManager.FilterOptions.FAVORITES_FILTER);
            } else {
                cursor = contentCursorFactory.buildCursorForMediaItemsFromTag(albumId,
                        sortOrderManager.getCurrentWithinAlbumSortOrder(albumId).getSortOrder(),
                        FilterManager.FilterOptions.NO_FILTER);
            }

            // An album with no items returns an immutable empty list without fetching any
            // thumbnails.
            if (cursor.getCount() <= 0) {
                return Collections.emptyList();
            }

            final List<MLTItem> result = new ArrayList<MLTItem>();
            if (cursor != null) {
                // At most three recent items
                final int numOfMLTs = (3 > cursor.getCount()) ? cursor.getCount() : 3;
                cursor.moveToFirst();
                int i = 0;
                // The isAfterLast check also stops the loop if the cursor ends early.
                while (i < numOfMLTs && !cursor.isAfterLast()) {
                    final String itemId = MixtapeCursorUtils.getStringFromCursor(cursor, "node_id");
                    final CMSObjectID itemObjectID = CMSObjectID.getCMSItemID(itemId);
                        // The thumbnail is fetched right here, once per item, while the cursor
                        // stays open.
                        File file = cmsImageStore.getThumbImage(albumId, itemObjectID, itemId, cmsClient);
                        // The URI is parsed from a bare absolute file path.
                        result.add(new MLTItem(CMSObjectID.getCMSSimilarItemID(itemId, albumId),
                                "", Uri.parse(file.getAbsolutePath())));
                    cursor.moveToNext();
                    i++;
                }
            }
            return result;
        } finally {
            // The cursor is closed on every path, including the early empty return.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
