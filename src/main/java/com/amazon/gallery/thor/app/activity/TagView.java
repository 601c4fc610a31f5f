package com.amazon.gallery.thor.app.activity;

import com.amazon.gallery.framework.model.tags.Tag;

/**
 * Implemented by activities that want to provide access to their current Tag.
 */
public interface TagView {

    Tag getTag();
}
