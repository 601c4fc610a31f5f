/*
 * Dagger factory that builds GalleryPreloadContentPresenter instances from four injected
 * providers. get asks each provider for a value and passes the four values to the static
 * newGalleryPreloadContentPresenter helper, which calls the constructor directly. create is the
 * static way to obtain a factory around a set of providers.
 */
package com.amazon.gallery.framework.ui.base.presenter;

import android.content.Context;

import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GalleryPreloadContentPresenter_Factory implements Factory<GalleryPreloadContentPresenter> {
  private final Provider<Context> contextProvider;
  private final Provider<DataManager> dataManagerProvider;
  private final Provider<Store<SearchKeyResponse, StoreSearchKey>> searchDataStoreProvider;
  private final Provider<FamilyMembersCache> familyMembersCacheProvider;

  public GalleryPreloadContentPresenter_Factory(Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider, Provider<Store<SearchKeyResponse, StoreSearchKey>> searchDataStoreProvider, Provider<FamilyMembersCache> familyMembersCacheProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.searchDataStoreProvider = searchDataStoreProvider;
    this.familyMembersCacheProvider = familyMembersCacheProvider;
  }

  @Override
  public GalleryPreloadContentPresenter get() {
    // Each call pulls fresh values from all four providers and returns a new presenter. The
    // factory keeps no presenter instance between calls.
    return newGalleryPreloadContentPresenter(contextProvider.get(), dataManagerProvider.get(), searchDataStoreProvider.get(), familyMembersCacheProvider.get());
  }

  public static GalleryPreloadContentPresenter_Factory create(Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider, Provider<Store<SearchKeyResponse, StoreSearchKey>> searchDataStoreProvider, Provider<FamilyMembersCache> familyMembersCacheProvider) {
    return new GalleryPreloadContentPresenter_Factory(contextProvider, dataManagerProvider, searchDataStoreProvider, familyMembersCacheProvider);
  }

  /**
   * Usable without a factory when the dependencies are already at hand. The argument order matches
   * the presenter constructor.
   */
  public static GalleryPreloadContentPresenter newGalleryPreloadContentPresenter(Context context,
      DataManager dataManager, Store<SearchKeyResponse, StoreSearchKey> searchDataStore,
      FamilyMembersCache familyMembersCache) {
    return new GalleryPreloadContentPresenter(context, dataManager, searchDataStore, familyMembersCache);
  }
}
