/*
 * Supplies a BulkEditNodeFaceContextBar by passing a SelectionTracker<GalleryNodeFace> to
 * GalleryModule.provideBulkEditContextBar. get() forwards to provideInstance, which resolves the
 * single provider and calls the null-checking proxy. No instance is cached between calls.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.kindle.provider.search.model.GalleryNodeFace;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.thor.app.ui.cab.BulkEditNodeFaceContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideBulkEditContextBarFactory implements Factory<BulkEditNodeFaceContextBar> {
  public final GalleryModule module;

  /**
   * The tracker is looked up on every get(), never at construction.
   */
  public final Provider<SelectionTracker<GalleryNodeFace>> selectionTrackerProvider;

  public GalleryModule_ProvideBulkEditContextBarFactory(GalleryModule module,
      Provider<SelectionTracker<GalleryNodeFace>> selectionTrackerProvider) {
    this.module = module;
    this.selectionTrackerProvider = selectionTrackerProvider;
  }

  @Override
  public BulkEditNodeFaceContextBar get() {
    return provideInstance(module, selectionTrackerProvider);
  }

  public static BulkEditNodeFaceContextBar provideInstance(GalleryModule module,
      Provider<SelectionTracker<GalleryNodeFace>> selectionTrackerProvider) {
    // If the provider throws, the exception propagates before the module is called.
    return proxyProvideBulkEditContextBar(module, selectionTrackerProvider.get());
  }

  public static GalleryModule_ProvideBulkEditContextBarFactory create(GalleryModule module,
      Provider<SelectionTracker<GalleryNodeFace>> selectionTrackerProvider) {
    return new GalleryModule_ProvideBulkEditContextBarFactory(module, selectionTrackerProvider);
  }

  public static BulkEditNodeFaceContextBar proxyProvideBulkEditContextBar(GalleryModule instance,
      SelectionTracker<GalleryNodeFace> selectionTracker) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideBulkEditContextBar(selectionTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
