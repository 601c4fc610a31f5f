/*
 * Binds both contact selection listener interfaces to their view models for injection.
 */
package com.amazon.gallery.thor.app.groups.invite;

import dagger.Module;
import dagger.Provides;

@Module
public class ContactFragmentModule {

    /**
     * The view model itself is returned as the listener, so selection changes reach it directly.
     */
    @Provides
    public CloudContactsAdapter.ContactSelectionChangeListener providesContactSelectionChangeListener(final InviteCloudContactsViewModel inviteCloudContactsViewModel) {
        return inviteCloudContactsViewModel;
    }

    @Provides
    public LocalContactsAdapter.LocalContactSelectionChangeListener providesLocalContactSelectionChangeListener(final InviteLocalContactsViewModel inviteLocalContactsViewModel) {
        return inviteLocalContactsViewModel;
    }
}
