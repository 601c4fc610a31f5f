/*
 * Runs the add-to-group or remove-from-group flow inside a progress dialog, driven only by the
 * argument Bundle that populateBundle fills. onActivityCreated injects the dependencies and calls
 * startAction, which passes the arguments to updateGroupNodes. That method checks the Bundle,
 * makes sure an event key exists, and then starts batch calls on the IO scheduler, whose results
 * come back on the main thread. For ADD, the cloud part ends in onPostAddNodesAction and the local
 * part ends when the bus delivers AddLocalItemToGroupCompleteEvent. Each part sets its own flag,
 * and the flow finishes only once both are set. For REMOVE, the dialog dismisses itself and
 * publishes an ActionStatusEvent whose bundle createResponseBundle builds.
 */
package com.amazon.gallery.thor.app.groups.actions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.BatchAddNodeResponse;
import com.amazon.clouddrive.extended.model.BatchNodeError;
import com.amazon.clouddrive.extended.model.BatchNodeResponse;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.gallery.actions.PersistentDialogFragment;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AddLocalItemToGroupCompleteEvent;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadHelper;
import com.amazon.gallery.thor.dagger.ActivityComponent;
import com.amazon.gallery.thor.widget.AppCompatProgressDialog;
import com.google.common.base.Preconditions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * This dialog fragment handles adding content to one or more groups.
 * The content can be a list of cloud node IDs, local file paths, or both.
 * The cloud nodes and the local items are added separately, and the dialog flow
 * finishes only once both parts are complete.
 *
 * It can also be used to handle removing nodes from one or multiple groups at the same time.
 * Removal is done with node IDs only, not local items.
 */
public class GroupActionSpinnerDialog extends PersistentDialogFragment {

    public static final String TAG = GroupActionSpinnerDialog.class.getName();

    /**
     * Filled in by injectThis during onActivityCreated; these three stay null until then, so no
     * lifecycle step before that may use them.
     */
    public GroupsDAO groupsDAO;
    public GroupUploadHelper groupUploadHelper;
    public GlobalBusHelper globalBusHelper;

    /**
     * Each flag starts false and only localAddingComplete or cloudAddingComplete sets it;
     * updateGroupNodes checks them so it does not restart a part that has finished, and
     * canFinishDialogFlow needs both.
     */
    public boolean isLocalAddingComplete;
    public boolean isCloudAddingComplete;

    /**
     * Holds the running batch add or remove subscription so onDestroy can dispose it and stop its
     * callbacks.
     */
    public Disposable addRemoveOperationDisposable;
    /**
     * Set by onPostAddNodesAction; onAddToGroupCompleteEvent reuses it, so the activity result
     * still carries the cloud outcome when the local part finishes last.
     */
    public Intent resultData;

    /**
     * Created in onResume, paused in onPause and disposed in onDestroy; it routes local-upload
     * completion events to onAddToGroupCompleteEvent.
     */
    public PausableDisposableObserver<AddLocalItemToGroupCompleteEvent> addLocalItemObserver;

    /**
     * Picks the MEDIA or album plural strings in createResponseBundle; TAG also requires a
     * non-empty cloud node list in updateGroupNodes.
     */
    public enum Type {
        MEDIA,
        TAG
    }

    /**
     * ADD handles both cloud node ids and local paths; REMOVE uses only the cloud node ids and
     * ignores the local paths and the comment.
     */
    public enum Action {
        ADD,
        REMOVE
    }

    /**
     * Same as the full overload, with no local error and no comment.
     */
    public static GroupActionSpinnerDialog newInstance(final ArrayList<String> nodeIds,
                                                       final ArrayList<String> localFilePaths,
                                                       final ArrayList<GalleryGroup> groups,
                                                       final String progressMsg,
                                                       final Action action,
                                                       final Type type) {
        return newInstance(nodeIds, localFilePaths, groups, progressMsg, action, type, null, null);
    }

