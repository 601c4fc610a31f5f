/*
 * Empty state for picking a group to add items to. bindResources stores the node ids, local paths
 * and action type. A button click later passes copies of them to the contact picker, tagged as an
 * empty-state add.
 */
package com.amazon.gallery.thor.app.groups.empty;

import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.groups.actions.CreateGroupEventSource;
import com.amazon.gallery.thor.app.groups.actions.GroupActionSpinnerDialog;
import com.amazon.gallery.thor.app.groups.list.add.ShowGroupToAddActivity;

import java.util.ArrayList;
import java.util.List;

public class AddToGroupEmptyView extends GroupsEmptyView {
    public List<String> itemNodeIds;
    public List<String> localPathsToUpload;
    public GroupActionSpinnerDialog.Type type;
    public GalleryActivity activity;

    public AddToGroupEmptyView(GalleryActivity context) {
        super(context);
        this.activity = context;
    }

    @Override
    public void initActionButtonListener() {
        // Copies both lists at click time so the picker gets its own lists. bindResources must run
        // before any click, because new ArrayList throws on a null list.
        actionButton.setOnClickListener(v -> ShowGroupToAddActivity.showContactPickerAndAddNodes(activity, new ArrayList<>(itemNodeIds), new ArrayList<>(localPathsToUpload), type,
                CreateGroupEventSource.EmptyStateAdd));
    }

    /**
     * Stores the lists by reference, so changes the caller makes later appear in the next click's
     * copy.
     */
    public void bindResources(List<String> itemNodeIds, List<String> localPathsToUpload, GroupActionSpinnerDialog.Type type) {
        this.itemNodeIds = itemNodeIds;
        this.type = type;
        this.localPathsToUpload = localPathsToUpload;
    }
}
