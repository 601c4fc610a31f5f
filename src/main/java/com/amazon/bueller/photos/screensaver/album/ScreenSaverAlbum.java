/*
 * Read-only view of an album: display name, key, photo count, cover item, type, and whether it may
 * be chosen as a preference.
 */
package com.amazon.bueller.photos.screensaver.album;

import com.amazon.gallery.framework.model.media.MediaItem;

public interface ScreenSaverAlbum {
    enum AlbumType {
        AmazonCollection,
        MostRecent,
        CustomerCollection,
        Favourites
    }

    String getName();

    String getKey();

    int getCount();

    MediaItem getCoverItem();

    AlbumType getType();

    boolean isValidPreference();
}
