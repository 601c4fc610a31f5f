package com.amazon.gallery.thor.albums;

import android.content.Context;
import android.net.Uri;

import androidx.loader.content.CursorLoader;

import com.amazon.gallery.framework.data.loading.GalleryCursorLoader;

/**
 * Cursor loader of gallery content that knows whether it loads a dynamic album (its items are read
 * from the dynamic album membership, which pages in from the cloud) and whether it loads only the
 * preloaded first items.
 */
public class AlbumAwareCursorLoader extends CursorLoader implements GalleryCursorLoader {
    public final boolean preloadCursor;
    public final boolean dynamicAlbum;

    public AlbumAwareCursorLoader(final Context context, final Uri uri, final String[] projection,
                                  final String selection, final String[] selectionArgs, final String sortOrder,
                                  final boolean preloadCursor) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
        this.preloadCursor = preloadCursor;
        // Dynamic album content is queried through the membership table (see
        // MediaItemGalleryPresenter.constructAlbumItemsConfiguration).
        this.dynamicAlbum = uri != null && uri.toString().contains("dynamic_album_membership");
    }

    @Override
    public boolean isPreloadCursor() {
        return preloadCursor;
    }

    @Override
    public boolean isDynamicAlbum() {
        return dynamicAlbum;
    }
}
