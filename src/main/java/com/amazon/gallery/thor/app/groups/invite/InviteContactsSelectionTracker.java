/*
 * Keeps the invite screen's set of selected contacts with per-type and per-subtype counts, and
 * publishes all three through BehaviorSubjects that replay the latest value. select and unselect
 * change the set and the counters and publish only when something changed. populateContacts
 * replaces everything from a list, both for the initial contacts and when restoring saved state.
 * When no type is counted, the empty-state sets given to the constructor are published instead.
 * The set keeps insertion order, so publishing and saving follow the order of selection.
 */
package com.amazon.gallery.thor.app.groups.invite;

import android.os.Bundle;

import com.amazon.gallery.foundation.utils.InputValidation;
import com.amazon.gallery.thor.app.groups.invite.GalleryContact.ContactType;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Sets;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class InviteContactsSelectionTracker {

    public final Subject<Set<ContactType>> selectedContactTypesSubject;
    public final Subject<Set<ContactType.SubType>> selectedContactSubTypesSubject;
    public final Subject<Set<GalleryContact>> selectedContactsSubject;
    /**
     * A type is a key only while its count is at least one, so the key set is exactly the
     * currently selected types.
     */
    public final EnumMap<ContactType, Integer> selectedContactTypesCounter;
    public final EnumMap<ContactType.SubType, Integer> selectedContactSubTypesCounter;
    public final Set<ContactType> emptyStateContactTypes;
    public final Set<ContactType.SubType> emptyStateContactSubTypes;
    public Set<GalleryContact> selectedContacts = Sets.newLinkedHashSet();

    public InviteContactsSelectionTracker(Set<ContactType> emptyStateContactTypes,
                                   Set<ContactType.SubType> emptyStateContactSubTypes,
                                   List<GalleryContact> initialContacts) {

        // The field initializer has already run, so the default is the empty set; populateContacts
        // then publishes the real selection.
        this.selectedContactsSubject = BehaviorSubject.createDefault(selectedContacts);

        this.emptyStateContactTypes = emptyStateContactTypes;
        this.selectedContactTypesSubject = BehaviorSubject.createDefault(emptyStateContactTypes);

        this.emptyStateContactSubTypes = emptyStateContactSubTypes;
        this.selectedContactSubTypesSubject = BehaviorSubject.createDefault(emptyStateContactSubTypes);

        this.selectedContactTypesCounter = new EnumMap<>(ContactType.class);
        this.selectedContactSubTypesCounter = new EnumMap<>(ContactType.SubType.class);

        populateContacts(initialContacts);
    }

    /**
     * hide() hands out a plain Observable, so callers cannot cast it back to the subject and push
     * values.
     */
    public Observable<Set<ContactType>> getSelectedContactTypes() {
        return selectedContactTypesSubject.hide();
    }

    public Observable<Set<ContactType.SubType>> getSelectedContactSubTypes() {
        return selectedContactSubTypesSubject.hide();
    }

    public Observable<Set<GalleryContact>> getSelectedContacts() {
        return selectedContactsSubject.hide();
    }

    /**
     * Publishes nothing when the selection does not change, for example when a contact already in
     * the set is selected again.
     */
    public final void select(GalleryContact contact) {
        ContactType type = contact.getContactType();

        boolean contactAdded = false;
        boolean contactReplaced = false;
        if (ContactType.LOCAL_SMS.equals(type) || ContactType.NEW_SMS.equals(type)) {
            String newContactBeautifulPhoneNumber = InputValidation.beautifyPhoneNumber(contact.getContactAddress());
            // An SMS contact is only added when neither it nor its phone number is already selected
            boolean contactFound = false;
            // Iterates a copy because the loop body may remove from and add to selectedContacts,
            // which would break iteration over the set itself.
            for (GalleryContact existingContact : ImmutableList.copyOf(selectedContacts)) {
                if (contact.equals(existingContact)) {
                    contactFound = true;
                    break;
                }

                // Addresses are compared after beautifyPhoneNumber, so one number written two ways
                // still matches. Any match other than a LOCAL_SMS replacing a NEW_SMS only marks
                // the contact as found, so nothing is added.
                if (!newContactBeautifulPhoneNumber.equals(InputValidation.beautifyPhoneNumber(existingContact.getContactAddress()))) {
                    continue;
                }

                contactFound = true;
                // A LOCAL_SMS contact replaces a NEW_SMS one with the same number, and the count
                // moves from the NEW_SMS type to LOCAL_SMS.
                if (ContactType.LOCAL_SMS.equals(type) && ContactType.NEW_SMS.equals(existingContact.getContactType())) {
                    selectedContacts.remove(existingContact);
                    selectedContacts.add(contact);
                    // For example, NEW_SMS 1 and LOCAL_SMS absent become NEW_SMS removed and
                    // LOCAL_SMS 1, and the subtypes move the same way.
                    updateCounters(existingContact, this::decrementTypeCounter);
                    updateCounters(contact, this::incrementTypeCounter);
                    contactReplaced = true;
                }
                break;
            }

            if (!contactFound) {
                contactAdded = selectedContacts.add(contact);
            }
        } else {
            contactAdded = selectedContacts.add(contact);
        }

        // A replacement has already moved its counters and leaves contactAdded false, so only a
        // plain add increments here.
        if (contactAdded) {
            updateCounters(contact, this::incrementTypeCounter);
        }

        if (contactAdded || contactReplaced) {
            notifyChange();
        }
    }

    /**
     * Publishes and decrements only if the contact was in the set, so unselecting twice does not
     * decrement twice.
     */
    public final void unselect(GalleryContact contact) {
        if (selectedContacts.remove(contact)) {
            updateCounters(contact, this::decrementTypeCounter);
            notifyChange();
        }
    }

    public boolean isItemSelected(GalleryContact contact) {
        return selectedContacts.contains(contact);
    }

    /**
     * Publishes the counters' key sets, or the empty-state sets when nothing is counted, and then
     * the contact set; these are the tracker's own objects, not copies.
     */
    public final void notifyChange() {
        Set<ContactType> selectedContactTypes = selectedContactTypesCounter.keySet();
        selectedContactTypesSubject.onNext(selectedContactTypes.isEmpty() ? emptyStateContactTypes : selectedContactTypes);

        Set<ContactType.SubType> selectedContactSubTypes = selectedContactSubTypesCounter.keySet();
        selectedContactSubTypesSubject.onNext(selectedContactSubTypes.isEmpty() ? emptyStateContactSubTypes : selectedContactSubTypes);
        selectedContactsSubject.onNext(selectedContacts);
    }

    public final <T> void incrementTypeCounter(Map<T, Integer> counterMap, T key) {
        Integer currentValue = counterMap.get(key);
        counterMap.put(key, currentValue != null ? currentValue + 1 : 1);
    }

    /**
     * A count of 1, or a missing key, removes the key instead of storing 0, which keeps the key
     * set equal to the selected types; 2 becomes 1, then 1 removes the key.
     */
    public final <T> void decrementTypeCounter(Map<T, Integer> counterMap, T key) {
        Integer currentValue = counterMap.get(key);
        if (currentValue != null && currentValue > 1) {
            counterMap.put(key, currentValue - 1);
        } else {
            counterMap.remove(key);
        }
    }

    /**
     * Applies the one action to both the type and its subtype, so the two maps always move
     * together.
     */
    public final void updateCounters(GalleryContact contact, CounterAction counterAction) {
        counterAction.count(selectedContactTypesCounter, contact.getContactType());
        counterAction.count(selectedContactSubTypesCounter, contact.getContactType().getSubType());
    }

    /**
     * putParcelableArrayList needs GalleryContact to be Parcelable; restoreInstanceState reads the
     * same key.
     */
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelableArrayList("selected_contacts", new ArrayList<>(selectedContacts));
    }

    public void restoreInstanceState(Bundle savedInstanceState) {
        // A bundle without the key yields null, which populateContacts treats as no change but
        // still publishes.
        populateContacts(savedInstanceState.getParcelableArrayList("selected_contacts"));
    }

    /**
     * A null list leaves the selection unchanged but still publishes. Otherwise the list replaces
     * the selection and the counters are recounted from it.
     */
    public final void populateContacts(final List<GalleryContact> contacts) {
        if (contacts != null) {
            // Duplicates in the list collapse in the set, and only the set is counted.
            selectedContacts = new LinkedHashSet<>(contacts);
            selectedContactTypesCounter.clear();
            selectedContactSubTypesCounter.clear();
            for (GalleryContact c : selectedContacts) {
                incrementTypeCounter(selectedContactTypesCounter, c.getContactType());
                incrementTypeCounter(selectedContactSubTypesCounter, c.getContactType().getSubType());
            }
        }

        notifyChange();
    }

    /**
     * Generic so that one method reference, increment or decrement, serves both the type map and
     * the subtype map in updateCounters.
     */
    @FunctionalInterface
    public interface CounterAction {
        <T> void count(Map<T, Integer> counterMap, T key);
    }
}
