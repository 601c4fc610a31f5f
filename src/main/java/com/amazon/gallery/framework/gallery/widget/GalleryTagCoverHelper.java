package com.amazon.gallery.framework.gallery.widget;

import com.amazon.gallery.framework.model.tags.Tag;

/**
 * Gives the cover view factory that tag grids build their cells with.
 */
public interface GalleryTagCoverHelper {
    CoverViewInterface<Tag> getTagCoverViewFactory();
}
