/*
 * Album covering every photo, named and keyed from string resources. It is never a valid
 * preference, and because getType is not overridden it reports PhotosAlbum's default, MostRecent.
 */
package com.amazon.bueller.photos.screensaver.album;

import android.content.Context;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.model.media.MediaItem;

@SuppressWarnings("unused")
public final class AllPhotosAlbum extends PhotosAlbum {

    public AllPhotosAlbum(final Context context, final MediaItem coverItem, final int numPhotos) {
        name = context.getString(R.string.all_photos_album_name);
        key = context.getString(R.string.all_photos_album_id);
        this.coverItem = coverItem;
        this.numPhotos = numPhotos;
    }

    @Override
    public final boolean isValidPreference() {
        return false;
    }
}
