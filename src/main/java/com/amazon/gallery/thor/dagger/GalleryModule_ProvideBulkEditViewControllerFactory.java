/*
 * Provides a ViewController<GalleryNodeFace> by handing a BulkEditNodeFaceContextBar, a
 * SelectionTracker<GalleryNodeFace> and a Profiler to GalleryModule.provideBulkEditViewController.
 * Construction only stores the module and the three providers. get() runs provideInstance, which
 * resolves them and calls the proxy that rejects null. Nothing is held between calls, so each
 * get() goes back to the module.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryNodeFace;
import com.amazon.gallery.framework.ui.controller.ViewController;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.thor.app.ui.cab.BulkEditNodeFaceContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideBulkEditViewControllerFactory implements Factory<ViewController<GalleryNodeFace>> {
  public final GalleryModule module;

  /**
   * Resolved lazily on each get(). The controller receives whatever context bar this provider
   * returns at that moment.
   */
  public final Provider<BulkEditNodeFaceContextBar> contextBarProvider;

  public final Provider<SelectionTracker<GalleryNodeFace>> selectionTrackerProvider;

  public final Provider<Profiler> profilerProvider;

  public GalleryModule_ProvideBulkEditViewControllerFactory(GalleryModule module,
      Provider<BulkEditNodeFaceContextBar> contextBarProvider,
      Provider<SelectionTracker<GalleryNodeFace>> selectionTrackerProvider,
      Provider<Profiler> profilerProvider) {
    this.module = module;
    this.contextBarProvider = contextBarProvider;
    this.selectionTrackerProvider = selectionTrackerProvider;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public ViewController<GalleryNodeFace> get() {
    return provideInstance(module, contextBarProvider, selectionTrackerProvider, profilerProvider);
  }

  public static ViewController<GalleryNodeFace> provideInstance(GalleryModule module,
      Provider<BulkEditNodeFaceContextBar> contextBarProvider,
      Provider<SelectionTracker<GalleryNodeFace>> selectionTrackerProvider,
      Provider<Profiler> profilerProvider) {
    // Lookups run in the order context bar, selection tracker, profiler, matching the proxy's
    // parameters. An exception from any provider skips the module call.
    return proxyProvideBulkEditViewController(module, contextBarProvider.get(), selectionTrackerProvider.get(), profilerProvider.get());
  }

  public static GalleryModule_ProvideBulkEditViewControllerFactory create(GalleryModule module,
      Provider<BulkEditNodeFaceContextBar> contextBarProvider,
      Provider<SelectionTracker<GalleryNodeFace>> selectionTrackerProvider,
      Provider<Profiler> profilerProvider) {
    // Equivalent to the constructor. The three providers must be given in the same order.
    return new GalleryModule_ProvideBulkEditViewControllerFactory(module, contextBarProvider, selectionTrackerProvider, profilerProvider);
  }

  public static ViewController<GalleryNodeFace> proxyProvideBulkEditViewController(GalleryModule instance,
      BulkEditNodeFaceContextBar contextBar, SelectionTracker<GalleryNodeFace> selectionTracker,
      Profiler profiler) {
    // If the module yields null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideBulkEditViewController(contextBar, selectionTracker, profiler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
