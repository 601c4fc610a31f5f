/*
 * After content has been added to groups, sends invites to the chosen contacts and then ends the
 * flow with snackbars or by opening the group screens. Contacts, flags, counts and failure
 * messages all travel in the fragment arguments, which act as the shared state between callbacks.
 * onContentAddedToGroups splits the contacts. Cloud invites go out as batch calls per group, and
 * local invites go out through an email or SMS composer built from the group's invite link. Each
 * path reports its count once through its complete method, and the second report triggers metrics,
 * an InvitesSentEvent and an attempt to finish. finishAction waits 2000 ms, then builds the result
 * messages, in which recorded failures replace any success text.
 */
package com.amazon.gallery.thor.app.groups.share;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.BatchAddNodeResponse;
import com.amazon.clouddrive.extended.model.BatchCreateInviteResponse;
import com.amazon.clouddrive.extended.model.Device;
import com.amazon.clouddrive.extended.model.InviteAddress;
import com.amazon.gallery.foundation.utils.InputValidation;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationMetricsHelper;
import com.amazon.gallery.thor.app.fragment.personalization.devices.DeviceUtility;
import com.amazon.gallery.thor.app.fragment.personalization.devices.UpdateSettingsConfig;
import com.amazon.gallery.thor.app.groups.GroupsIntentUtil;
import com.amazon.gallery.thor.app.groups.actions.GroupActionSpinnerDialog;
import com.amazon.gallery.thor.app.groups.invite.GalleryContact;
import com.amazon.gallery.thor.app.groups.invite.GroupLocalInviteHelper;
import com.amazon.gallery.thor.app.groups.invite.InviteContactsPickLocalInvitesDialog;
import com.amazon.gallery.thor.app.groups.invite.InvitesSentEvent;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AddLocalItemToGroupCompleteEvent;
import com.amazon.gallery.thor.dagger.ActivityComponent;
import com.amazon.gallery.thor.onboarding.DevicePersonalizeConfirmActivity;
import com.amazon.gallery.thor.onboarding.DevicePersonalizeOnboardingContextOutput;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Spinner dialog shown while items are added to groups and invites are sent. The local invite
 * picker calls back into it through onFinalSelect when a contact list holds both emails and phone
 * numbers.
 */
public class ShareToContactsSpinnerDialog extends GroupActionSpinnerDialog implements InviteContactsPickLocalInvitesDialog.LocalInvitesSelectionListener {

    public static final String TAG = ShareToContactsSpinnerDialog.class.getName();

    /**
     * Argument keys. Values stored under them in newInstance or populateBundle are read back later
     * in the flow, so a key must match between writer and reader.
     */
    private static final String GROUPS = "groups";
    private static final String CONTACTS = "contacts";
    private static final String IS_INVITE_TO_EXISTING_GROUP = "isInviteToExistingGroup";
    private static final String IS_DEFAULT_INTERSECT = "isDefaultIntersect";
    private static final String IS_RESHARE = "isReshare";
    private static final String SOURCE_VIEW_CONTEXT = "source_view_context";
    private static final String CONTAIN_SUGGESTED_CONTACT = "containSuggestedContact";
    private static final String LOCAL_CONTACTS_COUNT = "local_contacts_count";
    private static final String LOCAL_CONTACTS_IS_SMS = "local_contacts_is_sms";

    /**
     * Dependencies assigned by injectThis through the activity component; disposables is created
     * in onContentAddedToGroups.
     */
    public GroupsShareDialogMetricsRecorder profiler;
    public NetworkConnectivity networkConnectivity;
    public GlobalBusHelper globalBusHelper;
    public CompositeDisposable disposables;

    /**
     * Becomes true only in sendingInvitesComplete, and canFinishDialogFlow requires it, so the
     * dialog cannot finish before both invite paths have reported.
     */
    public boolean sendingInvitesComplete = false;
    /**
     * -1 means not yet reported; the complete methods check this value so each count can be set
     * only once.
     */
    public int numberOfCloudContactsInvited = -1;
    public int numberOfLocalContactsInvited = -1;
    /**
     * Set by the matching complete method; whichever of the two flags is set second triggers
     * sendingInvitesComplete.
     */
    public boolean sendingLocalInvitesComplete;
    public boolean sendingCloudInvitesComplete;
    // Number of successful invites addressed to Amazon customer ids, counted across all groups
    public int numberOfSuccessfulAmazonContacts;

