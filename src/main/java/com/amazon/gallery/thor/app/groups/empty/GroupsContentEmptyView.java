/*
 * Empty state for the group list whose button opens the photo chooser to begin creating a new
 * group.
 */
package com.amazon.gallery.thor.app.groups.empty;

import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.groups.GroupsIntentUtil;
import com.amazon.gallery.thor.app.groups.actions.CreateGroupEventSource;

public class GroupsContentEmptyView extends GroupsEmptyView {

    public GroupsContentEmptyView(GalleryActivity context) {
        super(context);
    }

    @Override
    public void initActionButtonListener() {
        // Passes null for the group because none exists yet. EmptyStateList serves as both the
        // event tag and the create source, and 863 is the request code the result handler
        // receives.
        actionButton.setOnClickListener(v -> context.startActivityForResult(GroupsIntentUtil.getChoosePhotoIntent(context, CreateGroupEventSource.EmptyStateList.getEventTag(),
                null, ViewContext.get(), CreateGroupEventSource.EmptyStateList),
                863));
    }
}
