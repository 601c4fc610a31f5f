/*
 * Mutable holder of the state the accessibility helper reads to describe items: single-photo mode,
 * the album's tag name, the drawable list, the layout used for hit tests and bounds, and the
 * focused index.
 */
package com.amazon.gallery.framework.gallery.app;

import com.amazon.gallery.foundation.ui.layout.Layout;
import com.amazon.gallery.framework.gallery.MediaItemDrawableList;

public final class GalleryAccessibilityContext {

    public boolean isSinglePhoto;

    public String tagName;

    public MediaItemDrawableList items;

    public Layout layout;

    public int focusIndex;

}
