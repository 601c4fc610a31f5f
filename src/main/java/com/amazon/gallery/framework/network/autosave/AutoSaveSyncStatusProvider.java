/*
 * Holds the tag and media item DAOs, refusing null for either at construction, and defines a
 * folder-type enum for camera, non-camera and all folders.
 */
package com.amazon.gallery.framework.network.autosave;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;

public class AutoSaveSyncStatusProvider {

    public enum AutoSaveFolderType {
        CAMERA, NON_CAMERA, ALL
    }

    public final TagDao tagDao;
    public final MediaItemDao mediaItemDao;

    public AutoSaveSyncStatusProvider(TagDao tagDao, MediaItemDao mediaItemDao) {
        // Null checks fail fast here, so the final fields are never null.
        if (tagDao == null) { throw new IllegalArgumentException("tagDao is null"); }
        if (mediaItemDao == null) { throw new IllegalArgumentException("mediaItemDao is null"); }
        this.tagDao = tagDao;
        this.mediaItemDao = mediaItemDao;
    }
}
