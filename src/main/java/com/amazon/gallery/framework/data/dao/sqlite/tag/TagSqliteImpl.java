package com.amazon.gallery.framework.data.dao.sqlite.tag;

import com.amazon.gallery.framework.data.model.TagBeanImpl;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.tags.TagType;

/**
 * A tag read from or written to the tag table. Equality is the object id, so a tag read twice is
 * one tag.
 */
public class TagSqliteImpl extends TagBeanImpl {

    public TagSqliteImpl(TagType type) {
        super(type);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TagSqliteImpl)) {
            return false;
        }
        ObjectID otherId = ((TagSqliteImpl) o).getObjectId();
        return objectId != null && objectId.equals(otherId);
    }

    @Override
    public int hashCode() {
        return objectId != null ? objectId.hashCode() : 0;
    }
}
