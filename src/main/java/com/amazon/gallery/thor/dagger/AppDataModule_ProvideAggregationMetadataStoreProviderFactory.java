/*
 * Supplies AggregationMetadataStoreProvider objects that AppDataModule builds from a
 * CloudFacesRepository and RemoteConfigurationPrefs. The factory keeps the module and two
 * providers in final fields. get() sends them through provideInstance, which resolves both, to
 * proxyProvideAggregationMetadataStoreProvider, which calls the module and rejects a null result.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.cache.AggregationMetadataStoreProvider;
import com.amazon.gallery.framework.kindle.provider.search.CloudFacesRepository;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for AggregationMetadataStoreProvider, from
 * AppDataModule.provideAggregationMetadataStoreProvider. The providers are read again on every
 * get() call.
 */
public final class AppDataModule_ProvideAggregationMetadataStoreProviderFactory implements Factory<AggregationMetadataStoreProvider> {
  public final AppDataModule module;

  public final Provider<CloudFacesRepository> cloudFacesRepositoryProvider;

  public final Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider;

  public AppDataModule_ProvideAggregationMetadataStoreProviderFactory(
      AppDataModule module,
      Provider<CloudFacesRepository> cloudFacesRepositoryProvider,
      Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider) {
    this.module = module;
    this.cloudFacesRepositoryProvider = cloudFacesRepositoryProvider;
    this.remoteConfigurationPrefsProvider = remoteConfigurationPrefsProvider;
  }

  @Override
  public AggregationMetadataStoreProvider get() {
    return provideInstance(module, cloudFacesRepositoryProvider, remoteConfigurationPrefsProvider);
  }

  /**
   * Resolves cloudFacesRepositoryProvider before remoteConfigurationPrefsProvider, making two
   * provider calls per invocation. An exception from the first skips both the second and the
   * module.
   */
  public static AggregationMetadataStoreProvider provideInstance(
      AppDataModule module,
      Provider<CloudFacesRepository> cloudFacesRepositoryProvider,
      Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider) {
    return proxyProvideAggregationMetadataStoreProvider(module, cloudFacesRepositoryProvider.get(), remoteConfigurationPrefsProvider.get());
  }

  /**
   * Stores its arguments and returns. A null provider or module is only noticed when get()
   * dereferences it, as a NullPointerException.
   */
  public static AppDataModule_ProvideAggregationMetadataStoreProviderFactory create(
      AppDataModule module,
      Provider<CloudFacesRepository> cloudFacesRepositoryProvider,
      Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider) {
    return new AppDataModule_ProvideAggregationMetadataStoreProviderFactory(module, cloudFacesRepositoryProvider, remoteConfigurationPrefsProvider);
  }

  /**
   * The module method receives the repository and then the prefs. Only its return value is
   * null-checked, and a null throws a NullPointerException with the message below.
   */
  public static AggregationMetadataStoreProvider proxyProvideAggregationMetadataStoreProvider(
      AppDataModule instance,
      CloudFacesRepository cloudFacesRepository,
      RemoteConfigurationPrefs remoteConfigurationPrefs) {
    return Preconditions.checkNotNull(instance.provideAggregationMetadataStoreProvider(cloudFacesRepository, remoteConfigurationPrefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
