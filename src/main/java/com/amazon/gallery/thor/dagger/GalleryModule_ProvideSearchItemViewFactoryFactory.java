/*
 * Supplies the ViewFactory<MediaItem> used for search results from a cover view factory, a badge
 * checker, a context bar and a selection tracker, which it passes to
 * GalleryModule.provideSearchItemViewFactory. get() hands the stored providers to the static
 * provideInstance, which resolves them in parameter order. The static proxy then invokes the
 * module and rejects a null result. The context bar and tracker are the same types the search
 * context bar and search view controller factories consume, so whether these objects match those
 * elsewhere depends on how the supplied providers behave.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.gallery.widget.MediaItemCoverViewFactory;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.kindle.widget.badgechecker.MediaItemBadgeChecker;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.thor.app.ui.cab.MediaItemContextBar;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Builds the search results' item view factory on each get().
 */
public final class GalleryModule_ProvideSearchItemViewFactoryFactory implements Factory<ViewFactory<MediaItem>> {
  public final GalleryModule module;

  public final Provider<MediaItemCoverViewFactory> mediaItemCoverViewFactoryProvider;

  public final Provider<MediaItemBadgeChecker> mediaItemBadgeCheckerProvider;

  /**
   * Supplies the context bar the view factory is built with. If this provider returns a new bar
   * per call, the view factory will not share the bar handed to the search view controller.
   */
  public final Provider<MediaItemContextBar> mediaItemContextBarProvider;

  public final Provider<SelectionTracker<MediaItem>> selectionTrackerProvider;

  public GalleryModule_ProvideSearchItemViewFactoryFactory(GalleryModule module, Provider<MediaItemCoverViewFactory> mediaItemCoverViewFactoryProvider, Provider<MediaItemBadgeChecker> mediaItemBadgeCheckerProvider, Provider<MediaItemContextBar> mediaItemContextBarProvider, Provider<SelectionTracker<MediaItem>> selectionTrackerProvider) {
    this.module = module;
    this.mediaItemCoverViewFactoryProvider = mediaItemCoverViewFactoryProvider;
    this.mediaItemBadgeCheckerProvider = mediaItemBadgeCheckerProvider;
    this.mediaItemContextBarProvider = mediaItemContextBarProvider;
    this.selectionTrackerProvider = selectionTrackerProvider;
  }

  @Override
  public ViewFactory<MediaItem> get() {
    return provideInstance(module, mediaItemCoverViewFactoryProvider, mediaItemBadgeCheckerProvider, mediaItemContextBarProvider, selectionTrackerProvider);
  }

  public static ViewFactory<MediaItem> provideInstance(GalleryModule module, Provider<MediaItemCoverViewFactory> mediaItemCoverViewFactoryProvider, Provider<MediaItemBadgeChecker> mediaItemBadgeCheckerProvider, Provider<MediaItemContextBar> mediaItemContextBarProvider, Provider<SelectionTracker<MediaItem>> selectionTrackerProvider) {
    // Four provider calls run left to right before the module is touched; an exception in any of
    // them aborts the rest.
    return proxyProvideSearchItemViewFactory(module, mediaItemCoverViewFactoryProvider.get(), mediaItemBadgeCheckerProvider.get(), mediaItemContextBarProvider.get(), selectionTrackerProvider.get());
  }

  public static GalleryModule_ProvideSearchItemViewFactoryFactory create(GalleryModule module, Provider<MediaItemCoverViewFactory> mediaItemCoverViewFactoryProvider, Provider<MediaItemBadgeChecker> mediaItemBadgeCheckerProvider, Provider<MediaItemContextBar> mediaItemContextBarProvider, Provider<SelectionTracker<MediaItem>> selectionTrackerProvider) {
    return new GalleryModule_ProvideSearchItemViewFactoryFactory(module, mediaItemCoverViewFactoryProvider, mediaItemBadgeCheckerProvider, mediaItemContextBarProvider, selectionTrackerProvider);
  }


  /**
   * Callers that already hold the four dependencies can use this to reach the module method with
   * the same null check.
   */
  public static ViewFactory<MediaItem> proxyProvideSearchItemViewFactory(GalleryModule instance,
      final MediaItemCoverViewFactory mediaItemCoverViewFactory,
      final MediaItemBadgeChecker mediaItemBadgeChecker,
      final MediaItemContextBar mediaItemContextBar,
      final SelectionTracker<MediaItem> selectionTracker) {
    // Returns the module's view factory unchanged when non-null; otherwise throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSearchItemViewFactory(mediaItemCoverViewFactory, mediaItemBadgeChecker, mediaItemContextBar, selectionTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
