/*
 * Runs the onboarding step that lets the user add contacts to a group for the device being
 * personalized. The positive button first looks for a group already tied to the device account: it
 * lists that account's group collections, takes a group id from the first one and fetches that
 * group. It then opens the invite-contacts screen, and a contacts result from that screen starts a
 * share spinner dialog. createdGroup and existingGroup carry state between these callbacks and are
 * passed on as the "created_group" navigation argument. actionStatusEventObserver is created in
 * onActivityCreated, which must run before onResume, onPause and onDestroy use it.
 */
package com.amazon.gallery.thor.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.extended.model.Collection;
import com.amazon.clouddrive.extended.model.GetGroupResponse;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.foundation.utils.messaging.ViewContextEvent;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.app.fragment.personalization.SocialDevicePersonalizationMetricsHelper;
import com.amazon.gallery.thor.app.fragment.personalization.devices.DeviceUtility;
import com.amazon.gallery.thor.app.groups.actions.CreateGroupEventSource;
import com.amazon.gallery.thor.app.groups.actions.GroupActionSpinnerDialog;
import com.amazon.gallery.thor.app.groups.invite.InviteContactsActivity;
import com.amazon.gallery.thor.app.groups.invite.InviteContactsActivityFragment;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.share.ShareToContactsSpinnerDialog;
import com.amazon.gallery.thor.app.model.CollectionConfig;
import com.amazon.gallery.thor.app.model.CollectionSelectedFilter;
import com.amazon.gallery.thor.app.model.DevicePersonalizationDao;
import com.amazon.gallery.thor.dagger.ActivityComponent;
import com.google.common.collect.ImmutableList;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import org.apache.commons.collections4.CollectionUtils;

public class SocialPersonalizeAddFamilyFragment extends AbstractSocialPersonalizeFragment {

    /**
     * Used as the log tag and as the fragment-manager tag of the share spinner dialog.
     */
    public static final String TAG = SocialPersonalizeAddFamilyFragment.class.getName();

    @Inject
    public DevicePersonalizationDao devicePersonalizationDao;

    @Inject
    public GroupsDAO groupsDAO;

    @Inject
    public Logger logger;

    @Inject
    public NetworkConnectivity networkConnectivity;

    @Inject
    public GlobalBusHelper globalBusHelper;

    @Inject
    public SocialDevicePersonalizationMetricsHelper metricsHelper;

    /**
     * Group returned by the invite screen. It is cleared when a device-settings update fails, so a
     * later navigation falls back to existingGroup or to no group at all.
     */
    public GalleryGroup createdGroup;
    /**
     * Cached once the lookup finds a group, so later taps on the positive button skip the network
     * lookup.
     */
    public GalleryGroup existingGroup;

    /**
     * Assigned in onActivityCreated and dereferenced without a null check in onResume, onPause and
     * onDestroy.
     */
    public PausableDisposableObserver<ActionStatusEvent> actionStatusEventObserver;
    /**
     * Hidden while an action runs (onActionStarted) and shown again when it is aborted.
     */
    public View actionInformation;
    /**
     * Kept so onDestroy can dispose the group lookup and stop its callbacks from firing after the
     * fragment is gone. It stays null until the first lookup starts.
     */
    private Disposable groupLookupDisposable;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        globalBusHelper.publish(new ViewContextEvent(ViewContext.SOCIAL_ADD_FAMILY_FTUE));
        // Passes the current observer and a factory that subscribes onActionStatusEvent to the
        // bus. The returned observer is stored for the lifecycle methods to pause, resume and
        // dispose.
        actionStatusEventObserver = PausableDisposableObserver.newIfDisposed(actionStatusEventObserver,
                 () -> globalBusHelper.subscribe(ActionStatusEvent.class, this::onActionStatusEvent));

