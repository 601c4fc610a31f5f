/*
 * Builds a DynamicAlbumDao from two dependencies, an Android Context and a
 * GalleryDBConnectionManager. get() forwards the stored module and both providers to
 * provideInstance, which reads each provider once and passes the values to
 * proxyProvideDynamicAlbumDao. That method calls the module's provideDynamicAlbumDao and rejects a
 * null result. No DAO is cached here, so each get() reads both providers and calls the module
 * again.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;
import com.amazon.gallery.framework.data.dao.DynamicAlbumDao;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for DynamicAlbumDao, from AppDataModule.provideDynamicAlbumDao.
 * The providers are read again on every get() call.
 */
public final class AppDataModule_ProvideDynamicAlbumDaoFactory implements Factory<DynamicAlbumDao> {
  public final AppDataModule module;

  public final Provider<Context> contextProvider;

  /**
   * Holds a provider of the connection manager rather than the manager itself. Whether repeated
   * get() calls share one manager depends on what this provider returns.
   */
  public final Provider<GalleryDBConnectionManager> galleryDBConnectionManagerProvider;

  public AppDataModule_ProvideDynamicAlbumDaoFactory(
      AppDataModule module,
      Provider<Context> contextProvider,
      Provider<GalleryDBConnectionManager> galleryDBConnectionManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.galleryDBConnectionManagerProvider = galleryDBConnectionManagerProvider;
  }

  @Override
  public DynamicAlbumDao get() {
    return provideInstance(module, contextProvider, galleryDBConnectionManagerProvider);
  }

  public static DynamicAlbumDao provideInstance(
      AppDataModule module,
      Provider<Context> contextProvider,
      Provider<GalleryDBConnectionManager> galleryDBConnectionManagerProvider) {
    // Java evaluates arguments left to right, so the Context provider is read before the
    // connection manager provider. If the Context provider throws, the manager provider and the
    // module are never called.
    return proxyProvideDynamicAlbumDao(module, contextProvider.get(), galleryDBConnectionManagerProvider.get());
  }

  public static AppDataModule_ProvideDynamicAlbumDaoFactory create(
      AppDataModule module,
      Provider<Context> contextProvider,
      Provider<GalleryDBConnectionManager> galleryDBConnectionManagerProvider) {
    return new AppDataModule_ProvideDynamicAlbumDaoFactory(module, contextProvider, galleryDBConnectionManagerProvider);
  }

  public static DynamicAlbumDao proxyProvideDynamicAlbumDao(
      AppDataModule instance,
      Context context,
      GalleryDBConnectionManager galleryDBConnectionManager) {
    // The arguments reach the module in the order context, then connection manager, which is the
    // order of provideDynamicAlbumDao's parameters. A null return is turned into a
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(instance.provideDynamicAlbumDao(context, galleryDBConnectionManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
