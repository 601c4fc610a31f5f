/*
 * Shows a progress dialog while a new group is created and the requested items are added to it.
 * newInstance and populateBundle put the inputs into the fragment arguments. createGroup reads
 * them, asks the DAO for the group on an io thread, and then starts a local file upload and a
 * cloud batch add. Those paths share two flags, isLocalAddingComplete and isCloudAddingComplete,
 * and finishActivityAndStartGroupView goes on only once both are set, whether it is called from
 * onGroupCreated or from the bus event that reports local uploads done. The created group and the
 * add response are kept in the arguments, so whichever path finishes last can read them.
 */
package com.amazon.gallery.thor.app.groups.actions;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.BatchAddNodeResponse;
import com.amazon.clouddrive.extended.model.Collection;
import com.amazon.clouddrive.extended.model.CreateGroupResponse;
import com.amazon.clouddrive.extended.model.Device;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.gallery.actions.PersistentDialogFragment;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationMetricsHelper;
import com.amazon.gallery.thor.app.fragment.personalization.devices.DeviceUtility;
import com.amazon.gallery.thor.app.fragment.personalization.devices.UpdateSettingsConfig;
import com.amazon.gallery.thor.app.groups.GroupsIntentUtil;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AddLocalItemToGroupCompleteEvent;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadHelper;
import com.amazon.gallery.thor.onboarding.DevicePersonalizeConfirmActivity;
import com.amazon.gallery.thor.onboarding.DevicePersonalizeOnboardingContextOutput;
import com.amazon.gallery.thor.widget.AppCompatProgressDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.inject.Inject;

/**
 * A dialog fragment that creates a group and adds the given items to it, then opens the group view
 * or, for device personalization, updates the device settings with the new group.
 */
public class CreateGroupSpinnerDialog extends PersistentDialogFragment {
    public static final String TAG = CreateGroupSpinnerDialog.class.getName();
    /**
     * Listens for the event signaling that adding local items to the group is complete.
     */
    public PausableDisposableObserver<AddLocalItemToGroupCompleteEvent> addLocalItemObserver;

    /**
     * Implemented by the host activity to hear about the new group; onAttach keeps it only when
     * the attached context implements it.
     */
    public interface GroupCreationListener {
        void onGroupCreated(GalleryGroup group);
    }

    /**
     * The injected fields are filled in onActivityCreated, so they are null before that and
     * createGroup must not run earlier.
     */
    @Inject
    public GroupsDAO groupsDAO;
    @Inject
    public Context context;
    @Inject
    public GroupUploadHelper groupUploadHelper;
    @Inject
    public NetworkConnectivity networkConnectivity;
    @Inject
    public GlobalBusHelper globalBusHelper;
    @Inject
    public DevicePersonalizationMetricsHelper devicePersonalizationMetricsHelper;
    @Inject
    public GroupViewMetricsHelper groupViewMetricsHelper;

    /**
     * Kept so onDestroy can cancel the create request; a non-null value also marks that creation
     * has already started on this instance.
     */
    public Disposable createGroupDisposable;
    /**
     * Set only when there are cloud node ids to add; onDestroy disposes it if it is still running.
     */
    public Disposable addNodesDisposable;

    /**
     * Both flags must be true before the dialog opens the group view or updates device settings;
     * each is set when its side has nothing to add or has finished.
     */
    public boolean isLocalAddingComplete;
    public boolean isCloudAddingComplete;

    /**
     * Stays null when the host context does not implement the interface, and then nobody is
     * notified.
     */
    public GroupCreationListener groupCreationListener;

    /**
     * Creates a group with nothing to add: with null ids and paths neither key is written, so both
     * completion flags are set right after creation.
     */
    public static CreateGroupSpinnerDialog newInstance(@NonNull final ViewContext viewContext, @NonNull CreateGroupEventSource eventSource) {
        return newInstance(null, null, null, viewContext, eventSource, null);
    }

    public static CreateGroupSpinnerDialog newInstance(final ArrayList<String> grouplessNodeIds, final List<String> grouplessLocalPaths,
            final GroupActionSpinnerDialog.Type nodeTypeToAdd, @NonNull final ViewContext viewContext, @NonNull final CreateGroupEventSource eventSource,
            @Nullable final String captionString) {
        // Delegates with a null device output, so the group view path is taken rather than device
        // personalization.
        return newInstance(grouplessNodeIds, grouplessLocalPaths, nodeTypeToAdd, viewContext, eventSource, null, captionString);
    }

