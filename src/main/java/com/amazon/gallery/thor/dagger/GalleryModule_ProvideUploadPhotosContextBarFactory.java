/*
 * Supplies the UploadPhotosTimelineContextBar by passing a MediaItemDao and a
 * TimelineSelectionTracker of MediaItem to GalleryModule.provideUploadPhotosContextBar. get()
 * calls provideInstance, which resolves both providers and calls the static proxy method. The
 * proxy rejects a null result from the module. The module and providers are fixed in the
 * constructor, and nothing built is kept between calls.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.ui.cab.UploadPhotosTimelineContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideUploadPhotosContextBarFactory implements Factory<UploadPhotosTimelineContextBar> {
  public final GalleryModule module;

  public final Provider<MediaItemDao> mediaItemDaoProvider;

  /**
   * The same tracker type is taken by the upload photos view controller and adapter bindings.
   * Whether they receive one shared tracker depends on how this provider is scoped.
   */
  public final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider;

  public GalleryModule_ProvideUploadPhotosContextBarFactory(GalleryModule module,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider) {
    this.module = module;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.selectionTrackerProvider = selectionTrackerProvider;
  }

  @Override
  public UploadPhotosTimelineContextBar get() {
    return provideInstance(module, mediaItemDaoProvider, selectionTrackerProvider);
  }

  public static UploadPhotosTimelineContextBar provideInstance(GalleryModule module,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider) {
    // The DAO is resolved before the selection tracker because arguments are evaluated left to
    // right.
    return proxyProvideUploadPhotosContextBar(module, mediaItemDaoProvider.get(), selectionTrackerProvider.get());
  }

  public static GalleryModule_ProvideUploadPhotosContextBarFactory create(GalleryModule module,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider) {
    return new GalleryModule_ProvideUploadPhotosContextBarFactory(module, mediaItemDaoProvider, selectionTrackerProvider);
  }

  public static UploadPhotosTimelineContextBar proxyProvideUploadPhotosContextBar(
      GalleryModule instance, MediaItemDao mediaItemDao,
      TimelineSelectionTracker<MediaItem> selectionTracker) {
    // Preconditions.checkNotNull converts a null context bar into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideUploadPhotosContextBar(mediaItemDao, selectionTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
