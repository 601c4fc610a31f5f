/*
 * Dagger factory that builds a new TvDeleteMediaAction on each get from five providers. get
 * forwards its stored fields to the static provideInstance. That method resolves activity,
 * connectivity, dialog manager, item DAO and profiler in that order and passes them to the
 * constructor, which forwards them unchanged to DeleteMediaAction. The static create only wraps
 * the providers in a new factory, and nothing is resolved until get runs.
 */
package com.amazon.gallery.framework.kindle.action;

import android.app.Activity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TvDeleteMediaAction_Factory
  implements Factory<TvDeleteMediaAction>
{
  /**
   * Held as providers rather than values, so each get resolves them again and the action receives
   * whatever each provider returns at that moment.
   */
  public final Provider<Activity> activityProvider;
  public final Provider<NetworkConnectivity> networkConnectivityProvider;
  public final Provider<DialogManager> dialogManagerProvider;
  public final Provider<MediaItemDao> mediaItemDaoProvider;
  public final Provider<Profiler> profilerProvider;
  
  public TvDeleteMediaAction_Factory(Provider<Activity> activityProvider, Provider<NetworkConnectivity> networkConnectivityProvider, Provider<DialogManager> dialogManagerProvider, Provider<MediaItemDao> mediaItemDaoProvider, Provider<Profiler> profilerProvider)
  {
    this.activityProvider = activityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.dialogManagerProvider = dialogManagerProvider;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.profilerProvider = profilerProvider;
  }
  
  @Override
  public TvDeleteMediaAction get()
  {
    return provideInstance(this.activityProvider, this.networkConnectivityProvider, this.dialogManagerProvider, this.mediaItemDaoProvider, this.profilerProvider);
  }
  
  public static TvDeleteMediaAction provideInstance(Provider<Activity> activityProvider, Provider<NetworkConnectivity> networkConnectivityProvider, Provider<DialogManager> dialogManagerProvider, Provider<MediaItemDao> mediaItemDaoProvider, Provider<Profiler> profilerProvider)
  {
    // Argument order must match the constructor: here the dialog manager and DAO sit between
    // connectivity and profiler, unlike in the three-argument TV actions.
    return new TvDeleteMediaAction(activityProvider.get(), networkConnectivityProvider.get(), dialogManagerProvider.get(), mediaItemDaoProvider.get(), profilerProvider.get());
  }
  
  public static TvDeleteMediaAction_Factory create(Provider<Activity> activityProvider, Provider<NetworkConnectivity> networkConnectivityProvider, Provider<DialogManager> dialogManagerProvider, Provider<MediaItemDao> mediaItemDaoProvider, Provider<Profiler> profilerProvider)
  {
    return new TvDeleteMediaAction_Factory(activityProvider, networkConnectivityProvider, dialogManagerProvider, mediaItemDaoProvider, profilerProvider);
  }
}
