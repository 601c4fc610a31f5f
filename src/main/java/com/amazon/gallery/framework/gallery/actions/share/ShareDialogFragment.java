/*
 * Shows a bottom-sheet share drawer that lists target apps and contacts for the items in a share
 * Intent, and routes the user's choice onward. newInstance stores the Intent and node type in the
 * argument bundle. Then onCreate makes the subscription container, onCreateView inflates rootView,
 * onActivityCreated injects dependencies and attaches the list views to that root, and onStart
 * starts loading both lists. Picking an app dismisses the sheet and forwards the app Intent.
 * Contact paths first check connectivity, then open the invite-contacts screen, whose OK result
 * launches a ShareToContactsSpinnerDialog.
 */
package com.amazon.gallery.framework.gallery.actions.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.customer.CustomerMetricsInfo;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.framework.gallery.actions.SendShareActionDelegate;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.app.groups.actions.AddToGroupFamilyAlertHelper;
import com.amazon.gallery.thor.app.groups.actions.CreateGroupEventSource;
import com.amazon.gallery.thor.app.groups.actions.CreateGroupSpinnerDialog;
import com.amazon.gallery.thor.app.groups.actions.GroupActionSpinnerDialog;
import com.amazon.gallery.thor.app.groups.invite.GalleryContact;
import com.amazon.gallery.thor.app.groups.invite.InviteContactsActivity;
import com.amazon.gallery.thor.app.groups.invite.InviteContactsActivityFragment;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.share.ShareAlexaContactOptInView;
import com.amazon.gallery.thor.app.groups.share.ShareContactsRefresher;
import com.amazon.gallery.thor.app.groups.share.ShareDialogContactListView;
import com.amazon.gallery.thor.app.groups.share.ShareToContactsSpinnerDialog;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadHelper;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections4.CollectionUtils;

/**
 * The dialog fragment that contains the Share drawer.
 *
 * It is a {@link BottomSheetDialogFragment} listing the apps and contacts the content can be shared with.
 */
