/*
 * Dagger Factory that builds LaunchCreateAlbumAction from seven providers, one per constructor
 * argument. create wraps the providers in a factory. get forwards them to the static
 * provideInstance, which calls get on every provider and passes the values in the constructor's
 * order. Nothing is cached, so each get call constructs a new action; whether the injected values
 * are shared depends on how each provider is bound.
 */
package com.amazon.gallery.thor.albums;

import android.app.Activity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LaunchCreateAlbumAction_Factory implements Factory<LaunchCreateAlbumAction> {
  /**
   * Each field holds the provider for the constructor argument of the same name and is read on
   * every get call.
   */
  public final Provider<Activity> activityProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public final Provider<PhotosDemoManager> photosDemoManagerProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<Profiler> profilerProvider;

  public final Provider<FamilyMembersCache> familyMembersCacheProvider;

  public final Provider<DataManager> dataManagerProvider;

  /**
   * Stores the providers unchanged; they are not called until get or provideInstance runs.
   */
  public LaunchCreateAlbumAction_Factory(Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<PhotosDemoManager> photosDemoManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Profiler> profilerProvider,
      Provider<FamilyMembersCache> familyMembersCacheProvider,
      Provider<DataManager> dataManagerProvider) {
    this.activityProvider = activityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.photosDemoManagerProvider = photosDemoManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.profilerProvider = profilerProvider;
    this.familyMembersCacheProvider = familyMembersCacheProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public LaunchCreateAlbumAction get() {
    // Delegates to provideInstance so the instance and static paths build the action the same way.
    return provideInstance(activityProvider, networkConnectivityProvider, photosDemoManagerProvider, authenticationManagerProvider, profilerProvider, familyMembersCacheProvider, dataManagerProvider);
  }

  /**
   * Provider values are fetched in argument order: activity, connectivity, demo manager,
   * authentication, profiler, family members cache, data manager. That is also the order the
   * LaunchCreateAlbumAction constructor expects.
   */
  public static LaunchCreateAlbumAction provideInstance(Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<PhotosDemoManager> photosDemoManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Profiler> profilerProvider,
      Provider<FamilyMembersCache> familyMembersCacheProvider,
      Provider<DataManager> dataManagerProvider) {
    return new LaunchCreateAlbumAction(activityProvider.get(), networkConnectivityProvider.get(), photosDemoManagerProvider.get(), authenticationManagerProvider.get(), profilerProvider.get(), familyMembersCacheProvider.get(), dataManagerProvider.get());
  }

  /**
   * Static entry point that builds the factory; it stores the providers and calls none of them.
   */
  public static LaunchCreateAlbumAction_Factory create(Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<PhotosDemoManager> photosDemoManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Profiler> profilerProvider,
      Provider<FamilyMembersCache> familyMembersCacheProvider,
      Provider<DataManager> dataManagerProvider) {
    return new LaunchCreateAlbumAction_Factory(activityProvider, networkConnectivityProvider, photosDemoManagerProvider, authenticationManagerProvider, profilerProvider, familyMembersCacheProvider, dataManagerProvider);
  }
}
