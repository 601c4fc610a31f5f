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
public final class ContactFragmentModule_ProvidesContactSelectionChangeListenerFactory
        implements Factory<CloudContactsAdapter.ContactSelectionChangeListener> {
  private final ContactFragmentModule module;

  private final Provider<InviteCloudContactsViewModel> inviteCloudContactsViewModelProvider;

  public ContactFragmentModule_ProvidesContactSelectionChangeListenerFactory(
      ContactFragmentModule module,
      Provider<InviteCloudContactsViewModel> inviteCloudContactsViewModelProvider) {
    this.module = module;
    this.inviteCloudContactsViewModelProvider = inviteCloudContactsViewModelProvider;
  }

  @Override
  public CloudContactsAdapter.ContactSelectionChangeListener get() {
    return proxyProvidesContactSelectionChangeListener(
        module, inviteCloudContactsViewModelProvider.get());
  }

  public static CloudContactsAdapter.ContactSelectionChangeListener proxyProvidesContactSelectionChangeListener(
      ContactFragmentModule instance, InviteCloudContactsViewModel inviteCloudContactsViewModel) {
    return Preconditions.checkNotNull(
        instance.providesContactSelectionChangeListener(inviteCloudContactsViewModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
