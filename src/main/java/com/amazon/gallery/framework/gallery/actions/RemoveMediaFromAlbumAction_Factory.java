/*
 * Turns five providers into RemoveMediaFromAlbumAction instances for Dagger. The instance get()
 * hands its stored providers to the static provideInstance, which asks each provider for a value
 * and passes them to the action's constructor in its parameter order. The static create only
 * stores providers, so no dependency is resolved until get() runs. newRemoveMediaFromAlbumAction
 * builds an action from values the caller already holds.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new RemoveMediaFromAlbumAction on each get() call, from the current value of each
 * provider.
 */
public final class RemoveMediaFromAlbumAction_Factory implements Factory<RemoveMediaFromAlbumAction> {
  /**
   * Held unresolved; each get() asks every provider again, so whether two actions share a
   * dependency is decided by that provider, not by this factory.
   */
  public final Provider<Activity> activityProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public final Provider<DialogManager> dialogManagerProvider;

  public final Provider<MediaItemDao> mediaItemDaoProvider;

  public final Provider<Profiler> profilerProvider;

  public RemoveMediaFromAlbumAction_Factory(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<Profiler> profilerProvider) {
    this.activityProvider = activityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.dialogManagerProvider = dialogManagerProvider;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public RemoveMediaFromAlbumAction get() {
    // Delegates so that get() and the static path build the action the same way.
    return provideInstance(activityProvider, networkConnectivityProvider, dialogManagerProvider, mediaItemDaoProvider, profilerProvider);
  }

  public static RemoveMediaFromAlbumAction provideInstance(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<Profiler> profilerProvider) {
    // Java evaluates arguments left to right, so the providers are queried in this order; if one
    // throws, later ones are not called and no action is created.
    return new RemoveMediaFromAlbumAction(activityProvider.get(), networkConnectivityProvider.get(), dialogManagerProvider.get(), mediaItemDaoProvider.get(), profilerProvider.get());
  }

  public static RemoveMediaFromAlbumAction_Factory create(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<Profiler> profilerProvider) {
    return new RemoveMediaFromAlbumAction_Factory(activityProvider, networkConnectivityProvider, dialogManagerProvider, mediaItemDaoProvider, profilerProvider);
  }

  /**
   * Needs no providers: the five values are passed straight to the constructor.
   */
  public static RemoveMediaFromAlbumAction newRemoveMediaFromAlbumAction(
      Activity activity,
      NetworkConnectivity networkConnectivity,
      DialogManager dialogManager,
      MediaItemDao mediaItemDao,
      Profiler profiler) {
    return new RemoveMediaFromAlbumAction(activity, networkConnectivity, dialogManager, mediaItemDao, profiler);
  }
}
