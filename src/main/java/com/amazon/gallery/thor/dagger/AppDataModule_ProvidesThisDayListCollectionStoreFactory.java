/*
 * Supplies a Store from the NYTimes Store library that maps a ThisDayListCollectionFetcher.Query
 * to a ListCollectionsResponse. AppDataModule.providesThisDayListCollectionStore builds the Store
 * from a BffClient resolved from the held provider. get() delegates to provideInstance, which
 * resolves the client and calls the proxy. Nothing is cached, so each get() asks the module for a
 * Store again.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.network.bff.operations.ListCollectionsResponse;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.amazon.gallery.thor.app.thisday.model.ThisDayListCollectionFetcher;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppDataModule_ProvidesThisDayListCollectionStoreFactory implements Factory<Store<ListCollectionsResponse, ThisDayListCollectionFetcher.Query>> {
  public final AppDataModule module;

  public final Provider<BffClient> bffClientProvider;

  /**
   * The constructor keeps its arguments unresolved, so no BffClient is requested until get().
   */
  public AppDataModule_ProvidesThisDayListCollectionStoreFactory(AppDataModule module,
      Provider<BffClient> bffClientProvider) {
    this.module = module;
    this.bffClientProvider = bffClientProvider;
  }

  @Override
  public Store<ListCollectionsResponse, ThisDayListCollectionFetcher.Query> get() {
    return provideInstance(module, bffClientProvider);
  }

  public static Store<ListCollectionsResponse, ThisDayListCollectionFetcher.Query> provideInstance(AppDataModule module,
      Provider<BffClient> bffClientProvider) {
    // The client is resolved before the module is called. A failing provider therefore prevents
    // the Store from being created.
    return proxyProvidesThisDayListCollectionStore(module, bffClientProvider.get());
  }

  public static AppDataModule_ProvidesThisDayListCollectionStoreFactory create(
      AppDataModule module, Provider<BffClient> bffClientProvider) {
    return new AppDataModule_ProvidesThisDayListCollectionStoreFactory(module, bffClientProvider);
  }

  public static Store<ListCollectionsResponse, ThisDayListCollectionFetcher.Query> proxyProvidesThisDayListCollectionStore(
      AppDataModule instance, BffClient bffClient) {
    // A null Store from the module is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.providesThisDayListCollectionStore(bffClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
