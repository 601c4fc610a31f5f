/*
 * Factory that produces the contact selection listener by taking a view model from its provider
 * and passing it through the module's provide method, so the listener returned is that view model.
 */
package com.amazon.gallery.thor.app.groups.invite;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InviteContactsGroupSuggestionModule_ProvideContactSelectionChangeListenerFactory implements Factory<CloudContactsAdapter.ContactSelectionChangeListener> {
  private final InviteContactsGroupSuggestionModule module;

  private final javax.inject.Provider<InviteContactsGroupSuggestionViewModel> viewModelProvider;

  public InviteContactsGroupSuggestionModule_ProvideContactSelectionChangeListenerFactory(
      InviteContactsGroupSuggestionModule module,
      javax.inject.Provider<InviteContactsGroupSuggestionViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public CloudContactsAdapter.ContactSelectionChangeListener get() {
    // Asks the provider for a view model on every call. Whether that is a new or shared instance
    // depends on the provider given to create.
    return proxyProvideContactSelectionChangeListener(module, viewModelProvider.get());
  }

  public static Factory<CloudContactsAdapter.ContactSelectionChangeListener> create(
      InviteContactsGroupSuggestionModule module,
      javax.inject.Provider<InviteContactsGroupSuggestionViewModel> viewModelProvider) {
    return new InviteContactsGroupSuggestionModule_ProvideContactSelectionChangeListenerFactory(module, viewModelProvider);
  }

  /**
   * Proxies {@link InviteContactsGroupSuggestionModule#provideContactSelectionChangeListener}.
   */
  public static CloudContactsAdapter.ContactSelectionChangeListener proxyProvideContactSelectionChangeListener(
      InviteContactsGroupSuggestionModule instance,
      Object viewModel) {
    // The Object argument is cast, so a wrong type throws ClassCastException. A null result from
    // the module throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideContactSelectionChangeListener((InviteContactsGroupSuggestionViewModel) viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
