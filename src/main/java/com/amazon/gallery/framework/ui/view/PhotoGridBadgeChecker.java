/*
 * Chooses the badges drawn on a photo grid cell. IN_FAMILY is the only badge this checker adds,
 * and only when it was enabled at construction and the item has a family archive owner.
 */
package com.amazon.gallery.framework.ui.view;

import android.view.View;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.widget.GalleryBadgeableCoverView;
import com.amazon.gallery.framework.kindle.widget.badgechecker.BadgeChecker;
import com.amazon.gallery.framework.model.media.MediaItem;

import java.util.EnumSet;
import java.util.Set;

public class PhotoGridBadgeChecker extends BadgeChecker<MediaItem> {

    public final boolean shouldShowInFamilyBadge;

    public PhotoGridBadgeChecker(boolean shouldShowInFamilyBadge) {
        this.shouldShowInFamilyBadge = shouldShowInFamilyBadge;
    }

    @Override
    public Set<GalleryBadgeableCoverView.BadgeType> getBadgesForView(MediaItem mediaItem, View photoView) {

        // A null item logs a warning and gets an empty set rather than null.
        if (mediaItem == null) {
            GLogger.w("PhotoGridBadgeChecker", "No badges can be assigned to null item!");
            return EnumSet.noneOf(GalleryBadgeableCoverView.BadgeType.class);
        }

        Set<GalleryBadgeableCoverView.BadgeType> badges = EnumSet.noneOf(GalleryBadgeableCoverView.BadgeType.class);

        // An owner of -1 gets no badge; the photo view argument is not consulted.
        if (shouldShowInFamilyBadge && mediaItem.getFamilyArchiveOwner() != -1) {
            badges.add(GalleryBadgeableCoverView.BadgeType.IN_FAMILY);
        }
        return badges;
    }
}
