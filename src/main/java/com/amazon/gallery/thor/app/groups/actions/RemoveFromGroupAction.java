/*
 * Removes selected items from the current screen's group. isValid decides which items the action
 * accepts. getProgressMessage and getAction give the spinner its text and its REMOVE operation.
 * recordOnActionMetrics reports how many items were picked.
 */
package com.amazon.gallery.thor.app.groups.actions;

import android.app.Activity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemUtil;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;

import java.util.List;

/**
 * Removes items from the group of the current screen. Only cloud items can be in a group, and only
 * their owner or the person who shared them may take them out.
 */
public class RemoveFromGroupAction extends GroupMediaAction {

    public final GroupMemberHelper groupMemberHelper;

    public RemoveFromGroupAction(Activity activity, NetworkConnectivity networkConnectivity, Profiler profiler,
                                 GroupMemberHelper groupMemberHelper, GroupViewMetricsHelper groupViewMetricsHelper) {
        super(activity, networkConnectivity, profiler, R.string.adrive_gallery_group_remove_action);
        this.groupMemberHelper = groupMemberHelper;
        // The metrics helper is not declared in this class, so it is stored in the field inherited
        // from GroupMediaAction.
        this.groupViewMetricsHelper = groupViewMetricsHelper;
    }

    @Override
    public boolean isValid(MediaItem mediaItem) {
        // All three checks must pass in order. The member check runs only for items that the
        // superclass accepts and that are in the cloud.
        return super.isValid(mediaItem) && MediaItemUtil.isCloudMediaItem(mediaItem)
                && groupMemberHelper.isOwnerOrSharingPersonOfMediaItem(mediaItem);
    }

    @Override
    public void recordOnActionMetrics(List<MediaItem> mediaItems) {
        groupViewMetricsHelper.trackRemoveGroupContent(mediaItems.size());
    }

    @Override
    public String getProgressMessage(int numItems) {
        // numItems both picks the plural form and fills its placeholder. So 1 gives the singular
        // text, and 4 gives the plural text showing 4.
        return activity.getResources().getQuantityString(R.plurals.adrive_gallery_group_remove_progress_message, numItems, numItems);
    }

    @Override
    public GroupActionSpinnerDialog.Action getAction() {
        return GroupActionSpinnerDialog.Action.REMOVE;
    }
}
