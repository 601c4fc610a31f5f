/*
 * Provides ImageRewindAction instances through Dagger's Factory interface. The constructor and
 * create just keep the three providers. get() delegates to provideInstance, which calls each
 * provider once and passes activity, connectivity and profiler to the ImageRewindAction
 * constructor in that order. newImageRewindAction gives the same result from values already in
 * hand.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ImageRewindAction on each get() call, from the current value of each provider.
 */
public final class ImageRewindAction_Factory implements Factory<ImageRewindAction> {
  /**
   * Read on every get(), so each action gets the activity this provider returns at that call.
   */
  public final Provider<Activity> activityProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public final Provider<Profiler> profilerProvider;

  public ImageRewindAction_Factory(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider) {
    this.activityProvider = activityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public ImageRewindAction get() {
    // Uses the static method, so the instance path and the static path cannot build the action
    // differently.
    return provideInstance(activityProvider, networkConnectivityProvider, profilerProvider);
  }

  public static ImageRewindAction provideInstance(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider) {
    // Each provider is called once per action. A provider that throws stops construction.
    return new ImageRewindAction(activityProvider.get(), networkConnectivityProvider.get(), profilerProvider.get());
  }

  public static ImageRewindAction_Factory create(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<Profiler> profilerProvider) {
    // No provider is called here; resolution waits for get().
    return new ImageRewindAction_Factory(activityProvider, networkConnectivityProvider, profilerProvider);
  }

  public static ImageRewindAction newImageRewindAction(
      Activity activity, NetworkConnectivity networkConnectivity, Profiler profiler) {
    // The caller supplies resolved values, so no provider is involved.
    return new ImageRewindAction(activity, networkConnectivity, profiler);
  }
}
