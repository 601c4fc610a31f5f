/*
 * Shows and edits one group's settings: name, cover photo, privacy, invites, members,
 * notifications, report abuse, and delete or leave. onCreateView binds the views, then
 * onActivityCreated requires a GroupSettingsActivity host, injects dependencies, attaches the
 * member and invite subviews, subscribes to three bus events and calls setupSettingOptions.
 * setupSettingOptions chooses controls by ownership, isAlexaShareMode and the privacy flag. Taps
 * launch activities under request codes that onActivityResult routes to patch or share spinner
 * dialogs. Bus events reload members, rebuild the settings or finish the activity. Observers
 * resume in onResume, pause in onPause and are disposed with the Rx subscriptions in
 * onDestroyView.
 */
package com.amazon.gallery.thor.app.groups.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.CropBox;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.gallery.actions.PersistentDialogFragment;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.gallery.dialog.ShowDialogFragmentSyncTask;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.app.groups.GroupAlexaShareHelper;
import com.amazon.gallery.thor.app.groups.GroupPermissionHelper;
import com.amazon.gallery.thor.app.groups.GroupsIntentUtil;
import com.amazon.gallery.thor.app.groups.actions.DeleteGroupDialogFragment;
import com.amazon.gallery.thor.app.groups.actions.GroupActionSpinnerDialog;
import com.amazon.gallery.thor.app.groups.actions.LeaveGroupDialogFragment;
import com.amazon.gallery.thor.app.groups.actions.PatchGroupSpinnerDialog;
import com.amazon.gallery.thor.app.groups.comment.ReactionNavigator;
import com.amazon.gallery.thor.app.groups.glide.GroupImageLoader;
import com.amazon.gallery.thor.app.groups.invite.GroupInviteLinkView;
import com.amazon.gallery.thor.app.groups.invite.GroupInvitesSentView;
import com.amazon.gallery.thor.app.groups.invite.InviteContactsActivity;
import com.amazon.gallery.thor.app.groups.invite.InviteContactsActivityFragment;
import com.amazon.gallery.thor.app.groups.invite.InvitesSentEvent;
import com.amazon.gallery.thor.app.groups.messaging.GroupChangedEvent;
import com.amazon.gallery.thor.app.groups.messaging.GroupEventMessageHelper;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GalleryFeaturedMember;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.share.ShareToContactsSpinnerDialog;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collections;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Fragment for displaying settings for the Group.
 */
public class GroupSettingsFragment extends Fragment {

    /**
     * Serves as the fragment-manager tag for every spinner dialog shown here and as the log tag.
     */
    public static final String TAG = GroupSettingsFragment.class.getName();

    /**
     * Starts as the injected group and is replaced by onGroupChangedEvent; every setup method and
     * click handler reads the current value.
     */
    public GalleryGroup group;

    public DialogManager dialogManager;

    /**
     * These views are bound in onCreateView and stay null before it, so setupSettingOptions can
     * only run after the view exists.
     */
    public View setCoverPhotoButton;
    public TextView setNameButton;
    public ImageView coverPhoto;

    public GroupImageLoader imageLoader;

    public MessageMailbox messageMailbox;

    public GroupViewMetricsHelper groupViewMetricsHelper;

    /**
     * Used only for owners when the privacy flag is off; onDestroyView detaches it after a null
     * check.
     */
    public GroupPrivacySettingsView preferenceView;

    public GroupPreferenceSettingsView preferenceSettingsView;

    public NetworkConnectivity networkConnectivity;

    /**
     * Used whenever the privacy flag is on and the group is not in share mode: editable for
     * owners, read-only for other members.
     */
    public GroupPresetPrivacySettingsView presetPrivacySettingsView;

    /**
     * isWebLabEnabled decides which of the two privacy views setupSettingOptions attaches.
     */
    public GroupPrivacySettingsWeblabHelper privacySettingsWeblabHelper;

    public GroupPreferenceSettingsRadioGroup preferenceSettingsRadioGroup;

    public TextView notificationSettings;

    public TextView deleteLeaveGroup;

    public View reportAbuseButton;