    public static CreateGroupSpinnerDialog newInstance(final ArrayList<String> grouplessNodeIds, final List<String> grouplessLocalPaths,
            final GroupActionSpinnerDialog.Type nodeTypeToAdd, @NonNull final ViewContext viewContext, @NonNull final CreateGroupEventSource eventSource,
            @Nullable final DevicePersonalizeOnboardingContextOutput contextOutput, @Nullable final String captionString) {
        // The inputs travel in the fragment arguments rather than in fields, so they are restored
        // along with the fragment.
        CreateGroupSpinnerDialog fragment = new CreateGroupSpinnerDialog();
        Bundle args = new Bundle();
        populateBundle(args, grouplessNodeIds, grouplessLocalPaths, nodeTypeToAdd, viewContext, eventSource, contextOutput, captionString);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Null inputs are left out instead of stored, because createGroup and
     * finishActivityAndStartGroupView use containsKey to decide whether a step applies;
     * eventSource is written even when it is null.
     */
    public static void populateBundle(
            Bundle bundle,
            final ArrayList<String> grouplessNodeIds,
            final List<String> grouplessLocalPaths,
            final GroupActionSpinnerDialog.Type nodeTypeToAdd,
            final ViewContext viewContext,
            final CreateGroupEventSource eventSource,
            @Nullable final DevicePersonalizeOnboardingContextOutput deviceOutput,
            @Nullable final String captionString) {

        if (grouplessNodeIds != null) {
            bundle.putStringArrayList("nodeIdsToAdd", grouplessNodeIds);
        }
        if (grouplessLocalPaths != null) {
            // Copied into an ArrayList because Bundle stores string lists only as that type.
            bundle.putStringArrayList("nodeLocalPathToUpload", new ArrayList<>(grouplessLocalPaths));
        }
        if (nodeTypeToAdd != null) {
            bundle.putSerializable("nodeTypeToAdd", nodeTypeToAdd);
        }
        if (viewContext != null) {
            bundle.putSerializable("viewContext", viewContext);
        }
        if (deviceOutput != null) {
            bundle.putSerializable("device_personalize_output", deviceOutput);
        }
        if (captionString != null) {
            bundle.putString("comment", captionString);
        }
        bundle.putSerializable("eventSource", eventSource);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof GroupCreationListener) {
            groupCreationListener = (GroupCreationListener) context;
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BeanAwareActivity) getLifecycleActivity()).getActivityComponent().inject(this);
        // Starts creation only if no request has been made on this instance, so a repeated
        // onActivityCreated does not create a second group.
        if (createGroupDisposable == null) {
            createGroup(getArguments());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribes to local upload completion on the main thread, so onAddToGroupCompleteEvent
        // runs on the same thread as the creation callbacks and the flag updates don't interleave.
        addLocalItemObserver = PausableDisposableObserver.newIfDisposed(addLocalItemObserver, () -> globalBusHelper.subscribe(AddLocalItemToGroupCompleteEvent.class,
                this::onAddToGroupCompleteEvent, AndroidSchedulers.mainThread()));
        addLocalItemObserver.resume();
    }

    @Override
    public void onPause() {
        // Paired with resume in onResume; the observer is kept until onDestroy disposes it.
        addLocalItemObserver.pause();
        super.onPause();
    }

