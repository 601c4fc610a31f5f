/*
 * Builds the DividerMediaItemAdapter for upload photos by resolving seven dependencies and passing
 * them to GalleryModule.provideUploadPhotosGalleryMediaItemAdapter. The dependencies are a
 * ViewFactory<MediaItem>, a MediaItemDao, a TimelineViewController<MediaItem>, an
 * UploadPhotosTimelineContextBar, an AccountStateManager, a TimelineSelectionTracker and a
 * ShareActionHelper. get() resolves every provider itself, since this factory has no
 * provideInstance or create. It then calls the static proxy method, which rejects a null adapter.
 * Each get() resolves all seven providers again.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.actions.share.ShareActionHelper;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.adapter.DividerMediaItemAdapter;
import com.amazon.gallery.framework.ui.controller.TimelineViewController;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.ui.cab.UploadPhotosTimelineContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideUploadPhotosGalleryMediaItemAdapterFactory implements Factory<DividerMediaItemAdapter> {
  public final GalleryModule module;

  public final Provider<ViewFactory<MediaItem>> viewFactoryProvider;

  public final Provider<MediaItemDao> mediaItemDaoProvider;

  /**
   * Has the same type that the upload photos view controller binding returns. If that binding is
   * wired in, resolving this provider also resolves a context bar, a selection tracker and a
   * Profiler.
   */
  public final Provider<TimelineViewController<MediaItem>> viewControllerProvider;

  /**
   * The adapter and the view controller each ask for an UploadPhotosTimelineContextBar. They get
   * one object only if the context bar binding is scoped.
   */
  public final Provider<UploadPhotosTimelineContextBar> contextBarProvider;

  public final Provider<AccountStateManager> accountStateManagerProvider;

  public final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider;

  public final Provider<ShareActionHelper> shareActionHelperProvider;

  public GalleryModule_ProvideUploadPhotosGalleryMediaItemAdapterFactory(GalleryModule module,
      Provider<ViewFactory<MediaItem>> viewFactoryProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<TimelineViewController<MediaItem>> viewControllerProvider,
      Provider<UploadPhotosTimelineContextBar> contextBarProvider,
      Provider<AccountStateManager> accountStateManagerProvider,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider,
      Provider<ShareActionHelper> shareActionHelperProvider) {
    this.module = module;
    this.viewFactoryProvider = viewFactoryProvider;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.viewControllerProvider = viewControllerProvider;
    this.contextBarProvider = contextBarProvider;
    this.accountStateManagerProvider = accountStateManagerProvider;
    this.selectionTrackerProvider = selectionTrackerProvider;
    this.shareActionHelperProvider = shareActionHelperProvider;
  }

  @Override
  public DividerMediaItemAdapter get() {
    // The seven providers are resolved left to right, in parameter order. An exception from any
    // one of them stops construction before the module method is called.
    return proxyProvideUploadPhotosGalleryMediaItemAdapter(module, viewFactoryProvider.get(), mediaItemDaoProvider.get(), viewControllerProvider.get(), contextBarProvider.get(), accountStateManagerProvider.get(), selectionTrackerProvider.get(), shareActionHelperProvider.get());
  }

  public static DividerMediaItemAdapter proxyProvideUploadPhotosGalleryMediaItemAdapter(GalleryModule instance,
      ViewFactory<MediaItem> viewFactory, MediaItemDao mediaItemDao,
      TimelineViewController<MediaItem> viewController, UploadPhotosTimelineContextBar contextBar,
      AccountStateManager accountStateManager, TimelineSelectionTracker<MediaItem> selectionTracker,
      ShareActionHelper shareActionHelper) {
    // If the module returns null, this throws a NullPointerException with the given message
    // instead of handing out a null adapter.
    return Preconditions.checkNotNull(instance.provideUploadPhotosGalleryMediaItemAdapter(viewFactory, mediaItemDao, viewController, contextBar, accountStateManager, selectionTracker, shareActionHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
