/*
 * Dagger factory for TvAddToFavoritesAction that keeps three providers and builds a new action on
 * each get. get passes the fields to the static provideInstance, which resolves activity,
 * connectivity and profiler in that order and passes them to the constructor. create only wraps
 * the providers in a new factory and resolves nothing.
 */
package com.amazon.gallery.framework.kindle.action;

import android.app.Activity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TvAddToFavoritesAction_Factory
  implements Factory<TvAddToFavoritesAction>
{
  /**
   * Resolved afresh on every get rather than once when the factory is built.
   */
  public final Provider<Activity> activityProvider;
  public final Provider<NetworkConnectivity> networkConnectivityProvider;
  public final Provider<Profiler> profilerProvider;
  
  public TvAddToFavoritesAction_Factory(Provider<Activity> activityProvider, Provider<NetworkConnectivity> networkConnectivityProvider, Provider<Profiler> profilerProvider)
  {
    this.activityProvider = activityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.profilerProvider = profilerProvider;
  }
  
  @Override
  public TvAddToFavoritesAction get()
  {
    return provideInstance(activityProvider, networkConnectivityProvider, profilerProvider);
  }
  
  public static TvAddToFavoritesAction provideInstance(Provider<Activity> activityProvider, Provider<NetworkConnectivity> networkConnectivityProvider, Provider<Profiler> profilerProvider)
  {
    // Argument order must match the constructor: activity, connectivity, profiler.
    return new TvAddToFavoritesAction(activityProvider.get(), networkConnectivityProvider.get(), profilerProvider.get());
  }
  
  public static TvAddToFavoritesAction_Factory create(Provider<Activity> activityProvider, Provider<NetworkConnectivity> networkConnectivityProvider, Provider<Profiler> profilerProvider)
  {
    return new TvAddToFavoritesAction_Factory(activityProvider, networkConnectivityProvider, profilerProvider);
  }
}
