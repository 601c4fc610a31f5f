/*
 * Creates AlbumInfoAction instances for dagger from four javax.inject providers. get() reads each
 * provider once per call and passes the values, in constructor order, through provideInstance.
 * create wraps a set of providers in a new factory, and newAlbumInfoAction builds an action from
 * ready values without any provider. No instance is cached, so two get() calls return two distinct
 * actions.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new AlbumInfoAction on each get() call, from the current value of each provider.
 */
public final class AlbumInfoAction_Factory implements Factory<AlbumInfoAction> {
  /**
   * Queried for a fresh activity on every get() call rather than once at construction.
   */
  public final Provider<Activity> activityProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<Profiler> profilerProvider;

  public AlbumInfoAction_Factory(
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
  public AlbumInfoAction get() {
    // Each call reads all four providers again, so later changes in what they return reach the
    // next action.
    return provideInstance(activityProvider, networkConnectivityProvider, authenticationManagerProvider, profilerProvider);
  }

  public static AlbumInfoAction provideInstance(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Profiler> profilerProvider) {
    // Providers are read in argument order: activity, connectivity, authentication manager,
    // profiler.
    return new AlbumInfoAction(activityProvider.get(), networkConnectivityProvider.get(), authenticationManagerProvider.get(), profilerProvider.get());
  }

  public static AlbumInfoAction_Factory create(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Profiler> profilerProvider) {
    // Only stores the providers; none is read until get() runs.
    return new AlbumInfoAction_Factory(activityProvider, networkConnectivityProvider, authenticationManagerProvider, profilerProvider);
  }

  public static AlbumInfoAction newAlbumInfoAction(
      Activity activity,
      NetworkConnectivity networkConnectivity,
      AuthenticationManager authenticationManager,
      Profiler profiler) {
    // Skips the providers entirely; the caller supplies every dependency directly.
    return new AlbumInfoAction(activity, networkConnectivity, authenticationManager, profiler);
  }
}