    public View addMemberIngress;

    public View groupLinkIngress;
    /**
     * Supplies the async visibility of the invite entry points and the per-click feature state
     * that gates their actions.
     */
    public GroupPermissionHelper permissionHelper;
    public GroupInviteLinkView groupInviteLinkView;

    /**
     * Member listing for the group
     */
    public GroupSettingsMembersView membersView;

    /**
     * Backs isAlexaShareMode, which hides the invite, rename, report abuse and privacy controls
     * and makes non-owners get delete instead of leave.
     */
    public GroupAlexaShareHelper groupAlexaShareHelper;

    public View invitesRootView;
    public GroupInvitesSentView groupInvitesSentView;

    /**
     * Cleared in onDestroyView; the container stays usable, so views attached after
     * onDestroyView subscribe again.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Created in onActivityCreated and toggled by onResume and onPause. onResume dereferences
     * them, so onActivityCreated must run first. onDestroyView disposes them.
     */
    public PausableDisposableObserver<ActionStatusEvent> actionStatusEventObserver;
    public PausableDisposableObserver<InvitesSentEvent> invitesSentEventObserver;
    public PausableDisposableObserver<GroupChangedEvent> groupChangedEventObserver;

    /**
     * Created in onActivityCreated. Bus callbacks use it to post UI refreshes to the main looper.
     */
    public Handler mainHandler;

