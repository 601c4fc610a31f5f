/*
 * Supplies the TimelineViewController<MediaItem> for upload photos by passing an
 * UploadPhotosTimelineContextBar, a TimelineSelectionTracker and a Profiler to
 * GalleryModule.provideUploadPhotosViewController. get() calls provideInstance, which resolves the
 * three providers in order and passes them to the static proxy method. The proxy rejects a null
 * result. The module and providers are set once in the constructor, and no controller is cached
 * between calls.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.controller.TimelineViewController;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.ui.cab.UploadPhotosTimelineContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideUploadPhotosViewControllerFactory implements Factory<TimelineViewController<MediaItem>> {
  public final GalleryModule module;

  /**
   * Resolving this context bar in turn needs a MediaItemDao and a selection tracker, if the upload
   * photos context bar binding is the one wired here.
   */
  public final Provider<UploadPhotosTimelineContextBar> contextBarProvider;

  public final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider;

  public final Provider<Profiler> profilerProvider;

  public GalleryModule_ProvideUploadPhotosViewControllerFactory(GalleryModule module,
      Provider<UploadPhotosTimelineContextBar> contextBarProvider,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider,
      Provider<Profiler> profilerProvider) {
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
      Provider<UploadPhotosTimelineContextBar> contextBarProvider,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider,
      Provider<Profiler> profilerProvider) {
    // The context bar is resolved first, then the selection tracker, then the profiler. That is
    // the left-to-right order, which also matches the module method's parameter list.
    return proxyProvideUploadPhotosViewController(module, contextBarProvider.get(), selectionTrackerProvider.get(), profilerProvider.get());
  }

  public static GalleryModule_ProvideUploadPhotosViewControllerFactory create(GalleryModule module,
      Provider<UploadPhotosTimelineContextBar> contextBarProvider,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider,
      Provider<Profiler> profilerProvider) {
    return new GalleryModule_ProvideUploadPhotosViewControllerFactory(module, contextBarProvider, selectionTrackerProvider, profilerProvider);
  }

  public static TimelineViewController<MediaItem> proxyProvideUploadPhotosViewController(
      GalleryModule instance, UploadPhotosTimelineContextBar contextBar,
      TimelineSelectionTracker<MediaItem> selectionTracker, Profiler profiler) {
    // Preconditions.checkNotNull throws a NullPointerException with this message when the module
    // returns null, so injection never yields a null controller.
    return Preconditions.checkNotNull(instance.provideUploadPhotosViewController(contextBar, selectionTracker, profiler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
