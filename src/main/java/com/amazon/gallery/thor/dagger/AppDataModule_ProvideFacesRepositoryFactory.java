/*
 * Builds a FacesRepository from five dependencies: the aggregation and hero image metadata store
 * providers, a Store typed Store<SearchKeyResponse, StoreSearchKey>, an AuthenticationManager and
 * an ImageRecFeaturesManager. get() passes the module and all five providers to provideInstance.
 * provideInstance reads each provider once, in parameter order, and calls
 * proxyProvideFacesRepository, which invokes the module's provideFacesRepository and rejects null.
 * The factory caches nothing, so every get() repeats all five provider reads and the module call.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.framework.cache.AggregationMetadataStoreProvider;
import com.amazon.gallery.framework.cache.HeroImageMetadataStoreProvider;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.provider.search.FacesRepository;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.thor.app.authentication.imagerec.ImageRecFeaturesManager;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for FacesRepository, from AppDataModule.provideFacesRepository.
 * The providers are read again on every get() call.
 */
public final class AppDataModule_ProvideFacesRepositoryFactory implements Factory<FacesRepository> {
  public final AppDataModule module;

  /**
   * The type is a Provider of an AggregationMetadataStoreProvider, so get() on this field yields
   * that store-provider object, not a store.
   */
  public final Provider<AggregationMetadataStoreProvider> aggregationMetadataStoreProviderProvider;

  public final Provider<HeroImageMetadataStoreProvider> heroImageMetadataStoreProviderProvider;

  /**
   * Supplies the shared search-key Store. Its type parameters must match the module method's
   * parameter exactly, or the argument passed in proxyProvideFacesRepository will not compile.
   */
  public final Provider<Store<SearchKeyResponse, StoreSearchKey>> searchKeyStoreProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<ImageRecFeaturesManager> imageRecFeaturesManagerProvider;

  /**
   * Only stores the six references. No provider is read and nothing is validated until get() or
   * provideInstance runs.
   */
  public AppDataModule_ProvideFacesRepositoryFactory(
      AppDataModule module,
      Provider<AggregationMetadataStoreProvider> aggregationMetadataStoreProviderProvider,
      Provider<HeroImageMetadataStoreProvider> heroImageMetadataStoreProviderProvider,
      Provider<Store<SearchKeyResponse, StoreSearchKey>> searchKeyStoreProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<ImageRecFeaturesManager> imageRecFeaturesManagerProvider) {
    this.module = module;
    this.aggregationMetadataStoreProviderProvider = aggregationMetadataStoreProviderProvider;
    this.heroImageMetadataStoreProviderProvider = heroImageMetadataStoreProviderProvider;
    this.searchKeyStoreProvider = searchKeyStoreProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.imageRecFeaturesManagerProvider = imageRecFeaturesManagerProvider;
  }

  @Override
  public FacesRepository get() {
    // Reads the six final fields into the static provideInstance, so building through an instance
    // and building through the static path follow the same steps.
    return provideInstance(module, aggregationMetadataStoreProviderProvider, heroImageMetadataStoreProviderProvider, searchKeyStoreProvider, authenticationManagerProvider, imageRecFeaturesManagerProvider);
  }

  public static FacesRepository provideInstance(
      AppDataModule module,
      Provider<AggregationMetadataStoreProvider> aggregationMetadataStoreProviderProvider,
      Provider<HeroImageMetadataStoreProvider> heroImageMetadataStoreProviderProvider,
      Provider<Store<SearchKeyResponse, StoreSearchKey>> searchKeyStoreProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<ImageRecFeaturesManager> imageRecFeaturesManagerProvider) {
    // Arguments are evaluated left to right. The order is aggregation store provider, hero image
    // store provider, search-key store, authentication manager, then image-rec features manager.
    // If the third read throws, the last two providers and the module are not called.
    return proxyProvideFacesRepository(module, aggregationMetadataStoreProviderProvider.get(), heroImageMetadataStoreProviderProvider.get(), searchKeyStoreProvider.get(), authenticationManagerProvider.get(), imageRecFeaturesManagerProvider.get());
  }

  public static AppDataModule_ProvideFacesRepositoryFactory create(
      AppDataModule module,
      Provider<AggregationMetadataStoreProvider> aggregationMetadataStoreProviderProvider,
      Provider<HeroImageMetadataStoreProvider> heroImageMetadataStoreProviderProvider,
      Provider<Store<SearchKeyResponse, StoreSearchKey>> searchKeyStoreProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<ImageRecFeaturesManager> imageRecFeaturesManagerProvider) {
    // Same as the constructor. Calling it reads no provider.
    return new AppDataModule_ProvideFacesRepositoryFactory(module, aggregationMetadataStoreProviderProvider, heroImageMetadataStoreProviderProvider, searchKeyStoreProvider, authenticationManagerProvider, imageRecFeaturesManagerProvider);
  }

  public static FacesRepository proxyProvideFacesRepository(
      AppDataModule instance,
      AggregationMetadataStoreProvider aggregationMetadataStoreProvider,
      HeroImageMetadataStoreProvider heroImageMetadataStoreProvider,
      Store<SearchKeyResponse, StoreSearchKey> searchKeyStore,
      AuthenticationManager authenticationManager,
      ImageRecFeaturesManager imageRecFeaturesManager) {
    // The five values go to provideFacesRepository in the order they were read.
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null.
    return Preconditions.checkNotNull(instance.provideFacesRepository(aggregationMetadataStoreProvider, heroImageMetadataStoreProvider, searchKeyStore, authenticationManager, imageRecFeaturesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
