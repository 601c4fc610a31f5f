/*
 * Dagger factory for EditMediaItemAction holding four providers. get() goes through
 * provideInstance, which reads each provider once per call, so every action gets the launcher and
 * the other values current at that moment; nothing is cached.
 */
package com.amazon.gallery.framework.kindle.action;

import android.app.Activity;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.photos.imgly.launcher.ImgLyLauncher;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new EditMediaItemAction on each get() call, from the current value of each provider.
 */
public final class EditMediaItemAction_Factory implements Factory<EditMediaItemAction> {
  public final Provider<Activity> activityProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  /**
   * Read on each get(), so a provider that returns fresh launchers gives every action its own.
   */
  public final Provider<ImgLyLauncher> imgLyLauncherProvider;

  public final Provider<Profiler> profilerProvider;

  public EditMediaItemAction_Factory(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<ImgLyLauncher> imgLyLauncherProvider,
      Provider<Profiler> profilerProvider) {
    this.activityProvider = activityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.imgLyLauncherProvider = imgLyLauncherProvider;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public EditMediaItemAction get() {
    // Same path as callers of provideInstance directly.
    return provideInstance(activityProvider, networkConnectivityProvider, imgLyLauncherProvider, profilerProvider);
  }

  public static EditMediaItemAction provideInstance(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<ImgLyLauncher> imgLyLauncherProvider,
      Provider<Profiler> profilerProvider) {
    // Arguments are evaluated left to right: activity, network connectivity, launcher, then
    // profiler, which is the order the action's constructor expects.
    return new EditMediaItemAction(activityProvider.get(), networkConnectivityProvider.get(), imgLyLauncherProvider.get(), profilerProvider.get());
  }

  public static EditMediaItemAction_Factory create(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<ImgLyLauncher> imgLyLauncherProvider,
      Provider<Profiler> profilerProvider) {
    // Wraps the providers only; none of them is called until get().
    return new EditMediaItemAction_Factory(activityProvider, networkConnectivityProvider, imgLyLauncherProvider, profilerProvider);
  }

  public static EditMediaItemAction newEditMediaItemAction(
      Activity activity,
      NetworkConnectivity networkConnectivity,
      ImgLyLauncher imgLyLauncher,
      Profiler profiler) {
    // Builds from values already in hand, bypassing the providers.
    return new EditMediaItemAction(activity, networkConnectivity, imgLyLauncher, profiler);
  }
}
