/*
 * Builds a PlacePrefetcher by calling ApplicationModule.providePlacesPrefetcher with a
 * LocationMetadataStoreProvider, a Store parameterised by SearchKeyResponse and StoreSearchKey, a
 * Profiler, an AuthenticationManager and a Logger. The factory keeps the module and one Provider
 * per dependency; get() passes them to provideInstance, which resolves each and calls the static
 * proxy, where the module call and its null check happen. Every get() runs the whole chain again
 * with nothing cached.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.cache.LocationMetadataStoreProvider;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.thor.prefetch.prefetchers.PlacePrefetcher;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for PlacePrefetcher, from ApplicationModule.providePlacesPrefetcher.
 * The providers are read again on every get() call.
 */
public final class ApplicationModule_ProvidePlacesPrefetcherFactory implements Factory<PlacePrefetcher> {
  public final ApplicationModule module;

  /**
   * Provides the LocationMetadataStoreProvider itself; the outer Provider is read once per get().
   */
  public final Provider<LocationMetadataStoreProvider> locationMetadataStoreProviderProvider;

  /**
   * Type arguments must equal those of the Store binding in the graph, since generic arguments are
   * part of the injection key.
   */
  public final Provider<Store<SearchKeyResponse, StoreSearchKey>> searchStoreProvider;

  public final Provider<Profiler> profilerProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<Logger> loggerProvider;

  /**
   * Stores the references only; neither null checks nor Provider reads happen at construction.
   */
  public ApplicationModule_ProvidePlacesPrefetcherFactory(
      ApplicationModule module,
      Provider<LocationMetadataStoreProvider> locationMetadataStoreProviderProvider,
      Provider<Store<SearchKeyResponse, StoreSearchKey>> searchStoreProvider,
      Provider<Profiler> profilerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Logger> loggerProvider) {
    this.module = module;
    this.locationMetadataStoreProviderProvider = locationMetadataStoreProviderProvider;
    this.searchStoreProvider = searchStoreProvider;
    this.profilerProvider = profilerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public PlacePrefetcher get() {
    // Re-reads all five Providers on each call, so two get() calls mean ten Provider reads and two
    // module calls.
    return provideInstance(module, locationMetadataStoreProviderProvider, searchStoreProvider, profilerProvider, authenticationManagerProvider, loggerProvider);
  }

  public static PlacePrefetcher provideInstance(
      ApplicationModule module,
      Provider<LocationMetadataStoreProvider> locationMetadataStoreProviderProvider,
      Provider<Store<SearchKeyResponse, StoreSearchKey>> searchStoreProvider,
      Provider<Profiler> profilerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Logger> loggerProvider) {
    // Left-to-right argument evaluation reads the location store Provider first and the Logger
    // Provider last; an exception from one Provider skips the rest and the module call.
    return proxyProvidePlacesPrefetcher(module, locationMetadataStoreProviderProvider.get(), searchStoreProvider.get(), profilerProvider.get(), authenticationManagerProvider.get(), loggerProvider.get());
  }

  /**
   * Same as the constructor; nothing is resolved when the factory is created.
   */
  public static ApplicationModule_ProvidePlacesPrefetcherFactory create(
      ApplicationModule module,
      Provider<LocationMetadataStoreProvider> locationMetadataStoreProviderProvider,
      Provider<Store<SearchKeyResponse, StoreSearchKey>> searchStoreProvider,
      Provider<Profiler> profilerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Logger> loggerProvider) {
    return new ApplicationModule_ProvidePlacesPrefetcherFactory(module, locationMetadataStoreProviderProvider, searchStoreProvider, profilerProvider, authenticationManagerProvider, loggerProvider);
  }

  public static PlacePrefetcher proxyProvidePlacesPrefetcher(
      ApplicationModule instance,
      LocationMetadataStoreProvider locationMetadataStoreProvider,
      Store<SearchKeyResponse, StoreSearchKey> searchStore,
      Profiler profiler,
      AuthenticationManager authenticationManager,
      Logger logger) {
    // Arguments follow providePlacesPrefetcher's parameter order; a null result raises
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePlacesPrefetcher(locationMetadataStoreProvider, searchStore, profiler, authenticationManager, logger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
