/*
 * Supplies a ViewController<MediaItem> by resolving a MediaItemContextBar, a SelectionTracker and
 * a Profiler and passing them to GalleryModule.provideSearchViewController. get() hands the
 * providers to the static provideInstance, which resolves them and calls the static proxy. The
 * proxy invokes the module and turns a null result into a NullPointerException.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.controller.ViewController;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.thor.app.ui.cab.MediaItemContextBar;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Builds the search results' selection controller from the context bar, tracker and profiler.
 */
public final class GalleryModule_ProvideSearchViewControllerFactory implements Factory<ViewController<MediaItem>> {
  public final GalleryModule module;

  public final Provider<MediaItemContextBar> mediaItemContextBarProvider;

  public final Provider<SelectionTracker<MediaItem>> selectionTrackerProvider;

  /**
   * Profiler from the foundation metrics package, resolved on each get() like the other
   * dependencies.
   */
  public final Provider<Profiler> profilerProvider;

  public GalleryModule_ProvideSearchViewControllerFactory(GalleryModule module, Provider<MediaItemContextBar> mediaItemContextBarProvider, Provider<SelectionTracker<MediaItem>> selectionTrackerProvider, Provider<Profiler> profilerProvider) {
    this.module = module;
    this.mediaItemContextBarProvider = mediaItemContextBarProvider;
    this.selectionTrackerProvider = selectionTrackerProvider;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public ViewController<MediaItem> get() {
    return provideInstance(module, mediaItemContextBarProvider, selectionTrackerProvider, profilerProvider);
  }

  public static ViewController<MediaItem> provideInstance(GalleryModule module, Provider<MediaItemContextBar> mediaItemContextBarProvider, Provider<SelectionTracker<MediaItem>> selectionTrackerProvider, Provider<Profiler> profilerProvider) {
    // Resolution order is context bar, then tracker, then profiler; a throw from one skips the
    // rest and the module call.
    return proxyProvideSearchViewController(module, mediaItemContextBarProvider.get(), selectionTrackerProvider.get(), profilerProvider.get());
  }

  public static GalleryModule_ProvideSearchViewControllerFactory create(GalleryModule module, Provider<MediaItemContextBar> mediaItemContextBarProvider, Provider<SelectionTracker<MediaItem>> selectionTrackerProvider, Provider<Profiler> profilerProvider) {
    return new GalleryModule_ProvideSearchViewControllerFactory(module, mediaItemContextBarProvider, selectionTrackerProvider, profilerProvider);
  }


  /**
   * Lets code that already holds the three values call the module with the same null guard.
   */
  public static ViewController<MediaItem> proxyProvideSearchViewController(GalleryModule instance,
      final MediaItemContextBar mediaItemContextBar,
      final SelectionTracker<MediaItem> selectionTracker, final Profiler profiler) {
    // Every get() reaches the module again, since this factory stores no controller; sharing a
    // controller across callers must come from outside.
    return Preconditions.checkNotNull(instance.provideSearchViewController(mediaItemContextBar, selectionTracker, profiler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
