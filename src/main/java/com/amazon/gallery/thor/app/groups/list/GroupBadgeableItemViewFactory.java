/*
 * Points the selected and unselected badge types at group-specific layouts and leaves all other
 * badge handling to the base factory and its checker.
 */
package com.amazon.gallery.thor.app.groups.list;

import android.content.Context;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.gallery.widget.GalleryBadgeableCoverView;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.kindle.widget.BadgeableItemViewFactory;
import com.amazon.gallery.framework.kindle.widget.badgechecker.BadgeChecker;
import com.amazon.gallery.framework.model.GalleryItem;

/**
 * Extension of {@link BadgeableItemViewFactory} that uses the group selection badge layouts
 */
public class GroupBadgeableItemViewFactory<ModelType extends GalleryItem> extends BadgeableItemViewFactory<ModelType> {
    public GroupBadgeableItemViewFactory(Context context, ViewFactory<ModelType> viewFactory, BadgeChecker<ModelType> badgeChecker) {
        super(context, viewFactory, badgeChecker);

        // These puts run after the base constructor, so they replace any layouts it mapped for the
        // same two badge types.
        badgeToLayoutMap.put(GalleryBadgeableCoverView.BadgeType.UNSELECTED, R.layout.group_unselected_badge);
        badgeToLayoutMap.put(GalleryBadgeableCoverView.BadgeType.SELECTED, R.layout.group_selected_badge);
    }
}
