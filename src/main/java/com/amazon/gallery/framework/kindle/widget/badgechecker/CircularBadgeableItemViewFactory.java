package com.amazon.gallery.framework.kindle.widget.badgechecker;

import android.app.Activity;

import com.amazon.gallery.framework.gallery.widget.GalleryBadgeableCoverView.BadgeType;
import com.amazon.gallery.framework.gallery.widget.SimpleSizeLookUp;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.kindle.widget.BadgeableItemViewFactory;
import com.amazon.gallery.framework.model.GalleryItem;

/**
 * Badges for the round cells of faces: the selected badge is drawn from its own round layout, and
 * the cells are sized by the given size look-up.
 *
 * @param <T> type of the items
 */
public class CircularBadgeableItemViewFactory<T extends GalleryItem> extends BadgeableItemViewFactory<T> {

    /**
     * @param selectedBadgeLayout layout of the badge of a selected cell
     */
    public CircularBadgeableItemViewFactory(Activity activity, ViewFactory<T> baseFactory, SimpleSizeLookUp sizeLookUp,
                                            BadgeChecker<T> badgeChecker, int selectedBadgeLayout) {
        super(activity, null, baseFactory, badgeChecker, null);
        badgeToLayoutMap.put(BadgeType.SELECTED, selectedBadgeLayout);
        setBoundingSize(sizeLookUp.getWidth(0), sizeLookUp.getHeight(0));
    }
}
