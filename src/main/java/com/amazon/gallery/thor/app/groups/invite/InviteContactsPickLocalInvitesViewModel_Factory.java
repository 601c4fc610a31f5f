/*
 * Builds a pick-local-invites view model from two providers. Each get call resolves the invite
 * list and the selection tracker and passes both to the view model constructor.
 */
package com.amazon.gallery.thor.app.groups.invite;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class InviteContactsPickLocalInvitesViewModel_Factory implements Factory<InviteContactsPickLocalInvitesViewModel> {
  public final Provider<List<GalleryContact>> localInvitesProvider;

  public final Provider<InviteContactsSelectionTracker> selectionTrackerProvider;

  public InviteContactsPickLocalInvitesViewModel_Factory(
      Provider<List<GalleryContact>> localInvitesProvider,
      Provider<InviteContactsSelectionTracker> selectionTrackerProvider) {
    this.localInvitesProvider = localInvitesProvider;
    this.selectionTrackerProvider = selectionTrackerProvider;
  }

  @Override
  public InviteContactsPickLocalInvitesViewModel get() {
    return provideInstance(localInvitesProvider, selectionTrackerProvider);
  }

  public static InviteContactsPickLocalInvitesViewModel provideInstance(
      Provider<List<GalleryContact>> localInvitesProvider,
      Provider<InviteContactsSelectionTracker> selectionTrackerProvider) {
    // Nothing is cached here, so every call constructs a new view model, and a single shared
    // instance can only come from scoping outside this class.
    return new InviteContactsPickLocalInvitesViewModel(localInvitesProvider.get(), selectionTrackerProvider.get());
  }

  public static InviteContactsPickLocalInvitesViewModel_Factory create(
      Provider<List<GalleryContact>> localInvitesProvider,
      Provider<InviteContactsSelectionTracker> selectionTrackerProvider) {
    return new InviteContactsPickLocalInvitesViewModel_Factory(localInvitesProvider, selectionTrackerProvider);
  }
}
