/*
 * Builds a LocationMetadataStoreProvider from a CloudLocationsRepository and
 * RemoteConfigurationPrefs using the module's provideLocationMetadataStoreProvider. get() forwards
 * the stored module and providers to provideInstance, which reads both providers and calls the
 * proxy method. The proxy calls the module and throws a NullPointerException if it returns null.
 * It takes the same RemoteConfigurationPrefs type as the hero image factory but has no aggregation
 * input.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.cache.LocationMetadataStoreProvider;
import com.amazon.gallery.framework.kindle.provider.search.CloudLocationsRepository;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for LocationMetadataStoreProvider, from
 * AppDataModule.provideLocationMetadataStoreProvider. The providers are read again on every get()
 * call.
 */
public final class AppDataModule_ProvideLocationMetadataStoreProviderFactory implements Factory<LocationMetadataStoreProvider> {
  /**
   * Target of every build, held as given, so a null module shows up only at get().
   */
  public final AppDataModule module;

  /**
   * Read first on each get().
   */
  public final Provider<CloudLocationsRepository> cloudLocationsRepositoryProvider;

  /**
   * Read second; its value becomes the module's second argument.
   */
  public final Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider;

  /**
   * Construction reads no provider, so building the factory creates no dependencies.
   */
  public AppDataModule_ProvideLocationMetadataStoreProviderFactory(
      AppDataModule module,
      Provider<CloudLocationsRepository> cloudLocationsRepositoryProvider,
      Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider) {
    this.module = module;
    this.cloudLocationsRepositoryProvider = cloudLocationsRepositoryProvider;
    this.remoteConfigurationPrefsProvider = remoteConfigurationPrefsProvider;
  }

  @Override
  public LocationMetadataStoreProvider get() {
    return provideInstance(module, cloudLocationsRepositoryProvider, remoteConfigurationPrefsProvider);
  }

  public static LocationMetadataStoreProvider provideInstance(
      AppDataModule module,
      Provider<CloudLocationsRepository> cloudLocationsRepositoryProvider,
      Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider) {
    // Left-to-right evaluation reads the repository and then the preferences; if the repository
    // provider throws, the preferences are left unread and the module is not called.
    return proxyProvideLocationMetadataStoreProvider(module, cloudLocationsRepositoryProvider.get(), remoteConfigurationPrefsProvider.get());
  }

  /**
   * Equivalent to the constructor.
   */
  public static AppDataModule_ProvideLocationMetadataStoreProviderFactory create(
      AppDataModule module,
      Provider<CloudLocationsRepository> cloudLocationsRepositoryProvider,
      Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider) {
    return new AppDataModule_ProvideLocationMetadataStoreProviderFactory(module, cloudLocationsRepositoryProvider, remoteConfigurationPrefsProvider);
  }

  /**
   * Works on values that are already resolved; the argument order must follow the module method's
   * parameter list.
   */
  public static LocationMetadataStoreProvider proxyProvideLocationMetadataStoreProvider(
      AppDataModule instance,
      CloudLocationsRepository cloudLocationsRepository,
      RemoteConfigurationPrefs remoteConfigurationPrefs) {
    return Preconditions.checkNotNull(instance.provideLocationMetadataStoreProvider(cloudLocationsRepository, remoteConfigurationPrefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
