/*
 * Supplies the chooser's TimelineViewController for media items by calling
 * GalleryModule.provideChooserViewController. get passes the module and the three stored providers
 * to provideInstance. That method resolves a context bar, a selection tracker and a profiler, in
 * that order, and hands them to proxyProvideChooserViewController for the module call and a null
 * check.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.controller.TimelineViewController;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.ui.cab.CreateAlbumTimelineContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideChooserViewControllerFactory implements Factory<TimelineViewController<MediaItem>> {
  /**
   * Module that builds the controller; the three providers below supply its arguments and are only
   * resolved inside get.
   */
  public final GalleryModule module;

  public final Provider<CreateAlbumTimelineContextBar> contextBarProvider;

  public final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider;

  public final Provider<Profiler> profilerProvider;

  public GalleryModule_ProvideChooserViewControllerFactory(
      GalleryModule module,
      Provider<CreateAlbumTimelineContextBar> contextBarProvider,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider,
      Provider<Profiler> profilerProvider) {
    this.module = module;
    this.contextBarProvider = contextBarProvider;
    this.selectionTrackerProvider = selectionTrackerProvider;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public TimelineViewController<MediaItem> get() {
    // Each call resolves all three providers again and calls the module again.
    return provideInstance(module, contextBarProvider, selectionTrackerProvider, profilerProvider);
  }

  public static TimelineViewController<MediaItem> provideInstance(
      GalleryModule module,
      Provider<CreateAlbumTimelineContextBar> contextBarProvider,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider,
      Provider<Profiler> profilerProvider) {
    // If any provider throws, the module method is not reached.
    return proxyProvideChooserViewController(module, contextBarProvider.get(), selectionTrackerProvider.get(), profilerProvider.get());
  }

  public static GalleryModule_ProvideChooserViewControllerFactory create(
      GalleryModule module,
      Provider<CreateAlbumTimelineContextBar> contextBarProvider,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider,
      Provider<Profiler> profilerProvider) {
    // Stores the module and providers without resolving anything.
    return new GalleryModule_ProvideChooserViewControllerFactory(module, contextBarProvider, selectionTrackerProvider, profilerProvider);
  }

  public static TimelineViewController<MediaItem> proxyProvideChooserViewController(
      GalleryModule instance,
      CreateAlbumTimelineContextBar contextBar,
      TimelineSelectionTracker<MediaItem> selectionTracker,
      Profiler profiler) {
    // A null return from the module throws NullPointerException with this message, so callers of
    // get never receive null.
    return Preconditions.checkNotNull(instance.provideChooserViewController(contextBar, selectionTracker, profiler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
