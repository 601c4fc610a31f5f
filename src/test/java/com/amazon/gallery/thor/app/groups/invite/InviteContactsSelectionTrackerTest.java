/*
 * Checks how the invite selection tracker counts contact types. `contact` builds a contact from an
 * id, an address and a type, and `tracker` starts a tracker with no excluded sets and the given
 * initial contacts. The tests read the current type set through the first value of its observable.
 */
package com.amazon.gallery.thor.app.groups.invite;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;

import com.amazon.gallery.thor.app.groups.invite.GalleryContact.ContactType;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InviteContactsSelectionTrackerTest {

    private static GalleryContact contact(String id, String address, ContactType type) {
        // The id fills both of the first two fields, so each contact can be named by one string.
        return GalleryContact.of(id, id, address, null, null, null, type, null);
    }

    private static InviteContactsSelectionTracker tracker(List<GalleryContact> initialContacts) {
        return new InviteContactsSelectionTracker(Collections.emptySet(), Collections.emptySet(), initialContacts);
    }

    @Test
    public void localSmsReplacingNewSmsMovesTheTypeCount() {
        final InviteContactsSelectionTracker tracker = tracker(Collections.emptyList());
        // The two addresses differ only in punctuation, so both stand for the same number.
        final GalleryContact local = contact("local", "(555) 123-4567", ContactType.LOCAL_SMS);
        tracker.select(contact("new", "555-123-4567", ContactType.NEW_SMS));
        tracker.select(local);
        // After the local contact replaces the new one, only the local SMS type is counted.
        assertEquals(EnumSet.of(ContactType.LOCAL_SMS), tracker.getSelectedContactTypes().blockingFirst());

        // A single unselect of the replacing contact leaves no type, so the replaced contact's
        // type was not kept.
        tracker.unselect(local);
        assertEquals(Collections.emptySet(), tracker.getSelectedContactTypes().blockingFirst());
    }

    @Test
    public void restoringOverInitialContactsDoesNotCountThemTwice() {
        final GalleryContact email = contact("a", "a@example.com", ContactType.LOCAL_EMAIL);
        final Bundle state = new Bundle();
        // The saved state comes from a tracker that already counts the initial email contact.
        tracker(Collections.singletonList(email)).onSaveInstanceState(state);

        final InviteContactsSelectionTracker tracker = tracker(Collections.singletonList(email));
        tracker.restoreInstanceState(state);
        // One unselect empties the set, so restoring over the same initial contact counted it
        // once.
        tracker.unselect(email);
        assertEquals(Collections.emptySet(), tracker.getSelectedContactTypes().blockingFirst());
    }
}
