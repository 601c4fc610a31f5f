/*
 * Restricts removing media from an album to the album's owner. RemoveMediaFromAlbumAction's own
 * check must pass, the inherited getTag() must return a tag, and the group member helper must
 * confirm that the current user owns it.
 */
package com.amazon.gallery.thor.app.groups.actions;

import android.app.Activity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.actions.RemoveMediaFromAlbumAction;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;

import java.util.List;

public class GroupRemoveMediaFromAlbumAction extends RemoveMediaFromAlbumAction {

    /**
     * Assigned in the constructor and read only by canExecute.
     */
    public GroupMemberHelper groupMemberHelper;

    public GroupRemoveMediaFromAlbumAction(
            Activity activity, NetworkConnectivity networkConnectivity,
            DialogManager dialogManager, MediaItemDao mediaItemDao, Profiler profiler, GroupMemberHelper groupMemberHelper)
    {
        super(activity, networkConnectivity, dialogManager, mediaItemDao, profiler);
        this.groupMemberHelper = groupMemberHelper;
    }

    @Override
    public boolean canExecute(List<MediaItem> items) {
        // The tag is read once, so the null check and the ownership check use the same value.
        Tag tag = getTag();

        // A null tag returns false before the helper is asked, and a failing base check skips both
        // tag tests.
        return super.canExecute(items) && tag != null &&
                groupMemberHelper.isOwnerOfTag(tag);
    }
}
