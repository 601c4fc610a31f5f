/*
 * Builds TvShowInfoAction instances for Dagger. get() hands its three stored providers to
 * provideInstance, which asks each for its value and passes them to the action's constructor.
 * create() makes the factory, and nothing is cached, so every get() asks the providers again.
 */
package com.amazon.gallery.framework.kindle.action;

import android.app.Activity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a TvShowInfoAction from three providers, resolving them on each get().
 */
public final class TvShowInfoAction_Factory
  implements Factory<TvShowInfoAction>
{
  public final Provider<Activity> activityProvider;
  public final Provider<NetworkConnectivity> networkConnectivityProvider;
  public final Provider<Profiler> profilerProvider;
  
  /**
   * Providers are stored unresolved until get().
   */
  public TvShowInfoAction_Factory(Provider<Activity> activityProvider, Provider<NetworkConnectivity> networkConnectivityProvider, Provider<Profiler> profilerProvider)
  {
    this.activityProvider = activityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.profilerProvider = profilerProvider;
  }
  
  @Override
  public TvShowInfoAction get()
  {
    // Returns a new action per call.
    return provideInstance(this.activityProvider, this.networkConnectivityProvider, this.profilerProvider);
  }
  
  /**
   * Argument order is activity, connectivity, profiler, matching the action's constructor.
   */
  public static TvShowInfoAction provideInstance(Provider<Activity> activityProvider, Provider<NetworkConnectivity> networkConnectivityProvider, Provider<Profiler> profilerProvider)
  {
    // Arguments are evaluated left to right, so the activity is resolved first; if any provider
    // throws, no action is constructed.
    return new TvShowInfoAction(activityProvider.get(), networkConnectivityProvider.get(), profilerProvider.get());
  }
  
  public static TvShowInfoAction_Factory create(Provider<Activity> activityProvider, Provider<NetworkConnectivity> networkConnectivityProvider, Provider<Profiler> profilerProvider)
  {
    // Equivalent to calling the public constructor with the same three providers.
    return new TvShowInfoAction_Factory(activityProvider, networkConnectivityProvider, profilerProvider);
  }
}
