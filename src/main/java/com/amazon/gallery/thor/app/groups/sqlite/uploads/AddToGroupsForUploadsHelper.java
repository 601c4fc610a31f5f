/*
 * After an upload finishes, adds the uploaded node to each group chosen for that upload, then
 * records the outcome and informs the UI. addCompletedUploadToGroup reads the group destination
 * ids stored for the upload's event id and makes a synchronous add call for each group. It then
 * applies any pending caption, marks the destination row ADDED or ADD_FAILED, and hands off to
 * postAddToGroupOperation. That method publishes a progress event through the main looper and,
 * once a destination has no pending or failed paths, deletes its row and shows a summary snackbar.
 */
package com.amazon.gallery.thor.app.groups.sqlite.uploads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.BatchAddNodeResponse;
import com.amazon.clouddrive.extended.model.GetGroupResponse;
import com.amazon.clouddrive.extended.model.Group;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.thor.app.groups.GroupsIntentUtil;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.model.ResponseWrapper;
import com.amazon.gallery.thor.metrics.MetricsHelper;
import com.amazon.gallery.thor.uploadbanner.events.GroupUploadProgressChangeEvent;
import com.google.common.base.Preconditions;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * A helper class to add completed uploaded items to groups
 */
public class AddToGroupsForUploadsHelper {

    public static final String TAG = AddToGroupsForUploadsHelper.class.getName();

    /**
     * An enum for component metrics
     */
    public enum MetricsEvent {
        //adding node to group succeeded
        AFCRAddToGroupSuccess,
        //adding node to group failed
        AFCRAddToGroupError
    }

    /**
     * A util wrapper to handle all the interaction with uploads_destination db
     */
    public UploadsDestinationUtil uploadsDestinationUtil;

    /**
     * A handler to handle post addToGroup operations on the ui thread
     */
    public Handler uiHandler;

    /**
     * Supplies string resources for snackbar text and builds the group view intent.
     */
    public Context context;

    /**
     * A profiler for this component
     */
    public ComponentProfiler componentProfiler;

    /**
     * Holds captions keyed by group destination id; one is applied after a successful add and then
     * removed.
     */
    public GroupLocalCaptionUtil captionUtil;

    public GroupsDAO groupsDAO;

    /**
     * uiHandler is bound to the main looper here, so the helper can be built on any thread and
     * still post events to the main thread.
     */
    public AddToGroupsForUploadsHelper(Context context,
                                       GroupUploadsDestinationUtil uploadsDestinationUtil,
                                       GroupsDAO groupsDAO,
                                       GroupLocalCaptionUtil groupCaptionUtil,
                                       Profiler profiler) {
        this.context = context;
        this.uploadsDestinationUtil = uploadsDestinationUtil;
        this.captionUtil = groupCaptionUtil;
        this.groupsDAO = groupsDAO;
        this.uiHandler = new Handler(Looper.getMainLooper());
        this.componentProfiler = new ComponentProfiler(profiler, AddToGroupsForUploadsHelper.class.getName());
    }

    /**
     * Adds a recently uploaded item to any groups that was selected in the select uploads page
     * @param eventId the event id of the upload
     * @param nodeId the node id of the newly uploaded media
     */
    public void addCompletedUploadToGroup(String eventId, String nodeId) {
        // GroupUploadHelper turns each of these destination ids into a group id and an event key
        // below.
        List<String> groupsIds = uploadsDestinationUtil.getDestinationIdsForUploads(eventId);

        // With no destinations for this event id, no service call, status update or event happens.
        if (groupsIds == null || groupsIds.isEmpty()) {
            return;
        }

        for (String groupDestinationId : groupsIds) {
            String groupId = GroupUploadHelper.getGroupIdFromDestinationId(groupDestinationId);
            // A destination that yields no group id is skipped without a metric, status update or
            // event.
            if (groupId == null) {
                continue;
            }
            String eventKey = GroupUploadHelper.getEventKeyFromDestinationId(groupDestinationId);

            ResponseWrapper<BatchAddNodeResponse> addNodeResponse = groupsDAO.batchAddNodeSync(
                    Collections.singletonList(groupId),
                    Collections.singletonList(nodeId),
                    eventKey);

            // Success needs a response with no errors listed; a response that carries a non-empty
            // error list counts as a failure even though the call returned.
            boolean success = addNodeResponse.getResponse() != null &&
                    (addNodeResponse.getResponse().getErrors() == null || addNodeResponse.getResponse().getErrors().isEmpty());

            if (success) {
                String message = "Node " + nodeId + " has been uploaded and added to group " + groupDestinationId;
                emitMetric(MetricsEvent.AFCRAddToGroupSuccess);
                // The caption patch is tried only after a successful add, and only when the
                // caption is non-empty.
                String caption = captionUtil.getPropertyForDestinationId(groupDestinationId);
                if (!TextUtils.isEmpty(caption)) {
                    addCaption(groupId, groupDestinationId, caption, addNodeResponse.getResponse());
                }
            } else if (addNodeResponse.getError() != null) {
                // A failure that carries an exception is logged with it; the next branch covers a
                // missing or error-listing response that has no exception.
                emitMetric(MetricsEvent.AFCRAddToGroupError);
                GLogger.ex(TAG, "Node " + nodeId + " has been uploaded but failed to add to group " +
                        groupDestinationId, addNodeResponse.getError());
            } else {
                emitMetric(MetricsEvent.AFCRAddToGroupError);
                GLogger.e(TAG, "Node " + nodeId + " has been uploaded but failed to add to group " +
                        groupDestinationId);
            }

            // Update uploads_destination table for add to group status
            uploadsDestinationUtil.updateUploadsDestination(groupDestinationId, eventId,
                    success ? UploadsDestinationKeys.ActionStatus.ADDED : UploadsDestinationKeys.ActionStatus.ADD_FAILED);
            // Runs after the status update, so the tracker it reads is fetched after this outcome
            // has been written.
            postAddToGroupOperation(groupDestinationId, eventId, success);
        }
    }

