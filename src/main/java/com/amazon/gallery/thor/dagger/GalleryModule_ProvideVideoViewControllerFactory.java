/*
 * Supplies a TimelineViewController of MediaItem to Dagger by calling
 * GalleryModule.provideVideoViewController. The instance method get() passes the stored module and
 * three providers to the static provideInstance. provideInstance resolves each provider once per
 * call, in the order context bar, selection tracker, profiler, and hands the values to the proxy
 * method. The proxy rejects a null result from the module with a NullPointerException carrying a
 * fixed message. Nothing is cached in this class, so every get() runs the module method again with
 * freshly resolved inputs.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.controller.TimelineViewController;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.ui.cab.MediaItemTimelineContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideVideoViewControllerFactory implements Factory<TimelineViewController<MediaItem>> {
  public final GalleryModule module;

  public final Provider<MediaItemTimelineContextBar> contextBarProvider;

  public final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider;

  public final Provider<Profiler> profilerProvider;

  /**
   * Only stores references; no provider is consulted here, so building the factory cannot fail on
   * a missing dependency.
   */
  public GalleryModule_ProvideVideoViewControllerFactory(
      GalleryModule module,
      Provider<MediaItemTimelineContextBar> contextBarProvider,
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

  public static TimelineViewController<MediaItem> provideInstance(
      GalleryModule module,
      Provider<MediaItemTimelineContextBar> contextBarProvider,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider,
      Provider<Profiler> profilerProvider) {
    // Providers are resolved on each call, not at construction, so a dependency is fetched only
    // when a controller is requested. If any get() throws, the providers after it are never
    // called.
    return proxyProvideVideoViewController(
        module, contextBarProvider.get(), selectionTrackerProvider.get(), profilerProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same arguments in the same order.
   */
  public static GalleryModule_ProvideVideoViewControllerFactory create(
      GalleryModule module,
      Provider<MediaItemTimelineContextBar> contextBarProvider,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider,
      Provider<Profiler> profilerProvider) {
    return new GalleryModule_ProvideVideoViewControllerFactory(
        module, contextBarProvider, selectionTrackerProvider, profilerProvider);
  }

  /** Proxies {@link GalleryModule#provideVideoViewController(MediaItemTimelineContextBar, TimelineSelectionTracker, Profiler)}. */
  public static TimelineViewController<MediaItem> proxyProvideVideoViewController(GalleryModule instance, MediaItemTimelineContextBar contextBar, TimelineSelectionTracker<MediaItem> selectionTracker, Profiler profiler) {
    // A null from the module method becomes a NullPointerException here instead of a null
    // controller reaching the injection site.
    return Preconditions.checkNotNull(
        instance.provideVideoViewController(contextBar, selectionTracker, profiler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
