/*
 * Builds a SelectionTracker for tags from a Profiler and a GlobalBusHelper via
 * GalleryModule.provideTagSelectionTracker. get() forwards to provideInstance, which resolves both
 * providers and calls the static proxy, and the proxy rejects a null tracker. The type it produces
 * matches the input the tag context bar and tag selection state factories expect.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideTagSelectionTrackerFactory implements Factory<SelectionTracker<Tag>> {
  public final GalleryModule module;
  
  public final Provider<Profiler> profilerProvider;
  
  /**
   * Provider for the GlobalBusHelper handed to the module method alongside the profiler.
   */
  public final Provider<GlobalBusHelper> globalBusHelperProvider;
  
  public GalleryModule_ProvideTagSelectionTrackerFactory(GalleryModule module, Provider<Profiler> profilerProvider, Provider<GlobalBusHelper> globalBusHelperProvider) {
    this.module = module;
    this.profilerProvider = profilerProvider;
    this.globalBusHelperProvider = globalBusHelperProvider;
  }
  
  public SelectionTracker<Tag> get() {
    return provideInstance(this.module, this.profilerProvider, this.globalBusHelperProvider);
  }
  
  public static SelectionTracker<Tag> provideInstance(GalleryModule module, Provider<Profiler> profilerProvider, Provider<GlobalBusHelper> globalBusHelperProvider) {
    // The profiler is resolved before the bus helper because of left-to-right evaluation. If the
    // profiler provider throws, the bus helper is never requested.
    return proxyProvideTagSelectionTracker(module, profilerProvider
        .get(), globalBusHelperProvider
        .get());
  }
  
  public static GalleryModule_ProvideTagSelectionTrackerFactory create(GalleryModule module, Provider<Profiler> profilerProvider, Provider<GlobalBusHelper> globalBusHelperProvider) {
    return new GalleryModule_ProvideTagSelectionTrackerFactory(module, profilerProvider, globalBusHelperProvider);
  }
  
  public static SelectionTracker<Tag> proxyProvideTagSelectionTracker(GalleryModule instance, Profiler profiler, GlobalBusHelper globalBusHelper) {
    // A null tracker from the module raises a NullPointerException with this message. Each call
    // invokes the module method afresh.
    return (SelectionTracker<Tag>)Preconditions.checkNotNull(instance.provideTagSelectionTracker(profiler, globalBusHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
