/*
 * Turns four providers into RenameAction instances for Dagger. get() passes its stored providers
 * to the static provideInstance, which asks each for a value and calls the RenameAction
 * constructor. create only stores the providers, and newRenameAction builds an action from values
 * already in hand.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new RenameAction on each get() call, from the current value of each provider.
 */
public final class RenameAction_Factory implements Factory<RenameAction> {
  /**
   * Providers are kept unresolved and queried again on every get(), so sharing of a dependency
   * between actions is decided by the provider.
   */
  public final Provider<Activity> activityProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public final Provider<Profiler> profilerProvider;

  public final Provider<DialogManager> dialogManagerProvider;

  public RenameAction_Factory(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider,
      Provider<DialogManager> dialogManagerProvider) {
    this.activityProvider = activityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.profilerProvider = profilerProvider;
    this.dialogManagerProvider = dialogManagerProvider;
  }

  @Override
  public RenameAction get() {
    return provideInstance(activityProvider, networkConnectivityProvider, profilerProvider, dialogManagerProvider);
  }

  public static RenameAction provideInstance(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider,
      Provider<DialogManager> dialogManagerProvider) {
    // Profiler comes before dialogManager here because RenameAction's constructor takes them in
    // that order. Providers are queried left to right, and an exception from one stops the build
    // before later providers are asked.
    return new RenameAction(activityProvider.get(), networkConnectivityProvider.get(), profilerProvider.get(), dialogManagerProvider.get());
  }

  public static RenameAction_Factory create(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider,
      Provider<DialogManager> dialogManagerProvider) {
    return new RenameAction_Factory(activityProvider, networkConnectivityProvider, profilerProvider, dialogManagerProvider);
  }

  public static RenameAction newRenameAction(
      Activity activity,
      NetworkConnectivity networkConnectivity,
      Profiler profiler,
      DialogManager dialogManager) {
    return new RenameAction(activity, networkConnectivity, profiler, dialogManager);
  }
}
