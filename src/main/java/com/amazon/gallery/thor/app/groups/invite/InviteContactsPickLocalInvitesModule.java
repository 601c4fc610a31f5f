/*
 * Supplies the dialog's local contact list and returns the pick-local-invites view model as the
 * selection-change listener, so any request for that listener type gets the view model.
 */
package com.amazon.gallery.thor.app.groups.invite;

import java.util.List;

public class InviteContactsPickLocalInvitesModule {

    public final List<GalleryContact> localInvites;

    public InviteContactsPickLocalInvitesModule(final List<GalleryContact> localInvites) {
        // Not null-checked here; a null list would fail later in the provide factory's check.
        this.localInvites = localInvites;
    }

    public List<GalleryContact> provideLocalInvites() {
        return localInvites;
    }

    public LocalContactsAdapter.LocalContactSelectionChangeListener provideLocalContactSelectionChangeListener(final InviteContactsPickLocalInvitesViewModel viewModel) {
        return viewModel;
    }
}
