/*
 * Creates ConvertFolderToAlbumAction instances for dagger from four javax.inject providers. get()
 * reads each provider once per call and hands the values to provideInstance in constructor order.
 * create builds a factory around providers, and newConvertFolderToAlbumAction constructs an action
 * from plain values. No action is cached, so each get() call yields a new one.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ConvertFolderToAlbumAction on each get() call, from the current value of each
 * provider.
 */
public final class ConvertFolderToAlbumAction_Factory implements Factory<ConvertFolderToAlbumAction> {
  /**
   * Read again on every get() call, so each action receives whatever activity the provider
   * currently returns.
   */
  public final Provider<Activity> activityProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<Profiler> profilerProvider;

  public ConvertFolderToAlbumAction_Factory(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Profiler> profilerProvider) {
    this.activityProvider = activityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public ConvertFolderToAlbumAction get() {
    // Every call builds a separate action; callers that need one shared instance must keep it
    // themselves.
    return provideInstance(activityProvider, networkConnectivityProvider, authenticationManagerProvider, profilerProvider);
  }

  public static ConvertFolderToAlbumAction provideInstance(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Profiler> profilerProvider) {
    // Providers are read in the order the constructor takes them: activity, connectivity,
    // authentication manager, profiler.
    return new ConvertFolderToAlbumAction(activityProvider.get(), networkConnectivityProvider.get(), authenticationManagerProvider.get(), profilerProvider.get());
  }

  public static ConvertFolderToAlbumAction_Factory create(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Profiler> profilerProvider) {
    // Does not read the providers; they are first queried when get() is called.
    return new ConvertFolderToAlbumAction_Factory(activityProvider, networkConnectivityProvider, authenticationManagerProvider, profilerProvider);
  }

  public static ConvertFolderToAlbumAction newConvertFolderToAlbumAction(
      Activity activity,
      NetworkConnectivity networkConnectivity,
      AuthenticationManager authenticationManager,
      Profiler profiler) {
    // Takes dependencies directly, for callers that already hold them and need no providers.
    return new ConvertFolderToAlbumAction(activity, networkConnectivity, authenticationManager, profiler);
  }
}
