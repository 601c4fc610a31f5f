/*
 * Supplies the DividerMediaItemAdapter that GalleryModule.provideFreeTimeMediaItemAdapter builds
 * from seven dependencies, including a FreeTimeContextBar. Each dependency is held as a Provider
 * and resolved only when get() runs. get() forwards the stored module and providers to
 * provideInstance, which resolves them in parameter order and calls the static proxy. The proxy
 * invokes the module and rejects null. No adapter is kept between calls.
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
import com.amazon.gallery.thor.app.ui.cab.FreeTimeContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideFreeTimeMediaItemAdapterFactory
    implements Factory<DividerMediaItemAdapter> {
  /**
   * Module that builds the adapter; provideInstance receives it unchanged each time.
   */
  public final GalleryModule module;

  public final Provider<ViewFactory<MediaItem>> gridViewFactoryProvider;

  public final Provider<MediaItemDao> mediaItemDaoProvider;

  public final Provider<TimelineViewController<MediaItem>> viewControllerProvider;

  /**
   * Typed as FreeTimeContextBar, so this adapter is wired to the FreeTime context bar rather than
   * the GalleryContextBar used by the family adapter.
   */
  public final Provider<FreeTimeContextBar> contextBarProvider;

  public final Provider<AccountStateManager> accountStateManagerProvider;

  public final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider;

  public final Provider<ShareActionHelper> shareActionHelperProvider;

  public GalleryModule_ProvideFreeTimeMediaItemAdapterFactory(final GalleryModule module,
      final Provider<ViewFactory<MediaItem>> gridViewFactoryProvider,
      final Provider<MediaItemDao> mediaItemDaoProvider,
      final Provider<TimelineViewController<MediaItem>> viewControllerProvider,
      final Provider<FreeTimeContextBar> contextBarProvider,
      final Provider<AccountStateManager> accountStateManagerProvider,
      final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider,
      final Provider<ShareActionHelper> shareActionHelperProvider) {
    this.module = module;
    this.gridViewFactoryProvider = gridViewFactoryProvider;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.viewControllerProvider = viewControllerProvider;
    this.contextBarProvider = contextBarProvider;
    this.accountStateManagerProvider = accountStateManagerProvider;
    this.selectionTrackerProvider = selectionTrackerProvider;
    this.shareActionHelperProvider = shareActionHelperProvider;
  }

  /**
   * Static entry point taking Providers; it lets the stored fields be passed straight through from
   * get().
   */
  public static DividerMediaItemAdapter provideInstance(final GalleryModule module,
      final Provider<ViewFactory<MediaItem>> gridViewFactoryProvider,
      final Provider<MediaItemDao> mediaItemDaoProvider,
      final Provider<TimelineViewController<MediaItem>> viewControllerProvider,
      final Provider<FreeTimeContextBar> contextBarProvider,
      final Provider<AccountStateManager> accountStateManagerProvider,
      final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider,
      final Provider<ShareActionHelper> shareActionHelperProvider) {
    // Arguments are evaluated left to right, from the grid view factory to the share action
    // helper. If one provider throws, the later ones are not resolved and the module is not
    // called.
    return proxyProvideFreeTimeMediaItemAdapter(module, gridViewFactoryProvider.get(),
        mediaItemDaoProvider.get(), viewControllerProvider.get(), contextBarProvider.get(),
        accountStateManagerProvider.get(), selectionTrackerProvider.get(),
        shareActionHelperProvider.get());
  }

  /**
   * Takes concrete instances, allowing the module method to be called without Provider wrappers.
   */
  public static DividerMediaItemAdapter proxyProvideFreeTimeMediaItemAdapter(
      final GalleryModule instance, final ViewFactory<MediaItem> gridViewFactory,
      final MediaItemDao mediaItemDao, final TimelineViewController<MediaItem> viewController,
      final FreeTimeContextBar contextBar, final AccountStateManager accountStateManager,
      final TimelineSelectionTracker<MediaItem> selectionTracker,
      final ShareActionHelper shareActionHelper) {
    // checkNotNull raises NullPointerException with this message if the module returns null, so
    // callers never receive a null adapter.
    return Preconditions.checkNotNull(instance.provideFreeTimeMediaItemAdapter(
        gridViewFactory, mediaItemDao, viewController, contextBar, accountStateManager,
        selectionTracker, shareActionHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Every call resolves all seven providers again and builds a new adapter through the module;
   * reuse depends on scoping applied outside this class.
   */
  @Override
  public DividerMediaItemAdapter get() {
    return provideInstance(module, gridViewFactoryProvider, mediaItemDaoProvider,
        viewControllerProvider, contextBarProvider, accountStateManagerProvider,
        selectionTrackerProvider, shareActionHelperProvider);
  }
}
