/*
 * Dagger factory that builds a SetCoverPhotoAction from seven providers, one per constructor
 * argument, in constructor order. create only stores the providers. get and provideInstance call
 * each provider once and pass the results to the constructor.
 */
package com.amazon.gallery.thor.albums;

import android.app.Activity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetCoverPhotoAction_Factory implements Factory<SetCoverPhotoAction> {
  /**
   * These are kept unresolved; each provider is called only when an instance is built.
   */
  public final Provider<Activity> activityProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<Profiler> profilerProvider;

  public final Provider<FamilyMembersCache> familyMembersCacheProvider;

  public final Provider<DataManager> dataManagerProvider;

  public final Provider<MediaItemDao> mediaItemDaoProvider;

  public SetCoverPhotoAction_Factory(Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Profiler> profilerProvider, Provider<FamilyMembersCache> familyMembersCacheProvider,
      Provider<DataManager> dataManagerProvider, Provider<MediaItemDao> mediaItemDaoProvider) {
    this.activityProvider = activityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.profilerProvider = profilerProvider;
    this.familyMembersCacheProvider = familyMembersCacheProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
  }

  /**
   * Builds a new action on every call, with no caching. Each call runs every provider again.
   */
  @Override
  public SetCoverPhotoAction get() {
    return provideInstance(activityProvider, networkConnectivityProvider,
        authenticationManagerProvider, profilerProvider, familyMembersCacheProvider,
        dataManagerProvider, mediaItemDaoProvider);
  }

  /**
   * Static form of get, usable without a factory instance. It calls activity, connectivity,
   * authentication, profiler, family cache, data manager and DAO providers in that order.
   */
  public static SetCoverPhotoAction provideInstance(Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Profiler> profilerProvider, Provider<FamilyMembersCache> familyMembersCacheProvider,
      Provider<DataManager> dataManagerProvider, Provider<MediaItemDao> mediaItemDaoProvider) {
    return new SetCoverPhotoAction(activityProvider.get(), networkConnectivityProvider.get(),
        authenticationManagerProvider.get(), profilerProvider.get(),
        familyMembersCacheProvider.get(), dataManagerProvider.get(), mediaItemDaoProvider.get());
  }

  /**
   * Only wraps the providers; no provider is called until get runs.
   */
  public static SetCoverPhotoAction_Factory create(Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Profiler> profilerProvider, Provider<FamilyMembersCache> familyMembersCacheProvider,
      Provider<DataManager> dataManagerProvider, Provider<MediaItemDao> mediaItemDaoProvider) {
    return new SetCoverPhotoAction_Factory(activityProvider, networkConnectivityProvider,
        authenticationManagerProvider, profilerProvider, familyMembersCacheProvider, dataManagerProvider, mediaItemDaoProvider);
  }
}
