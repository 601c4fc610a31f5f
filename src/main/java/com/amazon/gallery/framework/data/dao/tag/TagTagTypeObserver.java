package com.amazon.gallery.framework.data.dao.tag;

import com.amazon.gallery.framework.data.dao.ChangeList;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagType;

/**
 * Told when tags of one tag type are added, modified or removed.
 */
public interface TagTagTypeObserver {

    void onTagsChanged(TagType tagType, ChangeList<Tag> changes);
}
