/*
 * Dagger factory that builds a new InviteContactsSearchViewModel on each get() call, taking the
 * tracker from the provider at that moment; create only wraps the provider.
 */
package com.amazon.gallery.thor.app.groups.invite;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InviteContactsSearchViewModel_Factory implements Factory<InviteContactsSearchViewModel> {
  public final Provider<InviteContactsSelectionTracker> selectionTrackerProvider;

  public InviteContactsSearchViewModel_Factory(
      Provider<InviteContactsSelectionTracker> selectionTrackerProvider) {
    this.selectionTrackerProvider = selectionTrackerProvider;
  }

  @Override
  public InviteContactsSearchViewModel get() {
    return provideInstance(selectionTrackerProvider);
  }

  public static InviteContactsSearchViewModel provideInstance(
      Provider<InviteContactsSelectionTracker> selectionTrackerProvider) {
    // The provider is queried on every call, so whether view models share one tracker depends on
    // how that provider is bound.
    return new InviteContactsSearchViewModel(selectionTrackerProvider.get());
  }

  public static InviteContactsSearchViewModel_Factory create(
      Provider<InviteContactsSelectionTracker> selectionTrackerProvider) {
    return new InviteContactsSearchViewModel_Factory(selectionTrackerProvider);
  }
}
