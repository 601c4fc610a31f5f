/*
 * Supplies the FreeTimeContextBar that GalleryModule.provideFreeTimeContextBar builds from a
 * FeatureChecker, a MediaItemDao and a selection tracker. get() hands the stored providers to
 * provideInstance, which resolves them and calls the proxy. The proxy invokes the module and
 * throws if it returns null. Nothing is cached, so each get() produces whatever a new module call
 * returns.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.FeatureChecker;
import com.amazon.gallery.thor.app.ui.cab.FreeTimeContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideFreeTimeContextBarFactory
    implements Factory<FreeTimeContextBar> {
  public final GalleryModule module;

  /**
   * Provider fields are stored untouched and resolved only inside provideInstance, once per get().
   */
  public final Provider<FeatureChecker> featureCheckerProvider;

  public final Provider<MediaItemDao> mediaItemDaoProvider;

  public final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider;

  public GalleryModule_ProvideFreeTimeContextBarFactory(final GalleryModule module,
      final Provider<FeatureChecker> featureCheckerProvider,
      final Provider<MediaItemDao> mediaItemDaoProvider,
      final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider) {
    this.module = module;
    this.featureCheckerProvider = featureCheckerProvider;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.selectionTrackerProvider = selectionTrackerProvider;
  }

  public static FreeTimeContextBar provideInstance(final GalleryModule module,
      final Provider<FeatureChecker> featureCheckerProvider,
      final Provider<MediaItemDao> mediaItemDaoProvider,
      final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider) {
    // Java evaluates these left to right: feature checker, then DAO, then selection tracker. A
    // throwing provider prevents the module call.
    return proxyProvideFreeTimeContextBar(module, featureCheckerProvider.get(),
        mediaItemDaoProvider.get(), selectionTrackerProvider.get());
  }

  /**
   * Builds a new factory with the same arguments and order as the constructor.
   */
  public static GalleryModule_ProvideFreeTimeContextBarFactory create(final GalleryModule module,
      final Provider<FeatureChecker> featureCheckerProvider,
      final Provider<MediaItemDao> mediaItemDaoProvider,
      final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider) {
    return new GalleryModule_ProvideFreeTimeContextBarFactory(module, featureCheckerProvider,
        mediaItemDaoProvider, selectionTrackerProvider);
  }

  public static FreeTimeContextBar proxyProvideFreeTimeContextBar(
      final GalleryModule instance, final FeatureChecker featureChecker,
      final MediaItemDao mediaItemDao,
      final TimelineSelectionTracker<MediaItem> selectionTracker) {
    // checkNotNull throws NullPointerException with this message when the module returns null, so
    // a FreeTimeContextBar is always returned or an exception raised.
    return Preconditions.checkNotNull(instance.provideFreeTimeContextBar(featureChecker,
        mediaItemDao, selectionTracker),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Repeats the full resolve-and-build chain on every call; any sharing of the context bar depends
   * on how this factory is scoped.
   */
  @Override
  public FreeTimeContextBar get() {
    return provideInstance(module, featureCheckerProvider, mediaItemDaoProvider,
        selectionTrackerProvider);
  }
}
