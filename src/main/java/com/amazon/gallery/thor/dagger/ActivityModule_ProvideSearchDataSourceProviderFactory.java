/*
 * Supplies a DataSourceProvider of MediaItem keyed by StoreSearchKey, which the activity module
 * builds from a search Store and a FamilyMembersCache. get() resolves the Store provider and then
 * the FamilyMembersCache provider, passes both to provideSearchDataSourceProvider and rejects a
 * null result with a NullPointerException. The Store and the returned data source share
 * StoreSearchKey as their key type.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.base.presenter.DataSourceProvider;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideSearchDataSourceProviderFactory
    implements Factory<DataSourceProvider<MediaItem, StoreSearchKey>> {
  public final ActivityModule module;
  /**
   * The Store carries SearchKeyResponse as its value type and StoreSearchKey as its key. Only the
   * provider is held here; the Store itself is obtained when get() runs.
   */
  public final Provider<Store<SearchKeyResponse, StoreSearchKey>> searchStoreProvider;
  public final Provider<FamilyMembersCache> familyMembersCacheProvider;

  public ActivityModule_ProvideSearchDataSourceProviderFactory(ActivityModule module,
                                                               Provider<Store<SearchKeyResponse, StoreSearchKey>> searchStoreProvider,
                                                               Provider<FamilyMembersCache> familyMembersCacheProvider) {
    this.module = module;
    this.searchStoreProvider = searchStoreProvider;
    this.familyMembersCacheProvider = familyMembersCacheProvider;
  }

  @Override
  public DataSourceProvider<MediaItem, StoreSearchKey> get() {
    return provideInstance(module, searchStoreProvider, familyMembersCacheProvider);
  }

  /**
   * The providers are read on every call. Whether repeated get() calls share one Store or one
   * cache therefore depends on how those providers are scoped, not on this factory.
   */
  public static DataSourceProvider<MediaItem, StoreSearchKey> provideInstance(
      ActivityModule module,
      Provider<Store<SearchKeyResponse, StoreSearchKey>> searchStoreProvider,
      Provider<FamilyMembersCache> familyMembersCacheProvider) {
    return proxyProvideSearchDataSourceProvider(module, searchStoreProvider.get(), familyMembersCacheProvider.get());
  }

  public static ActivityModule_ProvideSearchDataSourceProviderFactory create(
      ActivityModule module,
      Provider<Store<SearchKeyResponse, StoreSearchKey>> searchStoreProvider,
      Provider<FamilyMembersCache> familyMembersCacheProvider) {
    return new ActivityModule_ProvideSearchDataSourceProviderFactory(module, searchStoreProvider, familyMembersCacheProvider);
  }

  public static DataSourceProvider<MediaItem, StoreSearchKey> proxyProvideSearchDataSourceProvider(
      ActivityModule instance, Store<SearchKeyResponse, StoreSearchKey> searchStore,
      FamilyMembersCache familyMembersCache) {
    // The checked value is returned unchanged. On null, the fixed message becomes the
    // NullPointerException text.
    return Preconditions.checkNotNull(instance.provideSearchDataSourceProvider(searchStore, familyMembersCache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
