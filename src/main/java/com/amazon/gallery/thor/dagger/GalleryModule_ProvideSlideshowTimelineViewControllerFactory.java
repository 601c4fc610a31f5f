/*
 * Builds a TimelineViewController for media items from a CreateSlideshowTimelineContextBar, a
 * TimelineSelectionTracker and a Profiler via
 * GalleryModule.provideSlideshowTimelineViewController. get() passes its stored fields to the
 * static provideInstance, which resolves the providers and calls the static proxy, and the proxy
 * rejects a null controller. No state changes after construction, so each get() repeats the whole
 * resolution.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.controller.TimelineViewController;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.ui.cab.CreateSlideshowTimelineContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideSlideshowTimelineViewControllerFactory implements Factory<TimelineViewController<MediaItem>> {
  public final GalleryModule module;
  
  /**
   * The context bar type is the only difference from the simple-chooser controller factory, which
   * has the same three-argument shape; the two produce the same TimelineViewController<MediaItem>
   * type.
   */
  public final Provider<CreateSlideshowTimelineContextBar> contextBarProvider;
  
  public final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider;
  
  public final Provider<Profiler> profilerProvider;
  
  public GalleryModule_ProvideSlideshowTimelineViewControllerFactory(GalleryModule module, Provider<CreateSlideshowTimelineContextBar> contextBarProvider, Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider, Provider<Profiler> profilerProvider) {
    this.module = module;
    this.contextBarProvider = contextBarProvider;
    this.selectionTrackerProvider = selectionTrackerProvider;
    this.profilerProvider = profilerProvider;
  }
  
  public TimelineViewController<MediaItem> get() {
    return provideInstance(this.module, this.contextBarProvider, this.selectionTrackerProvider, this.profilerProvider);
  }
  
  public static TimelineViewController<MediaItem> provideInstance(GalleryModule module, Provider<CreateSlideshowTimelineContextBar> contextBarProvider, Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider, Provider<Profiler> profilerProvider) {
    // Providers are resolved left to right in this order: context bar, tracker, profiler. A
    // throwing provider prevents the later ones and the module method from running.
    return proxyProvideSlideshowTimelineViewController(module, contextBarProvider
        .get(), selectionTrackerProvider
        .get(), profilerProvider
        .get());
  }
  
  public static GalleryModule_ProvideSlideshowTimelineViewControllerFactory create(GalleryModule module, Provider<CreateSlideshowTimelineContextBar> contextBarProvider, Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider, Provider<Profiler> profilerProvider) {
    return new GalleryModule_ProvideSlideshowTimelineViewControllerFactory(module, contextBarProvider, selectionTrackerProvider, profilerProvider);
  }
  
  public static TimelineViewController<MediaItem> proxyProvideSlideshowTimelineViewController(GalleryModule instance, CreateSlideshowTimelineContextBar contextBar, TimelineSelectionTracker<MediaItem> selectionTracker, Profiler profiler) {
    // A null return from provideSlideshowTimelineViewController is turned into a
    // NullPointerException with this message instead of being handed back.
    return (TimelineViewController<MediaItem>)Preconditions.checkNotNull(instance.provideSlideshowTimelineViewController(contextBar, selectionTracker, profiler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
