/*
 * Assembles a HeaderMediaItemAdapter by feeding seven dependencies into
 * GalleryModule.provideAlbumMediaItemAdapter. Among them are a media item view factory, a DAO, a
 * timeline view controller, a context bar and a selection tracker. The constructor only records
 * the module and the seven providers. On get(), provideInstance resolves each provider in
 * declaration order and passes the values to the proxy, which calls the module and refuses a null
 * adapter. Nothing is cached, so every get() asks the module again with freshly resolved
 * dependencies.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.actions.share.ShareActionHelper;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.adapter.HeaderMediaItemAdapter;
import com.amazon.gallery.framework.ui.controller.TimelineViewController;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.ui.cab.GalleryContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideAlbumMediaItemAdapterFactory implements Factory<HeaderMediaItemAdapter> {
  public final GalleryModule module;

  /**
   * The provider fields are read only inside get(). A dependency that fails to resolve therefore
   * surfaces on the first get(), not when this object is built.
   */
  public final Provider<ViewFactory<MediaItem>> viewFactoryProvider;

  public final Provider<MediaItemDao> mediaItemDaoProvider;

  /**
   * The proxy receives the value from this provider under the name itemViewController.
   */
  public final Provider<TimelineViewController<MediaItem>> viewControllerProvider;

  public final Provider<GalleryContextBar> contextBarProvider;

  public final Provider<AccountStateManager> accountStateManagerProvider;

  public final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider;

  public final Provider<ShareActionHelper> shareActionHelperProvider;

  public GalleryModule_ProvideAlbumMediaItemAdapterFactory(GalleryModule module,
      Provider<ViewFactory<MediaItem>> viewFactoryProvider, Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<TimelineViewController<MediaItem>> viewControllerProvider,
      Provider<GalleryContextBar> contextBarProvider,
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
  public HeaderMediaItemAdapter get() {
    return provideInstance(module, viewFactoryProvider, mediaItemDaoProvider, viewControllerProvider, contextBarProvider, accountStateManagerProvider, selectionTrackerProvider, shareActionHelperProvider);
  }

  public static HeaderMediaItemAdapter provideInstance(GalleryModule module,
      Provider<ViewFactory<MediaItem>> viewFactoryProvider, Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<TimelineViewController<MediaItem>> viewControllerProvider,
      Provider<GalleryContextBar> contextBarProvider,
      Provider<AccountStateManager> accountStateManagerProvider,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider,
      Provider<ShareActionHelper> shareActionHelperProvider) {
    // Seven provider lookups happen here in a fixed order, from view factory through share helper.
    // If one throws, the later providers are not consulted and the module is never called.
    return proxyProvideAlbumMediaItemAdapter(module, viewFactoryProvider.get(), mediaItemDaoProvider.get(), viewControllerProvider.get(), contextBarProvider.get(), accountStateManagerProvider.get(), selectionTrackerProvider.get(), shareActionHelperProvider.get());
  }

  public static GalleryModule_ProvideAlbumMediaItemAdapterFactory create(GalleryModule module,
      Provider<ViewFactory<MediaItem>> viewFactoryProvider, Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<TimelineViewController<MediaItem>> viewControllerProvider,
      Provider<GalleryContextBar> contextBarProvider,
      Provider<AccountStateManager> accountStateManagerProvider,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider,
      Provider<ShareActionHelper> shareActionHelperProvider) {
    // Arguments follow the constructor's order exactly: view factory, DAO, view controller,
    // context bar, account state manager, selection tracker, share action helper.
    return new GalleryModule_ProvideAlbumMediaItemAdapterFactory(module, viewFactoryProvider, mediaItemDaoProvider, viewControllerProvider, contextBarProvider, accountStateManagerProvider, selectionTrackerProvider, shareActionHelperProvider);
  }

  public static HeaderMediaItemAdapter proxyProvideAlbumMediaItemAdapter(GalleryModule instance,
      ViewFactory<MediaItem> viewFactory, MediaItemDao mediaItemDao,
      TimelineViewController<MediaItem> itemViewController, GalleryContextBar contextBar,
      AccountStateManager accountStateManager, TimelineSelectionTracker<MediaItem> selectionTracker,
      ShareActionHelper shareActionHelper) {
    // The module receives already resolved values. A null return is turned into a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAlbumMediaItemAdapter(viewFactory, mediaItemDao, itemViewController, contextBar, accountStateManager, selectionTracker, shareActionHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
