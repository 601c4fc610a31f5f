/*
 * Contract for album sources: deliver albums through a callback, recognise and name keys, fetch
 * media items, and signal clearing.
 */
package com.amazon.bueller.photos.screensaver.album;

import com.amazon.gallery.framework.model.media.MediaItem;

import java.util.List;

public interface AlbumProvider {
    void loadAlbums(ScreenSaverAlbumProvider.AlbumLoadCallback onLoaded);

    boolean containsAlbumKey(String key);

    List<MediaItem> getMediaItems(String key, boolean random);

    void clearAlbums();

    String getName(String key);
}
