/*
 * Dagger Factory that builds a new LocalContactsAdapter on each get(), taking the selection
 * listener, Context and selection tracker from their Providers at that moment. provideInstance
 * does the construction without a factory instance, and create only stores the three providers for
 * later get() calls.
 */
package com.amazon.gallery.thor.app.groups.invite;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalContactsAdapter_Factory implements Factory<LocalContactsAdapter> {
  public final Provider<LocalContactsAdapter.LocalContactSelectionChangeListener> contactSelectionChangeListenerProvider;

  public final Provider<Context> contextProvider;

  public final Provider<InviteContactsSelectionTracker> selectionTrackerProvider;

  public LocalContactsAdapter_Factory(
      Provider<LocalContactsAdapter.LocalContactSelectionChangeListener> contactSelectionChangeListenerProvider,
      Provider<Context> contextProvider,
      Provider<InviteContactsSelectionTracker> selectionTrackerProvider) {
    this.contactSelectionChangeListenerProvider = contactSelectionChangeListenerProvider;
    this.contextProvider = contextProvider;
    this.selectionTrackerProvider = selectionTrackerProvider;
  }

  @Override
  public LocalContactsAdapter get() {
    // No adapter is cached here, so every call gives a separate adapter with its own image loader
    // and enabled flag.
    return provideInstance(contactSelectionChangeListenerProvider, contextProvider, selectionTrackerProvider);
  }

  public static LocalContactsAdapter provideInstance(
      Provider<LocalContactsAdapter.LocalContactSelectionChangeListener> contactSelectionChangeListenerProvider,
      Provider<Context> contextProvider,
      Provider<InviteContactsSelectionTracker> selectionTrackerProvider) {
    // Providers are resolved in constructor order: listener, Context, then selection tracker. The
    // Context is used straight away to resolve the avatar size.
    return new LocalContactsAdapter(contactSelectionChangeListenerProvider.get(), contextProvider.get(), selectionTrackerProvider.get());
  }

  public static LocalContactsAdapter_Factory create(
      Provider<LocalContactsAdapter.LocalContactSelectionChangeListener> contactSelectionChangeListenerProvider,
      Provider<Context> contextProvider,
      Provider<InviteContactsSelectionTracker> selectionTrackerProvider) {
    return new LocalContactsAdapter_Factory(contactSelectionChangeListenerProvider, contextProvider, selectionTrackerProvider);
  }
}
