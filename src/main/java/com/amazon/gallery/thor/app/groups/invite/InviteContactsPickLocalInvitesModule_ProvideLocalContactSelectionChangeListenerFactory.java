/*
 * Supplies the selection-change listener by asking the view-model provider for an instance and
 * passing it through the module method, which returns it unchanged. get, provideInstance and the
 * static proxy form a chain, and the last link checks the result for null.
 */
package com.amazon.gallery.thor.app.groups.invite;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InviteContactsPickLocalInvitesModule_ProvideLocalContactSelectionChangeListenerFactory implements Factory<LocalContactsAdapter.LocalContactSelectionChangeListener> {
  public final InviteContactsPickLocalInvitesModule module;

  /**
   * Queried once per get call; whether repeated calls share one view model depends on how the
   * provider passed to create is scoped.
   */
  public final Provider<InviteContactsPickLocalInvitesViewModel> viewModelProvider;

  public InviteContactsPickLocalInvitesModule_ProvideLocalContactSelectionChangeListenerFactory(
      InviteContactsPickLocalInvitesModule module,
      Provider<InviteContactsPickLocalInvitesViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public LocalContactsAdapter.LocalContactSelectionChangeListener get() {
    return provideInstance(module, viewModelProvider);
  }

  public static LocalContactsAdapter.LocalContactSelectionChangeListener provideInstance(
      InviteContactsPickLocalInvitesModule module,
      Provider<InviteContactsPickLocalInvitesViewModel> viewModelProvider) {
    return proxyProvideLocalContactSelectionChangeListener(module, viewModelProvider.get());
  }

  public static InviteContactsPickLocalInvitesModule_ProvideLocalContactSelectionChangeListenerFactory create(
      InviteContactsPickLocalInvitesModule module,
      Provider<InviteContactsPickLocalInvitesViewModel> viewModelProvider) {
    return new InviteContactsPickLocalInvitesModule_ProvideLocalContactSelectionChangeListenerFactory(module, viewModelProvider);
  }

  public static LocalContactsAdapter.LocalContactSelectionChangeListener proxyProvideLocalContactSelectionChangeListener(
      InviteContactsPickLocalInvitesModule instance,
      InviteContactsPickLocalInvitesViewModel viewModel) {
    // Since the module hands its argument back as is, this check fails only when the view model
    // provider returned null.
    return Preconditions.checkNotNull(instance.provideLocalContactSelectionChangeListener(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
