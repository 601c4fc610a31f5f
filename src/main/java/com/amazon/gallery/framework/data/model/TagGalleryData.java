/*
 * Adds a name line to the tag gallery data; the timeline, family and empty flag go to the parent,
 * and this class keeps only the name line list as given.
 */
package com.amazon.gallery.framework.data.model;

import android.database.Cursor;

import com.amazon.gallery.framework.data.dao.sqlite.family.FamilyMember;
import com.amazon.gallery.framework.model.NamelineEntry;
import com.amazon.gallery.framework.model.TimelineEntry;
import com.amazon.gallery.framework.model.tags.Tag;

import java.util.List;

/**
 * Tag rows of a gallery view, with the name line (first letters) of the tags.
 */
public class TagGalleryData extends GalleryData<Tag> {

    private final List<NamelineEntry<Tag>> nameline;

    /**
     * Argument order differs from the parent: nameline sits between timeline and family.
     */
    public TagGalleryData(Cursor cursor, List<TimelineEntry<Tag>> timeline, List<NamelineEntry<Tag>> nameline,
                          List<FamilyMember> family, boolean accountEmpty) {
        super(cursor, timeline, family, accountEmpty);
        this.nameline = nameline;
    }

    public List<NamelineEntry<Tag>> getNameline() {
        return nameline;
    }
}
