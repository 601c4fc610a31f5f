/*
 * Turns three providers into SaveAction instances for Dagger. get() forwards the stored providers
 * to the static provideInstance, which resolves each once per call and passes the values to
 * SaveAction's constructor. create stores providers without resolving any, and newSaveAction takes
 * ready values instead.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new SaveAction on each get() call, from the current value of each provider.
 */
public final class SaveAction_Factory implements Factory<SaveAction> {
  public final Provider<Activity> activityProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public final Provider<Profiler> profilerProvider;

  public SaveAction_Factory(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider) {
    this.activityProvider = activityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public SaveAction get() {
    return provideInstance(activityProvider, networkConnectivityProvider, profilerProvider);
  }

  public static SaveAction provideInstance(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider) {
    // One lookup per provider per action, left to right; every get() repeats all three lookups, so
    // a provider that returns fresh objects gives each SaveAction its own.
    return new SaveAction(activityProvider.get(), networkConnectivityProvider.get(), profilerProvider.get());
  }

  public static SaveAction_Factory create(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider) {
    // Resolves nothing: a provider that cannot supply a value yet fails only later, when get()
    // runs.
    return new SaveAction_Factory(activityProvider, networkConnectivityProvider, profilerProvider);
  }

  public static SaveAction newSaveAction(
      Activity activity, NetworkConnectivity networkConnectivity, Profiler profiler) {
    return new SaveAction(activity, networkConnectivity, profiler);
  }
}
