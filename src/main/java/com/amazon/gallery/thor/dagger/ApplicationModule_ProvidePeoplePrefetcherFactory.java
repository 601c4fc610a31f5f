/*
 * Builds a PeoplePrefetcher from seven dependencies by calling
 * ApplicationModule.providePeoplePrefetcher: two metadata store providers, a Store parameterised
 * by SearchKeyResponse and StoreSearchKey, a Profiler, an AuthenticationManager, an
 * ImageRecFeaturesManager and a Logger. The factory holds the module and one Provider per
 * dependency. get() hands them to provideInstance, which resolves every Provider and passes the
 * results to the static proxy; the proxy makes the one module call and throws on a null result. No
 * instance is kept between calls.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.cache.AggregationMetadataStoreProvider;
import com.amazon.gallery.framework.cache.HeroImageMetadataStoreProvider;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.thor.app.authentication.imagerec.ImageRecFeaturesManager;
import com.amazon.gallery.thor.prefetch.prefetchers.PeoplePrefetcher;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for PeoplePrefetcher, from ApplicationModule.providePeoplePrefetcher.
 * The providers are read again on every get() call.
 */
public final class ApplicationModule_ProvidePeoplePrefetcherFactory implements Factory<PeoplePrefetcher> {
  public final ApplicationModule module;

  /**
   * Holds a Provider whose value is itself an AggregationMetadataStoreProvider; only this outer
   * Provider is read here, once per get().
   */
  public final Provider<AggregationMetadataStoreProvider> aggregationMetadataStoreProviderProvider;

  /**
   * Supplies a HeroImageMetadataStoreProvider, which becomes the second argument of
   * providePeoplePrefetcher.
   */
  public final Provider<HeroImageMetadataStoreProvider> primaryFacesMetadataStoreProviderProvider;

  /**
   * The type parameters, Store<SearchKeyResponse, StoreSearchKey>, must match the type bound in
   * the graph exactly, since generic arguments are part of the binding key.
   */
  public final Provider<Store<SearchKeyResponse, StoreSearchKey>> searchStoreProvider;

  public final Provider<Profiler> profilerProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<ImageRecFeaturesManager> imageRecFeaturesManagerProvider;

  public final Provider<Logger> loggerProvider;

  /**
   * Stores all eight references as given, without null checks or Provider reads.
   */
  public ApplicationModule_ProvidePeoplePrefetcherFactory(
      ApplicationModule module,
      Provider<AggregationMetadataStoreProvider> aggregationMetadataStoreProviderProvider,
      Provider<HeroImageMetadataStoreProvider> primaryFacesMetadataStoreProviderProvider,
      Provider<Store<SearchKeyResponse, StoreSearchKey>> searchStoreProvider,
      Provider<Profiler> profilerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<ImageRecFeaturesManager> imageRecFeaturesManagerProvider,
      Provider<Logger> loggerProvider) {
    this.module = module;
    this.aggregationMetadataStoreProviderProvider = aggregationMetadataStoreProviderProvider;
    this.primaryFacesMetadataStoreProviderProvider = primaryFacesMetadataStoreProviderProvider;
    this.searchStoreProvider = searchStoreProvider;
    this.profilerProvider = profilerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.imageRecFeaturesManagerProvider = imageRecFeaturesManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public PeoplePrefetcher get() {
    // Every call reads all seven Providers and calls the module once; this class adds no caching,
    // so repeated get() calls repeat the module call.
    return provideInstance(module, aggregationMetadataStoreProviderProvider, primaryFacesMetadataStoreProviderProvider, searchStoreProvider, profilerProvider, authenticationManagerProvider, imageRecFeaturesManagerProvider, loggerProvider);
  }

  public static PeoplePrefetcher provideInstance(
      ApplicationModule module,
      Provider<AggregationMetadataStoreProvider> aggregationMetadataStoreProviderProvider,
      Provider<HeroImageMetadataStoreProvider> primaryFacesMetadataStoreProviderProvider,
      Provider<Store<SearchKeyResponse, StoreSearchKey>> searchStoreProvider,
      Provider<Profiler> profilerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<ImageRecFeaturesManager> imageRecFeaturesManagerProvider,
      Provider<Logger> loggerProvider) {
    // Arguments evaluate left to right, so Providers are read in field order, the aggregation
    // store provider first and the Logger last; if one throws, the later Providers and the module
    // method are skipped.
    return proxyProvidePeoplePrefetcher(module, aggregationMetadataStoreProviderProvider.get(), primaryFacesMetadataStoreProviderProvider.get(), searchStoreProvider.get(), profilerProvider.get(), authenticationManagerProvider.get(), imageRecFeaturesManagerProvider.get(), loggerProvider.get());
  }

  /**
   * Equivalent to the constructor; no Provider is read when the factory is created.
   */
  public static ApplicationModule_ProvidePeoplePrefetcherFactory create(
      ApplicationModule module,
      Provider<AggregationMetadataStoreProvider> aggregationMetadataStoreProviderProvider,
      Provider<HeroImageMetadataStoreProvider> primaryFacesMetadataStoreProviderProvider,
      Provider<Store<SearchKeyResponse, StoreSearchKey>> searchStoreProvider,
      Provider<Profiler> profilerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<ImageRecFeaturesManager> imageRecFeaturesManagerProvider,
      Provider<Logger> loggerProvider) {
    return new ApplicationModule_ProvidePeoplePrefetcherFactory(module, aggregationMetadataStoreProviderProvider, primaryFacesMetadataStoreProviderProvider, searchStoreProvider, profilerProvider, authenticationManagerProvider, imageRecFeaturesManagerProvider, loggerProvider);
  }

  public static PeoplePrefetcher proxyProvidePeoplePrefetcher(
      ApplicationModule instance,
      AggregationMetadataStoreProvider aggregationMetadataStoreProvider,
      HeroImageMetadataStoreProvider primaryFacesMetadataStoreProvider,
      Store<SearchKeyResponse, StoreSearchKey> searchStore,
      Profiler profiler,
      AuthenticationManager authenticationManager,
      ImageRecFeaturesManager imageRecFeaturesManager,
      Logger logger) {
    // Passes the seven resolved objects in providePeoplePrefetcher's parameter order; a null
    // result throws NullPointerException with this message, so callers never receive null.
    return Preconditions.checkNotNull(instance.providePeoplePrefetcher(aggregationMetadataStoreProvider, primaryFacesMetadataStoreProvider, searchStore, profiler, authenticationManager, imageRecFeaturesManager, logger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
