/*
 * Starts adding selected media to a group. isValid decides per item, using the view context, the
 * member check and the upload setting. execute checks the network and publishes an
 * ActionStatusEvent. It then splits the items into cloud node ids and local paths, and opens the
 * group chooser for a result, after which the start of the flow is tracked.
 */
package com.amazon.gallery.thor.app.groups.actions;

import android.app.Activity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.gallery.actions.MediaItemAction;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemUtil;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.thor.app.groups.list.add.ShowGroupToAddActivity;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers "add to group" for selected media items: it opens the group chooser with the items'
 * node ids and local paths, the media counterpart of ShowGroupToAddTagAction.
 */
public class ShowGroupToAddAction extends MediaItemAction {

    public final GroupViewMetricsHelper groupViewMetricsHelper;
    public final GroupMemberHelper groupMemberHelper;
    public final GroupUploadHelper groupUploadHelper;

    public ShowGroupToAddAction(Activity activity, NetworkConnectivity networkConnectivity, Profiler profiler,
                                GroupViewMetricsHelper groupViewMetricsHelper, GroupMemberHelper groupMemberHelper,
                                GroupUploadHelper groupUploadHelper) {
        super(activity, networkConnectivity, profiler, R.string.adrive_gallery_group_add_action);
        this.groupViewMetricsHelper = groupViewMetricsHelper;
        this.groupMemberHelper = groupMemberHelper;
        this.groupUploadHelper = groupUploadHelper;
    }

    /**
     * Hidden items never qualify. A cloud item qualifies, though inside a group only for its owner
     * or the person who shared it; an item only on this device needs adding from the camera roll
     * to be allowed.
     */
    @Override
    public boolean isValid(MediaItem mediaItem) {
        if (!super.isValid(mediaItem) || mediaItem.isHidden()) {
            return false;
        }
        // The cloud test comes first, so the camera roll setting is consulted only for items that
        // are not in the cloud.
        if (MediaItemUtil.isCloudMediaItem(mediaItem)) {
            return !ViewContext.get().isGroupGeneralViewContext()
                    || groupMemberHelper.isOwnerOrSharingPersonOfMediaItem(mediaItem);
        }
        return groupUploadHelper.shouldAllowAddFromCameraRoll();
    }

    @Override
    public void execute(List<MediaItem> mediaItems) {
        if (networkConnectivity.promptIfOffline(activity)) {
            return;
        }

        // Published before the chooser opens, and only when the device is online, because the
        // offline branch returns first.
        GlobalBusHelper.getInstance().publish(new ActionStatusEvent());

        ArrayList<String> nodeIds = new ArrayList<>();
        ArrayList<String> localPaths = new ArrayList<>();
        // Each item goes to exactly one list: cloud items by node id, the rest by local path. For
        // example, three items with two in the cloud give two node ids and one path.
        for (MediaItem mediaItem : mediaItems) {
            if (MediaItemUtil.isCloudMediaItem(mediaItem)) {
                nodeIds.add(mediaItem.getNodeId());
            } else {
                localPaths.add(mediaItem.getLocalPath());
            }
        }

        // The chooser also gets the current view context, the MEDIA type and the entry source. Its
        // result comes back to the activity's onActivityResult under request code 3284.
        activity.startActivityForResult(
                ShowGroupToAddActivity.getChooseGroupToAddIntent(activity, nodeIds, localPaths,
                        ViewContext.get(), GroupActionSpinnerDialog.Type.MEDIA, "overflow_menu_media"),
                3284);

        // Tracking runs after the chooser launch, so a launch that throws records nothing.
        recordOnActionMetrics(mediaItems);
    }

    @Override
    public void recordOnActionMetrics(List<MediaItem> mediaItems) {
        // The source string matches the one given to the chooser intent. The item list is not
        // used, so the metric carries no item count.
        groupViewMetricsHelper.trackAddtoGroupStart("overflow_menu_media", ViewContext.get());
    }
}
