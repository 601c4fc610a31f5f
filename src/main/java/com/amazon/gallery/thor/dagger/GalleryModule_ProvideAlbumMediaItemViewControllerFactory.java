/*
 * Produces a TimelineViewController<MediaItem> from
 * GalleryModule.provideAlbumMediaItemViewController, given a GalleryContextBar, a timeline
 * selection tracker and a Profiler. The constructor stores the module and the three providers.
 * get() defers to provideInstance, which resolves them and calls the null-checking proxy. No
 * result is retained, so each get() calls the module again.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.controller.TimelineViewController;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.ui.cab.GalleryContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideAlbumMediaItemViewControllerFactory implements Factory<TimelineViewController<MediaItem>> {
  public final GalleryModule module;

  public final Provider<GalleryContextBar> contextBarProvider;

  public final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider;

  /**
   * The Profiler comes from the metrics package and is resolved on each get() alongside the UI
   * dependencies.
   */
  public final Provider<Profiler> profilerProvider;

  public GalleryModule_ProvideAlbumMediaItemViewControllerFactory(GalleryModule module,
      Provider<GalleryContextBar> contextBarProvider,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider, Provider<Profiler> profilerProvider) {
    this.module = module;
    this.contextBarProvider = contextBarProvider;
    this.selectionTrackerProvider = selectionTrackerProvider;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public TimelineViewController<MediaItem> get() {
    return provideInstance(module, contextBarProvider, selectionTrackerProvider, profilerProvider);
  }

  public static TimelineViewController<MediaItem> provideInstance(GalleryModule module,
      Provider<GalleryContextBar> contextBarProvider,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider, Provider<Profiler> profilerProvider) {
    // Resolution order is context bar, then selection tracker, then profiler. A failure in any of
    // them stops the call before the module runs.
    return proxyProvideAlbumMediaItemViewController(module, contextBarProvider.get(), selectionTrackerProvider.get(), profilerProvider.get());
  }

  public static GalleryModule_ProvideAlbumMediaItemViewControllerFactory create(GalleryModule module,
      Provider<GalleryContextBar> contextBarProvider,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider,
      Provider<Profiler> profilerProvider) {
    return new GalleryModule_ProvideAlbumMediaItemViewControllerFactory(module, contextBarProvider, selectionTrackerProvider, profilerProvider);
  }

  public static TimelineViewController<MediaItem> proxyProvideAlbumMediaItemViewController(GalleryModule instance,
      GalleryContextBar contextBar, TimelineSelectionTracker<MediaItem> selectionTracker, Profiler profiler) {
    // checkNotNull rethrows a null module result as a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAlbumMediaItemViewController(contextBar, selectionTracker, profiler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