    // A way to pass around some set of groups and contacts
    public static ShareToContactsSpinnerDialog newInstance(ArrayList<String> nodeIds,
                                                           ArrayList<String> cloudNodeIds,
                                                           Collection<GalleryGroup> groups,
                                                           String comment,
                                                           Type type,
                                                           Collection<GalleryContact> contacts,
                                                           boolean isReshare,
                                                           boolean isDefaultIntersect,
                                                           boolean isInviteToExistingGroup,
                                                           String sourceName,
                                                           boolean containSuggestedContact,
                                                           ViewContext viewContext,
                                                           DevicePersonalizeOnboardingContextOutput onboardingContextOutput) {
        ShareToContactsSpinnerDialog dialog = new ShareToContactsSpinnerDialog();
        Bundle bundle = new Bundle();
        if (nodeIds == null) {
            nodeIds = new ArrayList<>();
        }
        // The group list passed on includes contacts of type GROUP, converted to groups. For
        // example, two groups plus contacts holding one GROUP entry yield three target groups, all
        // stored under the groups key with Action.ADD.
        GroupActionSpinnerDialog.populateBundle(bundle, nodeIds, cloudNodeIds, mergeGroupContactsWithGroupsList(groups, contacts), comment, Action.ADD, type, null, sourceName);
        // Contacts are copied into an ArrayList because the bundle stores them as a parcelable
        // array list.
        populateBundle(bundle, new ArrayList<>(contacts), isReshare, isDefaultIntersect, isInviteToExistingGroup, containSuggestedContact, viewContext, onboardingContextOutput);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onDestroy() {
        // Disposing stops pending invite and invite-link calls, so their subscribers never run
        // against a destroyed fragment.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void injectThis(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onPostAddNodesAction(List<GalleryGroup> groups, List<String> nodeIds, BatchAddNodeResponse response, Type type, Throwable throwable) {
        super.onPostAddNodesAction(groups, nodeIds, response, type, throwable);

        // Any thrown error, missing response or non-empty error list in the response records one
        // failure message. That message later replaces the success text in createMessageBundle.
        if (throwable != null || response == null || !CollectionUtils.isEmpty(response.getErrors())) {
            addFailureMessageToArguments(getString(R.string.adrive_gallery_invite_contacts_add_content_fail));
        }
        // Present only when the flow came from device onboarding; when it is absent, no device tag
        // is passed to the metrics.
        DevicePersonalizeOnboardingContextOutput onboardingContextOutput = (DevicePersonalizeOnboardingContextOutput) requireArguments().getSerializable("onboarding_context_output");
        // Reports the content type, item count, group count, whether a non-empty comment was
        // supplied and, for onboarding, a tag derived from the device type name.
        profiler.addNodesToGroups(type, nodeIds.size(), groups.size(), getArguments() != null && !TextUtils.isEmpty(getArguments().getString("comment")),
                onboardingContextOutput == null ? null: DevicePersonalizationMetricsHelper.getEventTagFromDeviceType(onboardingContextOutput.getDeviceType().name()));
    }

    @Override
    public void finishDialogFlow() {
        finishAction();
    }

    @Override
    public void onContentAddedToGroups() {
        //check if there is cloud/local contacts
        super.onContentAddedToGroups();
        ArrayList<GalleryContact> contacts = requireArguments().getParcelableArrayList(CONTACTS);
        Preconditions.checkNotNull(contacts);
        //bifurcate cloud vs local contacts
        List<GalleryContact> cloudContacts = new ArrayList<>();
        // Every PERSON contact goes into the cloud list; PERSON contacts whose source is LOCAL are
        // also added to the local list, so a local person appears in both lists. Other subtypes
        // are ignored here.
        List<GalleryContact> localContacts = new ArrayList<>();
        for (GalleryContact contact : contacts) {
            GalleryContact.ContactType contactType = contact.getContactType();
            if (GalleryContact.ContactType.SubType.PERSON.equals(contactType.getSubType())) {
                cloudContacts.add(contact);
                if (contactType.getSource().equals(GalleryContact.ContactType.Source.LOCAL)) {
                    localContacts.add(contact);
                }
            }
        }
        // Created here rather than at construction, so onDestroy checks for null in case this
        // method never ran.
        disposables = new CompositeDisposable();
        //cloud + local invites
        List<GalleryGroup> groups = requireArguments().getParcelableArrayList(GROUPS);
        boolean isReshare = requireArguments().getBoolean(IS_RESHARE);
        // A reshare to exactly one group asks the server for the group's share behavior and sends
        // only local invites. The early return keeps the generic branches below from also
        // reporting counts.
        if (groups != null && groups.size() == 1 && isReshare) {
            disposables.add(groupsDAO.getGroupShareBehavior(groups.get(0).getGroupId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(groupShareBehaviourResponse -> {
                        // Unless the prompt is NONE and provided the response has invites, the
                        // local list is rebuilt from the server's invites. An EMAIL address
                        // becomes LOCAL_EMAIL and any other address type becomes LOCAL_SMS, so
                        // categorizeContacts routes them accordingly.
                        if (!SharePromptBehavior.NONE.name().equals(groupShareBehaviourResponse.getSharePrompt()) && groupShareBehaviourResponse.getInvites() != null) {
                            localContacts.clear();
                            for (BatchCreateInviteResponse.Invite invite : groupShareBehaviourResponse.getInvites()) {
                                localContacts.add(GalleryContact.of(invite.getInviteId(), invite.getName(), invite.getAddress().getTarget(), null,
                                        null, null,
                                        InviteAddress.Type.EMAIL.equals(invite.getAddress().getType()) ?
                                                GalleryContact.ContactType.LOCAL_EMAIL : GalleryContact.ContactType.LOCAL_SMS, null));
                            }
                        }
                        // No cloud invites are sent on a reshare, so the cloud side reports 0
                        // before the local side starts.
                        completeSendingCloudInvites(0);
                        sendLocalInvites(localContacts, groups);
                    }, e -> {
                        GLogger.ex(TAG, "Error getting share behavior", e);
                        // On failure neither count is reported, so sendingInvitesComplete does not
                        // run; the flow is ended directly instead.
                        this.finishDialogFlow();
                    }));
            return;
        }

        // A first share sends both kinds of invites. A reshare to several groups, or with no group
        // list, reports zero for both, which completes immediately.
        if (!isReshare) {
            sendCloudInvites(cloudContacts, groups);
            sendLocalInvites(localContacts, groups);
        } else {
            completeSendingCloudInvites(0);
            completeSendingLocalInvites(0);
        }
    }

    @Override
    public boolean canFinishDialogFlow() {
        // Adds the invite gate to the base condition, so finishing waits for both invite counts as
        // well as for whatever the parent requires.
        return super.canFinishDialogFlow() && sendingInvitesComplete;
    }

    @Override
    public void onAddToGroupCompleteEvent(AddLocalItemToGroupCompleteEvent event) {
        // A local item finishing its upload into a group is forwarded to the base class's
        // completion handling.
        this.localAddingComplete();
    }

    public final void sendLocalInvites(List<GalleryContact> localContacts, List<GalleryGroup> groups) {
        List<String> localEmails = new ArrayList<>();
        List<String> smsNumbers = new ArrayList<>();
        categorizeContacts(localContacts, localEmails, smsNumbers);
        // Three cases. With no usable address, the local count is 0. With both emails and numbers,
        // the user picks in a dialog that answers through onFinalSelect. With only one kind, the
        // composer is prompted directly.
        if (localEmails.isEmpty() && smsNumbers.isEmpty()) {
            completeSendingLocalInvites(0);
        } else if (!localEmails.isEmpty() && !smsNumbers.isEmpty()) {
            // The full contact list is passed to the picker, not the filtered addresses;
            // onFinalSelect categorizes the user's choice again.
            InviteContactsPickLocalInvitesDialog invitePicklocalInvitesDialog = InviteContactsPickLocalInvitesDialog.newInstance(localContacts);
            invitePicklocalInvitesDialog.show(requireActivity().getSupportFragmentManager(), TAG);
        } else {
            promptSendLocalInvites(groups, localEmails, smsNumbers);
        }
    }

    public final void promptSendLocalInvites(List<GalleryGroup> groups, List<String> localEmails, List<String> smsNumbers) {
        // Local invites use one group's invite link, so exactly one group is required; several
        // groups throw IllegalArgumentException here.
        Preconditions.checkArgument(groups.size() == 1);
        GalleryGroup group = groups.get(0);
        final boolean isReshare = requireArguments().getBoolean(IS_RESHARE);
        // The count that is later reported: 0 on a reshare, otherwise the emails if there are any,
        // else the numbers. For example, 2 valid emails and 0 numbers give 2.
        final int numOfContacts = isReshare ? 0 : (!localEmails.isEmpty() ? localEmails.size() : smsNumbers.size());
        Bundle bundle = requireArguments();
        // Stored in the arguments because the count has to be read back in onActivityResult, after
        // the composer returns.
        bundle.putInt(LOCAL_CONTACTS_COUNT, numOfContacts);
        setArguments(bundle);
        // The invite link is fetched on the io scheduler, so the map below (including
        // requireContext) runs off the main thread; only the subscriber runs on the main thread.
        disposables.add(groupsDAO.getInviteLink(group.getGroupId())
                .map(inviteLinkResponse -> {
                    Intent intent = new Intent();
                    // On a reshare an empty Intent is returned. Nothing resolves it, so the
                    // subscriber completes with numOfContacts, which is 0 in that case.
                    if (isReshare) {
                        return intent;
                    }
                    // Emails take precedence, so only one composer is opened even when both lists
                    // are filled.
                    if (!localEmails.isEmpty()) {
                        intent = GroupLocalInviteHelper.getGroupShareEmailsIntent(requireContext(), localEmails, inviteLinkResponse.getInviteUrl());
                    } else if (!smsNumbers.isEmpty()) {
                        intent = GroupLocalInviteHelper.getGroupShareSMSIntent(requireContext(), smsNumbers, inviteLinkResponse.getInviteUrl());
                        Bundle arguments = requireArguments();
                        // Records that the local invites went by SMS; sendingInvitesComplete
                        // passes this flag to the metrics.
                        arguments.putBoolean(LOCAL_CONTACTS_IS_SMS, true);
                        setArguments(arguments);
                    }
                    return intent;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(intent -> {
                    // If no installed app can handle the composer intent, the local side completes
                    // at once with the computed count instead of waiting for an activity result.
                    if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
                        // Request code 4839 is the value onActivityResult checks before reporting
                        // the stored local count.
                        requireActivity().startActivityForResult(intent, 4839);
                    } else { // no activity can handle the intent, e.g. for a reshare
                        completeSendingLocalInvites(numOfContacts);
                    }
                }, e -> {
                    GLogger.ex(TAG, "Error sending local invite", e);
                    // A failed link fetch or intent build records a failure message and reports 0,
                    // so the cloud side can still complete the flow.
                    addFailureMessageToArguments(getString(R.string.adrive_gallery_invite_contacts_add_contacts_fail));
                    completeSendingLocalInvites(0);
                }));
    }

    /**
     * Invites all cloud contacts to every group, making one blocking batch call per group on the
     * io scheduler. The subscriber runs on the main thread. With no contacts, an empty
     * list completes immediately with 0.
     */
    public final void sendCloudInvites(List<GalleryContact> cloudContacts, List<GalleryGroup> groups) {
        // With no cloud contacts no call is made at all. Otherwise one blocking
        // batchCreateInviteSync runs per group, and toList gathers the responses in group order.
        // An error from any group fails the whole Single.
        Single<List<BatchCreateInviteResponse>> responseObservable = cloudContacts.isEmpty()
                ? Single.just(ImmutableList.of())
                : Observable.fromIterable(groups)
                .map(group -> groupsDAO.batchCreateInviteSync(group.getGroupId(), cloudContacts))
                .subscribeOn(Schedulers.io())
                .toList();
        // Registered in disposables so onDestroy can cancel the calls and the subscriber.
        disposables.add(responseObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(batchCreateInviteResponses -> {
                    // The count is summed over all groups. For example, 3 contacts invited to 2
                    // groups with every invite accepted gives 6.
                    int successfulInvites = 0;
                    boolean addedErrorMessage = false;
                    for (BatchCreateInviteResponse response : batchCreateInviteResponses) {
                        // Only the first response carrying errors adds a failure message, so
                        // several failing groups still produce one message.
                        if (addedErrorMessage == false && response.getErrors() != null && !response.getErrors().isEmpty()) {
                            addFailureMessageToArguments(getString(R.string.adrive_gallery_invite_contacts_add_contacts_fail));
                            addedErrorMessage = true;
                        }
                        List<BatchCreateInviteResponse.Invite> invites = response.getInvites();
                        if (invites != null && !invites.isEmpty()) {
                            // The number of invites counted for a response is the number of
                            // invites the response returned.
                            successfulInvites += invites.size();
                            for (final BatchCreateInviteResponse.Invite invite : invites) {
                                final InviteAddress address = invite.getAddress();
                                // Only invites whose address type is CUSTOMER_ID count toward the
                                // Amazon contact total used in metrics; it is summed across groups
                                // too.
                                if (InviteAddress.Type.CUSTOMER_ID.equals(address.getType())) {
                                    numberOfSuccessfulAmazonContacts++;
                                }
                            }
                        }
                    }
                    // Reported even if some responses had errors; the count then covers only the
                    // invites that were returned.
                    completeSendingCloudInvites(successfulInvites);
                }, throwable -> {
                    // A thrown error loses all per-group results, so 0 is reported with one
                    // failure message.
                    addFailureMessageToArguments(getString(R.string.adrive_gallery_invite_contacts_add_contacts_fail));
                    completeSendingCloudInvites(0);
                }));
    }

    public static void populateBundle(Bundle bundle,
                                      ArrayList<GalleryContact> contacts,
                                      boolean isReshare,
                                      boolean isDefaultIntersect,
                                      boolean isInviteToExistingGroup,
                                      boolean containSuggestedContact,
                                      ViewContext viewContext,
                                      DevicePersonalizeOnboardingContextOutput onboardingContextOutput) {
        // The contacts are written unconditionally; onContentAddedToGroups later treats a missing
        // list as an error via checkNotNull.
        bundle.putParcelableArrayList(CONTACTS, contacts);
        bundle.putBoolean(IS_RESHARE, isReshare);
        bundle.putBoolean(IS_DEFAULT_INTERSECT, isDefaultIntersect);
        bundle.putBoolean(IS_INVITE_TO_EXISTING_GROUP, isInviteToExistingGroup);
        bundle.putBoolean(CONTAIN_SUGGESTED_CONTACT, containSuggestedContact);
        // Optional values are written only when non-null, so readers get null for them, which
        // finishAction and the metrics treat as no onboarding or no source view.
        if (viewContext != null) {
            bundle.putSerializable(SOURCE_VIEW_CONTEXT, viewContext);
        }
        if (onboardingContextOutput != null) {
            bundle.putSerializable("onboarding_context_output", onboardingContextOutput);
        }
    }

    public final void addFailureMessageToArguments(String failureMessage) {
        Bundle bundle = getArguments();
        Preconditions.checkNotNull(bundle);
        // Messages accumulate in a list in the arguments, so several failures from different steps
        // are all shown later.
        ArrayList<String> failureMessages = bundle.getStringArrayList("failure_message");
        if (failureMessages == null) {
            failureMessages = new ArrayList<>();
        }
        // No duplicate check: the same message text can be stored more than once, and each stored
        // copy becomes its own snackbar.
        failureMessages.add(failureMessage);
        bundle.putStringArrayList("failure_message", failureMessages);
        setArguments(bundle);
    }

    public static ArrayList<GalleryGroup> mergeGroupContactsWithGroupsList(Collection<GalleryGroup> groups, Collection<GalleryContact> contacts) {
        Preconditions.checkNotNull(groups);
        Preconditions.checkNotNull(contacts);

        // The given groups come first, followed by one converted group per GROUP contact;
        // duplicates are not removed.
        ArrayList<GalleryGroup> combinedGroups = new ArrayList<>(groups);

        for (GalleryContact contact : contacts) {
            if (GalleryContact.ContactType.GROUP.equals(contact.getContactType())) {
                combinedGroups.add(contact.toGalleryGroup());
            }
        }

        return combinedGroups;
    }

    public final Bundle createMessageBundle(List<GalleryGroup> groups) {
        Bundle args = new Bundle();
        Bundle bundle = getArguments();
        Preconditions.checkNotNull(bundle);
        Preconditions.checkArgument(!groups.isEmpty());

        // Any recorded failure wins: only the failure list is returned, and no success message is
        // built.
        ArrayList<String> failureMessages = bundle.getStringArrayList("failure_message");
        if (failureMessages != null && !failureMessages.isEmpty()) {
            args.putStringArrayList("failure_message", failureMessages);
            return args;
        }

        // The success text counts cloud node ids; with none, an empty bundle is returned and no
        // message is shown.
        ArrayList<String> cloudNodeIds = bundle.getStringArrayList("cloud_node_ids");
        Preconditions.checkNotNull(cloudNodeIds);
        int numAddingItems = cloudNodeIds.size();

        if (numAddingItems <= 0) {
            return args;
        }

        Type type = (Type) getArguments().getSerializable("type");
        // A single-group success message appears only when the cloud count is 0. If invites were
        // reported, or the count is still -1, one group gets no success text.
        if (groups.size() == 1 && numberOfCloudContactsInvited == 0) {
            // When only one group and no invite sent, shows single group add message.
            int resId = type == Type.MEDIA ?
                    R.plurals.adrive_gallery_add_to_group_single_group_success_message : R.plurals.adrive_gallery_add_to_group_album_single_group_success_message;
            // numAddingItems is passed twice, once to choose the plural form and once as a format
            // argument with the group name.
            args.putString("success_message", getResources().getQuantityString(resId, numAddingItems, numAddingItems, groups.get(0).getName()));
        } else if (groups.size() > 1) {
            // When multiple groups, shows multiple groups add message.
            int resId = type == Type.MEDIA ?
                    R.plurals.adrive_gallery_add_to_group_multiple_groups_success_message : R.plurals.adrive_gallery_add_to_group_album_multiple_groups_success_message;
            // Example: 3 items added to 2 groups selects the plural for 3 and formats it with 3
            // and 2.
            args.putString("success_message", getResources().getQuantityString(resId, numAddingItems, numAddingItems, groups.size()));
        }

        return args;
    }

    public final void finishAction() {
        ContextWrapper contextWrapper = getLifecycleActivity();

        // With no activity attached there is nothing to post to or navigate from, so the flow
        // stops without dismissing.
        if (contextWrapper == null) {
            return;
        }

        List<GalleryGroup> groups = requireArguments().getParcelableArrayList(GROUPS);
        Preconditions.checkNotNull(groups);
        boolean isReshare = requireArguments().getBoolean(IS_RESHARE);
        boolean isDefaultIntersect = requireArguments().getBoolean(IS_DEFAULT_INTERSECT);
        boolean isInviteToExistingGroup = requireArguments().getBoolean(IS_INVITE_TO_EXISTING_GROUP);

        // The result is handled 2000 ms later on the main looper. The activity and the added state
        // are checked again inside because either can change during the delay.
        Handler handler = new Handler(contextWrapper.getMainLooper());
        handler.postDelayed(() -> {
            Activity activity = getLifecycleActivity();

            // dismissAllowingStateLoss is used on every exit path, so dismissing after the state
            // may have been saved does not throw.
            if (activity == null || !isAdded()) {
                dismissAllowingStateLoss();
                return;
            }
            Bundle  bundle = createMessageBundle(groups);
            DevicePersonalizeOnboardingContextOutput onboardingContextOutput = (DevicePersonalizeOnboardingContextOutput) requireArguments().getSerializable("onboarding_context_output");
            boolean isDeviceOnboarding = onboardingContextOutput != null;

            // Reshares that are not default intersect, invites to an existing group and device
            // onboarding show snackbars whose action opens the group or the group list. Every
            // other case navigates directly and passes the message bundle along.
            if ((isReshare && !isDefaultIntersect) || isInviteToExistingGroup || isDeviceOnboarding) {
                if (groups.size() == 1) {
                    sendResultToastsWithAction(bundle, getString(R.string.adrive_gallery_share_click_to_view), v -> activity.startActivity(GroupsIntentUtil.getViewIntent(activity, groups.get(0))));
                } else {
                    sendResultToastsWithAction(bundle, getString(R.string.adrive_gallery_share_click_to_view_groups), v -> activity.startActivity(GroupsIntentUtil.getGroupsIntent(activity)));
                }
            }
            else {
                if (groups.size() == 1) {
                    activity.startActivity(GroupsIntentUtil.getViewIntent(activity, groups.get(0), bundle));
                } else {
                    activity.startActivity(GroupsIntentUtil.getGroupsIntent(activity, bundle));
                }
            }

            // For onboarding, the device's settings are updated so that the first group's
            // collection id is its selected collection.
            if (isDeviceOnboarding) {
                Device device = DevicePersonalizeConfirmActivity.createDeviceFromOutput(onboardingContextOutput);
                // share the new group with the device
                DeviceUtility.updateSettingsWithSelectedCollections(requireActivity(), networkConnectivity, UpdateSettingsConfig.builder()
                        .updateType(UpdateSettingsConfig.UpdateType.COLLECTION_IDS)
                        .device(device)
                        .collectionIds(Collections.singletonList(
                                DeviceUtility.getFormattedCollectionId(com.amazon.clouddrive.extended.model.Collection.CollectionType.GROUP, groups.get(0).getGroupId())))
                        .shouldRequestSettings(true)
                        .build());
            }
            // Runs after either path, so the dialog closes once the result has been shown or
            // navigation has started.
            dismissAllowingStateLoss();
        }, 2000);

    }

    public final void sendResultToastsWithAction(Bundle args, String actionTitle, View.OnClickListener actionListener) {
        // The success message gets the supplied action button; each failure message is published
        // as its own snackbar without an action.
        if (args.containsKey("success_message")) {
            globalBusHelper.publish(new MessageMailbox.SnackbarMessageMailEvent(args.getString("success_message"), actionListener, actionTitle));
        }

        if (args.containsKey("failure_message")) {
            ArrayList<String> failureMessages = args.getStringArrayList("failure_message");
            for (String failureMessage : failureMessages) {
                globalBusHelper.publish(new MessageMailbox.SnackbarMessageMailEvent(failureMessage, false));
            }
        }
    }

    public final void completeSendingCloudInvites(int numberOfCloudContactsInvited) {
        // Throws IllegalStateException if the cloud count was already reported, so each invite
        // path must call this at most once.
        Preconditions.checkState(this.numberOfCloudContactsInvited == -1, "Number of cloud contacts invite has already been set");
        this.numberOfCloudContactsInvited = numberOfCloudContactsInvited;
        this.sendingCloudInvitesComplete = true;
        // Whichever side finishes second triggers completion; both are expected on the main
        // thread, where the subscribers and onActivityResult run.
        if (this.sendingLocalInvitesComplete) {
            sendingInvitesComplete();
        }
    }

    /**
     * Same once-only rule as the cloud side, enforced by the -1 sentinel.
     */
    public final void completeSendingLocalInvites(int numberOfLocalContactsInvited) {
        Preconditions.checkState(this.numberOfLocalContactsInvited == -1, "Number of local contacts invite has already been set");
        this.numberOfLocalContactsInvited = numberOfLocalContactsInvited;
        this.sendingLocalInvitesComplete = true;
        if (this.sendingCloudInvitesComplete) {
            sendingInvitesComplete();
        }
    }

    public final void sendingInvitesComplete() {
        // Both counts must be reported; this runs only from the two complete methods once both
        // flags are set.
        Preconditions.checkState(numberOfCloudContactsInvited != -1, "Number of cloud contacts invited has not been set");
        Preconditions.checkState(numberOfLocalContactsInvited != -1, "Number of local contacts invited has not been set");

        // A flow that neither invites to an existing group nor reshares is reported as a new group
        // with contacts. An invite to an existing group is reported as an in-group invite, even if
        // it is also a reshare.
        boolean isInviteToExistingGroup = requireArguments().getBoolean(IS_INVITE_TO_EXISTING_GROUP);
        boolean isReshare = requireArguments().getBoolean(IS_RESHARE);
        // when try creating a new group or invite to an existing group report metrics
        if (!isInviteToExistingGroup && !isReshare) {
            profiler.newGroupCreatedWithContacts(requireArguments().getBoolean(CONTAIN_SUGGESTED_CONTACT, false), numberOfSuccessfulAmazonContacts, numberOfLocalContactsInvited, requireArguments().getBoolean(LOCAL_CONTACTS_IS_SMS, false));
        }
        if (isInviteToExistingGroup) {
            profiler.inviteInGroup(numberOfSuccessfulAmazonContacts, numberOfLocalContactsInvited, requireArguments().getBoolean(LOCAL_CONTACTS_IS_SMS, false), (ViewContext) requireArguments().getSerializable(SOURCE_VIEW_CONTEXT));
        }
        // Set before tryFinishDialogFlow so that canFinishDialogFlow sees the invites as done.
        sendingInvitesComplete = true;

        globalBusHelper.publish(new InvitesSentEvent());
        tryFinishDialogFlow();
    }

    @Override
    public void onFinalSelect(List<GalleryContact> localContacts) {
        List<String> localEmails = new ArrayList<>();
        List<String> smsNumbers = new ArrayList<>();
        categorizeContacts(localContacts, localEmails, smsNumbers);
        // The picker's final choice must hold only one kind of address; a mixed choice throws
        // IllegalArgumentException.
        Preconditions.checkArgument(localEmails.isEmpty() || smsNumbers.isEmpty());
        // An empty or fully invalid choice still reports 0, so the flow can complete.
        if (localEmails.isEmpty() && smsNumbers.isEmpty()) {
            completeSendingLocalInvites(0);
        } else {
            List<GalleryGroup> groups = requireArguments().getParcelableArrayList(GROUPS);
            Preconditions.checkNotNull(groups);
            promptSendLocalInvites(groups, localEmails, smsNumbers);
        }
    }

    public static void categorizeContacts(List<GalleryContact> localContacts, List<String> localEmails, List<String> phoneNumbers) {
        // Appends to the caller's lists; contacts of any other type, and emails that fail
        // validation, are dropped without notice.
        for (GalleryContact contact : localContacts) {
            String targetAddress = contact.getContactAddress();
            GalleryContact.ContactType contactType = contact.getContactType();
            if ((GalleryContact.ContactType.NEW_EMAIL.equals(contactType) || GalleryContact.ContactType.LOCAL_EMAIL.equals(contactType)) &&
                    InputValidation.isValidEmailAddress(targetAddress)) {
                localEmails.add(targetAddress);
            } else if (GalleryContact.ContactType.NEW_SMS.equals(contactType)) {
                // Typed numbers are stripped and then checked with the US phone rule; only numbers
                // that pass the check are added.
                String targetNumeric = InputValidation.stripPhoneNumber(targetAddress);
                if (InputValidation.isValidPhoneNumberUS(targetNumeric)) {
                    phoneNumbers.add(targetNumeric);
                }
            } else if (GalleryContact.ContactType.LOCAL_SMS.equals(contactType)) {
                // Numbers from local contacts are added without validation
                phoneNumbers.add(InputValidation.stripPhoneNumber(targetAddress));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 4839) {
            // The count stored by promptSendLocalInvites is reported; it defaults to 0 and is used
            // without regard to resultCode.
            final int numLocalInvitesSent = requireArguments().getInt(LOCAL_CONTACTS_COUNT, 0);
            completeSendingLocalInvites(numLocalInvitesSent);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * NONE is compared by name with the share prompt string from the server; any other value lets
     * the server's invites replace the local contacts on a reshare.
     */
    public enum SharePromptBehavior {
        SEND_LINK,
        NONE
    }
}