    /**
     * Creates the group on an io thread and then, on the main thread, starts whatever adds the
     * arguments ask for; each side with nothing to add marks its flag done at once.
     */
    public void createGroup(final Bundle args) {
        // The key is generated once and saved back into the arguments, so a later call reuses it;
        // the same key goes to both the local upload and the cloud batch add.
        if (!args.containsKey("event_key")) {
            args.putString("event_key", UUID.randomUUID().toString());
            setArguments(args);
        }
        String templateName = null;
        GalleryGroup.GroupKind groupKind = null;
        DevicePersonalizeOnboardingContextOutput.DeviceType deviceType = null;
        // For device personalization the group is named after the device and created as a DEVICE
        // group; otherwise the name, kind and device type stay null.
        if (args.containsKey("device_personalize_output")) {
            DevicePersonalizeOnboardingContextOutput contextOutput = (DevicePersonalizeOnboardingContextOutput) getArguments().getSerializable("device_personalize_output");
            templateName = contextOutput != null ? contextOutput.getDeviceName() : null;
            groupKind = GalleryGroup.GroupKind.DEVICE;
            deviceType = contextOutput != null ? contextOutput.getDeviceType() : null;
        }
        // The default locale string, such as en_US, is sent as the first argument.
        createGroupDisposable = groupsDAO.createGroup(Locale.getDefault().toString(), templateName,
                        groupKind, null, deviceType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Add local items to group if necessary
                    if (args.containsKey("nodeLocalPathToUpload")) {
                        ArrayList<String> localItemsToAdd = args.getStringArrayList("nodeLocalPathToUpload");
                        // An absent, null or empty path list needs no upload; otherwise completion
                        // arrives later through the bus event, not from this call.
                        if (localItemsToAdd == null || localItemsToAdd.isEmpty()) {
                            isLocalAddingComplete = true;
                        } else {
                            groupUploadHelper.uploadLocalFilePathsToGroup(
                                    localItemsToAdd,
                                    Collections.singletonList(response.getGroupId()),
                                    args.getString("event_key"),
                                    null);
                        }
                    } else {
                        isLocalAddingComplete = true;
                    }

                    // Add cloud items to group if necessary
                    if (args.containsKey("nodeIdsToAdd")) {
                        ArrayList<String> nodeIds = args.getStringArrayList("nodeIdsToAdd");
                        String comment = args.getString("comment");
                        // An absent, null or empty id list counts as cloud adding done, and the
                        // code falls through to onGroupCreated below.
                        if (nodeIds == null || nodeIds.isEmpty()) {
                            isCloudAddingComplete = true;
                        } else {
                            // The batch add targets only the new group. Success and failure both
                            // end in onGroupCreated with the number of requested ids, so a failed
                            // add still opens the group, just with a null response.
                            addNodesDisposable = groupsDAO.batchAddNode(Collections.singletonList(response.getGroupId()),
                                    nodeIds, args.getString("event_key"))
                                    // Attach the caption to the added nodes before the response is delivered.
                                    .doOnNext(batchAddNodeResponse ->
                                            groupsDAO.patchCaptionToBatchNodeResponse(batchAddNodeResponse, comment))

                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(batchAddNodeResponse ->
                                            onGroupCreated(response, nodeIds.size(), batchAddNodeResponse),
                                            throwable -> {
                                                GLogger.ex(TAG, "Failed to add nodes during group creation", throwable);
                                                onGroupCreated(response, nodeIds.size(), null);
                                            });
                            // Returns so that the onGroupCreated call below does not also run; the
                            // batch add callback makes that call instead.
                            return;
                        }
                    } else {
                        isCloudAddingComplete = true;
                    }

                    // Reached only when no cloud nodes were sent, so the count is 0 and no
                    // response bundle is built.
                    onGroupCreated(response, 0, null);
                }, throwable -> {
                    // No group exists on this path, so the user gets a snackbar through the bus
                    // and the dialog closes.
                    GLogger.ex(TAG, "Failed to create group", throwable);
                    globalBusHelper.publish(new MessageMailbox.SnackbarMessageMailEvent(
                            getString(R.string.adrive_gallery_create_group_failure_message),
                            false));
                    dismiss();
                });
    }

    /**
     * Records the metric, tells the listener, then stores the group and the response bundle in the
     * arguments and tries to finish. It is called once per creation, either from createGroup or
     * from the batch add callback.
     */
    public final void onGroupCreated(final CreateGroupResponse response, final int initialNodesSize,
            final BatchAddNodeResponse nodesAddResponse) {
        final Bundle args = getArguments();
        final ViewContext viewContext = (ViewContext) args.getSerializable("viewContext");
        final CreateGroupEventSource eventSource = (CreateGroupEventSource) args.getSerializable("eventSource");

        groupViewMetricsHelper.trackCreateGroupCompleted(eventSource == null ? null : eventSource.getEventTag(), viewContext);

        GalleryGroup galleryGroup = GalleryGroup.fromGroup(response);
        if (groupCreationListener != null) {
            groupCreationListener.onGroupCreated(galleryGroup);
        }

        if (isAdded()) {
            final GroupActionSpinnerDialog.Type nodeType = (GroupActionSpinnerDialog.Type) getArguments().getSerializable("nodeTypeToAdd");
            // A response bundle is made only when ids were sent and a node type was given; for
            // example, 3 ids with a type set give a bundle for 3 nodes, while 0 ids give null.
            Bundle responseBundle = initialNodesSize > 0 && nodeType != null ? GroupActionSpinnerDialog.createResponseBundle(getResources(), null, Collections.singletonList(galleryGroup), initialNodesSize, nodesAddResponse, GroupActionSpinnerDialog.Action.ADD, nodeType) : null;
            // Stored in the arguments because finishActivityAndStartGroupView may run later from
            // the upload event, and it reads these values back from there.
            args.putParcelable("createdGroup", galleryGroup);
            args.putBundle("addNodeResponseBundle", responseBundle);
            // Marks cloud work done, since this call comes after the batch add has finished or was
            // skipped.
            isCloudAddingComplete = true;
            finishActivityAndStartGroupView();
        } else {
            // With no attached activity nothing can be started, so the dialog just closes.
            dismiss();
            GLogger.e(TAG, "This fragment is not attached to its activity, unable to start "
                    + "GroupViewActivity");
        }
    }

    /**
     * Does nothing until both flags are set, so whichever of onGroupCreated or
     * onAddToGroupCompleteEvent comes second goes on. It then either updates device settings or
     * opens the group view, and closes the dialog in both cases.
     */
    public final void finishActivityAndStartGroupView() {
        if (isLocalAddingComplete & isCloudAddingComplete) {
            GalleryGroup group = getArguments().getParcelable("createdGroup");
            Bundle responseBundle = getArguments().getBundle("addNodeResponseBundle");
            if (getArguments().containsKey("device_personalize_output")) {
                DevicePersonalizeOnboardingContextOutput contextOutput = (DevicePersonalizeOnboardingContextOutput) getArguments().getSerializable("device_personalize_output");
                if (contextOutput != null && group != null) {
                    ArrayList<String> localItemsToAdd = getArguments().getStringArrayList("nodeLocalPathToUpload");
                    ArrayList<String> initialNodeIds = getArguments().getStringArrayList("nodeIdsToAdd");

                    // Counts requested items, not confirmed ones: 3 local paths and 2 node ids
                    // give 5.
                    int numPhotos = (localItemsToAdd == null ? 0 : localItemsToAdd.size()) + (initialNodeIds == null ? 0 : initialNodeIds.size());
                    devicePersonalizationMetricsHelper.trackManualCurationPhotosAdded(contextOutput.getDeviceType().name(), numPhotos, null);

                    Device device = DevicePersonalizeConfirmActivity.createDeviceFromOutput(contextOutput);
                    // Sets the device's collection list to just the new group, with daily memories
                    // off, override on and a settings request made.
                    DeviceUtility.updateSettingsWithSelectedCollections(
                            requireActivity(),
                            networkConnectivity,
                            UpdateSettingsConfig.builder()
                                    .updateType(UpdateSettingsConfig.UpdateType.COLLECTION_IDS)
                                    .device(device)
                                    .enableDailyMemories(false)
                                    .collectionIds(Collections.singletonList(
                                            DeviceUtility.getFormattedCollectionId(Collection.CollectionType.GROUP,
                                                    group.getGroupId()
                                            )
                                    ))
                                    .override(true)
                                    .shouldRequestSettings(true)
                                    .build()
                    );
                }
            } else {
                // Opens the group view with the response bundle, which is null when no cloud nodes
                // were sent.
                startActivity(GroupsIntentUtil.getViewIntent(context, group, responseBundle));
            }
            // Runs on both branches, including when the device output or the group is missing.
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        AppCompatProgressDialog.Builder builder =
                new AppCompatProgressDialog.Builder(getLifecycleActivity());
        builder.setMessage(getString(R.string.adrive_gallery_create_sharing_progress_message));
        // Not cancellable, so the user can't close it while requests run; it closes only through
        // the dismiss calls in this class.
        builder.setCancellable(false);
        return builder.build();
    }

    /**
     * Stops any pending creation or add callbacks so they don't touch a destroyed fragment.
     * addLocalItemObserver is still null here if onResume never ran.
     */
    @Override
    public void onDestroy() {
        if (createGroupDisposable != null && !createGroupDisposable.isDisposed()) {
            createGroupDisposable.dispose();
        }
        if (addNodesDisposable != null && !addNodesDisposable.isDisposed()) {
            addNodesDisposable.dispose();
        }
        if (addLocalItemObserver != null) {
            addLocalItemObserver.dispose();
        }
        super.onDestroy();
    }

    /**
     * Runs on the main thread for each completion event; it sets the local flag and tries the
     * finish again.
     */
    public final void onAddToGroupCompleteEvent(AddLocalItemToGroupCompleteEvent event) {
        isLocalAddingComplete = true;
        finishActivityAndStartGroupView();
    }

}
