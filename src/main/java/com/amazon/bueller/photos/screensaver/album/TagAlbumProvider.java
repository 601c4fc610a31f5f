/*
 * Turns the user tags in the content store into TagAlbum entries and serves their photos.
 * loadAlbums walks every tag in name-ascending order, while key checks, names and media each use
 * their own per-key cursor query. Observers registered by ScreenSaverAlbumProvider fire only from
 * clearAlbums, which is how account deregistration reaches that class's listeners.
 */
package com.amazon.bueller.photos.screensaver.album;

import android.content.Context;
import android.database.Cursor;

import com.amazon.bueller.photos.AlbumTitleFactory;
import com.amazon.bueller.photos.data.FilterManager;
import com.amazon.bueller.photos.data.PhotosSortOrderManager;
import com.amazon.bueller.photos.data.SortOrderManager;
import com.amazon.bueller.photos.metadata.ContentCursorFactory;
import com.amazon.bueller.photos.metadata.container.CursorBasedList;
import com.amazon.bueller.photos.metadata.container.CursorProcessor;
import com.amazon.bueller.photos.metadata.model.MediaItemBean;
import com.amazon.bueller.photos.metadata.model.TagBean;
import com.amazon.gallery.framework.data.dao.SortOrder;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;

import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

class TagAlbumProvider implements AlbumProvider {
    public static final SortOrder ALPHA_ORDER = SortOrderManager.TagSortOrder.NAME_ASCENDING.getSortOrder();
    private static final String TAG = TagAlbumProvider.class.getName();
    /**
     * A concurrent queue, so observers can be added while clearAlbums is iterating.
     */
    private final Queue<OnAlbumProviderDataChange> albumObservers;
    private Context context;
    private ContentCursorFactory contentCursorFactory;
    private final PhotosSortOrderManager sortOrderManager;

    public TagAlbumProvider(Context context, ContentCursorFactory contentCursorFactory, PhotosSortOrderManager photosSortOrderManager) {
        this.context = context;
        this.contentCursorFactory = contentCursorFactory;
        this.albumObservers = new ConcurrentLinkedQueue();
        this.sortOrderManager = photosSortOrderManager;
    }

    public final void loadAlbums(ScreenSaverAlbumProvider.AlbumLoadCallback albumLoadCallback) {
        Cursor cursor = null;
        try {
            // A null cursor is treated as having no tags; otherwise each row produces one
            // synchronous callback, in alphabetical order.
            cursor = this.contentCursorFactory.buildCursorForAllTags(ALPHA_ORDER);
            if (cursor != null) {
                // On an empty cursor moveToFirst leaves it after the last row, so the loop runs
                // zero times.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Tag tagFromCursor = TagBean.getTagFromCursor(cursor);
                    albumLoadCallback.onAlbumLoad(new TagAlbum(tagFromCursor, AlbumTitleFactory.getAlbumTitle(tagFromCursor, this.context), tagFromCursor.getCount(), this.contentCursorFactory));
                    cursor.moveToNext();
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public final void registerOnAlbumCollectionChange(OnAlbumProviderDataChange onAlbumProviderDataChange) {
        this.albumObservers.add(onAlbumProviderDataChange);
    }

    public final boolean containsAlbumKey(String key) {
        return getTag(key) != null;
    }

    public final String getName(String key) {
        return getNameFromTag(key);
    }

    /**
     * The tag is queried twice: once through containsAlbumKey and again below. The media cursor is
     * handed to the returned CursorBasedList, which maps rows through MediaItemBean, and this
     * method does not close it.
     */
    public final List<MediaItem> getMediaItems(String key, boolean random) {
        if (!containsAlbumKey(key)) {
            return Collections.emptyList();
        }
        Tag tag = getTag(key);
        String nodeId = tag.getNodeId();
        // Shuffling asks the query for random order; otherwise the newest items come first. No
        // filter is applied either way.
        SortOrder sortOrder = random ? SortOrder.RANDOM_ORDER : SortOrderManager.MediaSortOrder.DATE_DESCENDING.getSortOrder();
        return new CursorBasedList(this.contentCursorFactory.buildCursorForMediaItemsFromTag(nodeId, sortOrder, FilterManager.FilterOptions.NO_FILTER), new CursorProcessor() {
            public final Object get(Cursor cursor) {
                return MediaItemBean.getMediaItemFromCursor(cursor);
            }
        });
    }

    /**
     * Returns the tag from the first matching row, or null if there is none or no cursor; the cursor is closed
     * in the finally block on every path.
     */
    private Tag getTag(String key) {
        Cursor cursor = null;
        Tag tag = null;
        try {
            cursor = this.contentCursorFactory.buildCursorForTag(key);
            if (cursor != null && cursor.moveToFirst()) {
                tag = TagBean.getTagFromCursor(cursor);
            }
            return tag;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns null when no row matches; the name is resolved by TagBean using the context.
     */
    private String getNameFromTag(String key) {
        Cursor cursor = null;
        String name = null;
        try {
            cursor = this.contentCursorFactory.buildCursorForTagName(key);
            if (cursor != null && cursor.moveToFirst()) {
                name = TagBean.getTagNameFromCursor(cursor, this.context);
            }
            return name;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Nothing is cleared here; it only fires the observers, which ScreenSaverAlbumProvider turns
     * into a general album-change notice.
     */
    public final void clearAlbums() {
        for (OnAlbumProviderDataChange onAlbumProviderDataChange : this.albumObservers) {
            onAlbumProviderDataChange.onAlbumProviderDataChange();
        }
    }
}
