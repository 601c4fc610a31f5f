/*
 * Supplies DeleteMediaAction instances through the dagger.internal.Factory interface. It keeps one
 * javax.inject.Provider per constructor argument; each get() resolves all five providers and calls
 * the five-argument constructor, so the title always defaults to the common delete string. create
 * builds a factory from providers, and provideInstance does the construction and can be called
 * without a factory instance.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteMediaAction_Factory implements Factory<DeleteMediaAction> {
  public final Provider<Activity> activityProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public final Provider<DialogManager> dialogManagerProvider;

  public final Provider<MediaItemDao> mediaItemDaoProvider;

  public final Provider<Profiler> profilerProvider;

  public DeleteMediaAction_Factory(Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<DialogManager> dialogManagerProvider, Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<Profiler> profilerProvider) {
    this.activityProvider = activityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.dialogManagerProvider = dialogManagerProvider;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public DeleteMediaAction get() {
    // Every call constructs a new DeleteMediaAction; whether the five dependencies are shared
    // depends on what each provider returns.
    return provideInstance(activityProvider, networkConnectivityProvider, dialogManagerProvider,
        mediaItemDaoProvider, profilerProvider);
  }

  public static DeleteMediaAction provideInstance(Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<DialogManager> dialogManagerProvider, Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<Profiler> profilerProvider) {
    // The providers are resolved in constructor order: activity, connectivity, dialog manager,
    // DAO, then profiler.
    return new DeleteMediaAction(activityProvider.get(), networkConnectivityProvider.get(), dialogManagerProvider.get(), mediaItemDaoProvider.get(), profilerProvider.get());
  }

  public static DeleteMediaAction_Factory create(Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<DialogManager> dialogManagerProvider, Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<Profiler> profilerProvider) {
    return new DeleteMediaAction_Factory(activityProvider, networkConnectivityProvider, dialogManagerProvider, mediaItemDaoProvider, profilerProvider);
  }
}
