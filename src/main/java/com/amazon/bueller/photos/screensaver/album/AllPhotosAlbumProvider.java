/*
 * Provides the single all-photos album under the all_photos_album_id key, and the base class
 * builds it through createPhotosAlbum. Its media list holds every media item with no filter,
 * ordered randomly or by the current all-items sort order. Each cursor row is turned into a
 * MediaItem.
 */
package com.amazon.bueller.photos.screensaver.album;

import android.content.Context;
import android.database.Cursor;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.data.FilterManager;
import com.amazon.bueller.photos.data.PhotosSortOrderManager;
import com.amazon.bueller.photos.metadata.ContentCursorFactory;
import com.amazon.bueller.photos.metadata.container.CursorBasedList;
import com.amazon.bueller.photos.metadata.container.CursorProcessor;
import com.amazon.bueller.photos.metadata.model.MediaItemBean;
import com.amazon.gallery.framework.data.dao.SortOrder;
import com.amazon.gallery.framework.model.media.MediaItem;

import java.util.List;

@SuppressWarnings("unused")
public final class AllPhotosAlbumProvider extends StaticNamedAlbumProvider {

    public AllPhotosAlbumProvider(final Context context,
                                  final ContentCursorFactory factory,
                                  final PhotosSortOrderManager photosSortOrderManager) {
        super(context, context.getString(R.string.all_photos_album_id), factory, photosSortOrderManager);
    }

    @Override
    protected final PhotosAlbum createPhotosAlbum(MediaItem coverMediaItem, int numPhotos) {
        return new AllPhotosAlbum(context, coverMediaItem, numPhotos);
    }

    @Override
    public final String getName(String key) {
        // The key must be non-null, since equals is called on it; any other key returns null.
        if (key.equals(context.getString(R.string.all_photos_album_id))) {
            return context.getString(R.string.all_photos_album_name);
        }
        return null;
    }

    @Override
    public final List<MediaItem> getMediaItems(final String key, final boolean randomOrder) {
        // The key is ignored, so any key yields the full unfiltered list. When randomOrder is true
        // RANDOM_ORDER is used; when false, the sort order currently chosen for all items is used.
        SortOrder sortOrder = randomOrder ? SortOrder.RANDOM_ORDER : sortOrderManager.currentAllSortOrder.getSortOrder();
        Cursor cursor = contentCursorFactory.buildCursorForAllMediaItems(sortOrder, FilterManager.FilterOptions.NO_FILTER);

        return new CursorBasedList<>(cursor, new CursorProcessor() {
            @Override
            public Object get(Cursor cursor) {
                return MediaItemBean.getMediaItemFromCursor(cursor);
            }
        });
    }
}
