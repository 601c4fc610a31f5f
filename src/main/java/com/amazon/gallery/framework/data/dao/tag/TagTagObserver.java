package com.amazon.gallery.framework.data.dao.tag;

import com.amazon.gallery.framework.model.tags.Tag;

/**
 * Told when one tag changes.
 */
public interface TagTagObserver {

    void onTagChanged(Tag tag);
}
