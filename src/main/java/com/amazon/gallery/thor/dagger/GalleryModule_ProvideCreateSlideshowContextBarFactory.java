/*
 * Supplies a CreateSlideshowTimelineContextBar from
 * GalleryModule.provideCreateSlideshowContextBar, given a MediaItemDao and a timeline selection
 * tracker for media items. It takes the same two dependency types as the create-album context bar
 * factory but calls a different module method. get forwards to provideInstance, which resolves the
 * DAO, then the tracker, and hands both to proxyProvideCreateSlideshowContextBar for the module
 * call and a null check.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.ui.cab.CreateSlideshowTimelineContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideCreateSlideshowContextBarFactory implements Factory<CreateSlideshowTimelineContextBar> {
  public final GalleryModule module;

  public final Provider<MediaItemDao> mediaItemDaoProvider;

  public final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider;

  public GalleryModule_ProvideCreateSlideshowContextBarFactory(
      GalleryModule module,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider) {
    this.module = module;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.selectionTrackerProvider = selectionTrackerProvider;
  }

  @Override
  public CreateSlideshowTimelineContextBar get() {
    // Re-resolves both providers and re-invokes the module on every call.
    return provideInstance(module, mediaItemDaoProvider, selectionTrackerProvider);
  }

  public static CreateSlideshowTimelineContextBar provideInstance(
      GalleryModule module,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider) {
    // The DAO is resolved first and the tracker second; a DAO provider that throws stops before
    // the tracker is asked.
    return proxyProvideCreateSlideshowContextBar(module, mediaItemDaoProvider.get(), selectionTrackerProvider.get());
  }

  public static GalleryModule_ProvideCreateSlideshowContextBarFactory create(
      GalleryModule module,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider) {
    // Construction only; nothing is resolved here.
    return new GalleryModule_ProvideCreateSlideshowContextBarFactory(module, mediaItemDaoProvider, selectionTrackerProvider);
  }

  public static CreateSlideshowTimelineContextBar proxyProvideCreateSlideshowContextBar(
      GalleryModule instance,
      MediaItemDao mediaItemDao,
      TimelineSelectionTracker<MediaItem> selectionTracker) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideCreateSlideshowContextBar(mediaItemDao, selectionTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
