/*
 * Extends GroupMediaAction to route picked media into a group, and startAction chooses one of
 * three paths from the group it receives. With no group it opens the contact picker to create a
 * group, and with an Alexa-shared group it goes to the base class's startAction. Any other group
 * opens the comment screen for result. isValid narrows which items qualify by their cloud state
 * and an upload setting.
 */
package com.amazon.gallery.thor.app.groups.actions;

import android.app.Activity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemUtil;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.app.fragment.personalization.SocialDevicePersonalizationMetricsHelper;
import com.amazon.gallery.thor.app.groups.GroupAlexaShareHelper;
import com.amazon.gallery.thor.app.groups.GroupsIntentUtil;
import com.amazon.gallery.thor.app.groups.list.add.ShowGroupToAddActivity;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Adds the items picked in the group photo chooser to the group of the chooser's intent. Without a
 * group the items seed a new group, picked from contacts. A group shared with Alexa takes no
 * comment, so its items are added at once; otherwise the comment screen comes first.
 */
public class AddToGroupAction extends GroupMediaAction {

    /**
     * The chooser finishes when the comment screen comes back OK under this code.
     */
    public static final int ADD_COMMENT_REQUEST_CODE = 862;

    /**
     * Consulted in isValid on whether items that exist only on the device may be added.
     */
    public final GroupUploadHelper groupUploadHelper;
    public final GroupAlexaShareHelper groupAlexaShareHelper;
    public final SocialDevicePersonalizationMetricsHelper socialDevicePersonalizationMetricsHelper;

    public AddToGroupAction(Activity activity, NetworkConnectivity networkConnectivity, Profiler profiler,
                            GroupUploadHelper groupUploadHelper, GroupAlexaShareHelper groupAlexaShareHelper,
                            SocialDevicePersonalizationMetricsHelper socialDevicePersonalizationMetricsHelper,
                            GroupViewMetricsHelper groupViewMetricsHelper) {
        super(activity, networkConnectivity, profiler, R.string.adrive_gallery_group_add_action);
        this.groupUploadHelper = groupUploadHelper;
        this.groupAlexaShareHelper = groupAlexaShareHelper;
        this.socialDevicePersonalizationMetricsHelper = socialDevicePersonalizationMetricsHelper;
        // groupViewMetricsHelper is not declared in this class, so this assignment fills a field
        // inherited from GroupMediaAction.
        this.groupViewMetricsHelper = groupViewMetricsHelper;
    }

    /**
     * Items only on this device can be added only where adding from the camera roll is allowed.
     */
    @Override
    public boolean isValid(MediaItem mediaItem) {
        // Base validity is checked first. After that a cloud item always qualifies, and a
        // device-only item qualifies only when shouldAllowAddFromCameraRoll returns true.
        return super.isValid(mediaItem)
                && (MediaItemUtil.isCloudMediaItem(mediaItem) || groupUploadHelper.shouldAllowAddFromCameraRoll());
    }

    @Override
    public void startAction(GalleryGroup group, ArrayList<String> nodeIds, ArrayList<String> localIds,
                            String localWarningMessage, List<MediaItem> items) {
        // A null group means no target was given. The items go to the contact picker by node id
        // and local id, along with the event source read from the intent.
        if (group == null) {
            recordOnActionMetrics(items);
            ShowGroupToAddActivity.showContactPickerAndAddNodes(activity, nodeIds, localIds,
                    GroupActionSpinnerDialog.Type.MEDIA,
                    CreateGroupEventSource.getCreateGroupEventSourceFromIntent(activity.getIntent()));
        } else if (groupAlexaShareHelper.isAlexaShareGroup(group)) {
            // This branch does not call recordOnActionMetrics itself before handing the work to
            // GroupMediaAction.startAction.
            super.startAction(group, nodeIds, localIds, localWarningMessage, items);
        } else {
            recordOnActionMetrics(items);
            // The progress message counts cloud and local items together, so 2 node ids and 3
            // local ids give the plural form for 5. The result comes back under
            // ADD_COMMENT_REQUEST_CODE.
            activity.startActivityForResult(GroupsIntentUtil.getAddCommentIntent(activity,
                    new ArrayList<>(Collections.singletonList(group)), nodeIds, localIds,
                    getProgressMessage(nodeIds.size() + localIds.size()), GroupActionSpinnerDialog.Type.MEDIA,
                    localWarningMessage, activity.getIntent().getStringExtra("event_tag"),
                    (ViewContext) activity.getIntent().getSerializableExtra("com.amazon.bueller.photos.source_view_context")),
                    ADD_COMMENT_REQUEST_CODE);
        }
    }

    @Override
    public void recordOnActionMetrics(List<MediaItem> mediaItems) {
        // The media list is not read; only trackAddPhotosComplete is called.
        socialDevicePersonalizationMetricsHelper.trackAddPhotosComplete();
    }

    @Override
    public String getProgressMessage(int numItems) {
        // numItems is both the plural selector and the format argument, so a value of 1 picks the
        // singular text and shows 1.
        return activity.getResources().getQuantityString(R.plurals.adrive_gallery_group_add_progress_message, numItems, numItems);
    }

    @Override
    public GroupActionSpinnerDialog.Action getAction() {
        // Marks this action as ADD for GroupActionSpinnerDialog.
        return GroupActionSpinnerDialog.Action.ADD;
    }
}
