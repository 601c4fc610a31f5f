/*
 * Dagger factory with the same shape as the add-action factory: each get() builds a new
 * FamilyRemoveAction from the activity, network connectivity and profiler providers, and create()
 * only stores them.
 */
package com.amazon.gallery.framework.gallery.actions.family;

import android.app.Activity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FamilyRemoveAction_Factory implements Factory<FamilyRemoveAction> {
  public final Provider<Activity> activityProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public final Provider<Profiler> profilerProvider;

  /**
   * Stores the providers without querying them, so constructing the factory does no work beyond
   * assigning fields.
   */
  public FamilyRemoveAction_Factory(Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider) {
    this.activityProvider = activityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public FamilyRemoveAction get() {
    return provideInstance(activityProvider, networkConnectivityProvider, profilerProvider);
  }

  public static FamilyRemoveAction provideInstance(Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider) {
    // Each provider's get() runs once per instance, in constructor order; the three types differ,
    // so a misplaced argument fails to compile.
    return new FamilyRemoveAction(activityProvider.get(), networkConnectivityProvider.get(), profilerProvider.get());
  }

  public static FamilyRemoveAction_Factory create(Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider) {
    return new FamilyRemoveAction_Factory(activityProvider, networkConnectivityProvider, profilerProvider);
  }
}