    public GlobalBusHelper globalBusHelper;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_group_settings, container, false);

        deleteLeaveGroup = root.findViewById(R.id.delete_leave_group);
        notificationSettings = root.findViewById(R.id.notification_settings);

        coverPhoto = root.findViewById(R.id.cover_photo_view);
        setCoverPhotoButton = root.findViewById(R.id.set_cover_photo_right_button);
        setNameButton = root.findViewById(R.id.set_name_button);
        reportAbuseButton = root.findViewById(R.id.report_abuse);
        preferenceSettingsView = root.findViewById(R.id.preference_root);
        preferenceSettingsRadioGroup = root.findViewById(R.id.privacy_setting);
        addMemberIngress = root.findViewById(R.id.info_add_member);
        groupLinkIngress = root.findViewById(R.id.info_invite_link);
        invitesRootView = root.findViewById(R.id.pending_invites);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Throws IllegalStateException when the host is another activity type. The message
        // argument calls requireActivity eagerly, so it is built even when the check passes.
        Preconditions.checkState(getActivity() instanceof GroupSettingsActivity,
                "Cannot attach " + requireActivity().getClass().toString() + ". Attaching activity must be a " + GroupSettingsActivity.class.toString());

        ((GroupSettingsActivity) getActivity()).getComponent().inject(this);

        // Every field used below must already be injected. Invite views are attached only outside
        // share mode, and the sent-invites subscription goes into disposables so onDestroyView
        // cancels it.
        if (!isAlexaShareMode()) {
            disposables.add(groupInvitesSentView.attach(invitesRootView));
            groupInviteLinkView.attach();
        }
        // getView() returns the root from onCreateView, so it is non-null here.
        membersView.attach((ViewGroup) getView());

        mainHandler = new Handler(Looper.getMainLooper());


        // Each observer is built through newIfDisposed from a factory that subscribes one handler
        // on the global bus.
        actionStatusEventObserver = PausableDisposableObserver.newIfDisposed(actionStatusEventObserver,
                () -> globalBusHelper.subscribe(ActionStatusEvent.class, this::onActionCompleteEvent));

        invitesSentEventObserver = PausableDisposableObserver.newIfDisposed(invitesSentEventObserver,
                () -> globalBusHelper.subscribe(InvitesSentEvent.class, this::onInvitesSentEvent));

        groupChangedEventObserver = PausableDisposableObserver.newIfDisposed(groupChangedEventObserver,
                        () -> globalBusHelper.subscribe(GroupChangedEvent.class, this::onGroupChangedEvent));

        // Runs last because it reads the injected group, helpers and bound views.
        setupSettingOptions();
    }

    /**
     * Also re-run by onGroupChangedEvent, so it must tolerate being called repeatedly. Trace: an
     * owner, not in share mode, flag on, gets the editable preset radio group, a delete button and
     * a tappable name. A non-owner with the flag off and not in share mode gets no privacy view
     * and a leave button.
     */
    public final void setupSettingOptions() {
        setNameButton.setText(group.getName());
        imageLoader.loadImage(group, null, coverPhoto, 0);

        setupCoverPhotoButton();
        boolean isWebLabEnabled = privacySettingsWeblabHelper.isWebLabEnabled();

        if (GalleryFeaturedMember.isCurrentUserOwnGroup(group)) {
            if (!isAlexaShareMode()) {
                if (isWebLabEnabled) {
                    presetPrivacySettingsView.attachEditable(preferenceSettingsRadioGroup);
                } else {
                    // The callback turns the message string resource id into text and publishes it
                    // as a snackbar mail event with its error flag.
                    preferenceView.attach(preferenceSettingsView, (message, isError) ->
                            globalBusHelper.publish(new MessageMailbox.SnackbarMessageMailEvent(getString(message), isError)), true, "group_settings");
                }
            }
            // Owners always get delete, in share mode or not; setupGroupNameButton returns early
            // itself in share mode.
            setupDeleteGroup();
            setupGroupNameButton();
        } else {
            if (isWebLabEnabled && !isAlexaShareMode()) {
                presetPrivacySettingsView.attach(preferenceSettingsRadioGroup);
            }
            // A non-owner in share mode gets delete rather than leave.
            if (isAlexaShareMode()) {
                setupDeleteGroup();
            } else {
                setupLeaveGroup();
            }
        }
        // Both are called for every group; each handles share mode itself.
        setupGroupInviteIngress();
        setupReportAbuse();
        notificationSettings.setOnClickListener(v ->
                startActivity(GroupsIntentUtil.getNotificationSettings(requireContext(), group)));
    }

    /**
     * Visibility arrives asynchronously and is applied on the main thread. In share mode it
     * returns before any listener is set, so both entry points keep their inflated visibility and
     * do nothing.
     */
    public final void setupGroupInviteIngress() {
        if (isAlexaShareMode()) {
            return;
        }

        disposables.add(permissionHelper.isInviteIngressVisible(group)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isVisible -> {
                    addMemberIngress.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                    groupLinkIngress.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                }));

        // The invite flow proceeds only when the permission state is ENABLED and promptIfOffline
        // returns false.
        addMemberIngress.setOnClickListener(createListenerWithPermissionCheck(() -> {
            if (!networkConnectivity.promptIfOffline(requireContext())) {
                groupViewMetricsHelper.trackInviteToGroupStart("settings", ViewContext.get());
                Intent intent = InviteContactsActivity.createLaunchIntentWithPeopleFilter(requireContext(), group,
                        false, false, null, null, false, null, null);
                // Request code 5229 is matched by the invite-contacts case in onActivityResult.
                startActivityForResult(intent, 5229);
            }
        }));

        // Unlike adding members, the link screen opens without a connectivity prompt.
        groupLinkIngress.setOnClickListener(createListenerWithPermissionCheck(() -> {
            Intent intent = GroupsIntentUtil.getInviteSettings(requireContext(), group);
            startActivity(intent);
        }));
    }

    /**
     * Each tap starts a fresh feature-state lookup, held in disposables so destroying the view
     * cancels it. ENABLED runs the action, DISABLED shows a warning with the state name, and any
     * other state ignores the tap.
     */
    public final View.OnClickListener createListenerWithPermissionCheck(Runnable onPermission) {
        return click -> disposables.add(permissionHelper.getInviteFeatureState(group)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                    switch (result.getFeatureState()) {
                        case ENABLED:
                            onPermission.run();
                            break;
                        case DISABLED:
                            showPermissionWaringDialog(result.getStateName());
                            break;
                        default:
                            break;
                    }
                }));
    }

    /**
     * Forwards the varargs unchanged with the owner-invite warning string resource.
     */
    public final void showPermissionWaringDialog(Object... stateArgs) {
        GroupPermissionHelper.displayPermissionWarningDialog(requireContext(), R.string.adrive_gallery_group_owner_invite_people_warning, stateArgs);
    }

    /**
     * Rename is wired and recolored to the accent color only outside share mode; otherwise the
     * name stays plain, non-clickable text.
     */
    public final void setupGroupNameButton() {
        if (isAlexaShareMode()) {
            return;
        }
        setNameButton.setOnClickListener(v -> {
            Intent i = ChangeGroupNameActivity.createIntent(requireContext(), group.getName(), false);
            // Request code 4869 is matched by the change-name case in onActivityResult.
            startActivityForResult(i, 4869);
        });
        setNameButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.accent_color));
    }

    /**
     * Open dialogs are dismissed first so the confirmation does not queue behind them. The dialog
     * receives a one-element list holding the current group. onActionCompleteEvent finishes the
     * activity on a successful DELETE_GROUP status.
     */
    public final void setupDeleteGroup() {
        deleteLeaveGroup.setText(R.string.adrive_gallery_delete_group_delete_button);
        deleteLeaveGroup.setOnClickListener(view -> {
            this.dialogManager.dismissActiveAndPendingDialogs();
            ShowDialogFragmentSyncTask deleteSync = new ShowDialogFragmentSyncTask(getActivity()) {
                @Override
                public PersistentDialogFragment createDialogFragment() {
                    return DeleteGroupDialogFragment.newInstance(
                            new ArrayList<>(Collections.singleton(group)));
                }
            };
            deleteSync.queue();
        });
    }

    /**
     * Mirrors setupDeleteGroup with the leave dialog; a successful LEAVE_GROUP status finishes the
     * activity in onActionCompleteEvent.
     */
    public final void setupLeaveGroup() {
        deleteLeaveGroup.setText(R.string.adrive_gallery_leave_share_action);
        deleteLeaveGroup.setOnClickListener(view -> {
            this.dialogManager.dismissActiveAndPendingDialogs();
            ShowDialogFragmentSyncTask leaveGroupSync = new ShowDialogFragmentSyncTask(getActivity()) {
                @Override
                public PersistentDialogFragment createDialogFragment() {
                    return LeaveGroupDialogFragment.newInstance(
                            new ArrayList<>(Collections.singleton(group)));
                }
            };
            leaveGroupSync.queue();
        });
    }

    /**
     * Request code 8359 starts a two-step chain: the pick result in onActivityResult launches the
     * crop screen under 6583.
     */
    public final void setupCoverPhotoButton() {
        setCoverPhotoButton.setOnClickListener(view -> {
            startActivityForResult(
                        GroupsIntentUtil.getPickGroupPhotosIntent(requireContext(), group), 8359);
        });
    }

    /**
     * The intent is built on the io scheduler and started on the main thread. A failure is only
     * logged, so the tap then does nothing visible.
     */
    public final void setupReportAbuse() {
        if (isAlexaShareMode()) {
            reportAbuseButton.setVisibility(View.GONE);
            return;
        }

        reportAbuseButton.setOnClickListener(
                v -> disposables.add(
                        GroupsIntentUtil.getReportAbuseIntentForNode(
                                requireContext(), group.getGroupId(), group.getCreatedBy(), null)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(intent ->
                                        startActivityForResult(intent, ReactionNavigator.REPORT_ABUSE_REQUEST_CODE),
                                        e -> GLogger.ex(TAG, "Error getting report abuse intent", e)))
        );
    }

    /**
     * Unpauses bus delivery, registers the mailbox and reloads the member list on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();

        actionStatusEventObserver.resume();
        invitesSentEventObserver.resume();
        groupChangedEventObserver.resume();
        messageMailbox.registerMailbox();
        membersView.loadContent();
    }

    /**
     * Reverses onResume: it unregisters the mailbox first, then pauses the observers.
     */
    @Override
    public void onPause() {
        messageMailbox.unregisterMailbox();

        actionStatusEventObserver.pause();
        invitesSentEventObserver.pause();
        groupChangedEventObserver.pause();
        super.onPause();
    }

    /**
     * The null checks let teardown run even if injection never filled these fields.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (preferenceView != null) {
            preferenceView.detach();
        }
        if (presetPrivacySettingsView != null) {
            presetPrivacySettingsView.detach();
        }
        if (membersView != null) {
            membersView.detach();
        }

        actionStatusEventObserver.dispose();
        invitesSentEventObserver.dispose();
        groupChangedEventObserver.dispose();

        messageMailbox.destroyMailbox();

        if (disposables != null && !disposables.isDisposed()) {
            disposables.clear();
        }
    }

    /**
     * Events with no source, and sources not listed, are ignored. For member deletion and
     * blocking, the list reloads only on success, but result messages are sent either way.
     */
    public void onActionCompleteEvent(ActionStatusEvent event) {
        if (event.actionSource == null) {
            return;
        }
        switch (event.actionSource) {
            case DELETE_GROUP:
            case LEAVE_GROUP:
                // successfully deleted or left group; exit GS Fragment and return to group list screen
                if (event.success) {
                    // The result is set before finish so the caller sees RESULT_OK.
                    requireActivity().setResult(Activity.RESULT_OK);
                    requireActivity().finish();
                }
                break;
            case DELETE_MEMBER:
                if (event.success) {
                    membersView.loadContent();
                }
                GroupEventMessageHelper.sendResultMessages(event.extras);
                break;
            case BLOCK_CONTACT:
                if (event.success) {
                    membersView.loadContent();
                }
                GroupEventMessageHelper.sendResultMessages(event.extras);
                break;
        }
    }

    /**
     * Routes each request code to its flow. Results other than RESULT_OK are ignored, except that
     * the pick flow finishes the host on result code 47.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        FragmentActivity activity = getActivity();

        switch (requestCode) {
            // report abuse
            case ReactionNavigator.REPORT_ABUSE_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // Android delivers results before onResume, while the mailbox is still
                    // unregistered from onPause. Registering it here lets the confirmation
                    // snackbar be received.
                    messageMailbox.registerMailbox();
                    groupViewMetricsHelper.trackReportAbuse("group_level", ViewContext.GROUP_SETTINGS);
                    globalBusHelper.publish(new MessageMailbox.SnackbarMessageMailEvent(
                            getString(R.string.adrive_gallery_group_report_abuse_confirmation_message)));
                }
                break;
            // change group name
            case 4869:
                if (resultCode == Activity.RESULT_OK) {
                    // The view context is read from the host activity's launch intent and may be
                    // null if that extra is absent.
                    ViewContext viewContext = (ViewContext) requireActivity().getIntent().getSerializableExtra("com.amazon.bueller.photos.source_view_context");
                    groupViewMetricsHelper.trackChangeGroupName(viewContext);
                    String newName = data.getStringExtra("new_group_name");
                    // The rename is patched only when the result carries a name and the fragment
                    // is still attached.
                    if (newName != null && activity != null) {
                        updateGroupName(group.getGroupId(), newName, activity);
                    }
                }
                break;
            // pick cover photo
            case 8359:
                if (resultCode == Activity.RESULT_OK) {
                    String ownerId = data.getStringExtra("item_owner_id");
                    String itemId = data.getStringExtra("item_node_id");
                    // A missing width extra defaults to 0 and is passed unchanged to the crop
                    // intent.
                    int itemWidth = data.getIntExtra("item_width", 0);
                    if (itemId != null && ownerId != null) {
                        startActivityForResult(
                                GroupsIntentUtil.getCropPhotoIntent(requireContext(), itemId, ownerId, itemWidth), 6583);
                    }
                } else if (resultCode == 47) {
                    requireActivity().finish();
                }
                break;
            // crop cover photo
            case 6583:
                if (resultCode == Activity.RESULT_OK) {
                    groupViewMetricsHelper.trackChangeGroupCoverPhoto(ViewContext.GROUP_SETTINGS);

                    String itemId = data.getStringExtra("cover_photo_id");
                    String nodeId = data.getStringExtra("cover_node_id");
                    // Each float extra is truncated toward zero by the long cast, so an offset of
                    // 12.7 becomes 12. Missing extras become 0.
                    CropBox cropBox = new CropBox();
                    cropBox.withOffsetX((long) data.getFloatExtra("offset_x", 0));
                    cropBox.withOffsetY((long) data.getFloatExtra("offset_y", 0));
                    cropBox.withCropWidth((long) data.getFloatExtra("crop_width", 0));
                    cropBox.withCropHeight((long) data.getFloatExtra("crop_height", 0));
                    // cropBox is never null on this path, so updateCoverPhoto always takes its
                    // cropped overload here.
                    updateCoverPhoto(itemId, nodeId, cropBox);
                }
                break;
            // invite contacts to group
            case 5229:
                // Selected contacts are read from the result intent, and a spinner dialog shares
                // the single current group with them.
                if (resultCode == Activity.RESULT_OK && data != null && activity != null) {
                    ShareToContactsSpinnerDialog shareToContactsSpinnerDialog = ShareToContactsSpinnerDialog.newInstance(null,
                            null,
                            ImmutableList.of(group),
                            getString(R.string.adrive_gallery_common_sharing_progress_dialog_title),
                            GroupActionSpinnerDialog.Type.MEDIA,
                            InviteContactsActivityFragment.getContactsFromIntent(data),
                            false,
                            false,
                            true,
                            null,
                            false,
                            ViewContext.GROUP_SETTINGS,
                            null);
                    shareToContactsSpinnerDialog.show(activity.getSupportFragmentManager(), TAG);
                }
                break;
        }
    }

    /**
     * True if the group is an Alexa share group
     */
    public final boolean isAlexaShareMode() {
        return groupAlexaShareHelper.isAlexaShareGroup(group);
    }

    /**
     * A null cropBox selects the overload without crop bounds; otherwise the four crop values are
     * passed along. Both variants use the same success and failure messages.
     */
    public final void updateCoverPhoto(String itemId, String nodeId, CropBox cropBox) {
        PatchGroupSpinnerDialog patchGroupSpinnerDialog;
        if (cropBox == null) {
            patchGroupSpinnerDialog = PatchGroupSpinnerDialog.newInstance(
                    group.getGroupId(), itemId, nodeId,
                    getString(R.string.adrive_gallery_set_cover_photos_success_message),
                    getString(R.string.adrive_gallery_set_cover_photos_fail_message));
        } else {
            patchGroupSpinnerDialog = PatchGroupSpinnerDialog.newInstance(
                    group.getGroupId(), itemId, nodeId,
                    getString(R.string.adrive_gallery_set_cover_photos_success_message),
                    getString(R.string.adrive_gallery_set_cover_photos_fail_message),
                    cropBox.getOffsetX(), cropBox.getOffsetY(),
                    cropBox.getCropWidth(), cropBox.getCropHeight());
        }
        patchGroupSpinnerDialog.show(requireActivity().getSupportFragmentManager(), TAG);
    }


    /**
     * It is static and takes the activity explicitly, so it needs no attached fragment.
     */
    public static void updateGroupName(String groupId, String newName, FragmentActivity activity) {
        PatchGroupSpinnerDialog patchGroupSpinnerDialog = PatchGroupSpinnerDialog.newInstance(
                groupId, newName,
                activity.getString(R.string.adrive_gallery_change_name_success_message),
                activity.getString(R.string.adrive_gallery_change_name_fail_message));
        patchGroupSpinnerDialog.show(activity.getSupportFragmentManager(), TAG);
    }

    /**
     * The field is replaced at once, and the rebuild is posted to the main looper. Each rebuild
     * runs setupGroupInviteIngress again, which adds another visibility subscription to
     * disposables.
     */
    public final void onGroupChangedEvent(GroupChangedEvent event) {
        group = event.getGroup();
        // Must refresh UI after receiving new group.
        mainHandler.post(this::setupSettingOptions);
    }

    /**
     * The member list reloads 3000 ms after the event, not immediately.
     */
    public final void onInvitesSentEvent(InvitesSentEvent inviteEvent) {
        // Waiting 3 seconds before refreshing view.
        mainHandler.postDelayed(() -> membersView.loadContent(), 3000);
    }
}
