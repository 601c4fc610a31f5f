/*
 * Dialog that shows groups suggested for a set of chosen contacts and either hands the user's
 * choice back to a listener or switches to creating a new group. newInstance stores the contacts
 * in the arguments. initDialog reads them back, builds the injection graph and binds the view, and
 * the subscription from that binding lives until onDestroy. Each onStart starts a load that onStop
 * cancels. The view calls back through the Finisher methods: the two finishing paths act only when
 * promptIfOffline returns false, and cancel just dismisses.
 */
package com.amazon.gallery.thor.app.groups.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.gallery.actions.AbstractCustomViewDialogFragment;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.groups.actions.CreateGroupEventSource;
import com.google.common.collect.ImmutableSet;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import static com.google.common.base.Preconditions.checkNotNull;

/**
 * Reusable DialogFragment for group suggestions prior to any invite or
 * GroupCreation if required midstream.
 */
public class InviteContactsGroupSuggestionDialog
        extends AbstractCustomViewDialogFragment
        implements InviteContactsGroupSuggestionView.Finisher {

    /**
     * Also used as the fragment tag for the spinner dialog shown by finishWithCreateGroup.
     */
    public static final String TAG = InviteContactsGroupSuggestionDialog.class.getName();

    /**
     * Arguments key for the contacts list written by newInstance and read back in initDialog.
     */
    private static final String SELECTED_CONTACTS_KEY = "selectedContactsKey";

    public InviteContactsGroupSuggestionView groupSuggestionView;

    /**
     * Injected in initDialog. Both finishing methods consult it before acting.
     */
    public NetworkConnectivity networkConnectivity;

    // Dependencies are satisfied in the following order:
    //   onAttach()  - new InviteContactsGroupSuggestionDialog created, selectionListener set from either
    //                 Fragment or Activity context
    //   initDialog()- InviteContactsGroupSuggestionComponent builder created, dependencies are satisfied.  Listener
    //                 used to send selected GalleryContact back up to caller.
    //   onStart()   - groupSuggestionView.load() triggers downstream work, saved in disposable so it may be canceled

    // Must be set if caller is to receive the selected groups
    public GroupSuggestionSelectionListener selectionListener = null;

    /**
     * Subscription returned by attach, which keeps the action button's enabled state in sync with
     * the selection. It is disposed in onDestroy.
     */
    public Disposable onCreateDisposable;

    /**
     * Composite of the load subscriptions. It is replaced on each onStart and disposed in onStop,
     * so suggestions are searched again whenever the dialog restarts.
     */
    public Disposable onStartDisposable;

    public interface GroupSuggestionSelectionListener {
        /**
         * Called when group suggestion selection has been completed.
         *
         * @param selectedGroups       the GalleryContact representing groups have been selected
         * @param groupsWereCreatedNow whether the groups were created in the dialog
         */
        void onIntersectSharesSelected(List<GalleryContact> selectedGroups, boolean groupsWereCreatedNow);

    }

    /**
     * Creates an InviteContactsGroupSuggestionDialog.
     * <p>
     * Note: will throw if selectedContacts is null
     *
     * @param selectedContacts the contacts to suggest groups for
     * @return the new dialog
     */
    public static InviteContactsGroupSuggestionDialog newInstance(
            Collection<GalleryContact> selectedContacts) {

        checkNotNull(selectedContacts);

        final Bundle args = new Bundle();
        // Copies into an ArrayList because the bundle stores parcelable ArrayLists. The copy also
        // keeps later changes to the caller's collection out of the dialog.
        args.putParcelableArrayList(SELECTED_CONTACTS_KEY, new ArrayList<>(selectedContacts));

        final InviteContactsGroupSuggestionDialog groupSuggestionDialog = new InviteContactsGroupSuggestionDialog();
        groupSuggestionDialog.setArguments(args);

        return groupSuggestionDialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A parent fragment that implements the listener wins over the hosting context. If neither
        // implements it, the listener stays null and selections are not reported.
        final Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof GroupSuggestionSelectionListener) {
            selectionListener = (GroupSuggestionSelectionListener) parentFragment;

        } else if (context instanceof GroupSuggestionSelectionListener) {
            selectionListener = (GroupSuggestionSelectionListener) context;
        }
    }

    @Override
    public void initDialog(View contentView) {
        final Bundle args = getArguments();
        // Throws NullPointerException when the dialog was built without newInstance, because the
        // arguments or the contacts list are then missing.
        checkNotNull(args);

        final ArrayList<GalleryContact> selectedContacts =
                args.getParcelableArrayList(SELECTED_CONTACTS_KEY);

        checkNotNull(selectedContacts);

        // The cast requires an AppCompatActivity host. The filter module receives only the GROUP
        // contact type and its subtype, plus an empty list. Injection sets groupSuggestionView and
        // networkConnectivity, which attach and the finishing methods rely on.
        DaggerInviteContactsGroupSuggestionComponent.builder()
                .appComponent(PhotosApplication.getAppComponent())
                .appCompatActivityModule(new AppCompatActivityModule((AppCompatActivity) getLifecycleActivity()))
                .inviteContactsGroupSuggestionModule(new InviteContactsGroupSuggestionModule(selectedContacts))
                .inviteContactsInitialSelectionFilterModule(
                        new InviteContactsInitialSelectionFilterModule(
                                ImmutableSet.of(GalleryContact.ContactType.GROUP),
                                ImmutableSet.of(GalleryContact.ContactType.GROUP.getSubType()),
                                Collections.emptyList()
                        )
                )
                .build().inject(this);


        // Binds the layout's list, error view, action button and cancel button, with this dialog
        // as Finisher. These IDs must exist in the layout from getDialogLayoutId, or attach
        // throws.
        onCreateDisposable =
                groupSuggestionView.attach(
                        contentView.findViewById(R.id.group_suggestions),
                        contentView.findViewById(R.id.group_suggestions_error),
                        contentView.findViewById(R.id.dialogAction),
                        contentView.findViewById(R.id.dialogCancel),
                        this
                );
    }


    @Override
    public void onStart() {
        super.onStart();
        // Relies on attach having already stored the views and this dialog as Finisher, since
        // load's callbacks use them.
        onStartDisposable = groupSuggestionView.load();
    }

    @Override
    public void onStop() {
        // Disposing here stops the search and click handling while the dialog is not started, and
        // the next onStart subscribes again.
        if(onStartDisposable != null && !onStartDisposable.isDisposed()) {
            onStartDisposable.dispose();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if(onCreateDisposable != null && !onCreateDisposable.isDisposed()) {
            onCreateDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public int getDialogLayoutId() {
        return R.layout.dialog_invite_contacts_group_suggestions;
    }

    @Override
    public void finishSuccessfully(List<GalleryContact> selectedGroups) {
        // When promptIfOffline returns true, nothing is reported and the dialog stays open, so the
        // user can try again.
        if (!networkConnectivity.promptIfOffline(getLifecycleActivity())) {
            // A null list throws NullPointerException before the listener is called.
            checkNotNull(selectedGroups);

            if (selectionListener != null) {
                // Passes false because no group was created here. The list may be the original
                // contacts when no group was checked, because the view model substitutes them.
                selectionListener.onIntersectSharesSelected(selectedGroups, false);
            }
            dismiss();
        }
    }

    @Override
    public void finishWithCreateGroup() {
        if (!networkConnectivity.promptIfOffline(getLifecycleActivity())) {
            final Intent activityIntent = requireActivity().getIntent();

            final CreateGroupEventSource createGroupEventSource =
                    CreateGroupEventSource.getCreateGroupEventSourceFromIntent(activityIntent);

            final InviteContactsCreateGroupSpinnerDialog spinnerDialog = InviteContactsCreateGroupSpinnerDialog
                    .newInstance((createGroupEventSource != null ? createGroupEventSource.getEventTag() + "_" : "")
                            + "intersect");
            // Shown on the activity's fragment manager rather than a child manager of this dialog,
            // so it is not tied to this dialog, which dismisses on the next line.
            spinnerDialog.show(getLifecycleActivity().getSupportFragmentManager(), TAG);
            dismiss();
        }
    }

    @Override
    public void cancel() {
        // Dismisses without calling the selection listener, so the caller gets no result.
        dismiss();
    }
}
