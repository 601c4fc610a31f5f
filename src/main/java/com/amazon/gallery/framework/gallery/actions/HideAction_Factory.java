/*
 * Turns seven providers, one for each HideAction constructor argument, into HideAction instances
 * on demand. create or the constructor stores the providers. get hands them to the static
 * provideInstance, which calls each provider's get once and passes the results to the constructor.
 * The provider fields are final and never reassigned, so every call to get draws on the same seven
 * providers.
 */
package com.amazon.gallery.framework.gallery.actions;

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

/**
 * Dagger factory that builds a new HideAction for each get call; no instance is cached.
 */
public final class HideAction_Factory implements Factory<HideAction> {
  public final Provider<Activity> activityProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public final Provider<PhotosDemoManager> photosDemoManagerProvider;

  public final Provider<TagDao> tagDaoProvider;

  public final Provider<MediaItemDao> mediaItemDaoProvider;

  /**
   * The full generic type, with SearchKeyResponse and StoreSearchKey as arguments, is what the
   * binding is matched on, so changing either argument needs a matching binding.
   */
  public final Provider<Store<SearchKeyResponse, StoreSearchKey>> searchStoreProvider;

  public final Provider<Profiler> profilerProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is built until get runs;
   * nulls are not checked here.
   */
  public HideAction_Factory(Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<PhotosDemoManager> photosDemoManagerProvider, Provider<TagDao> tagDaoProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<Store<SearchKeyResponse, StoreSearchKey>> searchStoreProvider,
      Provider<Profiler> profilerProvider) {
    this.activityProvider = activityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.photosDemoManagerProvider = photosDemoManagerProvider;
    this.tagDaoProvider = tagDaoProvider;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.searchStoreProvider = searchStoreProvider;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public HideAction get() {
    // Delegates to the static method so that the instance path and the static path build a
    // HideAction the same way.
    return provideInstance(activityProvider, networkConnectivityProvider, photosDemoManagerProvider, tagDaoProvider, mediaItemDaoProvider, searchStoreProvider, profilerProvider);
  }

  /**
   * Resolves every provider at call time, so each dependency comes from its own binding scope;
   * arguments are taken in the same order as the HideAction constructor, which must stay in step
   * with it.
   */
  public static HideAction provideInstance(Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<PhotosDemoManager> photosDemoManagerProvider, Provider<TagDao> tagDaoProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<Store<SearchKeyResponse, StoreSearchKey>> searchStoreProvider,
      Provider<Profiler> profilerProvider) {
    // Java evaluates the arguments left to right, so activity is resolved first and profiler last;
    // if any provider throws, no HideAction is built and the later providers are not called.
    return new HideAction(activityProvider.get(), networkConnectivityProvider.get(), photosDemoManagerProvider.get(), tagDaoProvider.get(), mediaItemDaoProvider.get(), searchStoreProvider.get(), profilerProvider.get());
  }

  /**
   * Does the same as the constructor and keeps its parameter order, so a caller can switch between
   * the two freely.
   */
  public static HideAction_Factory create(Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<PhotosDemoManager> photosDemoManagerProvider, Provider<TagDao> tagDaoProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<Store<SearchKeyResponse, StoreSearchKey>> searchStoreProvider,
      Provider<Profiler> profilerProvider) {
    return new HideAction_Factory(activityProvider, networkConnectivityProvider, photosDemoManagerProvider, tagDaoProvider, mediaItemDaoProvider, searchStoreProvider, profilerProvider);
  }
}
