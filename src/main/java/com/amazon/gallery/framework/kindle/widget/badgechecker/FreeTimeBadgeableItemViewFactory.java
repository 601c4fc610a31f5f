package com.amazon.gallery.framework.kindle.widget.badgechecker;

import android.app.Activity;

import com.amazon.gallery.framework.gallery.widget.GalleryBadgeableCoverView.BadgeType;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.kindle.widget.BadgeableItemViewFactory;
import com.amazon.gallery.framework.model.GalleryItem;

/**
 * Badges of the grids of a child's profile: a child can neither upload nor share with the family,
 * so the upload and family badges are never shown.
 *
 * @param <T> type of the items
 */
public class FreeTimeBadgeableItemViewFactory<T extends GalleryItem> extends BadgeableItemViewFactory<T> {

    public FreeTimeBadgeableItemViewFactory(Activity activity, ViewFactory<T> baseFactory, BadgeChecker<T> badgeChecker) {
        super(activity, baseFactory, badgeChecker);
        disableBadge(BadgeType.IN_FAMILY);
        disableBadge(BadgeType.UPLOADED);
        disableBadge(BadgeType.UPLOADING);
        disableBadge(BadgeType.NOT_UPLOADED);
    }
}
