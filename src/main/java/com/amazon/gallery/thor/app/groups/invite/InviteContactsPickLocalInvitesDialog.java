/*
 * Presents a dialog for choosing among local contacts to invite, then reports the choice back.
 * newInstance stores the contacts in the arguments bundle. initDialog reads them back, builds a
 * component whose filter allows only local email and SMS person contacts with no preselection, and
 * attaches the injected view to the list and buttons. The view calls back through Finisher.
 * Confirming sends the chosen contacts to the listener found in onAttach, while the cancel button
 * or a dialog cancel sends an empty list.
 */
package com.amazon.gallery.thor.app.groups.invite;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.gallery.actions.AbstractCustomViewDialogFragment;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableSet;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class InviteContactsPickLocalInvitesDialog extends AbstractCustomViewDialogFragment implements InviteContactsPickLocalInvitesView.Finisher {

    /**
     * Bundle key shared by newInstance and initDialog; keeping the contacts in the arguments lets
     * them survive fragment recreation.
     */
    private static final String LOCAL_INVITES_KEY = "localInvitesKey";

    public InviteContactsPickLocalInvitesView pickInvitesView;

    /**
     * Stays null if onAttach finds no listener; the finish callbacks then dismiss without
     * reporting anything.
     */
    public LocalInvitesSelectionListener selectionListener = null;
    /**
     * Created in initDialog and disposed in onStop, so the view's subscriptions end when the
     * dialog stops.
     */
    public CompositeDisposable disposables;

    public static InviteContactsPickLocalInvitesDialog newInstance(Collection<GalleryContact> localInvites) {
        Preconditions.checkNotNull(localInvites);
        // An empty collection throws IllegalArgumentException, so a dialog made through
        // newInstance always has at least one contact to show.
        Preconditions.checkArgument(!localInvites.isEmpty());

        Bundle arguments = new Bundle();
        // Copied into an ArrayList because the bundle stores parcelable array lists, which
        // requires GalleryContact to be Parcelable.
        arguments.putParcelableArrayList(LOCAL_INVITES_KEY, new ArrayList<>(localInvites));

        InviteContactsPickLocalInvitesDialog dialog = new InviteContactsPickLocalInvitesDialog();
        dialog.setArguments(arguments);
        return dialog;
    }

    public interface LocalInvitesSelectionListener {
        void onFinalSelect(List<GalleryContact> selections);
    }

    @Override
    public int getDialogLayoutId() {
        return R.layout.dialog_invite_contacts_pick_local_invites;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        // Listener lookup order is the parent fragment first, then the host context, then the
        // first fragment in the activity's fragment manager that implements the listener.
        final Fragment parentFragment = getParentFragment();

        if (parentFragment instanceof LocalInvitesSelectionListener) {
            selectionListener = (LocalInvitesSelectionListener) parentFragment;
        } else if (context instanceof LocalInvitesSelectionListener) {
            selectionListener = (LocalInvitesSelectionListener) context;
        } else if (context instanceof FragmentActivity) {
            Fragment targetFragment = null;
            final FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            // Scans in the fragment manager's list order and takes the first match, so if several
            // fragments implement the listener, only one receives the result.
            for (final Fragment fragment : fragmentManager.getFragments()) {
                if (fragment instanceof LocalInvitesSelectionListener) {
                    targetFragment = fragment;
                    break;
                }
            }
            if (targetFragment == null) {
                // No match leaves selectionListener null instead of failing the attach.
                return;
            }

            selectionListener = (LocalInvitesSelectionListener) targetFragment;
        }
    }

    @Override
    public void initDialog(View dialogView) {
        Bundle arguments = getArguments();
        // Throws when the dialog was created without arguments, for example by its constructor
        // instead of newInstance.
        Preconditions.checkNotNull(arguments);

        ArrayList<GalleryContact> localInvites = arguments.getParcelableArrayList(LOCAL_INVITES_KEY);
        Preconditions.checkNotNull(localInvites);

        // The component must be built and inject called before pickInvitesView is used below,
        // because injection is what sets that field.
        DaggerInviteContactsPickLocalInvitesComponent.builder()
                .appComponent(PhotosApplication.getAppComponent())
                .inviteContactsPickLocalInvitesModule(new InviteContactsPickLocalInvitesModule(localInvites))
                .inviteContactsInitialSelectionFilterModule(new InviteContactsInitialSelectionFilterModule(
                        ImmutableSet.of(GalleryContact.ContactType.LOCAL_EMAIL, GalleryContact.ContactType.LOCAL_SMS),
                        ImmutableSet.of(GalleryContact.ContactType.SubType.PERSON),
                        Collections.emptyList()))
                .build()
                .inject(this);

        // A fresh CompositeDisposable is made on each initDialog call, since one disposed in an
        // earlier onStop would immediately dispose anything added to it.
        disposables = new CompositeDisposable();
        // The dialog itself acts as the Finisher, so confirmed results arrive in
        // finishSuccessfully and the cancel button calls cancel.
        disposables.add(pickInvitesView.attach(
                dialogView.findViewById(R.id.local_invites),
                dialogView.findViewById(R.id.dialogAction),
                dialogView.findViewById(R.id.dialogCancel),
                this));
    }

    @Override
    public void onStop() {
        // Disposing before super.onStop stops the view model streams from calling back into the
        // dialog once it has stopped.
        disposables.dispose();
        super.onStop();
    }

    @Override
    public void finishSuccessfully(List<GalleryContact> invites) {
        // Null invites throw before the listener is told or the dialog is dismissed.
        Preconditions.checkNotNull(invites);

        if (null != selectionListener) {
            selectionListener.onFinalSelect(invites);
        }
        // Dismisses even when no listener was found.
        dismiss();
    }

    @Override
    public void cancel() {
        if (null != selectionListener) {
            // An empty list tells the listener that nothing was chosen.
            selectionListener.onFinalSelect(Collections.emptyList());
        }
        dismiss();
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        // Handles cancelling the dialog itself, as distinct from the cancel button, which goes
        // through cancel and dismiss; the listener again receives an empty list.
        super.onCancel(dialog);
        if (null != selectionListener) {
            selectionListener.onFinalSelect(Collections.emptyList());
        }
    }
}
