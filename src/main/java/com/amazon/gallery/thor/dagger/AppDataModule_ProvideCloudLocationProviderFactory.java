/*
 * Builds a CloudLocationsRepository. get() goes to provideInstance, which pulls one
 * CloudDriveServiceClientManager from the stored provider and passes it to
 * proxyProvideCloudLocationProvider. That method calls the module's provideCloudLocationProvider
 * and turns a null result into an exception. The module's method name says "Provider", but the
 * type built here is the locations repository.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.kindle.provider.search.CloudLocationsRepository;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for CloudLocationsRepository, from AppDataModule.provideCloudLocationProvider.
 * The providers are read again on every get() call.
 */
public final class AppDataModule_ProvideCloudLocationProviderFactory implements Factory<CloudLocationsRepository> {
  public final AppDataModule module;

  /**
   * Only the provider is stored, not a manager, so no manager is requested until the first get().
   */
  public final Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider;

  public AppDataModule_ProvideCloudLocationProviderFactory(
      AppDataModule module,
      Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider) {
    this.module = module;
    this.cloudDriveServiceClientManagerProvider = cloudDriveServiceClientManagerProvider;
  }

  @Override
  public CloudLocationsRepository get() {
    return provideInstance(module, cloudDriveServiceClientManagerProvider);
  }

  public static CloudLocationsRepository provideInstance(
      AppDataModule module,
      Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider) {
    // This is the only point where the provider is asked for a value; calling provideInstance
    // directly skips the instance fields and uses the arguments given.
    return proxyProvideCloudLocationProvider(module, cloudDriveServiceClientManagerProvider.get());
  }

  public static AppDataModule_ProvideCloudLocationProviderFactory create(
      AppDataModule module,
      Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider) {
    // Does the same as the constructor: no checks and no provider calls, so nothing is built until
    // get().
    return new AppDataModule_ProvideCloudLocationProviderFactory(module, cloudDriveServiceClientManagerProvider);
  }

  public static CloudLocationsRepository proxyProvideCloudLocationProvider(
      AppDataModule instance, CloudDriveServiceClientManager cloudDriveServiceClientManager) {
    // A null from provideCloudLocationProvider becomes a NullPointerException carrying this
    // message, so a caller never receives a null repository.
    return Preconditions.checkNotNull(instance.provideCloudLocationProvider(cloudDriveServiceClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
