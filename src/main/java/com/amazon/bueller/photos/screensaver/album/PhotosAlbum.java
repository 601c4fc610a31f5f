/*
 * Shared base for album values. Subclass constructors set the four protected fields once, and the
 * final getters return them unchanged. getType defaults to MostRecent unless a subclass overrides
 * it.
 */
package com.amazon.bueller.photos.screensaver.album;

import com.amazon.gallery.framework.model.media.MediaItem;

public abstract class PhotosAlbum implements ScreenSaverAlbum {
    protected String name;
    protected String key;
    protected int numPhotos;
    protected MediaItem coverItem;

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final String getKey() {
        return key;
    }

    @Override
    public final int getCount() {
        return numPhotos;
    }

    @Override
    public final MediaItem getCoverItem() {
        return coverItem;
    }

    @Override
    public AlbumType getType() {
        return AlbumType.MostRecent;
    }
}
