/*
 * Supplies a badgeable gallery cover view through one factory method.
 */
package com.amazon.gallery.framework.kindle.amazon;

import com.amazon.gallery.framework.gallery.widget.GalleryBadgeableCoverView;

public interface BadgeableCoverViewFactory {
    GalleryBadgeableCoverView convertCoverView();
}
