/*
 * Dagger factory that constructs a new InviteContactsSelectionTracker on each get(), pulling the
 * empty-state types, empty-state subtypes and initial selections from their providers at that
 * moment; create only stores the providers. A null initial selection leaves the tracker's
 * selection empty. The two empty-state sets are what the tracker publishes whenever nothing is
 * selected.
 */
package com.amazon.gallery.thor.app.groups.invite;

import com.amazon.gallery.thor.app.groups.invite.GalleryContact.ContactType;
import com.amazon.gallery.thor.app.groups.invite.GalleryContact.ContactType.SubType;

import dagger.internal.Factory;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

public final class InviteContactsSelectionTracker_Factory implements Factory<InviteContactsSelectionTracker> {
  public final Provider<Set<ContactType>> emptyStateContactTypesProvider;

  public final Provider<Set<SubType>> emptyStateContactSubTypesProvider;

  public final Provider<List<GalleryContact>> initialSelectionsProvider;

  public InviteContactsSelectionTracker_Factory(
      Provider<Set<ContactType>> emptyStateContactTypesProvider,
      Provider<Set<SubType>> emptyStateContactSubTypesProvider,
      Provider<List<GalleryContact>> initialSelectionsProvider) {
    this.emptyStateContactTypesProvider = emptyStateContactTypesProvider;
    this.emptyStateContactSubTypesProvider = emptyStateContactSubTypesProvider;
    this.initialSelectionsProvider = initialSelectionsProvider;
  }

  @Override
  public InviteContactsSelectionTracker get() {
    return provideInstance(
        emptyStateContactTypesProvider,
        emptyStateContactSubTypesProvider,
        initialSelectionsProvider);
  }

  public static InviteContactsSelectionTracker provideInstance(
      Provider<Set<ContactType>> emptyStateContactTypesProvider,
      Provider<Set<SubType>> emptyStateContactSubTypesProvider,
      Provider<List<GalleryContact>> initialSelectionsProvider) {
    // Arguments follow the constructor's order: empty-state types, empty-state subtypes, then the
    // initial selections. Each provider is queried on every get(), so whether a value is shared
    // depends on its binding.
    return new InviteContactsSelectionTracker(
        emptyStateContactTypesProvider.get(),
        emptyStateContactSubTypesProvider.get(),
        initialSelectionsProvider.get());
  }

  public static InviteContactsSelectionTracker_Factory create(
      Provider<Set<ContactType>> emptyStateContactTypesProvider,
      Provider<Set<SubType>> emptyStateContactSubTypesProvider,
      Provider<List<GalleryContact>> initialSelectionsProvider) {
    return new InviteContactsSelectionTracker_Factory(
        emptyStateContactTypesProvider,
        emptyStateContactSubTypesProvider,
        initialSelectionsProvider);
  }
}
