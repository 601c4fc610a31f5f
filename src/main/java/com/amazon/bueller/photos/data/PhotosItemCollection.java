/*
 * Wraps a list of identifiers with an optional separate Iterable, so callers can iterate a source
 * such as a TagCollection while counting through its list.
 */
package com.amazon.bueller.photos.data;

import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagCollection;

import java.util.ArrayList;
import java.util.List;

public final class PhotosItemCollection<IdentifierType> {
    public List<IdentifierType> list = new ArrayList<IdentifierType>();
    private Iterable<IdentifierType> iterator;

    public static PhotosItemCollection<Tag> createFromTagCollection(final TagCollection photosTags) {
        return new PhotosItemCollection<Tag>(photosTags.getTagList(), photosTags.iterator());
    }

    public PhotosItemCollection(final List<IdentifierType> list, final Iterable<IdentifierType> iterator) {
        this.list = list;
        this.iterator = iterator;
    }

    public final Iterable<IdentifierType> iterator() {
        // Falls back to the list when no iterator was given, and returns null if both are null.
        return iterator != null ? iterator : list;
    }

    public final long size() {
        // Counts the list only, and a null list gives 0.
        return list != null ? list.size() : 0;
    }
}
