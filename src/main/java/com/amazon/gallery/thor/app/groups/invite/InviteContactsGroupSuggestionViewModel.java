/*
 * Tracks which suggested groups the user has checked and exposes the suggestion search, the button
 * state and the click results as observables. Selection changes arrive through
 * onContactSelectionChanged, which updates the shared selectedGroups list and pushes it to
 * selectedGroupsSubject, and that subject drives getIsShareButtonEnabled. Clicks enter through
 * onCompleteClick and onCreateGroupClick and come out of getReturnContacts and
 * getCreateGroupClicked.
 */
package com.amazon.gallery.thor.app.groups.invite;

import androidx.appcompat.app.AppCompatActivity;
import androidx.paging.PagedList;

import com.amazon.gallery.thor.app.groups.actions.GroupActionSpinnerDialog;
import com.amazon.gallery.thor.app.groups.model.Notification;
import com.google.common.collect.ImmutableList;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;

/**
 * Returns the Groups that the current provided state of the contacts should be shared in
 */
public class InviteContactsGroupSuggestionViewModel implements CloudContactsAdapter.ContactSelectionChangeListener {

    /**
     * Mutable list shared with selectedGroupsSubject. The subject re-emits this same instance, so
     * subscribers see its current contents.
     */
    public final List<GalleryContact> selectedGroups = new ArrayList<>();

    public final List<GalleryContact> selectedContacts;

    public final Observable<PagedList<GalleryContact>> suggestedGroups;

    public Observable<PagedList<GalleryContact>> getSuggestedGroups() {
        return suggestedGroups;
    }

    /**
     * Null when the host activity is not an InviteContactsActivity. It only affects the flag
     * passed to the suggestion search.
     */
    public GroupActionSpinnerDialog.Type nodeType;

    public final Subject<Notification> onCompleteClick;

    public final Subject<Notification> onCreateGroupClick;

    public final Subject<List<GalleryContact>> selectedGroupsSubject;

    public InviteContactsGroupSuggestionViewModel(
            List<GalleryContact> selectedContacts,
            CloudContactsProvider cloudContactsProvider,
            AppCompatActivity lifecycleActivity) {

        this.selectedContacts = selectedContacts;

        this.nodeType = lifecycleActivity instanceof InviteContactsActivity ?
                ((InviteContactsActivity) lifecycleActivity).getNodeType() : null;

        this.onCompleteClick = PublishSubject.create();
        this.onCreateGroupClick = PublishSubject.create();
        // Starts with the empty list, so a new subscriber immediately learns that nothing is
        // selected.
        this.selectedGroupsSubject = BehaviorSubject.createDefault(selectedGroups);

        // Each subscription repeats the sort below and runs a new search. Email and SMS contacts
        // contribute prefixed addresses, cloud people contribute their IDs, and any other type is
        // ignored. For example, one local email contact plus one cloud person give one prefixed
        // address and one ID.
        this.suggestedGroups = Observable.just(selectedContacts)
                .flatMap(contacts -> {
                    final List<String> memberGroupIds = new ArrayList<>();
                    final List<String> contactMembers = new ArrayList<>();

                    for (final GalleryContact contact : contacts) {
                        switch (contact.getContactType()) {
                            case NEW_EMAIL:
                            case LOCAL_EMAIL:
                                contactMembers.add(CloudContactsProvider.addEmailPrefix(contact.getContactAddress()));
                                break;

                            case NEW_SMS:
                            case LOCAL_SMS:
                                contactMembers.add(CloudContactsProvider.addSmsPrefix(contact.getContactAddress()));
                                break;

                            case CLOUD_PERSON:
                                memberGroupIds.add(contact.getId());
                                break;

                            default:
                                break;
                        }
                    }

                    return cloudContactsProvider.search(CloudContactsProvider.Config.createWithMemberAndInviteFilter(
                            memberGroupIds,
                            contactMembers,
                            GroupActionSpinnerDialog.Type.TAG.equals(this.nodeType)));
                });
    }

    public Observable<Boolean> getIsShareButtonEnabled() {
        return selectedGroupsSubject.hide()
                .map(list -> !list.isEmpty());
    }

    public void onCompleteClick() {
        onCompleteClick.onNext(Notification.INSTANCE);
    }

    public void onCreateGroupClick() {
        onCreateGroupClick.onNext(Notification.INSTANCE);
    }

    public Observable<? extends List<GalleryContact>> getReturnContacts() {
        // Each completion copies the list at click time, so later selection changes do not alter a
        // delivered result. With no group checked, it returns the originally selected contacts:
        // for example, contacts [A, B] with no group gives [A, B], and checking group G gives [G].
        return onCompleteClick.map(notification -> ImmutableList.copyOf(
                selectedGroups.isEmpty()
                        ? selectedContacts
                        : selectedGroups));
    }

    public Observable<Notification> getCreateGroupClicked() {
        return onCreateGroupClick.hide();
    }

    @Override
    public void onContactSelectionChanged(GalleryContact contact, boolean isChecked) {
        // ArrayList.add always returns true, so every check emits and a repeated check adds the
        // contact again. remove returns false for a contact that is not in the list, and then
        // nothing is emitted.
        final boolean isSelectedContactsChanged =
                (isChecked
                        ? selectedGroups.add(contact)
                        : selectedGroups.remove(contact));

        if (isSelectedContactsChanged) {
            selectedGroupsSubject.onNext(selectedGroups);
        }
    }
}
