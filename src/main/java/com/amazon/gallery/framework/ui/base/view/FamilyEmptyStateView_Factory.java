/*
 * Builds a FamilyEmptyStateView for Dagger. Each get() calls the no-argument constructor and then
 * sets networkConnectivity through FamilyEmptyStateView_MembersInjector, so a new view comes back
 * on every call.
 */
package com.amazon.gallery.framework.ui.base.view;

import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FamilyEmptyStateView_Factory implements Factory<FamilyEmptyStateView> {
  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public FamilyEmptyStateView_Factory(
      Provider<NetworkConnectivity> networkConnectivityProvider) {
    this.networkConnectivityProvider = networkConnectivityProvider;
  }

  @Override
  public FamilyEmptyStateView get() {
    return provideInstance(networkConnectivityProvider);
  }

  /**
   * The field is set only after construction, so it stays unset while the constructor runs. It is
   * filled before the instance is returned.
   */
  public static FamilyEmptyStateView provideInstance(
      Provider<NetworkConnectivity> networkConnectivityProvider) {
    FamilyEmptyStateView instance = new FamilyEmptyStateView();
    FamilyEmptyStateView_MembersInjector.injectNetworkConnectivity(instance, networkConnectivityProvider.get());
    return instance;
  }

  /**
   * Wraps the provider without calling it; the provider is first resolved on the factory's first
   * get().
   */
  public static FamilyEmptyStateView_Factory create(
      Provider<NetworkConnectivity> networkConnectivityProvider) {
    return new FamilyEmptyStateView_Factory(networkConnectivityProvider);
  }
}
