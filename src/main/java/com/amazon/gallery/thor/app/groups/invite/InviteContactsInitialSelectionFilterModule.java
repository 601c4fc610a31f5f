/*
 * Holds the initial contact-type filter, sub-type filter and preselected contacts for an invite
 * contacts screen, and hands each back unchanged through its provide method. The matching factory
 * classes call these methods to supply the values to injected code.
 */
package com.amazon.gallery.thor.app.groups.invite;

import com.google.common.base.Preconditions;

import java.util.List;
import java.util.Set;

public class InviteContactsInitialSelectionFilterModule {

    public final Set<GalleryContact.ContactType> contactTypes;
    public final Set<GalleryContact.ContactType.SubType> subContactTypes;
    public final List<GalleryContact> contacts;

    public InviteContactsInitialSelectionFilterModule(final Set<GalleryContact.ContactType> contactTypes,
                                                      final Set<GalleryContact.ContactType.SubType> subContactTypes,
                                                      final List<GalleryContact> contacts) {
        // Each argument throws a NullPointerException when null, so the three provide methods
        // never return null and the factories' null checks always pass.
        this.contactTypes = Preconditions.checkNotNull(contactTypes);
        this.subContactTypes = Preconditions.checkNotNull(subContactTypes);
        this.contacts = Preconditions.checkNotNull(contacts);
    }

    public Set<GalleryContact.ContactType> provideInitialContactTypes() {
        return contactTypes;
    }

    public Set<GalleryContact.ContactType.SubType> provideInitialSubContactTypes() {
        return subContactTypes;
    }

    public List<GalleryContact> provideInitialContactSelections() {
        return contacts;
    }
}