    /**
     * Keeps every input in the fragment arguments rather than in fields, because the arguments
     * survive fragment recreation and startAction reads only them.
     */
    public static GroupActionSpinnerDialog newInstance(final ArrayList<String> nodeIds,
                                                       final ArrayList<String> localFilePaths,
                                                       final ArrayList<GalleryGroup> groups,
                                                       final String progressMsg,
                                                       final Action action,
                                                       final Type type,
                                                       final String localError,
                                                       final String comment) {
        final GroupActionSpinnerDialog dialog = new GroupActionSpinnerDialog();
        final Bundle args = new Bundle();
        populateBundle(args, nodeIds, localFilePaths, groups, progressMsg, action, type, localError, comment);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Writes the keys that updateGroupNodes and createResponseBundle read; event_key is not set
     * here, because updateGroupNodes adds it on first run.
     */
    public static void populateBundle(Bundle args,
                                       final ArrayList<String> nodeIds,
                                       final ArrayList<String> localFilePaths,
                                       final ArrayList<GalleryGroup> groups,
                                       final String progressMsg,
                                       final Action action,
                                       final Type type,
                                       final String localError,
                                       final String comment) {
        args.putStringArrayList("cloud_node_ids", nodeIds);
        args.putStringArrayList("local_item_paths", localFilePaths);
        args.putParcelableArrayList("groups", groups);
        args.putString("progress_message", progressMsg);
        args.putSerializable("action", action);
        args.putSerializable("type", type);
        // Omitted when null because createResponseBundle tests containsKey, and a present null key
        // would add a null entry to the failure list.
        if (localError != null) {
            args.putString("local_error", localError);
        }
        args.putString("comment", comment);
    }

    /**
     * Injection has to come before startAction, since updateGroupNodes uses groupsDAO and
     * groupUploadHelper. The cast throws ClassCastException if the host activity is not a
     * BeanAwareActivity.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        injectThis(((BeanAwareActivity) getLifecycleActivity()).getActivityComponent());
        Bundle args = getArguments();
        // Fails with NullPointerException if the fragment was built without newInstance or
        // populateBundle.
        Preconditions.checkNotNull(args);
        startAction(args);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The supplier builds a bus subscription that delivers AddLocalItemToGroupCompleteEvent to
        // onAddToGroupCompleteEvent on the main thread; the current observer is passed to
        // newIfDisposed so that it is reused across pause and resume.
        addLocalItemObserver = PausableDisposableObserver.newIfDisposed(addLocalItemObserver,
                () -> globalBusHelper.subscribe(
                        AddLocalItemToGroupCompleteEvent.class,
                        this::onAddToGroupCompleteEvent,
                        AndroidSchedulers.mainThread()));
        addLocalItemObserver.resume();
    }

    @Override
    public void onPause(){
        // Relies on onResume having created the observer; onPause only follows onResume in the
        // lifecycle, so the field is set here.
        addLocalItemObserver.pause();
        super.onPause();
    }

    public void injectThis(final ActivityComponent component) {
        component.inject(this);
    }

    public void startAction(final Bundle args) {
        updateGroupNodes(args);
    }

    /**
     * Runs on the main thread for both outcomes: on success error is null, and on failure result
     * is null, which makes createResponseBundle produce the complete-failure message.
     * cloudAddingComplete is called either way, so a failed cloud add still lets the flow finish.
     */
    public void onPostAddNodesAction(final List<GalleryGroup> groups, final List<String> nodeIds,
                                                    final BatchAddNodeResponse result, final Type type,
                                                    final Throwable error) {
        resultData = new Intent();
        // The count is the number of node ids requested, not the number that succeeded; per-node
        // errors show up only as the partial-failure message.
        resultData.putExtra("result_bundle", createResponseBundle(getResources(), getArguments(),
                groups, nodeIds.size(), result, Action.ADD, type));
        if (error != null) {
            GLogger.ex(TAG, "Error adding nodes to groups", error);
            resultData.putExtra("extra_error", error);
        }
        // The callback can arrive after the fragment is detached, when requireActivity would
        // throw, so the result is set only while attached.
        if (isAdded()) {
            requireActivity().setResult(Activity.RESULT_OK, resultData);
        }
        cloudAddingComplete();
    }

    public void updateGroupNodes(final Bundle args) {
        // Rejects arguments that lack groups or cloud_node_ids; local_item_paths is optional and
        // may be null.
        if (!args.containsKey("groups") || args.getStringArrayList("groups") == null
                || !args.containsKey("cloud_node_ids") || args.getStringArrayList("cloud_node_ids") == null) {
            throw new IllegalArgumentException("Group id and node ids required for adding/removing nodes to/from a group.");
        }
        final Action action = (Action) args.getSerializable("action");
        final Type type = (Type) args.getSerializable("type");
        if (action == null || type == null) {
            throw new IllegalArgumentException("Action and type for adding/removing nodes to/from a group must be specified.");
        }
        final List<GalleryGroup> groups = args.getParcelableArrayList("groups");
        final List<String> cloudNodeIds = args.getStringArrayList("cloud_node_ids");
        final List<String> localItemPaths = args.getStringArrayList("local_item_paths");
        // An empty cloud list is accepted for MEDIA, where local paths alone may be added, but the
        // next check rejects it for TAG.
        if (groups == null || groups.isEmpty()) {
            throw new IllegalArgumentException("Groups list must be non-empty");
        }

        if (type == Type.TAG && cloudNodeIds.isEmpty()) {
            throw new IllegalArgumentException("Album node id list must be non-empty");
        }

        // Group ids keep the order of the groups list; both batch calls and the local upload take
        // ids, not GalleryGroup objects.
        final List<String> groupIds = new ArrayList<>();
        for (GalleryGroup group : groups) {
            groupIds.add(group.getGroupId());
        }

        String eventKey = args.getString("event_key");
        // generate key if it does not exist
        if (eventKey == null) {
            // Stored back into the arguments, so a later run of updateGroupNodes on this fragment
            // reuses the same key for the batch add and the local upload.
            eventKey = UUID.randomUUID().toString();
            args.putString("event_key", eventKey);
            setArguments(args);
        }

        switch (action) {
            case ADD:
                final String comment = args.getString("comment");
                // handle cloud and local item add separately
                if (!isCloudAddingComplete) {
                    if (cloudNodeIds != null && !cloudNodeIds.isEmpty()) {
                        // The caption is patched in doOnNext, which sits before observeOn, so it
                        // runs on the IO thread and onPostAddNodesAction receives the patched
                        // response. Both the success and the error consumer call
                        // onPostAddNodesAction; they differ only in which of result and error is
                        // null.
                        addRemoveOperationDisposable = groupsDAO.batchAddNode(groupIds, cloudNodeIds, eventKey)
                                .doOnNext(result -> groupsDAO.patchCaptionToBatchNodeResponse(result, comment))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(result -> onPostAddNodesAction(groups, cloudNodeIds, result, type, null),
                                        error -> onPostAddNodesAction(groups, cloudNodeIds, null, type, error));
                    } else {
                        cloudAddingComplete();
                    }
                }
                // Example: with no cloud ids and no local paths, cloudAddingComplete sets its flag
                // first, then localAddingComplete sees both flags and finishes the flow within
                // this call.
                if (!isLocalAddingComplete) {
                    if (localItemPaths == null || localItemPaths.isEmpty()) {
                        // mark the local part done immediately if there are no local items to upload
                        localAddingComplete();
                    } else {
                        /*
                            The comment is only handed to the group upload helper when it is not null or empty
                            and there are no cloudNodeIds; otherwise it is patched onto the cloud add response above.
                         */
                        boolean hasComment = !TextUtils.isEmpty(comment) && !(cloudNodeIds != null && !cloudNodeIds.isEmpty());
                        // Nothing waits here for the upload; the local part completes only when
                        // onAddToGroupCompleteEvent runs.
                        groupUploadHelper.uploadLocalFilePathsToGroup(localItemPaths, groupIds, eventKey, hasComment ? comment : null);
                    }
                }
                break;
            // REMOVE never touches the completion flags and never finishes the activity; it only
            // dismisses the dialog.
            case REMOVE:
                // onRemoveSuccess runs in doOnNext, before observeOn, so the search provider is
                // updated on the IO thread before the main-thread subscriber runs.
                addRemoveOperationDisposable = groupsDAO.batchRemoveNode(groupIds, cloudNodeIds)
                        .doOnNext(response -> onRemoveSuccess(cloudNodeIds, response.getErrors()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(result -> {
                            // Publishes true whenever the call returns, even if the response lists
                            // per-node errors; createResponseBundle turns those errors into a
                            // counted partial-failure message.
                            dismiss();
                            if (isAdded()) {
                                GlobalBusHelper.getInstance().publish(
                                        new ActionStatusEvent(
                                                ActionStatusEvent.ActionSource.REMOVE_FROM_GROUP,
                                                true,
                                                createResponseBundle(getResources(), getArguments(),
                                                        groups, cloudNodeIds.size(), result, action, type)));
                            }
                        }, error -> {
                            // A null result makes createResponseBundle add the complete-failure
                            // removal message.
                            dismiss();
                            GLogger.ex(TAG, "Error removing nodes from groups", error);
                            if (isAdded()) {
                                GlobalBusHelper.getInstance().publish(new ActionStatusEvent(ActionStatusEvent.ActionSource.REMOVE_FROM_GROUP,
                                        false,
                                        createResponseBundle(getResources(), getArguments(), groups, cloudNodeIds.size(),
                                                null, action, type)));
                            }
                        });
                break;
        }
    }

    /**
     * Builds the bundle that sendResultToasts reads. num_nodes is always set, success_message only
     * when the response reports zero errors, and failure_message holds any stored local_error
     * followed by failure text. A success message and a local error can appear together. Example:
     * ADD of 3 nodes to one group named Trip with no errors gives the single-group plural
     * formatted with 3 and Trip.
     */
    public static Bundle createResponseBundle(Resources resources,
                                              Bundle args,
                                              List<GalleryGroup> groups,
                                              int numNodes,
                                              BatchNodeResponse result,
                                              Action action,
                                              Type actionType) {
        final Bundle responseBundle = new Bundle();
        responseBundle.putInt("num_nodes", numNodes);
        ArrayList<String> failureMessageList = new ArrayList<>();
        // Added first, so the local error comes before any cloud failure message.
        if (args != null && args.containsKey("local_error")) {
            failureMessageList.add(args.getString("local_error"));
        }
        int numGroups = groups.size();
        if (action == Action.ADD) {
            String message = null;
            // A missing response or a missing error list counts as total failure and returns at
            // once, with no success message.
            if (result == null || result.getErrors() == null) {
                failureMessageList.add(resources.getString(R.string.adrive_gallery_add_to_group_complete_failure_message));
                responseBundle.putStringArrayList("failure_message", failureMessageList);
                return responseBundle;
            }

            if (result.getErrors().size() == 0) {
                if (numGroups == 1) {
                    String groupName = groups.get(0).getName();
                    // An empty group name switches to the no_name string, which takes only the
                    // count.
                    if (!TextUtils.isEmpty(groupName)) {
                        message = resources.getQuantityString(actionType == Type.MEDIA ?
                                        R.plurals.adrive_gallery_add_to_group_single_group_success_message :
                                        R.plurals.adrive_gallery_add_to_group_album_single_group_success_message,
                                numNodes, numNodes, groupName);
                    } else {
                        message = resources.getQuantityString(actionType == Type.MEDIA ?
                                        R.plurals.adrive_gallery_add_to_group_single_group_success_message_no_name :
                                        R.plurals.adrive_gallery_add_to_group_album_single_group_success_message_no_name,
                                numNodes, numNodes);
                    }
                } else {
                    // Example: 3 nodes added to 2 groups formats the multiple-groups plural with 3
                    // and 2.
                    message = resources.getQuantityString(actionType == Type.MEDIA ?
                                    R.plurals.adrive_gallery_add_to_group_multiple_groups_success_message :
                                    R.plurals.adrive_gallery_add_to_group_album_multiple_groups_success_message,
                            numNodes, numNodes, numGroups);
                }
                responseBundle.putString("success_message", message);
            } else {
                // Any non-zero error count on ADD gives one uncounted partial-failure message and
                // no success message.
                failureMessageList.add(resources.getString(R.string.adrive_gallery_add_to_group_partial_failure_message));
            }
        } else {
            if (result == null || result.getErrors() == null) {
                failureMessageList.add(resources.getString(R.string.adrive_gallery_remove_from_group_complete_failure_message));
                responseBundle.putStringArrayList("failure_message", failureMessageList);
                return responseBundle;
            }
            final int failureCount = result.getErrors().size();
            if (failureCount == 0) {
                responseBundle.putString("success_message", resources.getQuantityString(actionType == Type.MEDIA ?
                                R.plurals.adrive_gallery_remove_from_group_success_message :
                                R.plurals.adrive_gallery_remove_from_group_album_success_message,
                        numNodes, numNodes));
            } else {
                // Example: removing 5 nodes with 2 errors picks the plural for 2 and formats it
                // with 2.
                failureMessageList.add(resources.getQuantityString(
                        R.plurals.adrive_gallery_remove_from_group_partial_failure_message, failureCount,
                        failureCount));
            }
        }
        // Always stored, even when empty, so readers can iterate it.
        responseBundle.putStringArrayList("failure_message", failureMessageList);
        return responseBundle;
    }

    /**
     * Publishes a snackbar event for the success message first, then one per failure message with
     * false as the second argument; a null bundle does nothing.
     */
    public static void sendResultToasts(Bundle resultData) {
        if (resultData == null) {
            return;
        }
        if (resultData.containsKey("success_message")) {
            GlobalBusHelper.getInstance().publish(new MessageMailbox.SnackbarMessageMailEvent(
                    resultData.getString("success_message")));
        }
        if (resultData.containsKey("failure_message")) {
            for (String errorMsg : resultData.getStringArrayList("failure_message")) {
                GlobalBusHelper.getInstance().publish(new MessageMailbox.SnackbarMessageMailEvent(errorMsg, false));
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog;
        // The host activity's intent chooses the style. With the extra set, the base dialog is
        // used and its window lets touches reach the activity behind it; otherwise a progress
        // dialog shows the progress_message argument.
        if (requireActivity().getIntent().getBooleanExtra("enable_loading_animation", false)) {
            dialog = super.onCreateDialog(savedInstanceState);
            Window window = dialog.getWindow();
            if (window != null) {
                // let touches outside the dialog pass through to the underlying activity, without dimming it
                window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        } else {
            final AppCompatProgressDialog.Builder builder =
                    new AppCompatProgressDialog.Builder(getLifecycleActivity());
            builder.setMessage(getArguments().getString("progress_message"));
            // Marked not cancellable on the builder.
            builder.setCancellable(false);
            dialog = builder.build();
        }
        return dialog;
    }

    @Override
    public void onDestroy() {
        // Disposing the batch subscription stops onPostAddNodesAction or the remove callbacks from
        // running on a destroyed fragment.
        if (addRemoveOperationDisposable != null && !addRemoveOperationDisposable.isDisposed()) {
            addRemoveOperationDisposable.dispose();
        }
        // addLocalItemObserver is still null here if onResume never ran.
        if (addLocalItemObserver != null) {
            addLocalItemObserver.dispose();
        }
        super.onDestroy();
    }

    /**
     * Runs on the IO thread inside the remove chain. Example: intended ids a, b, c with one error
     * for b sends only a and c to the search provider; duplicates in the intended list collapse in
     * the set, and if every id failed nothing is sent.
     */
    public void onRemoveSuccess(final List<String> intendedNodeIds, final List<BatchNodeError> errors) {
        // Generate the actual set of node ids that we successfully deleted.
        Set<String> successfulNodeIds = new HashSet<>(intendedNodeIds);
        if (errors != null) {
            for (BatchNodeError error : errors) {
                successfulNodeIds.remove(error.getNodeId());
            }
        }
        // Check if there were any successful nodes.
        if (!successfulNodeIds.isEmpty()){
            // Update the search provider with the removed nodes.
            final SearchProviderContract.EditDAO editDAO = SearchProviderContract.createNewEditDAO(getContext());
            editDAO.performNodeAction(
                    SearchProviderContract.EditDAO.Action.REMOVE_FROM_GROUP,
                    successfulNodeIds.toArray(new String[successfulNodeIds.size()]),
                    SearchContext.GROUPS,
                    SearchProviderContract.SearchViewType.FILTERED_VIEW);
        }
    }

    /**
     * Runs on the main thread from the bus. resultData is still null if the cloud part has not
     * finished or had no ids, so only RESULT_OK is set; otherwise the cloud response bundle is
     * passed along as well.
     */
    public void onAddToGroupCompleteEvent(final AddLocalItemToGroupCompleteEvent event) {
        if (isAdded()) {
            if (resultData == null) {
                requireActivity().setResult(Activity.RESULT_OK);
            } else {
                requireActivity().setResult(Activity.RESULT_OK, resultData);
            }
        }
        localAddingComplete();
    }

    /**
     * Whichever of the two parts completes second triggers onContentAddedToGroups; the first only
     * records its flag.
     */
    public final void localAddingComplete() {
        isLocalAddingComplete = true;
        if (isCloudAddingComplete) {
            onContentAddedToGroups();
        }
    }

    public final void cloudAddingComplete() {
        isCloudAddingComplete = true;
        if (isLocalAddingComplete) {
            onContentAddedToGroups();
        }
    }

    /**
     * Finishes the host activity only while attached, then dismisses the dialog.
     */
    public void finishDialogFlow() {
        if (isAdded()) {
            requireActivity().finish();
        }
        dismiss();
    }

    public boolean canFinishDialogFlow() {
        return isLocalAddingComplete && isCloudAddingComplete;
    }

    /**
     * Overridable hook; tryFinishDialogFlow checks both flags again, so calling it before both
     * parts finish does nothing.
     */
    public void onContentAddedToGroups() {
        tryFinishDialogFlow();
    }

    public final void tryFinishDialogFlow() {
        if (canFinishDialogFlow()) {
            finishDialogFlow();
        }
    }
}
