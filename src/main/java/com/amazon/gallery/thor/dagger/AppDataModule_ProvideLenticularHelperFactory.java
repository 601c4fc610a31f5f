/*
 * Produces a GalleryLenticularHelper from a Context and a MediaItemDao by calling the module's
 * provideLenticularHelper. get() goes through provideInstance, which resolves both providers. It
 * then reaches the proxy method, which calls the module and rejects a null result with a
 * NullPointerException.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.lenticular.GalleryLenticularHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for GalleryLenticularHelper, from AppDataModule.provideLenticularHelper.
 * The providers are read again on every get() call.
 */
public final class AppDataModule_ProvideLenticularHelperFactory implements Factory<GalleryLenticularHelper> {
  public final AppDataModule module;

  public final Provider<Context> contextProvider;

  /**
   * Its type matches what AppDataModule_ProvideMediaItemDaoFactory produces, so that factory can
   * serve as this provider.
   */
  public final Provider<MediaItemDao> mediaItemDaoProvider;

  /**
   * Only stores references; neither provider is read until get().
   */
  public AppDataModule_ProvideLenticularHelperFactory(
      AppDataModule module,
      Provider<Context> contextProvider,
      Provider<MediaItemDao> mediaItemDaoProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
  }

  @Override
  public GalleryLenticularHelper get() {
    return provideInstance(module, contextProvider, mediaItemDaoProvider);
  }

  public static GalleryLenticularHelper provideInstance(
      AppDataModule module,
      Provider<Context> contextProvider,
      Provider<MediaItemDao> mediaItemDaoProvider) {
    // The Context provider is read before the MediaItemDao provider, and a failure in the first
    // means the second is never read.
    return proxyProvideLenticularHelper(module, contextProvider.get(), mediaItemDaoProvider.get());
  }

  public static AppDataModule_ProvideLenticularHelperFactory create(
      AppDataModule module,
      Provider<Context> contextProvider,
      Provider<MediaItemDao> mediaItemDaoProvider) {
    return new AppDataModule_ProvideLenticularHelperFactory(module, contextProvider, mediaItemDaoProvider);
  }

  public static GalleryLenticularHelper proxyProvideLenticularHelper(
      AppDataModule instance, Context context, MediaItemDao mediaItemDao) {
    // This message is carried by the NullPointerException thrown when the module returns null.
    return Preconditions.checkNotNull(instance.provideLenticularHelper(context, mediaItemDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