        View view = getView();
        // Both the instruction group and the action information view are made visible when the
        // screen starts.
        Group instructionGroup = view.findViewById(R.id.add_family_instruction_group);
        instructionGroup.setVisibility(View.VISIBLE);
        actionInformation = view.findViewById(R.id.action_information);
        actionInformation.setVisibility(view.VISIBLE);
    }

    /**
     * Reacts only to UPDATE_DEVICE_SETTINGS events and ignores all other sources. On failure the
     * group is dropped before the UI returns to its idle state, so it is not forwarded later.
     */
    public final void onActionStatusEvent(ActionStatusEvent event) {
        if (ActionStatusEvent.ActionSource.UPDATE_DEVICE_SETTINGS == event.actionSource) {
            if (event.success) {
                onActionCompleted();
            }
            else {
                createdGroup = null;
                metricsHelper.trackFTUEActionFailure();
                onActionAborted();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with pause in onPause, so the observer is paused whenever the fragment is not
        // resumed.
        actionStatusEventObserver.resume();
        metricsHelper.trackFTUEScreenView(onboardingContextOutput.getDeviceType().name());
    }

    @Override
    public void onPause() {
        actionStatusEventObserver.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        actionStatusEventObserver.dispose();
        // The lookup disposable is null if the positive button was never tapped, hence the check.
        if (groupLookupDisposable != null) {
            groupLookupDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 9023 is the invite contacts request
        if (requestCode == 9023 && resultCode == Activity.RESULT_OK && data != null) {
            // The share goes ahead only when promptIfOffline returns false. Otherwise nothing
            // starts and the info view stays visible.
            if (!networkConnectivity.promptIfOffline(requireActivity())) {
                createdGroup = InviteContactsActivityFragment.getGroupFromIntent(data);
                // If the intent carries no group, nothing is shared and the screen is left as it
                // is.
                if (createdGroup != null) {
                    onActionStarted();
                    // Shares to the contacts, comment and suggested-contact flag taken from the
                    // invite result, with the single created group as target. onActionStarted runs
                    // first so the info view is hidden while the dialog shows.
                    ShareToContactsSpinnerDialog.newInstance(
                            null ,
                            null,
                            ImmutableList.of(createdGroup),
                            getString(R.string.adrive_gallery_common_sharing_progress_dialog_title),
                            GroupActionSpinnerDialog.Type.MEDIA,
                            InviteContactsActivityFragment.getContactsFromIntent(data),
                            false,
                            false,
                            false,
                            InviteContactsActivityFragment.getCommentFromIntent(data),
                            InviteContactsActivityFragment.getContainSuggestedContact(data),
                            null,
                            onboardingContextOutput
                    ).show(requireActivity().getSupportFragmentManager(), TAG);
             }
            }
        }
        else if (requestCode == 9023 && resultCode == Activity.RESULT_CANCELED) {
            // A cancelled invite restores the idle UI. A RESULT_OK with null data matches neither
            // branch and does nothing.
            onActionAborted();
        }
    }

    @Override
    public void onActionStarted() {
        super.onActionStarted();
        actionInformation.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onActionAborted() {
        super.onActionAborted();
        actionInformation.setVisibility(View.VISIBLE);
    }

    @Override
    public void injectThis(ActivityComponent component) {
        super.injectThis(component);
        component.inject(this);
    }

    @Override
    public int getNumberOfStep() {
        // This screen reports itself as step 2; the add-photos screen reports 3.
        return 2;
    }

    @Override
    public void navigateToNextScreen() {
        // Reaching the next screen this way counts as contacts having been added.
        finishStepAndNavigateToNextScreen(true);
    }

    @Override
    public void setDeviceImage(ImageView deviceImage) {
        deviceImage.setImageResource(onboardingContextOutput.getDeviceType().getDeviceImageId());
    }

    @Override
    public void setTitle(TextView title) {
        title.setText(onboardingContextOutput.getDeviceType().getSocialPersonalizeAddFamilyTitle());
    }

    @Override
    public void setMessage(TextView message) {
        message.setText(onboardingContextOutput.getDeviceType().getSocialPersonalizeAddFamilyMessage());
    }

    @Override
    public void setPositiveButton(Button button) {
        button.setText(R.string.adrive_gallery_social_personalization_add_family_positive_button);
        button.setOnClickListener(v -> {
            metricsHelper.trackFTUECTAAffirmative(onboardingContextOutput.getDeviceType().name());
            // Without a cached group, the lookup runs first; with one, the invite screen opens
            // straight away.
            if (existingGroup == null) {
                onActionStarted();
                // Lists DEVICE_ACCOUNT_GROUP collections for the onboarding device account, with
                // no selection filter and no limit. The list call and the switchMap run on the io
                // scheduler.
                groupLookupDisposable = devicePersonalizationDao.listCollections(
                        CollectionConfig.builder()
                                .collectionType(Collection.CollectionType.DEVICE_ACCOUNT_GROUP)
                                .deviceAccount(onboardingContextOutput.getDeviceAccount())
                                .selectionFilter(CollectionSelectedFilter.NO_SELECTION.name())
                                .limit(null)
                                .build(), null)
                        .switchMap(response -> {
                            // A null or empty listing becomes an empty GetGroupResponse, whose
                            // empty group id sends the subscriber down the "no group" path.
                            if (response == null || CollectionUtils.isEmpty(response.getCollections())) {
                                return Observable.just(new GetGroupResponse());
                            }

                            // Only the first collection is used; its collection id is converted to
                            // the group id that getGroup needs.
                            String groupId = DeviceUtility.extractGroupIdFromCollectionId(response.getCollections().get(0).getCollectionId());
                            return groupsDAO.getGroup(groupId);
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            // Runs on the main thread because of observeOn, so the activity can be
                            // launched here. A missing group id opens the invite screen with no
                            // existing group.
                            if (response == null || TextUtils.isEmpty(response.getGroupId())) {
                                startInviteContactsActivity(null);
                            }
                            else {
                                existingGroup = GalleryGroup.fromGroup(response);
                                startInviteContactsActivity(existingGroup);
                            }
                        }, e -> {
                            // Any error in the listing or the group fetch also falls back to
                            // opening the invite screen with no existing group.
                            logger.e(TAG, "Failed to get a GROUP type collection", e);
                            startInviteContactsActivity(null);
                        });
            }
            else {
                startInviteContactsActivity(existingGroup);
            }
        });
    }

    public final void startInviteContactsActivity(@Nullable GalleryGroup existingGroup) {
        // The event source is chosen by comparing the device type's name with one DeviceType
        // constant; every other type maps to the other source. The onboarding output rides along
        // as an extra.
        Intent intent = InviteContactsActivity.createLaunchIntentWithPeopleFilter(
                requireContext(),
                existingGroup,
                false,
                false,
                onboardingContextOutput.getDeviceType().name().equals(DevicePersonalizeOnboardingContextOutput.DeviceType.FIRE_TV.name())
                    ? CreateGroupEventSource.DevicePersonalizationFireTV
                    : CreateGroupEventSource.DevicePersonalizationEchoDevice,
                null,
                false,
                onboardingContextOutput.getDeviceName(),
                Boolean.TRUE)
                .putExtra("onboarding_context_output", onboardingContextOutput);

        // Uses the request code that onActivityResult matches for the invite result.
        startActivityForResult(intent, 9023);
    }

    @Override
    public void setNegativeButton(TextView button) {
        button.setOnClickListener(v -> {
            metricsHelper.trackFTUECTANegative(onboardingContextOutput.getDeviceType().name());
            // Skipping records no contacts, which lets finishStepAndNavigateToNextScreen skip the
            // photo step.
            finishStepAndNavigateToNextScreen(false);
        });
    }

    /**
     * Marks "contacts_added" when true and forwards createdGroup in preference to existingGroup
     * under "created_group". Example: skipping with "daily_memory_enabled" already in the results
     * adds "add_photos_skipped" and goes to the final screen. Skipping without it goes to the
     * add-photo screen.
     */
    public final void finishStepAndNavigateToNextScreen(boolean contactsAdded) {
        if (contactsAdded) {
            personalizeResult.add("contacts_added");
        }

        Bundle args = new Bundle();
        if (createdGroup != null) {
            args.putParcelable("created_group", createdGroup);
        }
        else if (existingGroup != null) {
            args.putParcelable("created_group", existingGroup);
        }

        // Skip the add photos step when contacts were skipped and daily memories are enabled.
        if (contactsAdded || !personalizeResult.contains("daily_memory_enabled")) {
            NavController navController = Navigation.findNavController(requireActivity(), R.id.socialPersonalizeHostFragment);
            navController.navigate(R.id.navigate_to_add_photo, args);
        }
        else {
            personalizeResult.add("add_photos_skipped");
            NavController navController = Navigation.findNavController(requireActivity(), R.id.socialPersonalizeHostFragment);
            navController.navigate(R.id.navigate_to_final, args);
        }
    }
}
