package com.amazon.gallery.framework.kindle.widget.badgechecker;

import android.view.View;

import com.amazon.gallery.framework.gallery.cab.SelectionChecker;
import com.amazon.gallery.framework.gallery.widget.GalleryBadgeableCoverView;

import java.util.EnumSet;
import java.util.Set;

/**
 * Decides which badges the cover of an item shows. By default only the selection state: none
 * while nothing is being selected, else selected or unselected.
 *
 * @param <T> type of the items
 */
public class BadgeChecker<T> {
    public SelectionChecker<T> selectionChecker;

    public void setSelectionChecker(final SelectionChecker<T> selectionChecker) {
        this.selectionChecker = selectionChecker;
    }

    public Set<GalleryBadgeableCoverView.BadgeType> getBadgesForView(final T item, final View coverView) {
        final Set<GalleryBadgeableCoverView.BadgeType> badges = EnumSet.noneOf(GalleryBadgeableCoverView.BadgeType.class);
        addSelectionBadge(item, badges);
        return badges;
    }

    public final void addSelectionBadge(final T item, final Set<GalleryBadgeableCoverView.BadgeType> badges) {
        final SelectionChecker<T> checker = this.selectionChecker;
        if (checker != null && checker.isSelectionActive()) {
            badges.add(checker.isSelected(item)
                    ? GalleryBadgeableCoverView.BadgeType.SELECTED
                    : GalleryBadgeableCoverView.BadgeType.UNSELECTED);
        }
    }
}
