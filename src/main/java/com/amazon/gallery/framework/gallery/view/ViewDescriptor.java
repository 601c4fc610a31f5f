package com.amazon.gallery.framework.gallery.view;

import com.amazon.gallery.framework.model.media.MediaItemCollection;
import com.amazon.gallery.framework.model.media.MediaProperty;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.model.tags.Tag;

/**
 * Describes what a gallery view shows: everything, the items of one tag, or a given set of items,
 * optionally narrowed to a media property or type, and which item of it has the focus.
 */
public class ViewDescriptor {

    public enum CollectionType {
        EVERYTHING,
        MEDIA_PROPERTY,
        MEDIA_TYPE,
        TAG,
        CUSTOM_DATA_SET
    }

    public CollectionType collectionType = CollectionType.EVERYTHING;
    public Tag tag;
    public MediaItemCollection customDataSet;
    public MediaProperty mediaProperty;
    public MediaType mediaType;
    public MediaType mediaItemType;
    public boolean localOnly;
    /** Node id of the item shown on its own, or null while the whole collection is shown. */
    public String mediaItem;
    public int focusedIndex;
    public int collectionSize;

    public Tag getTag() {
        return tag;
    }

    /**
     * Shows the items of the tag; a null tag shows everything again.
     */
    public void setTag(final Tag tag) {
        this.tag = tag;
        this.customDataSet = null;
        this.collectionType = tag != null ? CollectionType.TAG : CollectionType.EVERYTHING;
    }

    /**
     * Shows the given items; null falls back to the tag, if any, or to everything.
     */
    public void setCustomDataSet(final MediaItemCollection customDataSet) {
        this.customDataSet = customDataSet;
        if (customDataSet != null) {
            collectionType = CollectionType.CUSTOM_DATA_SET;
        } else {
            collectionType = tag != null ? CollectionType.TAG : CollectionType.EVERYTHING;
        }
    }

    public void setMediaProperty(final MediaProperty mediaProperty) {
        this.mediaProperty = mediaProperty;
    }

    public void setMediaType(final MediaType mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * The type of the focused item.
     */
    public void setMediaItemType(final MediaType mediaItemType) {
        this.mediaItemType = mediaItemType;
    }

    public String getMediaItem() {
        return mediaItem;
    }

    public void setMediaItem(final String mediaItem) {
        this.mediaItem = mediaItem;
    }

    public void setFocusedIndex(final int focusedIndex) {
        this.focusedIndex = focusedIndex;
    }

    public void setCollectionSize(final int collectionSize) {
        this.collectionSize = collectionSize;
    }
}
