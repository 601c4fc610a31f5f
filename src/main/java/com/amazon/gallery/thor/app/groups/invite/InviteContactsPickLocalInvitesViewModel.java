package com.amazon.gallery.thor.app.groups.invite;

import android.database.Cursor;

import com.google.common.base.Preconditions;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick which of the given local (email and text) invites to send. The picks live in
 * the selection tracker; confirming hands them back once through getReturnInvites.
 */
public class InviteContactsPickLocalInvitesViewModel implements LocalContactsAdapter.LocalContactSelectionChangeListener {

    public final List<GalleryContact> localInvites;
    public final InviteContactsSelectionTracker selectionTracker;
    public final PublishSubject<List<GalleryContact>> returnInvites = PublishSubject.create();

    public InviteContactsPickLocalInvitesViewModel(List<GalleryContact> localInvites,
                                                   InviteContactsSelectionTracker selectionTracker) {
        this.localInvites = Preconditions.checkNotNull(localInvites);
        this.selectionTracker = Preconditions.checkNotNull(selectionTracker);
    }

    /**
     * The invites to choose from, as rows of the local contacts list.
     */
    public Observable<Cursor> getInvitesToShow() {
        return Observable.fromCallable(() -> LocalContactsProvider.fromListToCursor(localInvites));
    }

    /**
     * Sending is possible once at least one invite is picked.
     */
    public Observable<Boolean> getIsSendButtonEnabled() {
        return selectionTracker.getSelectedContacts().map(selected -> !selected.isEmpty());
    }

    public Observable<List<GalleryContact>> getReturnInvites() {
        return returnInvites.hide();
    }

    public void onCompleteClick() {
        returnInvites.onNext(new ArrayList<>(selectionTracker.getSelectedContacts().blockingFirst()));
    }

    @Override
    public void onContactSelectionChanged(GalleryContact contact, boolean isSelected) {
        Preconditions.checkNotNull(contact);
        if (isSelected) {
            selectionTracker.select(contact);
        } else {
            selectionTracker.unselect(contact);
        }
    }

    /**
     * The list holds only the given invites, so a picked row is selected like any other.
     */
    @Override
    public void onNewContactSelected(GalleryContact contact) {
        onContactSelectionChanged(contact, true);
    }
}
