/*
 * Builds a LocalTagDao by passing a Context and a GalleryDBConnectionManager to the module's
 * provideLocalTagDao. It takes the same two input types as
 * AppDataModule_ProvideLocalMediaItemDaoSqliteImplFactory and follows the same path. get() calls
 * provideInstance, which resolves the providers, and that calls the proxy method, which calls the
 * module and refuses a null result.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.framework.data.dao.tag.LocalTagDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for LocalTagDao, from AppDataModule.provideLocalTagDao.
 * The providers are read again on every get() call.
 */
public final class AppDataModule_ProvideLocalTagDaoFactory implements Factory<LocalTagDao> {
  /**
   * Every get() calls provideLocalTagDao on this module; no null check is made at construction.
   */
  public final AppDataModule module;

  public final Provider<Context> contextProvider;

  public final Provider<GalleryDBConnectionManager> galleryDBConnectionManagerProvider;

  public AppDataModule_ProvideLocalTagDaoFactory(
      AppDataModule module,
      Provider<Context> contextProvider,
      Provider<GalleryDBConnectionManager> galleryDBConnectionManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.galleryDBConnectionManagerProvider = galleryDBConnectionManagerProvider;
  }

  @Override
  public LocalTagDao get() {
    // Yields a fresh module call each time, because this class caches no result.
    return provideInstance(module, contextProvider, galleryDBConnectionManagerProvider);
  }

  public static LocalTagDao provideInstance(
      AppDataModule module,
      Provider<Context> contextProvider,
      Provider<GalleryDBConnectionManager> galleryDBConnectionManagerProvider) {
    // Context is resolved first; if its provider throws, the connection manager is never
    // requested.
    return proxyProvideLocalTagDao(module, contextProvider.get(), galleryDBConnectionManagerProvider.get());
  }

  public static AppDataModule_ProvideLocalTagDaoFactory create(
      AppDataModule module,
      Provider<Context> contextProvider,
      Provider<GalleryDBConnectionManager> galleryDBConnectionManagerProvider) {
    return new AppDataModule_ProvideLocalTagDaoFactory(module, contextProvider, galleryDBConnectionManagerProvider);
  }

  public static LocalTagDao proxyProvideLocalTagDao(
      AppDataModule instance,
      Context context,
      GalleryDBConnectionManager galleryDBConnectionManager) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideLocalTagDao(context, galleryDBConnectionManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
