package com.amazon.gallery.framework.kindle.cms;

import android.text.TextUtils;

/**
 * Id of an entry this app gives the launcher's content store: an album (or container), or a
 * "more like this" item shown under an album. The text form is the album id, followed by
 * {@value #ITEM_SEPARATOR} and the item's node id for an item, and is parsed back by
 * {@link #parse(String)} when the launcher hands the id back.
 */
public final class CMSObjectID {
    public static final String ITEM_SEPARATOR = ":";

    public final String albumId;
    public final String parentAlbumId;
    public final String itemId;

    private CMSObjectID(String albumId, String parentAlbumId, String itemId) {
        this.albumId = albumId;
        this.parentAlbumId = parentAlbumId;
        this.itemId = itemId;
    }

    /**
     * @param albumId node id of the album, or the id of a container
     */
    public static CMSObjectID getCMSItemID(String albumId) {
        return new CMSObjectID(albumId, null, null);
    }

    /**
     * @param itemId  node id of the media item
     * @param albumId id of the album the item is shown under
     */
    public static CMSObjectID getCMSSimilarItemID(String itemId, String albumId) {
        return new CMSObjectID(albumId, null, itemId);
    }

    public static CMSObjectID parse(String objectId) {
        if (objectId == null) {
            return new CMSObjectID("", null, null);
        }
        final int separator = objectId.indexOf(ITEM_SEPARATOR);
        if (separator < 0) {
            return new CMSObjectID(objectId, null, null);
        }
        return new CMSObjectID(objectId.substring(0, separator), null, objectId.substring(separator + 1));
    }

    @Override
    public String toString() {
        return itemId == null ? albumId : albumId + ITEM_SEPARATOR + itemId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CMSObjectID)) {
            return false;
        }
        final CMSObjectID that = (CMSObjectID) other;
        return TextUtils.equals(albumId, that.albumId) && TextUtils.equals(parentAlbumId, that.parentAlbumId)
                && TextUtils.equals(itemId, that.itemId);
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
