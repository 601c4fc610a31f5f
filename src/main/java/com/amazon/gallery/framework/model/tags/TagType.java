package com.amazon.gallery.framework.model.tags;

/**
 * Kind of a tag. The "type" column of the tag table holds {@link #dbValue()}, the ordinal, which
 * is also how DaoUtils.getEnumFromCursor and TagSelectionArgs read it back.
 */
public enum TagType {
    ALBUM,
    FOLDER,
    LOCAL_FOLDER,
    ALL,
    SOURCE,
    SIMPLE_CHOOSER;

    public int dbValue() {
        return ordinal();
    }
}
