/*
 * Limits setting an album's cover photo to the owner of the album tag. On top of
 * SetCoverPhotoAction's own check, the inherited getTag() must return a tag, and the group member
 * helper must report that the current user owns it.
 */
package com.amazon.gallery.thor.app.groups.actions;

import android.app.Activity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.albums.SetCoverPhotoAction;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;

import java.util.List;

public class GroupAlbumSetCoverPhotoAction extends SetCoverPhotoAction {

    /**
     * Assigned in the constructor and used only by canExecute for the ownership test.
     */
    public GroupMemberHelper groupMemberHelper;

    public GroupAlbumSetCoverPhotoAction(Activity activity, NetworkConnectivity networkConnectivity, AuthenticationManager authenticationManager, Profiler profiler, FamilyMembersCache familyMembersCache, DataManager dataManager, MediaItemDao mediaItemDao, GroupMemberHelper groupMemberHelper) {
        super(activity, networkConnectivity, authenticationManager, profiler, familyMembersCache, dataManager, mediaItemDao);
        this.groupMemberHelper = groupMemberHelper;
    }

    @Override
    public boolean canExecute(List<MediaItem> selectedItems) {
        // The tag is read once, so the null check and the ownership check see the same value.
        Tag tag = getTag();
        // The null test comes before isOwnerOfTag, so a missing tag yields false instead of
        // passing null to the helper. When super.canExecute is false, neither tag test runs.
        return  super.canExecute(selectedItems) && tag != null &&
                groupMemberHelper.isOwnerOfTag(tag);
    }
}
