/*
 * Supplies the MediaItemTimelineContextBar used for videos by passing a MediaItemDao and a
 * TimelineSelectionTracker of MediaItem to GalleryModule.provideVideoContextBar. get() calls
 * provideInstance, which resolves both providers and invokes the static proxy method. The proxy
 * rejects a null return. This class keeps no built context bar, so each get() calls the module
 * again.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.ui.cab.MediaItemTimelineContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideVideoContextBarFactory implements Factory<MediaItemTimelineContextBar> {
  public final GalleryModule module;

  public final Provider<MediaItemDao> mediaItemDaoProvider;

  /**
   * The tracker type matches the one used by the upload photos bindings. Sharing one tracker
   * between them depends on how this provider is scoped.
   */
  public final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider;

  public GalleryModule_ProvideVideoContextBarFactory(GalleryModule module,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider) {
    this.module = module;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.selectionTrackerProvider = selectionTrackerProvider;
  }

  @Override
  public MediaItemTimelineContextBar get() {
    return provideInstance(module, mediaItemDaoProvider, selectionTrackerProvider);
  }

  public static MediaItemTimelineContextBar provideInstance(GalleryModule module,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider) {
    // The DAO is resolved before the tracker, following left-to-right argument evaluation.
    return proxyProvideVideoContextBar(module, mediaItemDaoProvider.get(), selectionTrackerProvider.get());
  }

  public static GalleryModule_ProvideVideoContextBarFactory create(GalleryModule module,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider) {
    return new GalleryModule_ProvideVideoContextBarFactory(module, mediaItemDaoProvider, selectionTrackerProvider);
  }

  public static MediaItemTimelineContextBar proxyProvideVideoContextBar(GalleryModule instance,
      MediaItemDao mediaItemDao, TimelineSelectionTracker<MediaItem> selectionTracker) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null.
    return Preconditions.checkNotNull(instance.provideVideoContextBar(mediaItemDao, selectionTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
