/*
 * Dagger factory that builds a CollectionContentPresenter from four injected providers. Every get
 * asks each provider for a value and constructs a new presenter, so nothing is cached here. create
 * and newCollectionContentPresenter let generated components build the factory or the presenter
 * directly.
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

public final class CollectionContentPresenter_Factory implements Factory<CollectionContentPresenter> {
  private final Provider<Context> contextProvider;
  private final Provider<DataManager> dataManagerProvider;
  private final Provider<Store<SearchKeyResponse, StoreSearchKey>> searchKeyStoreProvider;
  private final Provider<FamilyMembersCache> familyMembersCacheProvider;

  public CollectionContentPresenter_Factory(Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider, Provider<Store<SearchKeyResponse, StoreSearchKey>> searchKeyStoreProvider, Provider<FamilyMembersCache> familyMembersCacheProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.searchKeyStoreProvider = searchKeyStoreProvider;
    this.familyMembersCacheProvider = familyMembersCacheProvider;
  }

  @Override
  public CollectionContentPresenter get() {
    // Providers are read in constructor order: context, data manager, search key store, family
    // members cache.
    return newCollectionContentPresenter(contextProvider.get(), dataManagerProvider.get(), searchKeyStoreProvider.get(), familyMembersCacheProvider.get());
  }

  /**
   * Static entry point that wraps the four providers without resolving any of them yet.
   */
  public static CollectionContentPresenter_Factory create(Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider, Provider<Store<SearchKeyResponse, StoreSearchKey>> searchKeyStoreProvider, Provider<FamilyMembersCache> familyMembersCacheProvider) {
    return new CollectionContentPresenter_Factory(contextProvider, dataManagerProvider, searchKeyStoreProvider, familyMembersCacheProvider);
  }

    /**
     * Builds a presenter from ready values with no provider lookup.
     */
    public static CollectionContentPresenter newCollectionContentPresenter(
            Context context, DataManager dataManager,
            Store<SearchKeyResponse, StoreSearchKey> searchKeyStore, FamilyMembersCache familyMembersCache) {
        return new CollectionContentPresenter(
                context, dataManager, searchKeyStore, familyMembersCache);
    }
}
