/*
 * Serves as the base for media actions run against a group. isValid excludes hidden and null
 * items. execute splits the selection into cloud node ids and local paths, finds the target group
 * from the activity's intent, and hands everything to startAction. startAction records metrics and
 * shows a GroupActionSpinnerDialog that each subclass configures through getProgressMessage and
 * getAction. The host activity must be an AppCompatActivity, because the dialog is shown on its
 * support fragment manager.
 */
package com.amazon.gallery.thor.app.groups.actions;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.actions.MediaItemAction;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemUtil;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.groups.GroupsIntentUtil;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class GroupMediaAction extends MediaItemAction {

    /**
     * Used as the fragment tag when the spinner dialog is shown.
     */
    public static final String TAG = GroupMediaAction.class.getName();

    /**
     * The constructor does not set this field; GroupMediaAction_MembersInjector assigns it after
     * construction.
     */
    public GroupViewMetricsHelper groupViewMetricsHelper;

    public GroupMediaAction(Activity activity, NetworkConnectivity networkConnectivity, Profiler profiler, int titleRes) {
        super(activity, networkConnectivity, profiler, titleRes);
    }

    @Override
    public boolean isValid(MediaItem mediaItem) {
        // Explicitly marks the item as Not Valid for Action if it is a Hidden item.
        return super.isValid(mediaItem) && mediaItem != null && !mediaItem.isHidden();
    }

    @Override
    public void execute(List<MediaItem> items) {
        // Delegates with a null bundle, so no local warning message reaches the dialog.
        execute(items, null);
    }

    @Override
    public void execute(List<MediaItem> items, Bundle bundle) {
        // Returns early, with nothing split or shown, when there is no activity or when
        // promptIfOffline returns true.
        if (activity == null || networkConnectivity.promptIfOffline(activity)) {
            return;
        }

        // Each list is sized to the whole selection, since either side could receive every item.
        ArrayList<String> nodeIds = new ArrayList<>(items.size());
        ArrayList<MediaItem> localItems = new ArrayList<>(items.size());
        ArrayList<String> localIds = new ArrayList<>(items.size());
        for (MediaItem item : items) {
            // Cloud items are tracked by node id and all others by local path. For example, two
            // cloud photos and one local video give a nodeIds size of 2 and a localIds size of 1.
            if (MediaItemUtil.isCloudMediaItem(item)) {
                nodeIds.add(item.getNodeId());
            } else {
                localItems.add(item);
                localIds.add(item.getLocalPath());
            }
        }

        // The warning comes from the "local_error" bundle key when it is present; otherwise it is
        // null.
        String localWarningMessage = (bundle != null && bundle.containsKey("local_error")) ? bundle.getString("local_error") : null;
        GalleryGroup tag = GroupsIntentUtil.getGroupFromIntent(activity.getIntent());

        // The group may be missing from the intent while its id is in the extras;
        // in that case build a group that holds only the group id.
        if (tag == null && activity.getIntent().hasExtra("com.amazon.bueller.photos.group_id")) {
            tag = new GalleryGroup();
            tag.setGroupId(activity.getIntent().getStringExtra("com.amazon.bueller.photos.group_id"));
        }

        // The tag can still be null here if the intent carries neither a group nor a group id
        // extra.
        startAction(tag, nodeIds, localIds, localWarningMessage, items);
    }

    /**
     * Records metrics first and then builds the dialog. The dialog receives both id lists, a
     * one-element list holding the group, and a progress message for the combined count; for
     * example, 2 node ids plus 1 local id gives getProgressMessage(3).
     */
    public void startAction(GalleryGroup tag, ArrayList<String> nodeIds, ArrayList<String> localIds, String localWarningMessage, List<MediaItem> items) {
        recordOnActionMetrics(items);
        // Type.MEDIA and the trailing null are the same for every subclass. The cast throws
        // ClassCastException if the activity is not an AppCompatActivity.
        GroupActionSpinnerDialog.newInstance(
                nodeIds, localIds, new ArrayList<>(Collections.singletonList(tag)),
                getProgressMessage(nodeIds.size() + localIds.size()),
                getAction(), GroupActionSpinnerDialog.Type.MEDIA,
                localWarningMessage, null)
                .show(((AppCompatActivity)activity).getSupportFragmentManager(), TAG);
    }

    /**
     * Each subclass builds the dialog's progress text from the total number of cloud and local
     * items.
     */
    public abstract String getProgressMessage(int numItems);
    /**
     * Each subclass chooses the Action value that is passed to the spinner dialog.
     */
    public abstract GroupActionSpinnerDialog.Action getAction();

}
