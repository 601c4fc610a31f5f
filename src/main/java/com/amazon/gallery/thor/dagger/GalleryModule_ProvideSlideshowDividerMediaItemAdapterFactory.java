package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.actions.share.ShareActionHelper;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.adapter.DividerMediaItemAdapter;
import com.amazon.gallery.framework.ui.controller.TimelineViewController;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.ui.cab.CreateSlideshowTimelineContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a DividerMediaItemAdapter by resolving seven collaborators from their providers (a media
 * item ViewFactory, the MediaItemDao, a TimelineViewController, a
 * CreateSlideshowTimelineContextBar, an AccountStateManager, a TimelineSelectionTracker and a
 * ShareActionHelper) and passing them to GalleryModule.provideSlideshowDividerMediaItemAdapter.
 * Control flows from get() to provideInstance to the proxy method, and each step only forwards
 * values. The proxy refuses a null adapter. Only final references are kept, so every get()
 * resolves all seven providers afresh and calls the module method again.
 */
public final class GalleryModule_ProvideSlideshowDividerMediaItemAdapterFactory implements Factory<DividerMediaItemAdapter> {
  public final GalleryModule module;
  
  public final Provider<ViewFactory<MediaItem>> gridViewFactoryProvider;
  
  public final Provider<MediaItemDao> mediaItemDaoProvider;
  
  /**
   * Typed only as TimelineViewController<MediaItem>, so which controller the adapter receives
   * depends entirely on the provider passed to the constructor or to create().
   */
  public final Provider<TimelineViewController<MediaItem>> viewControllerProvider;
  
  public final Provider<CreateSlideshowTimelineContextBar> contextBarProvider;
  
  public final Provider<AccountStateManager> accountStateManagerProvider;
  
  public final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider;
  
  public final Provider<ShareActionHelper> shareActionHelperProvider;
  
  /**
   * Stores the module and the seven providers unchanged, in the same order as the module method's
   * parameters. Nothing is resolved or null-checked until get() runs.
   */
  public GalleryModule_ProvideSlideshowDividerMediaItemAdapterFactory(GalleryModule module, Provider<ViewFactory<MediaItem>> gridViewFactoryProvider, Provider<MediaItemDao> mediaItemDaoProvider, Provider<TimelineViewController<MediaItem>> viewControllerProvider, Provider<CreateSlideshowTimelineContextBar> contextBarProvider, Provider<AccountStateManager> accountStateManagerProvider, Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider, Provider<ShareActionHelper> shareActionHelperProvider) {
    this.module = module;
    this.gridViewFactoryProvider = gridViewFactoryProvider;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.viewControllerProvider = viewControllerProvider;
    this.contextBarProvider = contextBarProvider;
    this.accountStateManagerProvider = accountStateManagerProvider;
    this.selectionTrackerProvider = selectionTrackerProvider;
    this.shareActionHelperProvider = shareActionHelperProvider;
  }
  
  public DividerMediaItemAdapter get() {
    return provideInstance(this.module, this.gridViewFactoryProvider, this.mediaItemDaoProvider, this.viewControllerProvider, this.contextBarProvider, this.accountStateManagerProvider, this.selectionTrackerProvider, this.shareActionHelperProvider);
  }
  
  /**
   * Each provider's get() runs exactly once per call, left to right from the view factory to the
   * share helper. An exception from any of them stops the chain before the module method is
   * invoked, so no partially built adapter is produced.
   */
  public static DividerMediaItemAdapter provideInstance(GalleryModule module, Provider<ViewFactory<MediaItem>> gridViewFactoryProvider, Provider<MediaItemDao> mediaItemDaoProvider, Provider<TimelineViewController<MediaItem>> viewControllerProvider, Provider<CreateSlideshowTimelineContextBar> contextBarProvider, Provider<AccountStateManager> accountStateManagerProvider, Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider, Provider<ShareActionHelper> shareActionHelperProvider) {
    return proxyProvideSlideshowDividerMediaItemAdapter(module, gridViewFactoryProvider
        .get(), mediaItemDaoProvider
        .get(), viewControllerProvider
        .get(), contextBarProvider
        .get(), accountStateManagerProvider
        .get(), selectionTrackerProvider
        .get(), shareActionHelperProvider
        .get());
  }
  
  /**
   * Static wrapper around the constructor; it does not touch the module or resolve any provider,
   * so building the factory has no side effects.
   */
  public static GalleryModule_ProvideSlideshowDividerMediaItemAdapterFactory create(GalleryModule module, Provider<ViewFactory<MediaItem>> gridViewFactoryProvider, Provider<MediaItemDao> mediaItemDaoProvider, Provider<TimelineViewController<MediaItem>> viewControllerProvider, Provider<CreateSlideshowTimelineContextBar> contextBarProvider, Provider<AccountStateManager> accountStateManagerProvider, Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider, Provider<ShareActionHelper> shareActionHelperProvider) {
    return new GalleryModule_ProvideSlideshowDividerMediaItemAdapterFactory(module, gridViewFactoryProvider, mediaItemDaoProvider, viewControllerProvider, contextBarProvider, accountStateManagerProvider, selectionTrackerProvider, shareActionHelperProvider);
  }
  
  /**
   * Takes already-resolved values, so a caller that holds the dependencies directly can skip the
   * providers. A null adapter from the module becomes a NullPointerException with the message
   * shown, rather than being returned.
   */
  public static DividerMediaItemAdapter proxyProvideSlideshowDividerMediaItemAdapter(GalleryModule instance, ViewFactory<MediaItem> gridViewFactory, MediaItemDao mediaItemDao, TimelineViewController<MediaItem> viewController, CreateSlideshowTimelineContextBar contextBar, AccountStateManager accountStateManager, TimelineSelectionTracker<MediaItem> selectionTracker, ShareActionHelper shareActionHelper) {
    return (DividerMediaItemAdapter)Preconditions.checkNotNull(instance.provideSlideshowDividerMediaItemAdapter(gridViewFactory, mediaItemDao, viewController, contextBar, accountStateManager, selectionTracker, shareActionHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
