package com.amazon.gallery.thor.app.groups.invite;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
        value = "dagger.internal.codegen.ComponentProcessor",
        comments = "https://google.github.io/dagger"
)
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ContactFragmentModule_ProvidesLocalContactSelectionChangeListenerFactory
        implements Factory<LocalContactsAdapter.LocalContactSelectionChangeListener> {
  private final ContactFragmentModule module;

  private final Provider<InviteLocalContactsViewModel> inviteLocalContactsViewModelProvider;

  public ContactFragmentModule_ProvidesLocalContactSelectionChangeListenerFactory(
      ContactFragmentModule module,
      Provider<InviteLocalContactsViewModel> inviteLocalContactsViewModelProvider) {
    this.module = module;
    this.inviteLocalContactsViewModelProvider = inviteLocalContactsViewModelProvider;
  }

  @Override
  public LocalContactsAdapter.LocalContactSelectionChangeListener get() {
    return proxyProvidesLocalContactSelectionChangeListener(
        module, inviteLocalContactsViewModelProvider.get());
  }

  public static LocalContactsAdapter.LocalContactSelectionChangeListener proxyProvidesLocalContactSelectionChangeListener(
      ContactFragmentModule instance, Object inviteLocalContactsViewModel) {
    return Preconditions.checkNotNull(
        instance.providesLocalContactSelectionChangeListener((InviteLocalContactsViewModel) inviteLocalContactsViewModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
