package com.amazon.gallery.framework.model.tags;

import java.util.List;

/**
 * The tags a query returned, in query order.
 */
public interface TagCollection extends List<Tag> {

    default List<Tag> getTagList() {
        return this;
    }
}
