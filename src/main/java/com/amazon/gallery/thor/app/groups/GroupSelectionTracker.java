/*
 * Group selection tracker that also counts how many selected groups the current user owns and how
 * many they only belong to.
 */
package com.amazon.gallery.thor.app.groups;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.thor.app.groups.model.GalleryFeaturedMember;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

public class GroupSelectionTracker extends SelectionTracker<GalleryGroup> {
    /**
     * The counts stay correct only while every selection change goes through toggleItemSelection
     * and clearSelection.
     */
    public int selectedOwnedGroupNumber;
    public int selectedMemberGroupNumber;

    public GroupSelectionTracker(Profiler profiler, GlobalBusHelper eventBusHelper) {
        super(profiler, eventBusHelper);
    }

    @Override
    public void toggleItemSelection(GalleryGroup item, int position) {
        // Counts are updated before super toggles, so isItemSelected still reports the old state.
        // Example: selecting an unselected owned group raises the owned count from 0 to 1, and
        // then super marks it selected.
        if(GalleryFeaturedMember.isCurrentUserOwnGroup(item)) {
            if(isItemSelected(item)) {
                selectedOwnedGroupNumber --;
            } else {
                selectedOwnedGroupNumber ++;
            }
        } else {
            if(isItemSelected(item)) {
                selectedMemberGroupNumber --;
            } else {
                selectedMemberGroupNumber ++;
            }
        }
        super.toggleItemSelection(item, position);
    }

    @Override
    public void clearSelection() {
        // Both counts are reset to zero to match the empty selection.
        super.clearSelection();
        selectedOwnedGroupNumber = 0;
        selectedMemberGroupNumber = 0;
    }
}
