/*
 * Dagger factory for ShareAlbumAction. create stores the five providers, and get hands them to the
 * static provideInstance, which resolves each one and calls the constructor. newShareAlbumAction
 * takes already resolved values for callers that hold no providers. The factory keeps nothing but
 * its five provider fields, so one instance can serve any number of get calls.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ShareAlbumAction on each get() call, from the current value of each provider.
 */
public final class ShareAlbumAction_Factory implements Factory<ShareAlbumAction> {
  /**
   * Held unresolved; nothing is built until get or provideInstance asks for a value.
   */
  public final Provider<Activity> activityProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<Profiler> profilerProvider;

  public final Provider<AccountStateManager> accountStateManagerProvider;

  public ShareAlbumAction_Factory(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Profiler> profilerProvider,
      Provider<AccountStateManager> accountStateManagerProvider) {
    this.activityProvider = activityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.profilerProvider = profilerProvider;
    this.accountStateManagerProvider = accountStateManagerProvider;
  }

  @Override
  public ShareAlbumAction get() {
    // Delegates to the static method, so the component's call path and a direct static call build
    // the action the same way.
    return provideInstance(activityProvider, networkConnectivityProvider, authenticationManagerProvider, profilerProvider, accountStateManagerProvider);
  }

  public static ShareAlbumAction provideInstance(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Profiler> profilerProvider,
      Provider<AccountStateManager> accountStateManagerProvider) {
    // Each provider is asked once per call, in argument order. The profiler and the share-album
    // string go to the TagAction superclass, while the other three values become the action's
    // final fields.
    return new ShareAlbumAction(activityProvider.get(), networkConnectivityProvider.get(), authenticationManagerProvider.get(), profilerProvider.get(), accountStateManagerProvider.get());
  }

  public static ShareAlbumAction_Factory create(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Profiler> profilerProvider,
      Provider<AccountStateManager> accountStateManagerProvider) {
    // No provider is resolved here; resolution waits for get.
    return new ShareAlbumAction_Factory(activityProvider, networkConnectivityProvider, authenticationManagerProvider, profilerProvider, accountStateManagerProvider);
  }

  public static ShareAlbumAction newShareAlbumAction(
      Activity activity,
      NetworkConnectivity networkConnectivity,
      AuthenticationManager authenticationManager,
      Profiler profiler,
      AccountStateManager accountStateManager) {
    // Skips providers entirely: the caller passes values that are already built, and the same
    // constructor runs.
    return new ShareAlbumAction(activity, networkConnectivity, authenticationManager, profiler, accountStateManager);
  }
}
