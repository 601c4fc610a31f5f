/*
 * Dagger factory for InfoAction that keeps three providers. Each get() routes through
 * provideInstance, which reads all three and builds a fresh action; create() wraps providers, and
 * newInfoAction takes plain values.
 */
package com.amazon.gallery.framework.kindle.action;

import android.app.Activity;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new InfoAction on each get() call, from the current value of each provider.
 */
public final class InfoAction_Factory implements Factory<InfoAction> {
  /**
   * Kept for the factory's lifetime and read again on every get().
   */
  public final Provider<Activity> activityProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public final Provider<Profiler> profilerProvider;

  public InfoAction_Factory(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider) {
    this.activityProvider = activityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public InfoAction get() {
    return provideInstance(activityProvider, networkConnectivityProvider, profilerProvider);
  }

  public static InfoAction provideInstance(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider) {
    // Providers are read left to right (activity, network connectivity, profiler), matching the
    // InfoAction constructor; an exception from one stops the later reads.
    return new InfoAction(activityProvider.get(), networkConnectivityProvider.get(), profilerProvider.get());
  }

  public static InfoAction_Factory create(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider) {
    // No provider is called here; lookups wait for get().
    return new InfoAction_Factory(activityProvider, networkConnectivityProvider, profilerProvider);
  }

  public static InfoAction newInfoAction(
      Activity activity, NetworkConnectivity networkConnectivity, Profiler profiler) {
    // Skips the providers entirely.
    return new InfoAction(activity, networkConnectivity, profiler);
  }
}
