package com.amazon.gallery.thor.albums;

import android.content.Context;

import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagProperty;
import com.amazon.gallery.framework.model.tags.TagType;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the account's albums from the local store.
 */
public final class AlbumRetriever {

    private AlbumRetriever() {
    }

    /**
     * The albums that exist in the cloud (the service's visual collections), as stored locally.
     */
    public static List<Tag> getExistingVisualCollections(final Context context, final TagDao tagDao) {
        final List<Tag> albums = new ArrayList<>();
        for (final Tag tag : tagDao.getTagsByType(TagType.ALBUM)) {
            if (tag.hasProperty(TagProperty.CLOUD)) {
                albums.add(tag);
            }
        }
        return albums;
    }
}
