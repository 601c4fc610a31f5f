/*
 * Most recent album, named and keyed from resources and a valid preference. Its count is the
 * provider's row count capped by screen_saver_most_recent_album_size; for example, 250 rows
 * against a cap of 100 gives 100.
 */
package com.amazon.bueller.photos.screensaver.album;

import android.content.Context;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.model.media.MediaItem;

final class MostRecentAlbum extends PhotosAlbum {

    public MostRecentAlbum(final Context context, final MediaItem coverItem, final int numPhotos) {
        name = context.getString(R.string.most_recent_album_name);
        key = context.getString(R.string.most_recent_album_id);
        this.coverItem = coverItem;
        this.numPhotos = Math.min(numPhotos, context.getResources().getInteger(R.integer.screen_saver_most_recent_album_size));
    }

    @Override
    public final boolean isValidPreference() {
        return true;
    }
}
