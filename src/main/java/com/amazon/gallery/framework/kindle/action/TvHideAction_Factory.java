/*
 * Dagger factory that creates a new TvHideAction on each get from seven providers. get hands the
 * stored fields to the static provideInstance, which resolves each provider once, left to right.
 * It passes the values to the constructor in the order activity, connectivity, demo manager, tag
 * DAO, item DAO, search store, profiler. The static create is a plain constructor wrapper and
 * resolves nothing. TvHideAction only forwards these values to HideAction.
 */
package com.amazon.gallery.framework.kindle.action;

import android.app.Activity;

import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TvHideAction_Factory
  implements Factory<TvHideAction>
{
  /**
   * Fields keep the providers themselves, so the cost and timing of resolving each dependency fall
   * on every get call, not on factory creation.
   */
  public final Provider<Activity> activityProvider;
  public final Provider<NetworkConnectivity> networkConnectivityProvider;
  public final Provider<PhotosDemoManager> photosDemoManagerProvider;
  public final Provider<TagDao> tagDaoProvider;
  public final Provider<MediaItemDao> mediaItemDaoProvider;
  /**
   * The generic Store type must match the constructor parameter exactly, with both type arguments
   * in the same order, or the call below will not compile.
   */
  public final Provider<Store<SearchKeyResponse, StoreSearchKey>> searchStoreProvider;
  public final Provider<Profiler> profilerProvider;
  
  public TvHideAction_Factory(Provider<Activity> activityProvider, Provider<NetworkConnectivity> networkConnectivityProvider, Provider<PhotosDemoManager> photosDemoManagerProvider, Provider<TagDao> tagDaoProvider, Provider<MediaItemDao> mediaItemDaoProvider, Provider<Store<SearchKeyResponse, StoreSearchKey>> searchStoreProvider, Provider<Profiler> profilerProvider)
  {
    this.activityProvider = activityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.photosDemoManagerProvider = photosDemoManagerProvider;
    this.tagDaoProvider = tagDaoProvider;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.searchStoreProvider = searchStoreProvider;
    this.profilerProvider = profilerProvider;
  }
  
  @Override
  public TvHideAction get()
  {
    return provideInstance(this.activityProvider, this.networkConnectivityProvider, this.photosDemoManagerProvider, this.tagDaoProvider, this.mediaItemDaoProvider, this.searchStoreProvider, this.profilerProvider);
  }
  
  public static TvHideAction provideInstance(Provider<Activity> activityProvider, Provider<NetworkConnectivity> networkConnectivityProvider, Provider<PhotosDemoManager> photosDemoManagerProvider, Provider<TagDao> tagDaoProvider, Provider<MediaItemDao> mediaItemDaoProvider, Provider<Store<SearchKeyResponse, StoreSearchKey>> searchStoreProvider, Provider<Profiler> profilerProvider)
  {
    // Resolves the seven providers in argument order; if a provider throws, construction stops and
    // no action is returned.
    return new TvHideAction(activityProvider.get(), networkConnectivityProvider.get(), photosDemoManagerProvider.get(), tagDaoProvider.get(), mediaItemDaoProvider.get(), searchStoreProvider.get(), profilerProvider.get());
  }
  
  public static TvHideAction_Factory create(Provider<Activity> activityProvider, Provider<NetworkConnectivity> networkConnectivityProvider, Provider<PhotosDemoManager> photosDemoManagerProvider, Provider<TagDao> tagDaoProvider, Provider<MediaItemDao> mediaItemDaoProvider, Provider<Store<SearchKeyResponse, StoreSearchKey>> searchStoreProvider, Provider<Profiler> profilerProvider)
  {
    return new TvHideAction_Factory(activityProvider, networkConnectivityProvider, photosDemoManagerProvider, tagDaoProvider, mediaItemDaoProvider, searchStoreProvider, profilerProvider);
  }
}
