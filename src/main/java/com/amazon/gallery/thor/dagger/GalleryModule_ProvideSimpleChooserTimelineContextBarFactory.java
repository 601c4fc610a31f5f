/*
 * Supplies the SimpleChooserTimelineContextBar by resolving a MediaItemDao and a
 * TimelineSelectionTracker and passing them to
 * GalleryModule.provideSimpleChooserTimelineContextBar. get() goes through the static
 * provideInstance, which resolves the two providers in order, and then the static proxy, which
 * calls the module and rejects null. This is the bar type the chooser view factory and chooser
 * adapter factories in this package consume.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.ui.cab.SimpleChooserTimelineContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Keeps no bar; each get() asks the module again, so sharing one bar between the view factory and
 * the adapter depends on the provider handed to them.
 */
public final class GalleryModule_ProvideSimpleChooserTimelineContextBarFactory implements Factory<SimpleChooserTimelineContextBar> {
  public final GalleryModule module;

  public final Provider<MediaItemDao> mediaItemDaoProvider;

  public final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider;

  public GalleryModule_ProvideSimpleChooserTimelineContextBarFactory(
      final GalleryModule module, final Provider<MediaItemDao> mediaItemDaoProvider,
      final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider) {
    this.module = module;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.selectionTrackerProvider = selectionTrackerProvider;
  }

  @Override
  public SimpleChooserTimelineContextBar get() {
    return provideInstance(module, mediaItemDaoProvider, selectionTrackerProvider);
  }

  public static SimpleChooserTimelineContextBar provideInstance(final GalleryModule module,
      final Provider<MediaItemDao> mediaItemDaoProvider,
      final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider) {
    // The DAO provider runs before the tracker provider; if it throws, the tracker is never
    // resolved.
    return proxyProvideSimpleChooserTimelineContextBar(module, mediaItemDaoProvider.get(), selectionTrackerProvider.get());
  }

  public static GalleryModule_ProvideSimpleChooserTimelineContextBarFactory create(
      final GalleryModule module, final Provider<MediaItemDao> mediaItemDaoProvider,
      final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider) {
    return new GalleryModule_ProvideSimpleChooserTimelineContextBarFactory(module, mediaItemDaoProvider, selectionTrackerProvider);
  }

  public static SimpleChooserTimelineContextBar proxyProvideSimpleChooserTimelineContextBar(
      final GalleryModule instance, final MediaItemDao mediaItemDao,
      final TimelineSelectionTracker<MediaItem> selectionTracker) {
    // Throws NullPointerException with this message instead of returning a null bar.
    return Preconditions.checkNotNull(instance.provideSimpleChooserTimelineContextBar(mediaItemDao, selectionTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
