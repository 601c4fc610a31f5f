/*
 * Builds a HeroImageMetadataStoreProvider by passing three resolved dependencies to the module's
 * provideHeroImageMetadataStoreProvider. get() hands the stored module and providers to the static
 * provideInstance, which reads each provider and forwards the values to the static proxy method.
 * The proxy calls the module and throws a NullPointerException with a fixed message if the module
 * returns null. This class keeps no built value, so whether two get() calls share one instance
 * depends on the module method.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.cache.AggregationMetadataStoreProvider;
import com.amazon.gallery.framework.cache.HeroImageMetadataStoreProvider;
import com.amazon.gallery.framework.kindle.provider.search.CloudFacesRepository;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for HeroImageMetadataStoreProvider, from
 * AppDataModule.provideHeroImageMetadataStoreProvider. The providers are read again on every get()
 * call.
 */
public final class AppDataModule_ProvideHeroImageMetadataStoreProviderFactory implements Factory<HeroImageMetadataStoreProvider> {
  /**
   * Module whose provideHeroImageMetadataStoreProvider builds each result; it is not checked for
   * null here, so a null module fails only when get() is called.
   */
  public final AppDataModule module;

  /**
   * Read first on each get(), so its value is the module's first argument.
   */
  public final Provider<CloudFacesRepository> cloudFacesRepositoryProvider;

  /**
   * Read second; a Factory of this type fits here because Dagger's Factory extends Provider.
   */
  public final Provider<AggregationMetadataStoreProvider> aggregationMetadataStoreProviderProvider;

  /**
   * Read third and last, so it is skipped if either earlier provider throws.
   */
  public final Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider;

  /**
   * Only stores the arguments, with no null checks, so building this object creates no
   * dependencies until get().
   */
  public AppDataModule_ProvideHeroImageMetadataStoreProviderFactory(
      AppDataModule module,
      Provider<CloudFacesRepository> cloudFacesRepositoryProvider,
      Provider<AggregationMetadataStoreProvider> aggregationMetadataStoreProviderProvider,
      Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider) {
    this.module = module;
    this.cloudFacesRepositoryProvider = cloudFacesRepositoryProvider;
    this.aggregationMetadataStoreProviderProvider = aggregationMetadataStoreProviderProvider;
    this.remoteConfigurationPrefsProvider = remoteConfigurationPrefsProvider;
  }

  /**
   * Each call runs the whole chain again: three provider reads and one module call.
   */
  @Override
  public HeroImageMetadataStoreProvider get() {
    return provideInstance(module, cloudFacesRepositoryProvider, aggregationMetadataStoreProviderProvider, remoteConfigurationPrefsProvider);
  }

  /**
   * Static, so code that already holds the providers can build a value without an instance of this
   * class.
   */
  public static HeroImageMetadataStoreProvider provideInstance(
      AppDataModule module,
      Provider<CloudFacesRepository> cloudFacesRepositoryProvider,
      Provider<AggregationMetadataStoreProvider> aggregationMetadataStoreProviderProvider,
      Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider) {
    // Java evaluates arguments left to right, so an exception from one provider stops the later
    // reads and the module call.
    return proxyProvideHeroImageMetadataStoreProvider(module, cloudFacesRepositoryProvider.get(), aggregationMetadataStoreProviderProvider.get(), remoteConfigurationPrefsProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static AppDataModule_ProvideHeroImageMetadataStoreProviderFactory create(
      AppDataModule module,
      Provider<CloudFacesRepository> cloudFacesRepositoryProvider,
      Provider<AggregationMetadataStoreProvider> aggregationMetadataStoreProviderProvider,
      Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider) {
    return new AppDataModule_ProvideHeroImageMetadataStoreProviderFactory(module, cloudFacesRepositoryProvider, aggregationMetadataStoreProviderProvider, remoteConfigurationPrefsProvider);
  }

  /**
   * Takes values that are already resolved, so it can be called without providers; the argument
   * order must match the module method's parameters.
   */
  public static HeroImageMetadataStoreProvider proxyProvideHeroImageMetadataStoreProvider(
      AppDataModule instance,
      CloudFacesRepository cloudFacesRepository,
      AggregationMetadataStoreProvider aggregationMetadataStoreProvider,
      RemoteConfigurationPrefs remoteConfigurationPrefs) {
    // A null from the module becomes a NullPointerException carrying this message instead of a
    // null result.
    return Preconditions.checkNotNull(instance.provideHeroImageMetadataStoreProvider(cloudFacesRepository, aggregationMetadataStoreProvider, remoteConfigurationPrefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
