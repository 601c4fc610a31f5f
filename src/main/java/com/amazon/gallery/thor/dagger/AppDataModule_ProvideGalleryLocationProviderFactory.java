/*
 * Builds a SearchableContentCollectionProvider of GalleryLocation from a
 * LocationMetadataStoreProvider, a Store typed Store<SearchKeyResponse, StoreSearchKey> and an
 * AuthenticationManager. get() passes the module and three providers to provideInstance, which
 * reads each once and calls proxyProvideGalleryLocationProvider. That method invokes the module's
 * provideGalleryLocationProvider and throws on null. Each get() repeats the three reads and the
 * module call, because the factory stores no result.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.framework.cache.LocationMetadataStoreProvider;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.provider.search.SearchableContentCollectionProvider;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryLocation;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for SearchableContentCollectionProvider, from
 * AppDataModule.provideGalleryLocationProvider. The providers are read again on every get() call.
 */
public final class AppDataModule_ProvideGalleryLocationProviderFactory implements Factory<SearchableContentCollectionProvider<GalleryLocation>> {
  /**
   * The module whose provideGalleryLocationProvider creates the result. It is stored without a
   * null check.
   */
  public final AppDataModule module;

  /**
   * A provider of the location metadata store provider. get() on it returns the store-provider
   * object that the module receives.
   */
  public final Provider<LocationMetadataStoreProvider> locationMetadataStoreProviderProvider;

  /**
   * Same Store type as the search-key store used for the faces repository. Its type parameters
   * must match the module method's parameter exactly.
   */
  public final Provider<Store<SearchKeyResponse, StoreSearchKey>> searchKeyStoreProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public AppDataModule_ProvideGalleryLocationProviderFactory(
      AppDataModule module,
      Provider<LocationMetadataStoreProvider> locationMetadataStoreProviderProvider,
      Provider<Store<SearchKeyResponse, StoreSearchKey>> searchKeyStoreProvider,
      Provider<AuthenticationManager> authenticationManagerProvider) {
    this.module = module;
    this.locationMetadataStoreProviderProvider = locationMetadataStoreProviderProvider;
    this.searchKeyStoreProvider = searchKeyStoreProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
  }

  @Override
  public SearchableContentCollectionProvider<GalleryLocation> get() {
    return provideInstance(module, locationMetadataStoreProviderProvider, searchKeyStoreProvider, authenticationManagerProvider);
  }

  public static SearchableContentCollectionProvider<GalleryLocation> provideInstance(
      AppDataModule module,
      Provider<LocationMetadataStoreProvider> locationMetadataStoreProviderProvider,
      Provider<Store<SearchKeyResponse, StoreSearchKey>> searchKeyStoreProvider,
      Provider<AuthenticationManager> authenticationManagerProvider) {
    // Left-to-right evaluation reads the location store provider, then the search-key store, then
    // the authentication manager. A throw from one read skips the later reads and the module call.
    return proxyProvideGalleryLocationProvider(module, locationMetadataStoreProviderProvider.get(), searchKeyStoreProvider.get(), authenticationManagerProvider.get());
  }

  public static AppDataModule_ProvideGalleryLocationProviderFactory create(
      AppDataModule module,
      Provider<LocationMetadataStoreProvider> locationMetadataStoreProviderProvider,
      Provider<Store<SearchKeyResponse, StoreSearchKey>> searchKeyStoreProvider,
      Provider<AuthenticationManager> authenticationManagerProvider) {
    // Equivalent to the constructor; no provider is read here.
    return new AppDataModule_ProvideGalleryLocationProviderFactory(module, locationMetadataStoreProviderProvider, searchKeyStoreProvider, authenticationManagerProvider);
  }

  public static SearchableContentCollectionProvider<GalleryLocation> proxyProvideGalleryLocationProvider(
      AppDataModule instance,
      LocationMetadataStoreProvider locationMetadataStoreProvider,
      Store<SearchKeyResponse, StoreSearchKey> searchKeyStore,
      AuthenticationManager authenticationManager) {
    // Values reach the module in the same order they were read. A null return is replaced by a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideGalleryLocationProvider(locationMetadataStoreProvider, searchKeyStore, authenticationManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
