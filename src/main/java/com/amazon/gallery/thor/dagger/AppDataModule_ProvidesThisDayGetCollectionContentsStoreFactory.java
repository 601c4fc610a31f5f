/*
 * Supplies a Store from the NYTimes Store library that maps a
 * ThisDayGetCollectionContentsFetcher.Query to a GetCollectionContentsResponse. The Store is built
 * by AppDataModule.providesThisDayGetCollectionContentsStore from a BffClient taken from the held
 * provider. Each get() resolves the client and calls the module again through provideInstance and
 * the proxy. Whether callers share one Store therefore depends on the module method or on how the
 * component scopes this binding.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.network.bff.operations.GetCollectionContentsResponse;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.amazon.gallery.thor.app.thisday.model.ThisDayGetCollectionContentsFetcher;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppDataModule_ProvidesThisDayGetCollectionContentsStoreFactory implements Factory<Store<GetCollectionContentsResponse, ThisDayGetCollectionContentsFetcher.Query>> {
  public final AppDataModule module;

  public final Provider<BffClient> bffClientProvider;

  /**
   * The constructor only stores the module and the client provider, so no BffClient is created
   * until get().
   */
  public AppDataModule_ProvidesThisDayGetCollectionContentsStoreFactory(AppDataModule module,
      Provider<BffClient> bffClientProvider) {
    this.module = module;
    this.bffClientProvider = bffClientProvider;
  }

  @Override
  public Store<GetCollectionContentsResponse, ThisDayGetCollectionContentsFetcher.Query> get() {
    return provideInstance(module, bffClientProvider);
  }

  public static Store<GetCollectionContentsResponse, ThisDayGetCollectionContentsFetcher.Query> provideInstance(AppDataModule module,
      Provider<BffClient> bffClientProvider) {
    // The BffClient is resolved on every call before the module runs. Any exception from the
    // provider stops the Store from being built.
    return proxyProvidesThisDayGetCollectionContentsStore(module, bffClientProvider.get());
  }

  public static AppDataModule_ProvidesThisDayGetCollectionContentsStoreFactory create(
      AppDataModule module, Provider<BffClient> bffClientProvider) {
    return new AppDataModule_ProvidesThisDayGetCollectionContentsStoreFactory(module, bffClientProvider);
  }

  public static Store<GetCollectionContentsResponse, ThisDayGetCollectionContentsFetcher.Query> proxyProvidesThisDayGetCollectionContentsStore(
      AppDataModule instance, BffClient bffClient) {
    // checkNotNull guarantees a non-null Store by throwing a NullPointerException with this
    // message if the module returns null.
    return Preconditions.checkNotNull(instance.providesThisDayGetCollectionContentsStore(bffClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
