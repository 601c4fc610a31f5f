/*
 * Assembles a TimelineSelectionTracker<MediaItem> from five collaborators: a SortHelper, the
 * GalleryActivity, a MediaItemDao, a Profiler and a GlobalBusHelper. create() or the constructor
 * stores the module and one Provider per collaborator. get() forwards them to provideInstance,
 * which resolves each Provider and calls GalleryModule.provideMediaItemTimelineSelectionTracker
 * through the proxy method. The SortHelper<MediaItem> dependency has the type
 * GalleryModule_ProvideMediaItemSortHelperFactory returns. The tracker built here is the type that
 * the selection-state and paged-adapter factories take.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.utils.SortHelper;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.activity.GalleryActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideMediaItemTimelineSelectionTrackerFactory implements Factory<TimelineSelectionTracker<MediaItem>> {
  public final GalleryModule module;

  public final Provider<SortHelper<MediaItem>> sortHelperProvider;

  /**
   * Yields the activity the tracker is built for. Like the other providers, it is resolved again
   * on each get().
   */
  public final Provider<GalleryActivity> galleryActivityProvider;

  public final Provider<MediaItemDao> mediaItemDaoProvider;

  public final Provider<Profiler> profilerProvider;

  public final Provider<GlobalBusHelper> globalBusHelperProvider;

  /**
   * Stores the providers without checking them; a null one fails only later, when get()
   * dereferences it.
   */
  public GalleryModule_ProvideMediaItemTimelineSelectionTrackerFactory(GalleryModule module,
      Provider<SortHelper<MediaItem>> sortHelperProvider,
      Provider<GalleryActivity> galleryActivityProvider,
      Provider<MediaItemDao> mediaItemDaoProvider, Provider<Profiler> profilerProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider) {
    this.module = module;
    this.sortHelperProvider = sortHelperProvider;
    this.galleryActivityProvider = galleryActivityProvider;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.profilerProvider = profilerProvider;
    this.globalBusHelperProvider = globalBusHelperProvider;
  }

  @Override
  public TimelineSelectionTracker<MediaItem> get() {
    return provideInstance(module, sortHelperProvider, galleryActivityProvider, mediaItemDaoProvider, profilerProvider, globalBusHelperProvider);
  }

  /**
   * Java evaluates arguments left to right, so the providers are called in this order: sort
   * helper, activity, DAO, profiler, bus helper. If the DAO provider throws, for example, the
   * profiler and bus helper providers are never called.
   */
  public static TimelineSelectionTracker<MediaItem> provideInstance(GalleryModule module,
      Provider<SortHelper<MediaItem>> sortHelperProvider,
      Provider<GalleryActivity> galleryActivityProvider,
      Provider<MediaItemDao> mediaItemDaoProvider, Provider<Profiler> profilerProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider) {
    return proxyProvideMediaItemTimelineSelectionTracker(module, sortHelperProvider.get(), galleryActivityProvider.get(), mediaItemDaoProvider.get(), profilerProvider.get(), globalBusHelperProvider.get());
  }

  public static GalleryModule_ProvideMediaItemTimelineSelectionTrackerFactory create(GalleryModule module,
      Provider<SortHelper<MediaItem>> sortHelperProvider,
      Provider<GalleryActivity> galleryActivityProvider,
      Provider<MediaItemDao> mediaItemDaoProvider, Provider<Profiler> profilerProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider) {
    return new GalleryModule_ProvideMediaItemTimelineSelectionTrackerFactory(module, sortHelperProvider, galleryActivityProvider, mediaItemDaoProvider, profilerProvider, globalBusHelperProvider);
  }

  /**
   * Passes the five resolved objects through unchanged and throws NullPointerException with the
   * fixed message if the module returns null.
   */
  public static TimelineSelectionTracker<MediaItem> proxyProvideMediaItemTimelineSelectionTracker(
      GalleryModule instance, SortHelper<MediaItem> sortHelper, GalleryActivity galleryActivity,
      MediaItemDao mediaItemDao, Profiler profiler, GlobalBusHelper globalBusHelper) {
    return Preconditions.checkNotNull(instance.provideMediaItemTimelineSelectionTracker(sortHelper, galleryActivity, mediaItemDao, profiler, globalBusHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
