/*
 * Supplies the search screen's MediaItemContextBar by resolving a FeatureChecker and a
 * SelectionTracker and handing both to GalleryModule.provideSearchContextBar. get() passes the
 * providers to provideInstance, which resolves them in order and calls the static proxy. The proxy
 * invokes the module and refuses a null bar.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.thor.app.FeatureChecker;
import com.amazon.gallery.thor.app.ui.cab.MediaItemContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Keeps no bar of its own; each get() asks the module again.
 */
public final class GalleryModule_ProvideSearchContextBarFactory implements Factory<MediaItemContextBar> {
  public final GalleryModule module;

  public final Provider<FeatureChecker> featureCheckerProvider;

  /**
   * Typed as the general SelectionTracker, unlike the TimelineSelectionTracker used by the picker
   * and chooser adapter factories.
   */
  public final Provider<SelectionTracker<MediaItem>> selectionTrackerProvider;

  public GalleryModule_ProvideSearchContextBarFactory(final GalleryModule module,
      final Provider<FeatureChecker> featureCheckerProvider,
      final Provider<SelectionTracker<MediaItem>> selectionTrackerProvider) {
    this.module = module;
    this.featureCheckerProvider = featureCheckerProvider;
    this.selectionTrackerProvider = selectionTrackerProvider;
  }

  @Override
  public MediaItemContextBar get() {
    return provideInstance(module, featureCheckerProvider, selectionTrackerProvider);
  }

  public static MediaItemContextBar provideInstance(final GalleryModule module,
      final Provider<FeatureChecker> featureCheckerProvider,
      final Provider<SelectionTracker<MediaItem>> selectionTrackerProvider) {
    // The feature checker is resolved before the tracker; if either provider throws, the module
    // method is not called.
    return proxyProvideSearchContextBar(module, featureCheckerProvider.get(), selectionTrackerProvider.get());
  }

  public static GalleryModule_ProvideSearchContextBarFactory create(final GalleryModule module,
      final Provider<FeatureChecker> featureCheckerProvider,
      final Provider<SelectionTracker<MediaItem>> selectionTrackerProvider) {
    return new GalleryModule_ProvideSearchContextBarFactory(module, featureCheckerProvider, selectionTrackerProvider);
  }

  public static MediaItemContextBar proxyProvideSearchContextBar(final GalleryModule instance,
      final FeatureChecker featureChecker,
      final SelectionTracker<MediaItem> selectionTracker) {
    // A null bar from the module is reported as a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSearchContextBar(featureChecker, selectionTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
