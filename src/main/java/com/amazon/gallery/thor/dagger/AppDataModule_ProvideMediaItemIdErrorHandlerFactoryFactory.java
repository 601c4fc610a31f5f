/*
 * Builds a MediaItemIdErrorHandlerFactory from a single MediaItemDao through the module's
 * provideMediaItemIdErrorHandlerFactory. get() hands the module and provider to provideInstance,
 * which reads the provider and calls the proxy method. The proxy calls the module and refuses a
 * null result.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.network.exceptions.MediaItemIdErrorHandlerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for MediaItemIdErrorHandlerFactory, from
 * AppDataModule.provideMediaItemIdErrorHandlerFactory. The providers are read again on every get()
 * call.
 */
public final class AppDataModule_ProvideMediaItemIdErrorHandlerFactoryFactory implements Factory<MediaItemIdErrorHandlerFactory> {
  public final AppDataModule module;

  /**
   * Typed as MediaItemDao rather than the sqlite class, so
   * AppDataModule_ProvideMediaItemDaoFactory fits here.
   */
  public final Provider<MediaItemDao> localMediaItemDaoProvider;

  public AppDataModule_ProvideMediaItemIdErrorHandlerFactoryFactory(
      AppDataModule module, Provider<MediaItemDao> localMediaItemDaoProvider) {
    this.module = module;
    this.localMediaItemDaoProvider = localMediaItemDaoProvider;
  }

  @Override
  public MediaItemIdErrorHandlerFactory get() {
    return provideInstance(module, localMediaItemDaoProvider);
  }

  public static MediaItemIdErrorHandlerFactory provideInstance(
      AppDataModule module, Provider<MediaItemDao> localMediaItemDaoProvider) {
    // One provider read and one module call per get(); two calls mean two of each.
    return proxyProvideMediaItemIdErrorHandlerFactory(module, localMediaItemDaoProvider.get());
  }

  public static AppDataModule_ProvideMediaItemIdErrorHandlerFactoryFactory create(
      AppDataModule module, Provider<MediaItemDao> localMediaItemDaoProvider) {
    return new AppDataModule_ProvideMediaItemIdErrorHandlerFactoryFactory(module, localMediaItemDaoProvider);
  }

  public static MediaItemIdErrorHandlerFactory proxyProvideMediaItemIdErrorHandlerFactory(
      AppDataModule instance, MediaItemDao localMediaItemDao) {
    // A null from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideMediaItemIdErrorHandlerFactory(localMediaItemDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
