/*
 * Builds a LocalMediaItemDaoSqliteImpl from a Context and a GalleryDBConnectionManager through the
 * module's provideLocalMediaItemDaoSqliteImpl. The call runs from get() to provideInstance, which
 * resolves the two providers, and then to the proxy method. The proxy calls the module and turns a
 * null result into a NullPointerException. Its output type is the one
 * AppDataModule_ProvideMediaItemDaoFactory expects from its localMediaItemDaoProvider.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.framework.data.dao.sqlite.mediaitem.LocalMediaItemDaoSqliteImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for LocalMediaItemDaoSqliteImpl, from AppDataModule.provideLocalMediaItemDaoSqliteImpl.
 * The providers are read again on every get() call.
 */
public final class AppDataModule_ProvideLocalMediaItemDaoSqliteImplFactory implements Factory<LocalMediaItemDaoSqliteImpl> {
  public final AppDataModule module;

  public final Provider<Context> contextProvider;

  /**
   * Read after the Context provider on each get(); the connection manager it yields becomes the
   * module's second argument.
   */
  public final Provider<GalleryDBConnectionManager> galleryDBConnectionManagerProvider;

  /**
   * Only stores references, so no provider is read until get().
   */
  public AppDataModule_ProvideLocalMediaItemDaoSqliteImplFactory(
      AppDataModule module,
      Provider<Context> contextProvider,
      Provider<GalleryDBConnectionManager> galleryDBConnectionManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.galleryDBConnectionManagerProvider = galleryDBConnectionManagerProvider;
  }

  @Override
  public LocalMediaItemDaoSqliteImpl get() {
    return provideInstance(module, contextProvider, galleryDBConnectionManagerProvider);
  }

  public static LocalMediaItemDaoSqliteImpl provideInstance(
      AppDataModule module,
      Provider<Context> contextProvider,
      Provider<GalleryDBConnectionManager> galleryDBConnectionManagerProvider) {
    // Two provider reads per get(): three get() calls mean six reads and three module calls, since
    // nothing is kept between calls.
    return proxyProvideLocalMediaItemDaoSqliteImpl(module, contextProvider.get(), galleryDBConnectionManagerProvider.get());
  }

  public static AppDataModule_ProvideLocalMediaItemDaoSqliteImplFactory create(
      AppDataModule module,
      Provider<Context> contextProvider,
      Provider<GalleryDBConnectionManager> galleryDBConnectionManagerProvider) {
    return new AppDataModule_ProvideLocalMediaItemDaoSqliteImplFactory(module, contextProvider, galleryDBConnectionManagerProvider);
  }

  /**
   * Usable without providers when both values are already at hand.
   */
  public static LocalMediaItemDaoSqliteImpl proxyProvideLocalMediaItemDaoSqliteImpl(
      AppDataModule instance,
      Context context,
      GalleryDBConnectionManager galleryDBConnectionManager) {
    return Preconditions.checkNotNull(instance.provideLocalMediaItemDaoSqliteImpl(context, galleryDBConnectionManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
