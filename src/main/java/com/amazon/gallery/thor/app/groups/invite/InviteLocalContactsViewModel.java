/*
 * Drives the local-contacts invite screen by combining four inputs into a search Config: the
 * search text, the types of contacts already selected, whether anything is selected, and
 * permission-change signals. Each Config goes to LocalContactsProvider.search, and only the latest
 * search is kept running. The resulting cursor stream is shared and replays its last result to new
 * subscribers. Selection events from LocalContactsAdapter arrive through the listener methods and
 * are forwarded to InviteContactsSelectionTracker. The tracker's streams feed back into the
 * filter, so selecting a contact narrows later searches.
 */
package com.amazon.gallery.thor.app.groups.invite;

import android.database.Cursor;

import com.amazon.gallery.foundation.utils.InputValidation;
import com.amazon.gallery.thor.app.groups.model.LoadingState;
import com.amazon.gallery.thor.app.groups.model.ResponseWrapper;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableSet;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * Implements the adapter's selection listener, so rows report directly into the shared selection
 * tracker.
 */
public class InviteLocalContactsViewModel implements LocalContactsAdapter.LocalContactSelectionChangeListener {

    public final InviteContactsSearchViewModel searchViewModel;

    public final InviteContactsSelectionTracker selectionTracker;

    public final LocalContactsProvider localContactsProvider;

    public InviteLocalContactsViewModel(LocalContactsProvider localContactsProvider,
                                        InviteContactsSearchViewModel searchViewModel,
                                        InviteContactsSelectionTracker selectionTracker) {
        this.localContactsProvider = localContactsProvider;
        this.searchViewModel = searchViewModel;
        this.selectionTracker = selectionTracker;

        Observable<String> textToSearch = searchViewModel.getTextToSearch();
        // startWith seeds both filters, so combineLatest has a filter value even before the
        // tracker emits. distinctUntilChanged drops repeated sets, so an unchanged selection does
        // not restart the search.
        Observable<Set<LocalContactsProvider.Filter>> filter = selectionTracker.getSelectedContactTypes()
                .map(contactTypes -> {
                    // A GROUP anywhere in the selection gives an empty filter, which makes the
                    // provider return an empty cursor without querying. Email types are checked
                    // before SMS types, so {LOCAL_EMAIL, LOCAL_SMS} gives {EMAIL}.
                    if (contactTypes.contains(GalleryContact.ContactType.GROUP)) {
                        return ImmutableSet.<LocalContactsProvider.Filter>of();
                    }
                    if (contactTypes.contains(GalleryContact.ContactType.LOCAL_EMAIL)
                            || contactTypes.contains(GalleryContact.ContactType.NEW_EMAIL)) {
                        return EnumSet.of(LocalContactsProvider.Filter.EMAIL);
                    }

                    if (contactTypes.contains(GalleryContact.ContactType.LOCAL_SMS)
                            || contactTypes.contains(GalleryContact.ContactType.NEW_SMS)) {
                        return EnumSet.of(LocalContactsProvider.Filter.SMS);
                    }
                    // A selection holding none of these types, including an empty one, searches
                    // both types.
                    return LocalContactsProvider.Filter.getSetOfAll();
                })
                .startWith(LocalContactsProvider.Filter.getSetOfAll())
                .distinctUntilChanged();
        Observable<Boolean> isSelectionEmpty = this.selectionTracker.getSelectedContacts()
                .map(Set::isEmpty)
                .distinctUntilChanged();
        // The permission subject starts with false so combineLatest can emit at all. Each later
        // true re-emits an unchanged term and filter, which makes switchMap run the query again.
        contactPermissionChanged = PublishSubject.create();
        // switchMap drops the previous search when a new Config arrives. replay(1).refCount()
        // shares one upstream among subscribers and gives the last result to late subscribers such
        // as isHeaderVisible.
        contactsObservable = Observable.combineLatest(
                textToSearch, filter, isSelectionEmpty, contactPermissionChanged.startWith(false),
                (term, typeFilter, selectionIsEmpty, permissionChanged) -> {
                    Set<LocalContactsProvider.Filter> configFilter = typeFilter;
                    // With a typed term and no selection, both types are searched whatever the
                    // type filter says; for example "ann" with an empty selection gives
                    // Config("ann", {EMAIL, SMS}).
                    if (!term.isEmpty() && selectionIsEmpty) {
                        configFilter = LocalContactsProvider.Filter.getSetOfAll();
                    }
                    return LocalContactsProvider.Config.createWithTypeFilter(term, configFilter);
                })
                .switchMap(localContactsProvider::search)
                .replay(1)
                .refCount();
    }

    public Set<GalleryContact> getSelectedContacts() {
        // blockingFirst waits for the tracker's first selection value. The unmodifiable wrapper
        // stops callers from changing the set through this view.
        return Collections.unmodifiableSet(selectionTracker.getSelectedContacts().blockingFirst());
    }

    @Override
    public void onNewContactSelected(GalleryContact contact) {
        String contactAddress = contact.getContactAddress();

        // Only an address that passes the email check, or the US phone check after stripping, gets
        // selected; any other input is ignored without feedback.
        if (InputValidation.isValidEmailAddress(contactAddress)
                || InputValidation.isValidPhoneNumberUS(InputValidation.stripPhoneNumber(contactAddress))) {
            onContactSelectionChanged(contact, true);
        }
    }

    @Override
    public void onContactSelectionChanged(GalleryContact contact, boolean isSelected) {
        // A null contact throws NullPointerException before the tracker is touched.
        Preconditions.checkNotNull(contact);
        if (isSelected) {
            selectionTracker.select(contact);
        } else {
            selectionTracker.unselect(contact);
        }
    }

    public final Observable<ResponseWrapper<Cursor>> contactsObservable;

    public final PublishSubject<Boolean> contactPermissionChanged;

    public Observable<ResponseWrapper<Cursor>> getContacts() {
        return this.contactsObservable;
    }

    public void onContactPermissionChanged() {
        // Pushes true into the combined stream so the current search runs again, for example after
        // READ_CONTACTS is granted.
        contactPermissionChanged.onNext(true);
    }

    public Observable<Boolean> isHeaderVisible() {
        // The header shows only while the search text is empty and the latest result has at least
        // one row. A null response, such as the permission error, counts as no contacts. Each call
        // builds a new combined stream.
        return Observable.combineLatest(
                searchViewModel.getTextToSearch().map(String::isEmpty),
                getContacts().map(wrapper -> wrapper.getResponse() == null || wrapper.getResponse().getCount() == 0),
                (isSearchEmpty, isNoContacts) -> isSearchEmpty && !isNoContacts
        );
    }

    public Observable<LoadingState> getIoState() {
        // Loading state comes straight from the provider, which pushes loading when a permitted
        // query starts.
        return localContactsProvider.getIoState();
    }
}
