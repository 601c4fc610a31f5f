/*
 * Favourites album, named and keyed from string resources. It reports the Favourites type instead
 * of PhotosAlbum's default and counts as a valid preference; the provider supplies its cover item
 * and count.
 */
package com.amazon.bueller.photos.screensaver.album;

import android.content.Context;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.model.media.MediaItem;

final class FavouriteAlbum extends PhotosAlbum {

    public FavouriteAlbum(final Context context, final MediaItem coverItem, final int numPhotos) {
        name = context.getString(R.string.favourite_album_name);
        key = context.getString(R.string.favourite_album_id);
        this.coverItem = coverItem;
        this.numPhotos = numPhotos;
    }

    @Override
    public final boolean isValidPreference() {
        return true;
    }

    @Override
    public final AlbumType getType() {
        return AlbumType.Favourites;
    }
}
