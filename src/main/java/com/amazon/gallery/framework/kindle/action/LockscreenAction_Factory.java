/*
 * Dagger factory for LockscreenAction with five providers, one per constructor argument. Each
 * get() passes them to provideInstance, which reads every provider once and builds a new action
 * holding the share store and preparation helper obtained at that moment. create() only wraps
 * providers, and newLockscreenAction takes values directly. No action is cached.
 */
package com.amazon.gallery.framework.kindle.action;

import android.app.Activity;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.actions.PrepareMediaItemsHelper;
import com.amazon.gallery.framework.gallery.share.ShareStore;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new LockscreenAction on each get() call, from the current value of each provider.
 */
public final class LockscreenAction_Factory implements Factory<LockscreenAction> {
  public final Provider<Activity> activityProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  /**
   * The share store and preparation helper providers are consulted on each get(), so each action
   * gets whatever they return at that time.
   */
  public final Provider<ShareStore> shareStoreProvider;

  public final Provider<PrepareMediaItemsHelper> prepareMediaItemsHelperProvider;

  public final Provider<Profiler> profilerProvider;

  public LockscreenAction_Factory(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<ShareStore> shareStoreProvider,
      Provider<PrepareMediaItemsHelper> prepareMediaItemsHelperProvider,
      Provider<Profiler> profilerProvider) {
    // Stored as given; no provider is called during construction.
    this.activityProvider = activityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.shareStoreProvider = shareStoreProvider;
    this.prepareMediaItemsHelperProvider = prepareMediaItemsHelperProvider;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public LockscreenAction get() {
    // Shares one construction path with static callers.
    return provideInstance(activityProvider, networkConnectivityProvider, shareStoreProvider, prepareMediaItemsHelperProvider, profilerProvider);
  }

  public static LockscreenAction provideInstance(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<ShareStore> shareStoreProvider,
      Provider<PrepareMediaItemsHelper> prepareMediaItemsHelperProvider,
      Provider<Profiler> profilerProvider) {
    // Argument evaluation runs left to right, so activity, connectivity, share store, helper and
    // profiler are read in that order, the same order as the LockscreenAction constructor.
    return new LockscreenAction(activityProvider.get(), networkConnectivityProvider.get(), shareStoreProvider.get(), prepareMediaItemsHelperProvider.get(), profilerProvider.get());
  }

  public static LockscreenAction_Factory create(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<ShareStore> shareStoreProvider,
      Provider<PrepareMediaItemsHelper> prepareMediaItemsHelperProvider,
      Provider<Profiler> profilerProvider) {
    // Creating the factory resolves nothing.
    return new LockscreenAction_Factory(activityProvider, networkConnectivityProvider, shareStoreProvider, prepareMediaItemsHelperProvider, profilerProvider);
  }

  public static LockscreenAction newLockscreenAction(
      Activity activity,
      NetworkConnectivity networkConnectivity,
      ShareStore shareStore,
      PrepareMediaItemsHelper prepareMediaItemsHelper,
      Profiler profiler) {
    // For callers already holding the five values.
    return new LockscreenAction(activity, networkConnectivity, shareStore, prepareMediaItemsHelper, profiler);
  }
}
