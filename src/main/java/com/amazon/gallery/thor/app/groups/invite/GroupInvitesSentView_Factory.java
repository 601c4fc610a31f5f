/*
 * Dagger factory that builds a new GroupInvitesSentView from three providers on every get() call.
 * The static method lets callers construct the view directly from ready instances.
 */
package com.amazon.gallery.thor.app.groups.invite;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class GroupInvitesSentView_Factory implements Factory<GroupInvitesSentView> {
  private final Provider<PendingInvitesViewModel> viewModelProvider;
  private final Provider<GroupInvitesShowAllAdapter> adapterProvider;
  private final Provider<Scheduler> uiSchedulerProvider;

  public GroupInvitesSentView_Factory(Provider<PendingInvitesViewModel> viewModelProvider,
      Provider<GroupInvitesShowAllAdapter> adapterProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.adapterProvider = adapterProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public GroupInvitesSentView get() {
    // Each provider is asked again on every call, so whether adapters or view models are shared
    // between views depends on those providers' scopes.
    return newGroupInvitesSentView(
        viewModelProvider.get(), adapterProvider.get(), uiSchedulerProvider.get());
  }

  public static GroupInvitesSentView newGroupInvitesSentView(PendingInvitesViewModel viewModel,
      GroupInvitesShowAllAdapter adapter, Scheduler uiScheduler) {
    return new GroupInvitesSentView(viewModel, adapter, uiScheduler);
  }
}
