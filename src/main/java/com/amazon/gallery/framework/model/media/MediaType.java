package com.amazon.gallery.framework.model.media;

/**
 * Kind of a media item. The database stores the ordinal in the "type" column (see
 * DaoUtils.getEnumFromCursor), so the order of the constants is fixed.
 */
public enum MediaType {
    PHOTO,
    VIDEO,
    STORY_VIDEO
}
