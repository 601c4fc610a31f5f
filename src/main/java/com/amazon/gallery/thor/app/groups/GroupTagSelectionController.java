package com.amazon.gallery.thor.app.groups;

import android.view.View;

import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.controller.TagSelectionController;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.thor.app.ui.cab.TagContextBar;
import com.google.common.base.Preconditions;

public class GroupTagSelectionController extends TagSelectionController {
    public final GroupMemberHelper memberHelper;

    public GroupTagSelectionController(TagContextBar controller, SelectionTracker<Tag> selectionTracker,
                                       GroupMemberHelper memberHelper) {
        super(controller, selectionTracker);
        Preconditions.checkNotNull(memberHelper);
        this.memberHelper = memberHelper;
    }

    @Override
    public boolean onClick(View view, Tag item, int index, int position) {
        // Returning true consumes the click, so a tag the user does not own neither toggles
        // selection nor opens while in selection mode.
        if (isNotSelectable(item) && isSelecting()) { // in selection mode and clicked on not selectable item -- do nothing
            return true;
        }
        else {
            return super.onClick(view, item, index, position);
        }
    }

    @Override
    public boolean onLongClick(View view, Tag item, int index, int position) {
        if (isNotSelectable(item)) { // not selectable item, just ignore the long press
            return true;
        }
        else {
            return super.onLongClick(view, item, index, position);
        }
    }

    // In the case of group tag, you can't select or long press on a tag that is not owned by you
    // instead of the default behavior of select or long press
    public final boolean isNotSelectable(Tag item) {
        // With no cached customer id, every tag counts as not owned and so cannot be selected.
        return !memberHelper.isOwnerOfTag(item);
    }
}
