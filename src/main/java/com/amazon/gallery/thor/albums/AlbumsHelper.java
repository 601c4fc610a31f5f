package com.amazon.gallery.thor.albums;

import android.content.Context;

import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagType;

/**
 * Album helpers shared by the album screens.
 */
public final class AlbumsHelper {

    private AlbumsHelper() {
    }

    /**
     * A dynamic album's items are kept by the cloud (and paged in locally), not listed by the
     * album itself; the tag DAO knows which albums they are.
     */
    public static boolean isDynamicAlbum(final Context context, final Tag tag) {
        return tag != null && tag.getType() == TagType.ALBUM
                && PhotosApplication.getAppComponent().getTagDao().getAlbumIdsForDynamicAlbum().contains(tag.getId());
    }
}
