/*
 * Supplies a GroupTimelineSelectionTracker built by the module's
 * provideGroupMediaItemTimelineSelectionTracker from five dependencies: a GroupMediaSortHelper,
 * the gallery activity, the media item DAO, a Profiler and a GlobalBusHelper. The factory stores
 * the module and five providers, and get sends them to provideInstance, which resolves each one
 * and calls the static proxy. The proxy rejects a null tracker with a NullPointerException.
 * Because this class is a Factory of GroupTimelineSelectionTracker, its type fits the
 * selectionTrackerProvider taken by the paged header adapter factory in this package.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.groups.single.group.GroupMediaSortHelper;
import com.amazon.gallery.thor.app.groups.single.group.GroupTimelineSelectionTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupGalleryViewModule_ProvideGroupMediaItemTimelineSelectionTrackerFactory implements Factory<GroupTimelineSelectionTracker> {
  @Override
  public GroupTimelineSelectionTracker get() {
    // Nothing is memoized here; each call constructs through the module again with newly resolved
    // dependencies.
    return provideInstance(module, sortHelperProvider, galleryActivityProvider, mediaItemDaoProvider, profilerProvider, globalBusHelperProvider);
  }

  public static GroupTimelineSelectionTracker provideInstance(GroupGalleryViewModule module,
      Provider<GroupMediaSortHelper> sortHelperProvider,
      Provider<GalleryActivity> galleryActivityProvider, Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<Profiler> profilerProvider, Provider<GlobalBusHelper> globalBusHelperProvider) {
    // The sort helper is resolved first and the bus helper last, following argument order; if one
    // provider fails, the later ones are not asked.
    return proxyProvideGroupMediaItemTimelineSelectionTracker(module, sortHelperProvider.get(), galleryActivityProvider.get(), mediaItemDaoProvider.get(), profilerProvider.get(), globalBusHelperProvider.get());
  }

  public static GroupGalleryViewModule_ProvideGroupMediaItemTimelineSelectionTrackerFactory create(
      GroupGalleryViewModule module, Provider<GroupMediaSortHelper> sortHelperProvider,
      Provider<GalleryActivity> galleryActivityProvider, Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<Profiler> profilerProvider, Provider<GlobalBusHelper> globalBusHelperProvider) {
    // Equivalent to the public constructor.
    return new GroupGalleryViewModule_ProvideGroupMediaItemTimelineSelectionTrackerFactory(module, sortHelperProvider, galleryActivityProvider, mediaItemDaoProvider, profilerProvider, globalBusHelperProvider);
  }

  public static GroupTimelineSelectionTracker proxyProvideGroupMediaItemTimelineSelectionTracker(
      GroupGalleryViewModule instance, GroupMediaSortHelper sortHelper,
      GalleryActivity galleryActivity, MediaItemDao mediaItemDao, Profiler profiler,
      GlobalBusHelper globalBusHelper) {
    // Throws NullPointerException with this message if the module returns null, so callers get
    // either a tracker or an exception.
    return Preconditions.checkNotNull(instance.provideGroupMediaItemTimelineSelectionTracker(sortHelper, galleryActivity, mediaItemDao, profiler, globalBusHelper), "Cannot return null from a non-@Nullable @Provides method");
  }

  public final GroupGalleryViewModule module;

  public final Provider<GroupMediaSortHelper> sortHelperProvider;

  /**
   * Named galleryActivityProvider here, while other factories in this package use activityProvider
   * for the same type.
   */
  public final Provider<GalleryActivity> galleryActivityProvider;

  public final Provider<MediaItemDao> mediaItemDaoProvider;

  public final Provider<Profiler> profilerProvider;

  public final Provider<GlobalBusHelper> globalBusHelperProvider;

  public GroupGalleryViewModule_ProvideGroupMediaItemTimelineSelectionTrackerFactory(
      GroupGalleryViewModule module, Provider<GroupMediaSortHelper> sortHelperProvider,
      Provider<GalleryActivity> galleryActivityProvider, Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<Profiler> profilerProvider, Provider<GlobalBusHelper> globalBusHelperProvider) {
    this.module = module;
    this.sortHelperProvider = sortHelperProvider;
    this.galleryActivityProvider = galleryActivityProvider;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.profilerProvider = profilerProvider;
    this.globalBusHelperProvider = globalBusHelperProvider;
  }
}
