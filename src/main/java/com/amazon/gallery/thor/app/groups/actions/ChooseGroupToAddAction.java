/*
 * Runs when groups are picked in the group chooser. It reads the chooser's intent and builds the
 * add-comment screen's intent from it, then replaces the chooser with that screen. For TAG items,
 * AddToGroupFamilyAlertHelper decides whether that step runs at once or only after confirmation.
 * Execution is refused for an empty selection, and it stops early when the device is offline.
 */
package com.amazon.gallery.thor.app.groups.actions;

import android.app.Activity;
import android.content.Intent;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.app.groups.GroupsIntentUtil;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds the items named by the group chooser's intent ("item_node_ids", "item_local_paths",
 * "type") to the groups picked there. Albums holding other family members' items are confirmed
 * first. The comment screen then takes over and hands its result straight back to whoever opened
 * the chooser.
 */
public class ChooseGroupToAddAction extends GroupAction {

    public final GroupViewMetricsHelper groupViewMetricsHelper;
    public final AddToGroupFamilyAlertHelper addToGroupFamilyAlertHelper;

    public ChooseGroupToAddAction(Activity activity, NetworkConnectivity networkConnectivity, Profiler profiler,
                                  GroupViewMetricsHelper groupViewMetricsHelper,
                                  AddToGroupFamilyAlertHelper addToGroupFamilyAlertHelper) {
        super(activity, networkConnectivity, profiler, R.string.adrive_gallery_group_add_action);
        this.groupViewMetricsHelper = groupViewMetricsHelper;
        this.addToGroupFamilyAlertHelper = addToGroupFamilyAlertHelper;
    }

    @Override
    public boolean canExecute(List<GalleryGroup> groups) {
        // A null or empty selection is refused before the base class's checks run.
        return groups != null && !groups.isEmpty() && super.canExecute(groups);
    }

    /**
     * The add itself is tracked by the comment screen once the user confirms it.
     */
    @Override
    public void recordOnActionMetrics(List<GalleryGroup> groups) {
    }

    @Override
    public void execute(List<GalleryGroup> groups) {
        // When offline, the user is prompted and nothing else happens, not even the base class's
        // execute().
        if (networkConnectivity.promptIfOffline(activity)) {
            return;
        }
        super.execute(groups);

        final Intent intent = activity.getIntent();
        final ArrayList<String> nodeIds = intent.getStringArrayListExtra("item_node_ids");
        final ArrayList<String> localPaths = intent.getStringArrayListExtra("item_local_paths");
        final GroupActionSpinnerDialog.Type type = (GroupActionSpinnerDialog.Type) intent.getSerializableExtra("type");
        // Missing lists count as zero; for example, 3 node ids and no local paths give 3. That
        // number picks the plural form and is the figure shown in the progress message.
        final int count = (nodeIds == null ? 0 : nodeIds.size()) + (localPaths == null ? 0 : localPaths.size());

        // Deferred so it can run immediately or only after the family check allows it.
        final Runnable addToGroups = () -> {
            // The selected groups are copied into a new ArrayList for the intent builder.
            Intent addCommentIntent = GroupsIntentUtil.getAddCommentIntent(activity, new ArrayList<>(groups),
                    nodeIds, localPaths,
                    activity.getResources().getQuantityString(R.plurals.adrive_gallery_group_add_progress_message, count, count),
                    type, null, intent.getStringExtra("event_tag"),
                    (ViewContext) intent.getSerializableExtra("com.amazon.bueller.photos.source_view_context"));
            // With result forwarding, the comment screen answers the chooser's caller, which is
            // why the chooser can finish straight after starting it.
            addCommentIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            activity.startActivity(addCommentIntent);
            activity.finish();
        };

        // Only TAG items go through the family check, and only their node ids are passed to it.
        // Every other type adds straight away.
        if (type == GroupActionSpinnerDialog.Type.TAG) {
            addToGroupFamilyAlertHelper.addToGroupByNodeIdsWithCheck(activity, nodeIds, addToGroups);
        } else {
            addToGroups.run();
        }
    }
}
