/*
 * Produces the ViewFactory<MediaItem> for the add-to-album chooser. It passes a cover view
 * factory, a badge checker, the add-to-album context bar and a selection state to the gallery
 * module. get() hands the stored fields to provideInstance, which resolves each provider and calls
 * proxyProvideAddToAlbumChooserBadgeableItemViewFactory; that method invokes the module and
 * rejects null. Each call reaches the module again, so any sharing of the result is decided by the
 * module or by the component that uses this factory.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.gallery.widget.MediaItemCoverViewFactory;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.kindle.widget.badgechecker.MediaItemBadgeChecker;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionState;
import com.amazon.gallery.thor.albums.AddToAlbumTimelineContextBar;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Builds the add-to-album badge view factory from its four inputs.
 */
public final class GalleryModule_ProvideAddToAlbumChooserBadgeableItemViewFactoryFactory implements Factory<ViewFactory<MediaItem>> {
  /**
   * Module whose provideAddToAlbumChooserBadgeableItemViewFactory does the actual construction;
   * every get() calls it.
   */
  public final GalleryModule module;

  public final Provider<MediaItemCoverViewFactory> mediaItemCoverViewFactoryProvider;

  public final Provider<MediaItemBadgeChecker> mediaItemBadgeCheckerProvider;

  public final Provider<AddToAlbumTimelineContextBar> addToAlbumTimelineContextBarProvider;

  /**
   * Typed as TimelineSelectionState<MediaItem>, matching the MediaItem type parameter of the
   * ViewFactory produced.
   */
  public final Provider<TimelineSelectionState<MediaItem>> timelineSelectionStateProvider;

  /**
   * Only stores the module and providers; no dependency is resolved until get() runs.
   */
  public GalleryModule_ProvideAddToAlbumChooserBadgeableItemViewFactoryFactory(GalleryModule module, Provider<MediaItemCoverViewFactory> mediaItemCoverViewFactoryProvider, Provider<MediaItemBadgeChecker> mediaItemBadgeCheckerProvider, Provider<AddToAlbumTimelineContextBar> addToAlbumTimelineContextBarProvider, Provider<TimelineSelectionState<MediaItem>> timelineSelectionStateProvider) {
    this.module = module;
    this.mediaItemCoverViewFactoryProvider = mediaItemCoverViewFactoryProvider;
    this.mediaItemBadgeCheckerProvider = mediaItemBadgeCheckerProvider;
    this.addToAlbumTimelineContextBarProvider = addToAlbumTimelineContextBarProvider;
    this.timelineSelectionStateProvider = timelineSelectionStateProvider;
  }

  @Override
  public ViewFactory<MediaItem> get() {
    return provideInstance(module, mediaItemCoverViewFactoryProvider, mediaItemBadgeCheckerProvider, addToAlbumTimelineContextBarProvider, timelineSelectionStateProvider);
  }

  public static ViewFactory<MediaItem> provideInstance(GalleryModule module, Provider<MediaItemCoverViewFactory> mediaItemCoverViewFactoryProvider, Provider<MediaItemBadgeChecker> mediaItemBadgeCheckerProvider, Provider<AddToAlbumTimelineContextBar> addToAlbumTimelineContextBarProvider, Provider<TimelineSelectionState<MediaItem>> timelineSelectionStateProvider) {
    // Arguments are evaluated left to right, so the cover view factory is resolved first and the
    // selection state last. Any exception from a provider stops the module call.
    return proxyProvideAddToAlbumChooserBadgeableItemViewFactory(module, mediaItemCoverViewFactoryProvider.get(), mediaItemBadgeCheckerProvider.get(), addToAlbumTimelineContextBarProvider.get(), timelineSelectionStateProvider.get());
  }

  /**
   * Same as the constructor. The static provideInstance and proxy methods can also be called
   * without any factory object.
   */
  public static GalleryModule_ProvideAddToAlbumChooserBadgeableItemViewFactoryFactory create(GalleryModule module, Provider<MediaItemCoverViewFactory> mediaItemCoverViewFactoryProvider, Provider<MediaItemBadgeChecker> mediaItemBadgeCheckerProvider, Provider<AddToAlbumTimelineContextBar> addToAlbumTimelineContextBarProvider, Provider<TimelineSelectionState<MediaItem>> timelineSelectionStateProvider) {
    return new GalleryModule_ProvideAddToAlbumChooserBadgeableItemViewFactoryFactory(module, mediaItemCoverViewFactoryProvider, mediaItemBadgeCheckerProvider, addToAlbumTimelineContextBarProvider, timelineSelectionStateProvider);
  }


    /**
     * Runs the module method once with values that are already resolved. This is the path to use
     * when the dependencies are at hand rather than behind providers.
     */
    public static ViewFactory<MediaItem> proxyProvideAddToAlbumChooserBadgeableItemViewFactory(GalleryModule instance, MediaItemCoverViewFactory mediaItemCoverViewFactory, MediaItemBadgeChecker mediaItemBadgeChecker, AddToAlbumTimelineContextBar addToAlbumTimelineContextBar, TimelineSelectionState<MediaItem> timelineSelectionState) {
        ViewFactory<MediaItem> viewFactory = instance.provideAddToAlbumChooserBadgeableItemViewFactory(mediaItemCoverViewFactory, mediaItemBadgeChecker, addToAlbumTimelineContextBar, timelineSelectionState);
        // Preconditions.checkNotNull throws a NullPointerException with this message if the module
        // returned null.
        return Preconditions.checkNotNull(viewFactory, "Cannot return null from a non-@Nullable @Provides method");
    }
}
