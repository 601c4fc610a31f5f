/*
 * Supplies a CreateAlbumTimelineContextBar from GalleryModule.provideCreateAlbumContextBar, which
 * takes a MediaItemDao and a timeline selection tracker for media items. get passes the module and
 * both stored providers to provideInstance. That method resolves the DAO and then the tracker, and
 * calls proxyProvideCreateAlbumContextBar, which invokes the module and throws if it returns null.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.ui.cab.CreateAlbumTimelineContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideCreateAlbumContextBarFactory implements Factory<CreateAlbumTimelineContextBar> {
  public final GalleryModule module;

  public final Provider<MediaItemDao> mediaItemDaoProvider;

  public final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider;

  public GalleryModule_ProvideCreateAlbumContextBarFactory(
      GalleryModule module,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider) {
    this.module = module;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.selectionTrackerProvider = selectionTrackerProvider;
  }

  @Override
  public CreateAlbumTimelineContextBar get() {
    // This factory keeps no context bar; each call resolves both providers and calls the module
    // again.
    return provideInstance(module, mediaItemDaoProvider, selectionTrackerProvider);
  }

  public static CreateAlbumTimelineContextBar provideInstance(
      GalleryModule module,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider) {
    // The DAO provider is asked first; an exception from it prevents the tracker from being
    // requested.
    return proxyProvideCreateAlbumContextBar(module, mediaItemDaoProvider.get(), selectionTrackerProvider.get());
  }

  public static GalleryModule_ProvideCreateAlbumContextBarFactory create(
      GalleryModule module,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider) {
    // Wraps the arguments without resolving any provider.
    return new GalleryModule_ProvideCreateAlbumContextBarFactory(module, mediaItemDaoProvider, selectionTrackerProvider);
  }

  public static CreateAlbumTimelineContextBar proxyProvideCreateAlbumContextBar(
      GalleryModule instance,
      MediaItemDao mediaItemDao,
      TimelineSelectionTracker<MediaItem> selectionTracker) {
    // A null context bar from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideCreateAlbumContextBar(mediaItemDao, selectionTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
