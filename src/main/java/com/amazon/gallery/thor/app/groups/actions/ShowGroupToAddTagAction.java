/*
 * Offers an "add to group" action for selected tags. canExecute allows it only when every tag
 * passes isValid and the base action agrees. execute stops early when promptIfCantExecute reports
 * true. Otherwise it publishes an ActionStatusEvent, collects each tag's node ID and starts the
 * group-chooser activity for a result. Last, it records a start metric under the same
 * "overflow_menu_media" source label that the launch intent carries.
 */
package com.amazon.gallery.thor.app.groups.actions;

import android.app.Activity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagProperty;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.albums.AlbumTagAction;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.thor.app.groups.list.add.ShowGroupToAddActivity;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Both helpers are supplied through the constructor, normally by ShowGroupToAddTagAction_Factory.
 */
public class ShowGroupToAddTagAction extends AlbumTagAction {

    public GroupViewMetricsHelper groupViewMetricsHelper;
    public GroupMemberHelper groupMemberHelper;

    /**
     * Passes the add-to-group string resource up to the base action and keeps the two group
     * helpers for isValid and the metrics call.
     */
    public ShowGroupToAddTagAction(Activity activity, NetworkConnectivity networkConnectivity,
            AuthenticationManager authenticationManager, Profiler profiler,
            GroupViewMetricsHelper groupViewMetricsHelper, GroupMemberHelper groupMemberHelper) {
        super(activity, networkConnectivity, authenticationManager, R.string.adrive_gallery_group_add_action, profiler);
        this.groupViewMetricsHelper = groupViewMetricsHelper;
        this.groupMemberHelper = groupMemberHelper;
    }

    @Override
    public boolean canExecute(List<Tag> tags) {
        // An empty list never enters the loop, so the result then comes only from the base check.
        for (Tag tag : tags) {
            if (!isValid(tag)) {
                // if ANY of the tags are not valid, do not allow execution
                return false;
            }
        }
        return super.canExecute(tags);
    }

    /**
     * A tag qualifies when it has the CLOUD property. Inside a group view context it must also be
     * owned by the current user; outside one, any cloud tag qualifies. For example, a cloud tag
     * the user does not own passes in an album view but fails in a group view.
     */
    public final boolean isValid(Tag tag) {
        // only groups tags from cloud
        return tag.hasProperty(TagProperty.CLOUD) &&
                (!ViewContext.get().isGroupViewContext() || groupMemberHelper.isOwnerOfTag(tag));
    }

    @Override
    public void execute(List<Tag> tags) {
        // promptIfCantExecute returning true means execution must not go on, so no event, launch
        // or metric follows.
        if (promptIfCantExecute()) {
            return;
        }

        // Published before the chooser opens. Context bars in this package clear their selection
        // and hide when they consume an ActionStatusEvent.
        GlobalBusHelper.getInstance().publish(new ActionStatusEvent());

        // Node IDs keep the order of the incoming tags.
        ArrayList<String> tagIDs = new ArrayList<>();
        for (Tag tag : tags) {
            tagIDs.add(tag.getNodeId());
        }

        // The chooser is started with request code 3284, so its result comes back to this
        // activity's onActivityResult under that code.
        activity.startActivityForResult(
            ShowGroupToAddActivity.getChooseGroupToAddIntent(activity,
                    tagIDs,
                    ViewContext.get(),
                    GroupActionSpinnerDialog.Type.TAG,
                    "overflow_menu_media"),
            3284);

        recordOnActionMetrics();
    }

    public void recordOnActionMetrics() {
        groupViewMetricsHelper.trackAddtoGroupStart("overflow_menu_media", ViewContext.get());
    }
}
