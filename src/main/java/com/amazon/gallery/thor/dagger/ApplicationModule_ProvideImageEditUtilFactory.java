/*
 * Creates a ProcessImageEditsUtil by resolving providers for a Context, MediaItemDao,
 * DynamicAlbumDao, MediaStoreSyncProvider and GalleryUploadManager and passing them to the
 * module's provideImageEditUtil. Control runs from get() to provideInstance, which resolves the
 * providers, and then to proxyProvideImageEditUtil, which makes the module call and checks for
 * null. No result is cached, so each get() produces a fresh call to the module.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;
import com.amazon.gallery.framework.data.dao.DynamicAlbumDao;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreSyncProvider;
import com.amazon.gallery.framework.kindle.edit.ProcessImageEditsUtil;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for ProcessImageEditsUtil, from ApplicationModule.provideImageEditUtil.
 * The providers are read again on every get() call.
 */
public final class ApplicationModule_ProvideImageEditUtilFactory implements Factory<ProcessImageEditsUtil> {
  /**
   * Used only by proxyProvideImageEditUtil; stored without validation.
   */
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  public final Provider<MediaItemDao> mediaItemDaoProvider;

  public final Provider<DynamicAlbumDao> dynamicAlbumDaoProvider;

  /**
   * Named with a doubled "Provider" because it is a javax Provider of the MediaStoreSyncProvider
   * type, which is a different type from the javax Provider.
   */
  public final Provider<MediaStoreSyncProvider> mediaStoreSyncProviderProvider;

  /**
   * Resolved last, after both DAOs and the sync provider.
   */
  public final Provider<GalleryUploadManager> galleryUploadManagerProvider;

  public ApplicationModule_ProvideImageEditUtilFactory(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<DynamicAlbumDao> dynamicAlbumDaoProvider,
      Provider<MediaStoreSyncProvider> mediaStoreSyncProviderProvider,
      Provider<GalleryUploadManager> galleryUploadManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.dynamicAlbumDaoProvider = dynamicAlbumDaoProvider;
    this.mediaStoreSyncProviderProvider = mediaStoreSyncProviderProvider;
    this.galleryUploadManagerProvider = galleryUploadManagerProvider;
  }

  @Override
  public ProcessImageEditsUtil get() {
    // Hands the fields over unchanged, so the constructor's parameter order fixes the resolution
    // order.
    return provideInstance(module, contextProvider, mediaItemDaoProvider, dynamicAlbumDaoProvider, mediaStoreSyncProviderProvider, galleryUploadManagerProvider);
  }

  public static ProcessImageEditsUtil provideInstance(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<DynamicAlbumDao> dynamicAlbumDaoProvider,
      Provider<MediaStoreSyncProvider> mediaStoreSyncProviderProvider,
      Provider<GalleryUploadManager> galleryUploadManagerProvider) {
    // Five providers are resolved in order: Context, MediaItemDao, DynamicAlbumDao,
    // MediaStoreSyncProvider, GalleryUploadManager. When the third throws, the first two values
    // are already fetched and the last two providers are skipped.
    return proxyProvideImageEditUtil(module, contextProvider.get(), mediaItemDaoProvider.get(), dynamicAlbumDaoProvider.get(), mediaStoreSyncProviderProvider.get(), galleryUploadManagerProvider.get());
  }

  public static ApplicationModule_ProvideImageEditUtilFactory create(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<DynamicAlbumDao> dynamicAlbumDaoProvider,
      Provider<MediaStoreSyncProvider> mediaStoreSyncProviderProvider,
      Provider<GalleryUploadManager> galleryUploadManagerProvider) {
    // Builds a factory with exactly the constructor's arguments; it does no checking of its own.
    return new ApplicationModule_ProvideImageEditUtilFactory(module, contextProvider, mediaItemDaoProvider, dynamicAlbumDaoProvider, mediaStoreSyncProviderProvider, galleryUploadManagerProvider);
  }

  public static ProcessImageEditsUtil proxyProvideImageEditUtil(
      ApplicationModule instance,
      Context context,
      MediaItemDao mediaItemDao,
      DynamicAlbumDao dynamicAlbumDao,
      MediaStoreSyncProvider mediaStoreSyncProvider,
      GalleryUploadManager galleryUploadManager) {
    // Checks only that the returned util is non-null; a null becomes a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(instance.provideImageEditUtil(context, mediaItemDao, dynamicAlbumDao, mediaStoreSyncProvider, galleryUploadManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
