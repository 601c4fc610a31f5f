/*
 * Base for providers that serve exactly one album under a fixed key given at construction; the key
 * match is exact and case-sensitive, and a null on either side never matches.
 */
package com.amazon.bueller.photos.screensaver.album;

import android.content.Context;

import com.amazon.bueller.photos.data.PhotosSortOrderManager;
import com.amazon.bueller.photos.metadata.ContentCursorFactory;

public abstract class StaticNamedAlbumProvider extends PhotosAlbumProvider {
    protected final String albumKey;

    public StaticNamedAlbumProvider(Context context, String albumKey, ContentCursorFactory contentCursorFactory, PhotosSortOrderManager photosSortOrderManager) {
        super(context, contentCursorFactory, photosSortOrderManager);
        this.albumKey = albumKey;
    }

    public boolean containsAlbumKey(String key) {
        return key != null && this.albumKey != null && this.albumKey.equals(key);
    }
}
