/*
 * Provides FTUEPromptAction instances through Dagger's Factory interface. The constructor and
 * create only store the three providers. get() passes them to provideInstance, which calls each
 * provider once and builds the action with activity, connectivity and profiler in that order.
 * newFTUEPromptAction builds the same action from values already resolved.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new FTUEPromptAction on each get() call, from the current value of each provider.
 */
public final class FTUEPromptAction_Factory implements Factory<FTUEPromptAction> {
  public final Provider<Activity> activityProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public final Provider<Profiler> profilerProvider;

  public FTUEPromptAction_Factory(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider) {
    this.activityProvider = activityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public FTUEPromptAction get() {
    // Routes through the static method, so both paths share one construction step.
    return provideInstance(activityProvider, networkConnectivityProvider, profilerProvider);
  }

  public static FTUEPromptAction provideInstance(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider) {
    // Each provider is called once per action, so every action gets the values its providers
    // return at that moment.
    return new FTUEPromptAction(activityProvider.get(), networkConnectivityProvider.get(), profilerProvider.get());
  }

  public static FTUEPromptAction_Factory create(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider) {
    // Nothing is resolved here; the providers are first called on get().
    return new FTUEPromptAction_Factory(activityProvider, networkConnectivityProvider, profilerProvider);
  }

  public static FTUEPromptAction newFTUEPromptAction(
      Activity activity, NetworkConnectivity networkConnectivity, Profiler profiler) {
    // No provider is involved; the caller supplies the three values directly.
    return new FTUEPromptAction(activity, networkConnectivity, profiler);
  }
}
