/*
 * Supplies an AddToAlbumTimelineContextBar by passing a media item DAO and a timeline selection
 * tracker to GalleryModule.provideAddToAlbumContextBar. get() runs through provideInstance, which
 * reads one value from each provider on every call and hands them to the proxy method. The proxy
 * rejects a null result. The module and providers are fixed at construction and no result is kept,
 * so each get() asks the module again.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.albums.AddToAlbumTimelineContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideAddToAlbumContextBarFactory implements Factory<AddToAlbumTimelineContextBar> {
  public final GalleryModule module;

  /**
   * Kept as a provider so the DAO is resolved only when get() runs. Whether repeated calls see the
   * same DAO depends on how this provider was bound.
   */
  public final Provider<MediaItemDao> mediaItemDaoProvider;

  public final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider;

  public GalleryModule_ProvideAddToAlbumContextBarFactory(GalleryModule module,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider) {
    this.module = module;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.selectionTrackerProvider = selectionTrackerProvider;
  }

  @Override
  public AddToAlbumTimelineContextBar get() {
    return provideInstance(module, mediaItemDaoProvider, selectionTrackerProvider);
  }

  public static AddToAlbumTimelineContextBar provideInstance(GalleryModule module,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider) {
    // The DAO provider is read first, then the tracker. If either throws, the module method is
    // never reached.
    return proxyProvideAddToAlbumContextBar(module, mediaItemDaoProvider.get(), selectionTrackerProvider.get());
  }

  /**
   * Static equivalent of the constructor. It takes the same arguments in the same order and keeps
   * no extra state.
   */
  public static GalleryModule_ProvideAddToAlbumContextBarFactory create(GalleryModule module,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider) {
    return new GalleryModule_ProvideAddToAlbumContextBarFactory(module, mediaItemDaoProvider, selectionTrackerProvider);
  }

  public static AddToAlbumTimelineContextBar proxyProvideAddToAlbumContextBar(GalleryModule instance,
      MediaItemDao mediaItemDao, TimelineSelectionTracker<MediaItem> selectionTracker) {
    // Preconditions.checkNotNull throws NullPointerException with this message when the module
    // returns null, so callers of get() never receive null.
    return Preconditions.checkNotNull(instance.provideAddToAlbumContextBar(mediaItemDao, selectionTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
