/*
 * Provides the most recent album under most_recent_album_id. It builds the album with
 * MostRecentAlbum, so the photo count is capped there rather than in the query, and it names only
 * that key.
 */
package com.amazon.bueller.photos.screensaver.album;

import android.content.Context;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.data.PhotosSortOrderManager;
import com.amazon.bueller.photos.metadata.ContentCursorFactory;
import com.amazon.gallery.framework.model.media.MediaItem;

final class MostRecentAlbumProvider extends StaticNamedAlbumProvider {

    public MostRecentAlbumProvider(final Context context,
            final ContentCursorFactory factory,
            final PhotosSortOrderManager photosSortOrderManager) {
        super(context, context.getString(R.string.most_recent_album_id), factory, photosSortOrderManager);
    }

    @Override
    protected final PhotosAlbum createPhotosAlbum(MediaItem coverMediaItem, int numPhotos) {
        return new MostRecentAlbum(context, coverMediaItem, numPhotos);
    }

    @Override
    public final String getName(String key) {
        String name = null;
        // The key must not be null, since equals is called on it; any key other than
        // most_recent_album_id gives null.
        if (key.equals(context.getString(R.string.most_recent_album_id))) {
            name = context.getString(R.string.most_recent_album_name);
        }
        return name;
    }
}