    /**
     * Patches the caption onto the first group collection returned by the add call and does
     * nothing when none is returned. The stored caption is removed only when the patch has no
     * error, so after a failed patch it stays stored.
     */
    public final void addCaption(String groupId, String groupDestinationId, String caption, BatchAddNodeResponse response) {
        if (response.getGroupCollections() == null || response.getGroupCollections().isEmpty()) {
            return;
        }
        // the caption is applied to the first collection of the response
        String collectionId = response.getGroupCollections().get(0).getCollectionId();

        if (!TextUtils.isEmpty(collectionId) && !TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(collectionId)) {
            ResponseWrapper<?> collectionResponse = groupsDAO.patchGroupCollectionSync(groupId, collectionId, caption);
            boolean success = (collectionResponse.getError() == null);
            if (success) {
                // remove caption from the caption util if successful add caption
                captionUtil.removePropertyOfDestination(groupDestinationId);
            }
        }
    }

    @SuppressLint("CheckResult")
    public final void postAddToGroupOperation(String destinationId, String uploadId, boolean success) {
        String groupId = GroupUploadHelper.getGroupIdFromDestinationId(destinationId);
        GroupUploadStatusTracker statusTracker = uploadsDestinationUtil.getGroupUploadStatusTrackerForDestination(destinationId);
        // publish the progress update from the UI thread
        uiHandler.post(() -> {
            GlobalBusHelper.getInstance().publish(new GroupUploadProgressChangeEvent(
                    new HashSet<>(Collections.singleton(groupId)),
                    success,
                    statusTracker, uploadId));
        });

        // The row is deleted and the summary shown only when no path for this destination is still
        // waiting or failed; otherwise the row stays for later completions to update.
        if (statusTracker.getNotAddedFilePaths().isEmpty() && statusTracker.getAddFailedPaths().isEmpty()) {
            uploadsDestinationUtil.removeUploadsDestination(destinationId);
            GLogger.i(TAG, "Removed groupId " + destinationId + "from table uploads_destination");
            displaySnackBarMessage(statusTracker, groupId);
        }
    }

    /**
     * Fetches the group synchronously to get its name for the message. With no group in the
     * response, the error is logged and no snackbar appears; checkNotNull throws if the error is
     * also absent.
     */
    public void displaySnackBarMessage(GroupUploadStatusTracker statusTracker, String groupId) {
        ResponseWrapper<GetGroupResponse> responseWrapper = groupsDAO.getGroupSync(groupId);
        Group response = responseWrapper.getResponse();
        if (response == null) {
            GLogger.ex(TAG, "Error getting group for group id: " + groupId, Preconditions.checkNotNull(responseWrapper.getError()));
            return;
        }
        displaySnackBarMessage(statusTracker, response, true);
    }

    /**
     * Publishes up to two snackbars: a plural success message when any path was added, with an
     * optional view-group action, and a failure message when any path failed or was never added.
     * For example, 3 added, 1 failed and 0 not added give the success message for 3 plus the
     * partial-failure message, and a failure count of 1 is logged.
     */
    public void displaySnackBarMessage(GroupUploadStatusTracker statusTracker, Group group, boolean showViewGroup) {
        int uploadSuccessCount = statusTracker.getAddedFilePaths().size();
        int uploadFailureCount = statusTracker.getAddFailedPaths().size() + statusTracker.getNotAddedFilePaths().size();
        if (uploadSuccessCount != 0) {
            String message = context.getResources().getQuantityString(
                    R.plurals.adrive_gallery_add_to_group_single_group_upload_success_message,
                    uploadSuccessCount, uploadSuccessCount, group.getName());
            GlobalBusHelper.getInstance().publish(showViewGroup ?
                    new MessageMailbox.SnackbarMessageMailEvent(message, true,
                            (view) -> {
                                // The click starts the group screen from the clicked view's
                                // context, using an intent built from the helper's own context.
                                view.getContext().startActivity(GroupsIntentUtil.getViewIntent(context, GalleryGroup.fromGroup(group)));
                            }, context.getResources().getString(R.string.adrive_gallery_share_click_to_view))
                    : new MessageMailbox.SnackbarMessageMailEvent(message, true)
            );
        }

        if (uploadFailureCount != 0) {
            String message = context.getResources().getString(R.string.adrive_gallery_add_to_group_partial_failure_message);
            GlobalBusHelper.getInstance().publish(
                    new MessageMailbox.SnackbarMessageMailEvent(message, false)
            );
            GLogger.e(TAG, uploadFailureCount + " nodes has been uploaded but failed to add to group " + group.getGroupId());
        }
        String message = uploadSuccessCount + " nodes has been uploaded and added to group " + group.getGroupId();
    }

    /**
     * Emits a component metric tagged with the current page name.
     * @param eventName the metric to emit
     */
    public final void emitMetric(MetricsEvent eventName) {
        // Builds a new map on each call, so events never share attribute state.
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("pageName", MetricsHelper.getPageName());

        this.componentProfiler.trackEvent(eventName, attributes);
    }
}
