/*
 * Supplies the GalleryContextBar that GalleryModule.provideGalleryContextBar builds from a
 * FeatureChecker, a MediaItemDao and a selection tracker. get() passes the stored providers to
 * provideInstance, which resolves them and calls the static proxy. The proxy invokes the module
 * and rejects a null result. Nothing is cached, so every get() resolves the three dependencies
 * again and calls the module.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.FeatureChecker;
import com.amazon.gallery.thor.app.ui.cab.GalleryContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideGalleryContextBarFactory
    implements Factory<GalleryContextBar> {
  public final GalleryModule module;

  /**
   * Provider fields are only stored by the constructor; each is resolved inside provideInstance
   * once per get().
   */
  public final Provider<FeatureChecker> featureCheckerProvider;

  public final Provider<MediaItemDao> mediaItemDaoProvider;

  public final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider;

  public GalleryModule_ProvideGalleryContextBarFactory(final GalleryModule module,
      final Provider<FeatureChecker> featureCheckerProvider,
      final Provider<MediaItemDao> mediaItemDaoProvider,
      final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider) {
    this.module = module;
    this.featureCheckerProvider = featureCheckerProvider;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.selectionTrackerProvider = selectionTrackerProvider;
  }

  public static GalleryContextBar provideInstance(final GalleryModule module,
      final Provider<FeatureChecker> featureCheckerProvider,
      final Provider<MediaItemDao> mediaItemDaoProvider,
      final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider) {
    // Java evaluates these left to right (feature checker, DAO, tracker), all before the module
    // runs. An exception from any provider skips the module call.
    return proxyProvideGalleryContextBar(module, featureCheckerProvider.get(),
        mediaItemDaoProvider.get(), selectionTrackerProvider.get());
  }

  /**
   * Builds a new factory with the same arguments and order as the constructor.
   */
  public static GalleryModule_ProvideGalleryContextBarFactory create(final GalleryModule module,
      final Provider<FeatureChecker> featureCheckerProvider,
      final Provider<MediaItemDao> mediaItemDaoProvider,
      final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider) {
    return new GalleryModule_ProvideGalleryContextBarFactory(module, featureCheckerProvider,
        mediaItemDaoProvider, selectionTrackerProvider);
  }

  public static GalleryContextBar proxyProvideGalleryContextBar(
      final GalleryModule instance, final FeatureChecker featureChecker,
      final MediaItemDao mediaItemDao,
      final TimelineSelectionTracker<MediaItem> selectionTracker) {
    // checkNotNull throws NullPointerException with this message if the module returns null, so
    // get() always returns a bar or throws.
    return Preconditions.checkNotNull(instance.provideGalleryContextBar(featureChecker,
        mediaItemDao, selectionTracker),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call runs the full chain again; whether callers share one GalleryContextBar depends on
   * scoping outside this class.
   */
  @Override
  public GalleryContextBar get() {
    return provideInstance(module, featureCheckerProvider, mediaItemDaoProvider,
        selectionTrackerProvider);
  }
}
