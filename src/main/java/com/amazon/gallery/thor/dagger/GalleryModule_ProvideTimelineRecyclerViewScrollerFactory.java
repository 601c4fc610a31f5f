/*
 * Supplies a TimelineRecyclerViewScroller by calling
 * GalleryModule.provideTimelineRecyclerViewScroller, which takes no dependencies, and throws a
 * NullPointerException if the module returns null.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.thor.widget.TimelineRecyclerViewScroller;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GalleryModule_ProvideTimelineRecyclerViewScrollerFactory implements Factory<TimelineRecyclerViewScroller> {
  public final GalleryModule module;

  public GalleryModule_ProvideTimelineRecyclerViewScrollerFactory(GalleryModule module) {
    this.module = module;
  }

  @Override
  public TimelineRecyclerViewScroller get() {
    return provideInstance(module);
  }

  public static TimelineRecyclerViewScroller provideInstance(GalleryModule module) {
    // With no providers to resolve, this only forwards the module. Each get() reaches the module
    // method again, so sharing one scroller depends on the module or an outer scope.
    return proxyProvideTimelineRecyclerViewScroller(module);
  }

  public static GalleryModule_ProvideTimelineRecyclerViewScrollerFactory create(GalleryModule module) {
    return new GalleryModule_ProvideTimelineRecyclerViewScrollerFactory(module);
  }

  public static TimelineRecyclerViewScroller proxyProvideTimelineRecyclerViewScroller(GalleryModule instance) {
    return Preconditions.checkNotNull(instance.provideTimelineRecyclerViewScroller(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
