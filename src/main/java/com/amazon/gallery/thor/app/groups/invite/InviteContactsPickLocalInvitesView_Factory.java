/*
 * Builds the pick-local-invites view by resolving a view model and a list adapter from their
 * providers on each get call and passing them to the view's constructor; create wraps the two
 * providers.
 */
package com.amazon.gallery.thor.app.groups.invite;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InviteContactsPickLocalInvitesView_Factory implements Factory<InviteContactsPickLocalInvitesView> {
  public final Provider<InviteContactsPickLocalInvitesViewModel> viewModelProvider;

  public final Provider<LocalContactsAdapter> adapterProvider;

  public InviteContactsPickLocalInvitesView_Factory(
      Provider<InviteContactsPickLocalInvitesViewModel> viewModelProvider,
      Provider<LocalContactsAdapter> adapterProvider) {
    this.viewModelProvider = viewModelProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public InviteContactsPickLocalInvitesView get() {
    return provideInstance(viewModelProvider, adapterProvider);
  }

  public static InviteContactsPickLocalInvitesView provideInstance(
      Provider<InviteContactsPickLocalInvitesViewModel> viewModelProvider,
      Provider<LocalContactsAdapter> adapterProvider) {
    // Both providers are queried on every call, so two calls yield two views, each with whatever
    // view model and adapter its providers return.
    return new InviteContactsPickLocalInvitesView(viewModelProvider.get(), adapterProvider.get());
  }

  public static InviteContactsPickLocalInvitesView_Factory create(
      Provider<InviteContactsPickLocalInvitesViewModel> viewModelProvider,
      Provider<LocalContactsAdapter> adapterProvider) {
    return new InviteContactsPickLocalInvitesView_Factory(viewModelProvider, adapterProvider);
  }
}
