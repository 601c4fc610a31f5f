/*
 * Restricts album sharing from inside a group. canExecute() first applies ShareAlbumAction's own
 * checks, then asks GroupMemberHelper about each selected album. All other behaviour is inherited
 * unchanged.
 */
package com.amazon.gallery.thor.app.groups.actions;

import android.app.Activity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.actions.ShareAlbumAction;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;

import java.util.List;

/**
 * Album sharing inside a group: on top of the base rules, only the owner of every selected album
 * may share.
 */
public class GroupShareAlbumAction extends ShareAlbumAction {

    public final GroupMemberHelper groupMemberHelper;

    public GroupShareAlbumAction(Activity activity, NetworkConnectivity networkConnectivity,
                                 AuthenticationManager authenticationManager, Profiler profiler,
                                 GroupMemberHelper groupMemberHelper, AccountStateManager accountStateManager) {
        super(activity, networkConnectivity, authenticationManager, profiler, accountStateManager);
        this.groupMemberHelper = groupMemberHelper;
    }

    @Override
    public boolean canExecute(List<Tag> selection) {
        // The base check runs first, so the ownership lookups happen only for selections it
        // already allows.
        if (!super.canExecute(selection)) {
            return false;
        }
        // Stops at the first album the user does not own. For example, if the second of three
        // albums belongs to someone else, this returns false without checking the third.
        for (Tag tag : selection) {
            if (!groupMemberHelper.isOwnerOfTag(tag)) {
                return false;
            }
        }
        return true;
    }
}
