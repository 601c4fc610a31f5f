/*
 * Builds a CloudFacesRepository on request. get() passes the stored module and provider to
 * provideInstance, which takes one CloudDriveServiceClientManager from the provider and hands it
 * to proxyProvideCloudFaceRepository for the module call and the null check. The factory keeps no
 * built repository, so each get() runs the whole path again.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.kindle.provider.search.CloudFacesRepository;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for CloudFacesRepository, from AppDataModule.provideCloudFaceRepository.
 * The providers are read again on every get() call.
 */
public final class AppDataModule_ProvideCloudFaceRepositoryFactory implements Factory<CloudFacesRepository> {
  /**
   * Set once in the constructor and not checked for null here, so a null module fails only when
   * get() calls through it.
   */
  public final AppDataModule module;

  public final Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider;

  public AppDataModule_ProvideCloudFaceRepositoryFactory(
      AppDataModule module,
      Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider) {
    this.module = module;
    this.cloudDriveServiceClientManagerProvider = cloudDriveServiceClientManagerProvider;
  }

  @Override
  public CloudFacesRepository get() {
    return provideInstance(module, cloudDriveServiceClientManagerProvider);
  }

  public static CloudFacesRepository provideInstance(
      AppDataModule module,
      Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider) {
    // The provider is read before the module is called, so an exception from the provider ends the
    // build without the module being touched.
    return proxyProvideCloudFaceRepository(module, cloudDriveServiceClientManagerProvider.get());
  }

  public static AppDataModule_ProvideCloudFaceRepositoryFactory create(
      AppDataModule module,
      Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider) {
    return new AppDataModule_ProvideCloudFaceRepositoryFactory(module, cloudDriveServiceClientManagerProvider);
  }

  public static CloudFacesRepository proxyProvideCloudFaceRepository(
      AppDataModule instance, CloudDriveServiceClientManager cloudDriveServiceClientManager) {
    // Preconditions.checkNotNull throws a NullPointerException with this message when the module
    // returns null, so get() returns either a repository or an exception, never null.
    return Preconditions.checkNotNull(instance.provideCloudFaceRepository(cloudDriveServiceClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
