/*
 * Produces a ThisDayDBInfoProvider by calling AppDataModule.provideThisDayInfoProvider with an
 * Android Context, a MediaItemDao, a GalleryDBConnectionManager and a VisualDigestWeblabHelper.
 * The factory holds one Provider for each dependency plus the module. Each get() resolves all four
 * providers through provideInstance and then calls proxyProvideThisDayInfoProvider, which
 * null-checks the result. The factory keeps no state between calls, so repeated get() calls invoke
 * the module method each time.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;

import com.amazon.gallery.framework.data.dao.ThisDayDBInfoProvider;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.thor.deduplication.VisualDigestWeblabHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppDataModule_ProvideThisDayInfoProviderFactory implements Factory<ThisDayDBInfoProvider> {
  public final AppDataModule module;

  public final Provider<Context> contextProvider;

  public final Provider<MediaItemDao> mediaItemDaoProvider;

  public final Provider<GalleryDBConnectionManager> connectionManagerProvider;

  public final Provider<VisualDigestWeblabHelper> visualDigestWeblabHelperProvider;

  /**
   * The constructor keeps its arguments as they are and resolves none of them, so dependency
   * creation is deferred until get().
   */
  public AppDataModule_ProvideThisDayInfoProviderFactory(AppDataModule module,
      Provider<Context> contextProvider, Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<GalleryDBConnectionManager> connectionManagerProvider,
      Provider<VisualDigestWeblabHelper> visualDigestWeblabHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.visualDigestWeblabHelperProvider = visualDigestWeblabHelperProvider;
  }

  @Override
  public ThisDayDBInfoProvider get() {
    return provideInstance(module, contextProvider, mediaItemDaoProvider, connectionManagerProvider, visualDigestWeblabHelperProvider);
  }

  /**
   * provideInstance is static, so code that holds the providers can obtain an instance without
   * building a factory object. get() is only a thin wrapper over it.
   */
  public static ThisDayDBInfoProvider provideInstance(AppDataModule module,
      Provider<Context> contextProvider, Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<GalleryDBConnectionManager> connectionManagerProvider,
      Provider<VisualDigestWeblabHelper> visualDigestWeblabHelperProvider) {
    // The four providers are resolved left to right: Context, MediaItemDao, connection manager,
    // then the helper. A failure in any one of them prevents the later ones and the module call.
    return proxyProvideThisDayInfoProvider(module, contextProvider.get(), mediaItemDaoProvider.get(), connectionManagerProvider.get(), visualDigestWeblabHelperProvider.get());
  }

  public static AppDataModule_ProvideThisDayInfoProviderFactory create(AppDataModule module,
      Provider<Context> contextProvider, Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<GalleryDBConnectionManager> connectionManagerProvider,
      Provider<VisualDigestWeblabHelper> visualDigestWeblabHelperProvider) {
    // create is equivalent to calling the constructor and is the entry point used to build this
    // factory from its providers.
    return new AppDataModule_ProvideThisDayInfoProviderFactory(module, contextProvider, mediaItemDaoProvider, connectionManagerProvider, visualDigestWeblabHelperProvider);
  }

  public static ThisDayDBInfoProvider proxyProvideThisDayInfoProvider(AppDataModule instance,
      Context context, MediaItemDao mediaItemDao,
      GalleryDBConnectionManager galleryDBConnectionManager,
      VisualDigestWeblabHelper visualDigestWeblabHelper) {
    // A null from the module fails fast here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideThisDayInfoProvider(context, mediaItemDao, galleryDBConnectionManager, visualDigestWeblabHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
