/*
 * Supplies DownloadAction instances through Dagger's Factory interface. The constructor and create
 * only store the six providers, and nothing is resolved until get() runs. get() then passes those
 * providers to provideInstance, which calls each one once and feeds the values to the
 * DownloadAction constructor in its argument order. newDownloadAction builds the same object from
 * values the caller already holds, so no provider is involved.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.download.GalleryDownloadManager;
import com.amazon.gallery.thor.removablestorage.RemovableStorageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new DownloadAction on each get() call, from the current value of each provider.
 */
public final class DownloadAction_Factory implements Factory<DownloadAction> {
  /**
   * Read on every get(), so each action receives whatever this provider returns at that call, not
   * a value captured when the factory was built.
   */
  public final Provider<Activity> activityProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public final Provider<MediaItemDao> mediaItemDaoProvider;

  public final Provider<GalleryDownloadManager> galleryDownloadManagerProvider;

  public final Provider<RemovableStorageManager> removableStorageManagerProvider;

  public final Provider<Profiler> profilerProvider;

  public DownloadAction_Factory(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<GalleryDownloadManager> galleryDownloadManagerProvider,
      Provider<RemovableStorageManager> removableStorageManagerProvider,
      Provider<Profiler> profilerProvider) {
    // Assignment only: no provider is called here, so building the factory touches none of the
    // dependencies.
    this.activityProvider = activityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.galleryDownloadManagerProvider = galleryDownloadManagerProvider;
    this.removableStorageManagerProvider = removableStorageManagerProvider;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public DownloadAction get() {
    // Hands the stored providers to the static method, so the instance path and the static path
    // build the action the same way.
    return provideInstance(activityProvider, networkConnectivityProvider, mediaItemDaoProvider, galleryDownloadManagerProvider, removableStorageManagerProvider, profilerProvider);
  }

  public static DownloadAction provideInstance(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<GalleryDownloadManager> galleryDownloadManagerProvider,
      Provider<RemovableStorageManager> removableStorageManagerProvider,
      Provider<Profiler> profilerProvider) {
    // Calls each provider exactly once per action, in constructor order: activity, connectivity,
    // DAO, download manager, removable storage, profiler. All six types differ, so a mismatch with
    // the constructor fails to compile instead of swapping values. If any provider throws, no
    // action is built.
    return new DownloadAction(activityProvider.get(), networkConnectivityProvider.get(), mediaItemDaoProvider.get(), galleryDownloadManagerProvider.get(), removableStorageManagerProvider.get(), profilerProvider.get());
  }

  /**
   * Same as calling the constructor: the providers are stored and none is called until get().
   */
  public static DownloadAction_Factory create(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<GalleryDownloadManager> galleryDownloadManagerProvider,
      Provider<RemovableStorageManager> removableStorageManagerProvider,
      Provider<Profiler> profilerProvider) {
    return new DownloadAction_Factory(activityProvider, networkConnectivityProvider, mediaItemDaoProvider, galleryDownloadManagerProvider, removableStorageManagerProvider, profilerProvider);
  }

  /**
   * Takes already resolved values, so no provider is called. The result matches what
   * provideInstance gives when its providers return these same values.
   */
  public static DownloadAction newDownloadAction(
      Activity activity,
      NetworkConnectivity networkConnectivity,
      MediaItemDao mediaItemDao,
      GalleryDownloadManager galleryDownloadManager,
      RemovableStorageManager removableStorageManager,
      Profiler profiler) {
    return new DownloadAction(activity, networkConnectivity, mediaItemDao, galleryDownloadManager, removableStorageManager, profiler);
  }
}
