package com.amazon.gallery.framework.kindle.widget;

import android.app.Activity;

import com.amazon.gallery.framework.gallery.widget.GalleryBadgeableCoverView.BadgeType;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.kindle.widget.badgechecker.BadgeChecker;
import com.amazon.gallery.framework.model.GalleryItem;

/**
 * Badges of the photos of a group: they are in the cloud, shared by the group's members, so the
 * upload and family archive badges of the customer's own photos are not shown.
 *
 * @param <T> type of the items
 */
public class GroupViewBadgeableItemViewFactory<T extends GalleryItem> extends BadgeableItemViewFactory<T> {

    public GroupViewBadgeableItemViewFactory(Activity activity, ViewFactory<T> baseFactory, BadgeChecker<T> badgeChecker) {
        super(activity, baseFactory, badgeChecker);
        disableBadge(BadgeType.IN_FAMILY);
        disableBadge(BadgeType.UPLOADED);
        disableBadge(BadgeType.UPLOADING);
        disableBadge(BadgeType.NOT_UPLOADED);
    }
}