public final class ShareDialogFragment
        extends BottomSheetDialogFragment
        implements AppSelectionListener, ShareDialogContactListView.InviteContactsNavigator, ShareContactsRefresher {

    /**
     * Used as the fragment tag when this class shows its spinner dialogs on the activity's
     * fragment manager.
     */
    public static final String TAG = ShareDialogFragment.class.getSimpleName();
    /**
     * Argument-bundle keys; the node type is stored by its enum name and turned back into the enum
     * with valueOf.
     */
    private static final String ARG_INTENT = "arg_intent";
    private static final String ARG_NODE_TYPE = "arg_node_type";
    /**
     * Extras read from the original share Intent; containsCloudContent treats a non-empty node id
     * list as cloud content.
     */
    private static final String EXTRA_ITEM_NODE_IDS = "item_node_ids";
    private static final String EXTRA_LOCAL_PATHS = "shareItemsLocalPaths";
    private static final String EXTRA_COMMENT = "com.amazon.bueller.photos.extra_key_comment";
    private static final String EXTRA_REACT_SHARE = "com.amazon.bueller.photos.extra_key_react_share";
    // request code used when launching the invite contacts activity
    private static final int REQUEST_CODE_INVITE_CONTACTS = 9023;

    /**
     * Created in onCreate, cleared in onStop and disposed in onDestroy; it holds the list-loading
     * subscriptions.
     */
    public CompositeDisposable disposables;
    /**
     * Set by ShareDialogFragment_MembersInjector during the inject call in onActivityCreated, so
     * these are null before that point.
     */
    public ShareDialogAppListView appListView;
    public ShareDialogContactListView contactListView;
    public NetworkConnectivity networkConnectivity;
    public GroupUploadHelper groupUploadHelper;
    public CustomerMetricsInfo customerMetricsInfo;
    public ShareAlexaContactOptInView shareAlexaContactOptInView;
    public AddToGroupFamilyAlertHelper addToGroupFamilyAlertHelper;

    /**
     * Kept only in fields, not in the argument bundle, so a fragment the system recreates from its
     * arguments starts with both listeners null.
     */
    public AppSelectionListener appSelectionListener;
    public ContactSelectionListener contactSelectionListener;
    public View rootView;

    /**
     * Restored from ARG_NODE_TYPE in onActivityCreated and passed on to the invite screen and the
     * contact list.
     */
    public GroupActionSpinnerDialog.Type nodeType;

    /**
     * A null Intent fails here through checkNotNull, and a null nodeType fails on name() before
     * its check runs. The listeners are set on the instance rather than put in the bundle.
     */
    public static ShareDialogFragment newInstance(@NonNull final Intent originalShareIntent, @NonNull final GroupActionSpinnerDialog.Type nodeType,
                                                  @Nullable final AppSelectionListener appSelectionListener, @Nullable final ContactSelectionListener contactSelectionListener) {
        final Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_INTENT, Preconditions.checkNotNull(originalShareIntent));
        arguments.putString(ARG_NODE_TYPE, Preconditions.checkNotNull(nodeType.name()));

        final ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
        shareDialogFragment.setArguments(arguments);
        shareDialogFragment.setAppSelectionListener(appSelectionListener);
        shareDialogFragment.setContactSelectionListener(contactSelectionListener);
        return shareDialogFragment;
    }

    public final void setAppSelectionListener(@Nullable final AppSelectionListener appSelectionListener) {
        this.appSelectionListener = appSelectionListener;
    }

    public final void setContactSelectionListener(@Nullable final ContactSelectionListener contactSelectionListener) {
        this.contactSelectionListener = contactSelectionListener;
    }

    /**
     * Runs after onCreateView, so rootView is already inflated when child views are looked up.
     * Injection must come before the attach calls because those calls use the injected fields.
     */
    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final BeanAwareActivity activity = (BeanAwareActivity) Objects.requireNonNull(getActivity());
        // necessary due to "field injection" pattern with Dagger
        activity.getActivityComponent().inject(this);

        // The arguments must hold the Intent set by newInstance; a fragment created any other way
        // fails here with NullPointerException.
        final Bundle arguments = Objects.requireNonNull(getArguments());
        final Intent originalShareIntent = Objects.requireNonNull(arguments.getParcelable(ARG_INTENT));
        final String nodeTypeString = arguments.getString(ARG_NODE_TYPE);
        nodeType = GroupActionSpinnerDialog.Type.valueOf(nodeTypeString);
        final RecyclerView appListRecycler = rootView.findViewById(R.id.app_list);
        // The last argument tells the app list whether no app listener was supplied.
        appListView.attach(this, appListRecycler, originalShareIntent,this.nodeType, appSelectionListener == null);

        // A null or empty list counts as absent for both flags.
        final boolean intentIncludesLocalContent = CollectionUtils.isNotEmpty(SendShareActionDelegate.getLocalPathsFromIntent(originalShareIntent));
        final boolean intentIncludesCloudContent = CollectionUtils.isNotEmpty(SendShareActionDelegate.getNodeIdesFromIntent(originalShareIntent));

        // Example: a TAG share with local paths passes false as the local-content flag below,
        // while any other type with local paths passes true.
        final boolean allowContactBasedShareToSpacesOrFragments = !nodeType.equals(GroupActionSpinnerDialog.Type.TAG);
        final Resources resources = getResources();
        // Missing "hasHiddenContent" and "allItemsOwned" extras default to false and true; the
        // flag after them is true only for TAG.
        contactListView.attach(this.contactSelectionListener,
                rootView.findViewById(R.id.heading),
                rootView.findViewById(R.id.contact_list), rootView.findViewById(R.id.contact_list_error),
                rootView.findViewById(R.id.search_bar),
                rootView.findViewById(butterknife.R.id.title), rootView.findViewById(R.id.loading_contacts_progress),
                this,
                resources.getInteger(R.integer.share_dialog_max_group_count_per_row),
                resources.getInteger(R.integer.share_dialog_max_group_rows),
                intentIncludesCloudContent, allowContactBasedShareToSpacesOrFragments && intentIncludesLocalContent,
                groupUploadHelper.shouldAllowAddFromCameraRoll(), contactSelectionListener == null,
                originalShareIntent.getBooleanExtra("hasHiddenContent", false),
                originalShareIntent.getBooleanExtra("allItemsOwned", true),
                nodeType.equals(GroupActionSpinnerDialog.Type.TAG),
                this, requireContext());
        shareAlexaContactOptInView.attach(requireContext(), getDialog(), rootView.findViewById(R.id.heading), rootView.findViewById(R.id.share_sheet_container), rootView.findViewById(R.id.alexa_contact_opt_in), this);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The disposables container is made here, before onStart first adds to it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ShareDialogFragmentTheme);

        disposables = new CompositeDisposable();
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        // Lets the app list react to cancellation before the dialog's own cancel handling runs.
        appListView.onCancel();
        super.onCancel(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();

        // setupDialogLayout reads the current orientation, so calling it on every start also
        // applies it after a rotation. Both loads are tracked so that onStop can stop them.
        setupDialogLayout();
        disposables.addAll(appListView.load(), contactListView.loadSuggestedContacts());
    }

    @Override
    public void onStop() {
        // clear disposes the running loads but keeps the container usable, so the next onStart can
        // add fresh ones.
        disposables.clear();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        appSelectionListener = null;

        // Unlike clear, dispose leaves the container permanently disposed, and anything added to
        // it later is disposed at once.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for the invite request is handled here; any other request or result
        // code falls through to super. When offline, the method returns after the prompt without
        // dismissing or calling super.
        if (requestCode == REQUEST_CODE_INVITE_CONTACTS) {
            if (resultCode == Activity.RESULT_OK) {
                if (!networkConnectivity.promptIfOffline(requireActivity())) {
                    final Bundle arguments = getArguments();
                    Preconditions.checkNotNull(arguments);
                    final Parcelable intent = arguments.getParcelable(ARG_INTENT);
                    Preconditions.checkNotNull(intent);
                    final Intent originalShareIntent = (Intent) intent;
                    // The node type is read from the arguments again rather than from the field.
                    final String nodeType = arguments.getString(ARG_NODE_TYPE);
                    final GroupActionSpinnerDialog.Type nodeTypeEnum = GroupActionSpinnerDialog.Type.valueOf(nodeType);
                    Preconditions.checkNotNull(nodeTypeEnum);

                    // The spinner is shown on the activity's fragment manager before this sheet is
                    // dismissed, so it outlives the sheet.
                    launchShareToContactsSpinnerDialog(requireActivity(), addToGroupFamilyAlertHelper,
                            originalShareIntent, data, nodeTypeEnum);
                    dismiss();
                }
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final void setupDialogLayout() {
        // Does nothing until the dialog exists; in portrait the sheet keeps its default collapsed
        // behavior.
        final Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        final int orientation = getResources().getConfiguration().orientation;
        final boolean inLandscape = Configuration.ORIENTATION_LANDSCAPE == orientation;
        if (inLandscape) {
            // in landscape, open the sheet fully expanded and skip the collapsed state
            final BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(dialog.findViewById(R.id.design_bottom_sheet));
            bottomSheetBehavior.setSkipCollapsed(true);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    public static void launchShareToContactsSpinnerDialog(@NonNull final FragmentActivity activity,
                                                           @NonNull final AddToGroupFamilyAlertHelper addToGroupFamilyAlertHelper,
                                                           @NonNull final Intent originalShareIntent, @NonNull final Intent data,
                                                           @NonNull final GroupActionSpinnerDialog.Type nodeType) {
        // itemNodeIds is null when the extra is absent. Tag shares first go through the
        // family-alert check, with the launch deferred to its callback; other types launch at
        // once. Being static, this can run from an activity without this fragment.
        final ArrayList<String> itemNodeIds = originalShareIntent.getStringArrayListExtra(EXTRA_ITEM_NODE_IDS);
        if (nodeType == GroupActionSpinnerDialog.Type.TAG) {
            addToGroupFamilyAlertHelper.addToGroupByNodeIdsWithCheck(activity, itemNodeIds, () -> {
                doLaunchShareDialog(activity, originalShareIntent, data, nodeType, itemNodeIds);
            });
        } else {
            doLaunchShareDialog(activity, originalShareIntent, data, nodeType, itemNodeIds);
        }
    }

    public static void doLaunchShareDialog(
            @NonNull final FragmentActivity activity,
            @NonNull final Intent originalShareIntent, @NonNull final Intent data,
            final GroupActionSpinnerDialog.Type nodeType, final ArrayList<String> itemNodeIds) {
        // Built from the invite screen's result Intent. With no group in the result, an empty
        // group list is passed and the group == null flag is true; with a group, a one-element
        // list is passed and the flag is false.
        final GalleryGroup group = InviteContactsActivityFragment.getGroupFromIntent(data);
        final ShareToContactsSpinnerDialog dialog = ShareToContactsSpinnerDialog.newInstance(itemNodeIds,
                originalShareIntent.getStringArrayListExtra(EXTRA_LOCAL_PATHS),
                group == null ? ImmutableList.of() : ImmutableList.of(group),
                activity.getString(R.string.adrive_gallery_common_sharing_progress_dialog_title),
                nodeType,
                InviteContactsActivityFragment.getContactsFromIntent(data),
                group == null,
                InviteContactsActivityFragment.getIsDefaultIntersectShareFromIntent(data),
                false, InviteContactsActivityFragment.getCommentFromIntent(data),
                InviteContactsActivityFragment.getContainSuggestedContact(data),
                null, null);
        dialog.show(activity.getSupportFragmentManager(), TAG);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // Inflated without attaching to the container, and stored so that onActivityCreated can
        // find child views.
        rootView = inflater.inflate(R.layout.fragment_share_sheet, container, false);
        return rootView;
    }

    //----------------------------------------------
    // AppSelectionListener
    //----------------------------------------------
    @Override
    public void onShareAppSelected(final Intent appShareIntent) {
        // Dismisses before forwarding, so the sheet closes even when no listener is set; in that
        // case the selection goes no further.
        dismiss();

        if (appSelectionListener != null) {
            appSelectionListener.onShareAppSelected(appShareIntent);
        }
    }

    public final boolean containsCloudContent() {
        final Bundle arguments = getArguments();
        Preconditions.checkNotNull(arguments);
        final Parcelable intent = arguments.getParcelable(ARG_INTENT);
        Preconditions.checkNotNull(intent);
        final Intent originalShareIntent = (Intent) intent;
        final List<String> itemNodeIds = originalShareIntent.getStringArrayListExtra(EXTRA_ITEM_NODE_IDS);
        // True only when the node id extra is present and has at least one entry; a missing extra
        // or an empty list gives false.
        return itemNodeIds != null && !itemNodeIds.isEmpty();
    }

    public final String getCommentFromIntent() {
        final Bundle arguments = getArguments();
        Preconditions.checkNotNull(arguments);
        final Parcelable intent = arguments.getParcelable(ARG_INTENT);
        Preconditions.checkNotNull(intent);
        // Returns null when the Intent has no comment extra.
        return ((Intent) intent).getStringExtra(EXTRA_COMMENT);
    }

    public final boolean isReactShare() {
        final Bundle arguments = getArguments();
        Preconditions.checkNotNull(arguments);
        final Parcelable intent = arguments.getParcelable(ARG_INTENT);
        Preconditions.checkNotNull(intent);
        // Returns false when the extra is absent.
        return ((Intent) intent).getBooleanExtra(EXTRA_REACT_SHARE, false);
    }

    //----------------------------------------------
    // InviteContactsNavigator
    //----------------------------------------------
    @Override
    public void navigateToInviteContacts() {
        // Each navigation proceeds only when promptIfOffline returns false. Results come back to
        // onActivityResult under REQUEST_CODE_INVITE_CONTACTS.
        if (!networkConnectivity.promptIfOffline(requireContext())) {
            startActivityForResult(InviteContactsActivity.createLaunchIntent(requireContext(),
                    containsCloudContent(), CreateGroupEventSource.ShareFlow, nodeType, getCommentFromIntent(), isReactShare()),
                    REQUEST_CODE_INVITE_CONTACTS);
        }
    }

    @Override
    public void navigateToInviteContactsWithContact(@NonNull final GalleryContact galleryContact) {
        if (!networkConnectivity.promptIfOffline(requireContext())) {
            startActivityForResult(InviteContactsActivity.createLaunchIntentWithContact(requireContext(),
                    galleryContact, containsCloudContent(), CreateGroupEventSource.ShareFlow,
                    nodeType, getCommentFromIntent(), isReactShare()),
                    REQUEST_CODE_INVITE_CONTACTS);
        }
    }

    @Override
    public void navigateToCreateNewGroup() {
        // Unlike the invite paths, this opens a group-creation spinner directly with the
        // EmptyStateShare source. It is shown on the activity's fragment manager and then this
        // sheet is dismissed.
        if (!networkConnectivity.promptIfOffline(requireContext())) {
            final Bundle arguments = getArguments();
            Preconditions.checkNotNull(arguments);
            final Parcelable intent = arguments.getParcelable(ARG_INTENT);
            Preconditions.checkNotNull(intent);
            final Intent originalShareIntent = (Intent) intent;
            final String nodeType = arguments.getString(ARG_NODE_TYPE);
            final GroupActionSpinnerDialog.Type nodeTypeEnum = GroupActionSpinnerDialog.Type.valueOf(nodeType);
            Preconditions.checkNotNull(nodeTypeEnum);

            final CreateGroupSpinnerDialog dialog = CreateGroupSpinnerDialog.newInstance(
                    originalShareIntent.getStringArrayListExtra(EXTRA_ITEM_NODE_IDS),
                    originalShareIntent.getStringArrayListExtra(EXTRA_LOCAL_PATHS),
                    nodeTypeEnum,
                    ViewContext.get(),
                    CreateGroupEventSource.EmptyStateShare,
                    getCommentFromIntent());

            dialog.show(requireActivity().getSupportFragmentManager(), TAG);
            dismiss();
        }
    }

    @Override
    public void navigateToInviteContactsWithPeopleFilter() {
        if (!networkConnectivity.promptIfOffline(requireContext())) {
            // This variant passes no node type to the invite screen.
            startActivityForResult(InviteContactsActivity.createLaunchIntentWithPeopleFilter(requireContext(),
                    null, containsCloudContent(), true,
                    CreateGroupEventSource.ShareFlow, getCommentFromIntent(), isReactShare(), null, null), REQUEST_CODE_INVITE_CONTACTS);
        }
    }

    //----------------------------------------------
    // ShareContactsRefresher
    //----------------------------------------------
    @Override
    public void onContactsRefreshStarted() {contactListView.toggleRefreshIndicator(true);}

    @Override
    public void onContactsRefreshStopped() {contactListView.toggleRefreshIndicator(false);}

    @Override
    public void refreshContacts(boolean loadFromServer) {
        // Updates the contact preference and then reloads. The new load is added to disposables,
        // so onStop cancels it like the first one.
        contactListView.updateAlexaContactPreference(loadFromServer);
        disposables.add(contactListView.loadSuggestedContacts());
    }
}
