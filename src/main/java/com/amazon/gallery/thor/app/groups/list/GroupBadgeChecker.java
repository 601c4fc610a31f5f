/*
 * Decides which selection badge a group cover shows. There is no badge while no checker is set or
 * selection is inactive. Otherwise exactly one of SELECTED or UNSELECTED is shown, depending on
 * whether the checker has the group selected.
 */
package com.amazon.gallery.thor.app.groups.list;

import android.view.View;

import com.amazon.gallery.framework.gallery.cab.SelectionChecker;
import com.amazon.gallery.framework.gallery.widget.GalleryBadgeableCoverView;
import com.amazon.gallery.framework.kindle.widget.badgechecker.BadgeChecker;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

import java.util.EnumSet;
import java.util.Set;

public class GroupBadgeChecker extends BadgeChecker<GalleryGroup> {

    @Override
    public Set<GalleryBadgeableCoverView.BadgeType> getBadgesForView(GalleryGroup item, View coverDisplayView) {
        // An EnumSet starts empty, so the inactive case returns an empty set, not null.
        final Set<GalleryBadgeableCoverView.BadgeType> badges = EnumSet.noneOf(GalleryBadgeableCoverView.BadgeType.class);
        final SelectionChecker<GalleryGroup> selectionChecker = this.selectionChecker;
        if (selectionChecker != null && selectionChecker.isSelectionActive()) {
            badges.add(this.selectionChecker.isSelected(item) ? GalleryBadgeableCoverView.BadgeType.SELECTED : GalleryBadgeableCoverView.BadgeType.UNSELECTED);
        }
        return badges;
    }
}
