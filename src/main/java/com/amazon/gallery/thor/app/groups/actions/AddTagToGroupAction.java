/*
 * canExecute admits only cloud albums before deferring to AlbumTagAction. execute collects the
 * albums' node ids, reads the target group from the activity's intent, and passes the ids to
 * AddToGroupFamilyAlertHelper. Once that helper lets the add go on, the comment screen starts for
 * result with the group, the ids, a plural progress message, the event tag and the source view
 * context.
 */
package com.amazon.gallery.thor.app.groups.actions;

import android.app.Activity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagProperty;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.albums.AlbumTagAction;
import com.amazon.gallery.thor.app.groups.GroupsIntentUtil;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Adds the albums picked in the group album chooser to the group of the chooser's intent. Albums
 * holding other family members' items are confirmed first; then the comment screen takes over,
 * under the request code the chooser finishes on.
 */
public class AddTagToGroupAction extends AlbumTagAction {

    /**
     * Same value as AddToGroupAction.ADD_COMMENT_REQUEST_CODE, so a result handler cannot tell the
     * two actions apart by request code.
     */
    public static final int ADD_COMMENT_REQUEST_CODE = 862;

    public final AddToGroupFamilyAlertHelper addToGroupFamilyAlertHelper;
    public final GroupViewMetricsHelper groupViewMetricsHelper;

    public AddTagToGroupAction(Activity activity, NetworkConnectivity networkConnectivity,
                               AuthenticationManager authenticationManager, Profiler profiler,
                               AddToGroupFamilyAlertHelper addToGroupFamilyAlertHelper,
                               GroupViewMetricsHelper groupViewMetricsHelper) {
        super(activity, networkConnectivity, authenticationManager, R.string.adrive_gallery_group_add_action, profiler);
        this.addToGroupFamilyAlertHelper = addToGroupFamilyAlertHelper;
        this.groupViewMetricsHelper = groupViewMetricsHelper;
    }

    @Override
    public boolean canExecute(List<Tag> tags) {
        // Only cloud albums can be added to a group.
        for (Tag tag : tags) {
            // One non-cloud album blocks the whole selection, while an empty list goes straight to
            // the base check.
            if (!tag.hasProperty(TagProperty.CLOUD)) {
                return false;
            }
        }
        return super.canExecute(tags);
    }

    @Override
    public void execute(List<Tag> tags) {
        // A true result ends execute before any ids are collected or any dialog is shown.
        if (promptIfCantExecute()) {
            return;
        }

        final ArrayList<String> tagIds = new ArrayList<>();
        for (Tag tag : tags) {
            tagIds.add(tag.getNodeId());
        }
        // The group is taken from the intent, not from the tags. It is read now, before the
        // asynchronous family check starts, and the lambda below captures it.
        final GalleryGroup group = GroupsIntentUtil.getGroupFromIntent(activity.getIntent());

        // The lambda runs later on the main thread, and only if the family check lets the add go
        // on. The progress message uses the album count, so three albums select the plural form
        // and show 3.
        addToGroupFamilyAlertHelper.addToGroupByNodeIdsWithCheck(activity, tagIds, () ->
                activity.startActivityForResult(GroupsIntentUtil.getAddCommentIntent(activity,
                        new ArrayList<>(Collections.singletonList(group)), tagIds, null,
                        activity.getResources().getQuantityString(R.plurals.adrive_gallery_group_add_progress_message,
                                tagIds.size(), tagIds.size()),
                        GroupActionSpinnerDialog.Type.TAG, null,
                        activity.getIntent().getStringExtra("event_tag"),
                        (ViewContext) activity.getIntent().getSerializableExtra("com.amazon.bueller.photos.source_view_context")),
                        ADD_COMMENT_REQUEST_CODE));
    }
}
