/*
 * Restricts the inherited rename action to the owner of the album tag. A rename is allowed only
 * when RenameAction's own check passes and the group member helper reports that the current user
 * owns the first selected tag.
 */
package com.amazon.gallery.thor.app.groups.actions;

import android.app.Activity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.actions.RenameAction;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;

import java.util.List;

public class GroupAlbumRenameAction extends RenameAction {

    /**
     * Assigned by the constructor and read by canExecute.
     */
    public GroupMemberHelper groupMemberHelper;

    public GroupAlbumRenameAction(Activity activity, NetworkConnectivity networkConnectivity, Profiler profiler, DialogManager dialogManager, GroupMemberHelper groupMemberHelper) {
        super(activity, networkConnectivity, profiler, dialogManager);
        this.groupMemberHelper = groupMemberHelper;
    }

    @Override
    public boolean canExecute(List<Tag> selectedItems) {
        // Only the first selected tag is checked for ownership. Because && short-circuits, the
        // helper is never called when super.canExecute returns false.
        return super.canExecute(selectedItems) &&
                groupMemberHelper.isOwnerOfTag(selectedItems.get(0));
    }
}
