/*
 * Builds a TimelineViewController for media items by fetching a SimpleChooserTimelineContextBar, a
 * TimelineSelectionTracker and a Profiler from their providers and passing them to
 * GalleryModule.provideSimpleChooserViewController. Control runs from get() to the static
 * provideInstance, which resolves the providers, and then to the static proxy method, which
 * rejects a null result. The factory holds only final references set at construction, so every
 * get() resolves the providers and calls the module method again.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.controller.TimelineViewController;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.ui.cab.SimpleChooserTimelineContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideSimpleChooserViewControllerFactory implements Factory<TimelineViewController<MediaItem>> {
  /**
   * The module whose provideSimpleChooserViewController does the real construction; it is stored
   * without a null check, so a null module fails only when get() runs.
   */
  public final GalleryModule module;
  
  public final Provider<SimpleChooserTimelineContextBar> contextBarProvider;
  
  public final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider;
  
  public final Provider<Profiler> profilerProvider;
  
  public GalleryModule_ProvideSimpleChooserViewControllerFactory(GalleryModule module, Provider<SimpleChooserTimelineContextBar> contextBarProvider, Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider, Provider<Profiler> profilerProvider) {
    this.module = module;
    this.contextBarProvider = contextBarProvider;
    this.selectionTrackerProvider = selectionTrackerProvider;
    this.profilerProvider = profilerProvider;
  }
  
  public TimelineViewController<MediaItem> get() {
    return provideInstance(this.module, this.contextBarProvider, this.selectionTrackerProvider, this.profilerProvider);
  }
  
  /**
   * Java evaluates arguments left to right, so the context bar is fetched first, then the tracker,
   * then the profiler; if any provider throws, the later ones and the module method are never
   * reached.
   */
  public static TimelineViewController<MediaItem> provideInstance(GalleryModule module, Provider<SimpleChooserTimelineContextBar> contextBarProvider, Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider, Provider<Profiler> profilerProvider) {
    return proxyProvideSimpleChooserViewController(module, contextBarProvider
        .get(), selectionTrackerProvider
        .get(), profilerProvider
        .get());
  }
  
  public static GalleryModule_ProvideSimpleChooserViewControllerFactory create(GalleryModule module, Provider<SimpleChooserTimelineContextBar> contextBarProvider, Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider, Provider<Profiler> profilerProvider) {
    return new GalleryModule_ProvideSimpleChooserViewControllerFactory(module, contextBarProvider, selectionTrackerProvider, profilerProvider);
  }
  
  /**
   * Preconditions.checkNotNull turns a null return from the module method into a
   * NullPointerException carrying the given message, so callers never receive null.
   */
  public static TimelineViewController<MediaItem> proxyProvideSimpleChooserViewController(GalleryModule instance, SimpleChooserTimelineContextBar contextBar, TimelineSelectionTracker<MediaItem> selectionTracker, Profiler profiler) {
    return (TimelineViewController<MediaItem>)Preconditions.checkNotNull(instance.provideSimpleChooserViewController(contextBar, selectionTracker, profiler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
