/*
 * Fixes the element type of the generic gallery data to media items; the constructor only forwards
 * its four arguments to the parent and adds no state.
 */
package com.amazon.gallery.framework.data.model;

import android.database.Cursor;

import com.amazon.gallery.framework.data.dao.sqlite.family.FamilyMember;
import com.amazon.gallery.framework.model.TimelineEntry;
import com.amazon.gallery.framework.model.media.MediaItem;

import java.util.List;

/**
 * Media item rows of a gallery view.
 */
public class MediaGalleryData extends GalleryData<MediaItem> {

    public MediaGalleryData(Cursor cursor, List<TimelineEntry<MediaItem>> timeline, List<FamilyMember> family, boolean accountEmpty) {
        super(cursor, timeline, family, accountEmpty);
    }
}
