/*
 * Holds the tag cover view factory given at construction and returns it unchanged.
 */
package com.amazon.gallery.framework.gallery.widget;

import com.amazon.gallery.framework.model.tags.Tag;

public class DefaultGalleryTagCoverHelper implements GalleryTagCoverHelper {

    public final CoverViewInterface<Tag> tagCoverViewFactory;

    public DefaultGalleryTagCoverHelper(CoverViewInterface<Tag> coverViewFactory) {
        this.tagCoverViewFactory = coverViewFactory;
        new DefaultGridItemWidthCalculator();
    }

    @Override
    public CoverViewInterface<Tag> getTagCoverViewFactory() {
        return tagCoverViewFactory;
    }

}
