/*
 * Supplies LaunchCreateSlideshowAction instances for Dagger from three providers: activity,
 * connectivity and profiler. get() forwards to the static provideInstance, which reads each
 * provider once and builds a new action per call; create only stores the providers.
 */
package com.amazon.gallery.thor.slideshow;

import android.app.Activity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LaunchCreateSlideshowAction_Factory implements Factory<LaunchCreateSlideshowAction> {
  /**
   * Held as providers so the activity, connectivity and profiler are resolved at each get() rather
   * than when the factory is built.
   */
  public final Provider<Activity> activityProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public final Provider<Profiler> profilerProvider;

  public LaunchCreateSlideshowAction_Factory(Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider) {
    this.activityProvider = activityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public LaunchCreateSlideshowAction get() {
    return provideInstance(activityProvider, networkConnectivityProvider, profilerProvider);
  }

  public static LaunchCreateSlideshowAction provideInstance(Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider) {
    // Providers are read in constructor-argument order; an exception from any of them stops
    // construction before the action exists.
    return new LaunchCreateSlideshowAction(activityProvider.get(), networkConnectivityProvider.get(), profilerProvider.get());
  }

  public static LaunchCreateSlideshowAction_Factory create(Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider) {
    return new LaunchCreateSlideshowAction_Factory(activityProvider, networkConnectivityProvider, profilerProvider);
  }
}
