/*
 * Supplies the chosen contacts to the suggestion graph and exposes the view model as the contact
 * selection listener.
 */
package com.amazon.gallery.thor.app.groups.invite;

import dagger.Module;
import dagger.Provides;

import java.util.List;

/**
 * Dagger Module for {@link InviteContactsGroupSuggestionDialog}
 */
@Module
public class InviteContactsGroupSuggestionModule {

    public final List<GalleryContact> selectedContacts;

    /**
     * Keeps the list passed in rather than a copy, so the graph shares the exact instance
     * initDialog read from the arguments.
     */
    public InviteContactsGroupSuggestionModule(final List<GalleryContact> selectedContacts) {
        this.selectedContacts = selectedContacts;
    }

    @Provides
    public List<GalleryContact> providesSelectedContacts() {
        return selectedContacts;
    }

    @Provides
    public CloudContactsAdapter.ContactSelectionChangeListener provideContactSelectionChangeListener(
            InviteContactsGroupSuggestionViewModel viewModel) {
        // Returning the view model means that selection changes reported through this listener
        // update its selectedGroups and the action button's enabled state.
        return viewModel;
    }
}
