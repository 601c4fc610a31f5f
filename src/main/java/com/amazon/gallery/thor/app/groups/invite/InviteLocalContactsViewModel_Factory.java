/*
 * Dagger Factory that builds a new InviteLocalContactsViewModel on each get(), pulling every
 * dependency from its Provider at that moment. The static provideInstance builds the view model
 * from providers without a factory object. create only stores the three providers for later get()
 * calls.
 */
package com.amazon.gallery.thor.app.groups.invite;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InviteLocalContactsViewModel_Factory implements Factory<InviteLocalContactsViewModel> {
  public final Provider<LocalContactsProvider> localContactsProvider;

  public final Provider<InviteContactsSearchViewModel> searchViewModelProvider;

  public final Provider<InviteContactsSelectionTracker> selectionTrackerProvider;

  public InviteLocalContactsViewModel_Factory(
      Provider<LocalContactsProvider> localContactsProvider,
      Provider<InviteContactsSearchViewModel> searchViewModelProvider,
      Provider<InviteContactsSelectionTracker> selectionTrackerProvider) {
    this.localContactsProvider = localContactsProvider;
    this.searchViewModelProvider = searchViewModelProvider;
    this.selectionTrackerProvider = selectionTrackerProvider;
  }

  @Override
  public InviteLocalContactsViewModel get() {
    // Nothing is cached here, so each call gives a fresh view model and any sharing is left to the
    // component that holds this factory.
    return provideInstance(localContactsProvider, searchViewModelProvider, selectionTrackerProvider);
  }

  public static InviteLocalContactsViewModel provideInstance(
      Provider<LocalContactsProvider> localContactsProvider,
      Provider<InviteContactsSearchViewModel> searchViewModelProvider,
      Provider<InviteContactsSelectionTracker> selectionTrackerProvider) {
    // Providers are resolved in constructor order: contacts provider, search view model, then
    // selection tracker.
    return new InviteLocalContactsViewModel(localContactsProvider.get(), searchViewModelProvider.get(), selectionTrackerProvider.get());
  }

  public static InviteLocalContactsViewModel_Factory create(
      Provider<LocalContactsProvider> localContactsProvider,
      Provider<InviteContactsSearchViewModel> searchViewModelProvider,
      Provider<InviteContactsSelectionTracker> selectionTrackerProvider) {
    return new InviteLocalContactsViewModel_Factory(localContactsProvider, searchViewModelProvider, selectionTrackerProvider);
  }
}
