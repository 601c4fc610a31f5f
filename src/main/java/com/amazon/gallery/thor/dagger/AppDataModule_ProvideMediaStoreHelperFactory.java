/*
 * Builds a MediaStoreHelper by resolving nine dependencies, the most of any of these factories,
 * and passing them to the module's provideMediaStoreHelper. get() passes the module and the nine
 * stored providers to provideInstance, which reads them in parameter order and calls the proxy
 * method. The proxy calls the module and throws a NullPointerException if the result is null. The
 * MediaItemDao and GalleryLenticularHelper inputs match the output types of the matching
 * AppDataModule factories, so those factories can feed this one. Nothing is cached, so each get()
 * repeats all nine reads.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.file.FileUtils;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreHelper;
import com.amazon.gallery.framework.data.dao.sqlite.tag.TagFactory;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.gallery.lenticular.GalleryLenticularHelper;
import com.amazon.gallery.thor.app.FreeTime;
import com.amazon.gallery.thor.removablestorage.RemovableStorageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for MediaStoreHelper, from AppDataModule.provideMediaStoreHelper.
 * The providers are read again on every get() call.
 */
public final class AppDataModule_ProvideMediaStoreHelperFactory implements Factory<MediaStoreHelper> {
  /**
   * Target of each build; a null here shows up as a NullPointerException at get().
   */
  public final AppDataModule module;

  /**
   * Read first on each get().
   */
  public final Provider<Context> contextProvider;

  /**
   * Read second; TagDao and MediaItemDao are distinct types, so swapping them in a call would not
   * compile.
   */
  public final Provider<TagDao> tagDaoProvider;

  /**
   * Read third.
   */
  public final Provider<MediaItemDao> mediaItemDaoProvider;

  /**
   * Read fourth.
   */
  public final Provider<RemovableStorageManager> removableStorageManagerProvider;

  /**
   * Read fifth.
   */
  public final Provider<FreeTime> freeTimeProvider;

  /**
   * Read sixth; its type is what AppDataModule_ProvideLenticularHelperFactory produces, and that
   * factory in turn needs a MediaItemDao.
   */
  public final Provider<GalleryLenticularHelper> lenticularHelperProvider;

  /**
   * Read seventh.
   */
  public final Provider<Profiler> profilerProvider;

  /**
   * Read eighth.
   */
  public final Provider<TagFactory> tagFactoryProvider;

  /**
   * Read last, so it is never reached if an earlier provider throws.
   */
  public final Provider<FileUtils> fileUtilsProvider;

  /**
   * Stores the ten references without reading any provider or checking for null.
   */
  public AppDataModule_ProvideMediaStoreHelperFactory(
      AppDataModule module,
      Provider<Context> contextProvider,
      Provider<TagDao> tagDaoProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<RemovableStorageManager> removableStorageManagerProvider,
      Provider<FreeTime> freeTimeProvider,
      Provider<GalleryLenticularHelper> lenticularHelperProvider,
      Provider<Profiler> profilerProvider,
      Provider<TagFactory> tagFactoryProvider,
      Provider<FileUtils> fileUtilsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.tagDaoProvider = tagDaoProvider;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.removableStorageManagerProvider = removableStorageManagerProvider;
    this.freeTimeProvider = freeTimeProvider;
    this.lenticularHelperProvider = lenticularHelperProvider;
    this.profilerProvider = profilerProvider;
    this.tagFactoryProvider = tagFactoryProvider;
    this.fileUtilsProvider = fileUtilsProvider;
  }

  @Override
  public MediaStoreHelper get() {
    // Every call repeats the whole chain of nine provider reads and one module call, so three
    // calls mean twenty-seven reads.
    return provideInstance(module, contextProvider, tagDaoProvider, mediaItemDaoProvider, removableStorageManagerProvider, freeTimeProvider, lenticularHelperProvider, profilerProvider, tagFactoryProvider, fileUtilsProvider);
  }

  public static MediaStoreHelper provideInstance(
      AppDataModule module,
      Provider<Context> contextProvider,
      Provider<TagDao> tagDaoProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<RemovableStorageManager> removableStorageManagerProvider,
      Provider<FreeTime> freeTimeProvider,
      Provider<GalleryLenticularHelper> lenticularHelperProvider,
      Provider<Profiler> profilerProvider,
      Provider<TagFactory> tagFactoryProvider,
      Provider<FileUtils> fileUtilsProvider) {
    // Left-to-right argument evaluation sets the read order from Context through FileUtils; an
    // exception stops the later reads and the module call.
    return proxyProvideMediaStoreHelper(module, contextProvider.get(), tagDaoProvider.get(), mediaItemDaoProvider.get(), removableStorageManagerProvider.get(), freeTimeProvider.get(), lenticularHelperProvider.get(), profilerProvider.get(), tagFactoryProvider.get(), fileUtilsProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static AppDataModule_ProvideMediaStoreHelperFactory create(
      AppDataModule module,
      Provider<Context> contextProvider,
      Provider<TagDao> tagDaoProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<RemovableStorageManager> removableStorageManagerProvider,
      Provider<FreeTime> freeTimeProvider,
      Provider<GalleryLenticularHelper> lenticularHelperProvider,
      Provider<Profiler> profilerProvider,
      Provider<TagFactory> tagFactoryProvider,
      Provider<FileUtils> fileUtilsProvider) {
    return new AppDataModule_ProvideMediaStoreHelperFactory(module, contextProvider, tagDaoProvider, mediaItemDaoProvider, removableStorageManagerProvider, freeTimeProvider, lenticularHelperProvider, profilerProvider, tagFactoryProvider, fileUtilsProvider);
  }

  /**
   * Takes resolved values so callers can skip the providers; the order must match
   * provideMediaStoreHelper's parameters.
   */
  public static MediaStoreHelper proxyProvideMediaStoreHelper(
      AppDataModule instance,
      Context context,
      TagDao tagDao,
      MediaItemDao mediaItemDao,
      RemovableStorageManager removableStorageManager,
      FreeTime freeTime,
      GalleryLenticularHelper lenticularHelper,
      Profiler profiler,
      TagFactory tagFactory,
      FileUtils fileUtils) {
    // A null result from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideMediaStoreHelper(context, tagDao, mediaItemDao, removableStorageManager, freeTime, lenticularHelper, profiler, tagFactory, fileUtils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
