/*
 * Supplies a search DataSourceProvider for media items by handing a search Store and a
 * FamilyMembersCache to TvActivityModule.provideSearchDataSourceProvider. get() goes through
 * provideInstance, which pulls one instance from each stored Provider per call and passes both to
 * the static proxy method. The proxy rejects a null module result, so callers either get a
 * provider object or a NullPointerException. create() builds the factory from the module and the
 * two providers, and no state is kept beyond those three references.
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

public final class TvActivityModule_ProvideSearchDataSourceProviderFactory implements Factory<DataSourceProvider<MediaItem, StoreSearchKey>> {
  public final TvActivityModule module;

  /**
   * Queried on every get(), so whether the same Store is reused across calls depends on how this
   * provider is bound, not on this factory.
   */
  public final Provider<Store<SearchKeyResponse, StoreSearchKey>> searchStoreProvider;

  public final Provider<FamilyMembersCache> familyMembersCacheProvider;

  public TvActivityModule_ProvideSearchDataSourceProviderFactory(TvActivityModule module,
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

  public static DataSourceProvider<MediaItem, StoreSearchKey> provideInstance(
      TvActivityModule module,
      Provider<Store<SearchKeyResponse, StoreSearchKey>> searchStoreProvider,
      Provider<FamilyMembersCache> familyMembersCacheProvider) {
    // Dependencies are resolved here, at request time, with the store fetched before the cache.
    return proxyProvideSearchDataSourceProvider(module, searchStoreProvider.get(), familyMembersCacheProvider.get());
  }

  public static TvActivityModule_ProvideSearchDataSourceProviderFactory create(
      TvActivityModule module, Provider<Store<SearchKeyResponse, StoreSearchKey>> searchStoreProvider,
      Provider<FamilyMembersCache> familyMembersCacheProvider) {
    return new TvActivityModule_ProvideSearchDataSourceProviderFactory(module, searchStoreProvider, familyMembersCacheProvider);
  }

  public static DataSourceProvider<MediaItem, StoreSearchKey> proxyProvideSearchDataSourceProvider(
      TvActivityModule instance, Store<SearchKeyResponse, StoreSearchKey> searchStore,
      FamilyMembersCache familyMembersCache) {
    // Dagger's checkNotNull throws a NullPointerException with this message if the module method
    // returns null, so consumers never receive null.
    return Preconditions.checkNotNull(instance.provideSearchDataSourceProvider(searchStore, familyMembersCache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
