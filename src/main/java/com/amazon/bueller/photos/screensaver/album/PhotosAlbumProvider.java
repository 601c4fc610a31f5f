/*
 * Base album source that turns one media query into one album. getAlbum runs getDataCursor, which
 * is unfiltered unless a subclass overrides it, and hands the row count and first row to
 * createPhotosAlbum. loadAlbums, containsAlbumKey and getMediaItems each call getAlbum afresh, so
 * every call runs a new query. clearAlbums holds no albums; it only notifies registered observers.
 */
package com.amazon.bueller.photos.screensaver.album;

import android.content.Context;
import android.database.Cursor;

import com.amazon.bueller.photos.data.FilterManager;
import com.amazon.bueller.photos.data.PhotosSortOrderManager;
import com.amazon.bueller.photos.metadata.ContentCursorFactory;
import com.amazon.bueller.photos.metadata.container.CursorBasedList;
import com.amazon.bueller.photos.metadata.container.CursorProcessor;
import com.amazon.bueller.photos.metadata.model.MediaItemBean;
import com.amazon.gallery.framework.data.dao.SortOrder;
import com.amazon.gallery.framework.model.media.MediaItem;

import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

@SuppressWarnings("unused")
public abstract class PhotosAlbumProvider implements AlbumProvider {

    protected final PhotosSortOrderManager sortOrderManager;
    /**
     * A concurrent queue lets observers be added while clearAlbums iterates; an observer
     * registered twice is notified once per entry.
     */
    protected final Queue<OnAlbumProviderDataChange> albumObservers;
    protected Context context;
    protected ContentCursorFactory contentCursorFactory;

    public PhotosAlbumProvider(final Context context,
            final ContentCursorFactory contentCursorFactory,
            final PhotosSortOrderManager sortOrderManager) {
        this.context = context;
        this.contentCursorFactory = contentCursorFactory;
        this.sortOrderManager = sortOrderManager;
        this.albumObservers = new ConcurrentLinkedQueue<>();
    }

    protected Cursor getDataCursor(final SortOrder sortOrder) {
        return contentCursorFactory.buildCursorForAllMediaItems(sortOrder, FilterManager.FilterOptions.NO_FILTER);
    }

    @Override
    public final void loadAlbums(final ScreenSaverAlbumProvider.AlbumLoadCallback callback) {
        PhotosAlbum album = getAlbum();
        // Empty albums are skipped: with zero rows the callback is never called.
        if (album.getCount() > 0) {
            callback.onAlbumLoad(album);
        }
    }

    private PhotosAlbum getAlbum() {
        Cursor cursor = null;
        try {
            int count = 0;
            // The cover is the first row under the current all-items sort order, so changing that
            // order can change the cover.
            cursor = getDataCursor(sortOrderManager.currentAllSortOrder.getSortOrder());

            // Get the cover media item and the total number of rows.
            MediaItem coverMediaItem = null;
            if (cursor != null) {
                count = cursor.getCount();
            }

            // A null cursor counts as zero rows, giving a null cover and a count of 0. If
            // moveToFirst fails, the cover stays null while the count is kept.
            if (count > 0 && cursor != null && cursor.moveToFirst()) {
                coverMediaItem = MediaItemBean.getMediaItemFromCursor(cursor);
            }
            return createPhotosAlbum(coverMediaItem, count);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public final void registerOnAlbumCollectionChange(final OnAlbumProviderDataChange observer) {
        albumObservers.add(observer);
    }

    @Override
    public boolean containsAlbumKey(final String key) {
        // Compares against the key of a freshly built album, so the subclass's key decides the
        // match; a null key returns false.
        return getAlbum().getKey().equals(key);
    }

    @Override
    public List<MediaItem> getMediaItems(final String key, final boolean randomOrder) {
        if (getAlbum().getKey().equals(key)) {
            SortOrder sortOrder = randomOrder ? SortOrder.RANDOM_ORDER : sortOrderManager.currentAllSortOrder.getSortOrder();
            // The cursor is not closed here; it is handed to the returned list, which reads each
            // row through MediaItemBean. A key mismatch gives an immutable empty list.
            Cursor cursor = getDataCursor(sortOrder);

            return new CursorBasedList<>(cursor, new CursorProcessor() {
                @Override
                public Object get(Cursor cursor) {
                    return MediaItemBean.getMediaItemFromCursor(cursor);
                }
            });
        } else {
            return Collections.emptyList();
        }
    }

    @Override
    public final void clearAlbums() {
        for (OnAlbumProviderDataChange observer : albumObservers) {
            observer.onAlbumProviderDataChange();
        }
    }

    protected abstract PhotosAlbum createPhotosAlbum(final MediaItem coverItem, final int count);
}
