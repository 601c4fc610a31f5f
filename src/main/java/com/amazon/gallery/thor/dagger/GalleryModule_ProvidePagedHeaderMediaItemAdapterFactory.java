/*
 * Creates a PagedHeaderMediaItemAdapter from seven collaborators: a MediaItem ViewFactory, a
 * MediaItemDao, a TimelineViewController, a MediaItemContextBar, an AccountStateManager, a
 * TimelineSelectionTracker and a ShareActionHelper. Each is held as a Provider and resolved only
 * when get() runs, which passes through provideInstance and the proxy method to
 * GalleryModule.providePagedHeaderMediaItemAdapter. The tracker type matches what
 * GalleryModule_ProvideMediaItemTimelineSelectionTrackerFactory returns. The view factory type
 * matches the result of GalleryModule_ProvidePickerBadgeableItemViewFactoryFactory. No instance is
 * stored, so every get() invokes the module method again.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.actions.share.ShareActionHelper;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.adapter.PagedHeaderMediaItemAdapter;
import com.amazon.gallery.framework.ui.controller.TimelineViewController;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.ui.cab.MediaItemContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvidePagedHeaderMediaItemAdapterFactory implements Factory<PagedHeaderMediaItemAdapter> {
  public final GalleryModule module;

  public final Provider<ViewFactory<MediaItem>> viewFactoryProvider;

  public final Provider<MediaItemDao> mediaItemDaoProvider;

  public final Provider<TimelineViewController<MediaItem>> viewControllerProvider;

  public final Provider<MediaItemContextBar> contextBarProvider;

  public final Provider<AccountStateManager> accountStateManagerProvider;

  /**
   * The selection-state factory takes the same TimelineSelectionTracker type. Whether both receive
   * one shared instance depends on how that binding is scoped, which this class does not control.
   */
  public final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider;

  public final Provider<ShareActionHelper> shareActionHelperProvider;

  /**
   * Only stores references. Building this factory does not call any of the seven providers; that
   * waits until get().
   */
  public GalleryModule_ProvidePagedHeaderMediaItemAdapterFactory(GalleryModule module,
      Provider<ViewFactory<MediaItem>> viewFactoryProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<TimelineViewController<MediaItem>> viewControllerProvider,
      Provider<MediaItemContextBar> contextBarProvider,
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
  public PagedHeaderMediaItemAdapter get() {
    return provideInstance(module, viewFactoryProvider, mediaItemDaoProvider, viewControllerProvider, contextBarProvider, accountStateManagerProvider, selectionTrackerProvider, shareActionHelperProvider);
  }

  /**
   * Resolves the providers left to right, one call each: view factory, DAO, view controller,
   * context bar, account state manager, selection tracker, share helper. An exception from any
   * provider stops the chain. For example, if the context bar provider fails, the account, tracker
   * and share providers are never asked.
   */
  public static PagedHeaderMediaItemAdapter provideInstance(GalleryModule module,
      Provider<ViewFactory<MediaItem>> viewFactoryProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<TimelineViewController<MediaItem>> viewControllerProvider,
      Provider<MediaItemContextBar> contextBarProvider,
      Provider<AccountStateManager> accountStateManagerProvider,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider,
      Provider<ShareActionHelper> shareActionHelperProvider) {
    return proxyProvidePagedHeaderMediaItemAdapter(module, viewFactoryProvider.get(), mediaItemDaoProvider.get(), viewControllerProvider.get(), contextBarProvider.get(), accountStateManagerProvider.get(), selectionTrackerProvider.get(), shareActionHelperProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same eight arguments in the same order; it
   * validates nothing.
   */
  public static GalleryModule_ProvidePagedHeaderMediaItemAdapterFactory create(GalleryModule module,
      Provider<ViewFactory<MediaItem>> viewFactoryProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<TimelineViewController<MediaItem>> viewControllerProvider,
      Provider<MediaItemContextBar> contextBarProvider,
      Provider<AccountStateManager> accountStateManagerProvider,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider,
      Provider<ShareActionHelper> shareActionHelperProvider) {
    return new GalleryModule_ProvidePagedHeaderMediaItemAdapterFactory(module, viewFactoryProvider, mediaItemDaoProvider, viewControllerProvider, contextBarProvider, accountStateManagerProvider, selectionTrackerProvider, shareActionHelperProvider);
  }

  /**
   * Hands the resolved objects straight to the module. Only the module's return value is checked,
   * not its inputs, so a null argument reaches providePagedHeaderMediaItemAdapter unchanged.
   */
  public static PagedHeaderMediaItemAdapter proxyProvidePagedHeaderMediaItemAdapter(
      GalleryModule instance, ViewFactory<MediaItem> viewFactory, MediaItemDao mediaItemDao,
      TimelineViewController<MediaItem> viewController, MediaItemContextBar contextBar,
      AccountStateManager accountStateManager, TimelineSelectionTracker<MediaItem> selectionTracker,
      ShareActionHelper shareActionHelper) {
    return Preconditions.checkNotNull(instance.providePagedHeaderMediaItemAdapter(viewFactory, mediaItemDao, viewController, contextBar, accountStateManager, selectionTracker, shareActionHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
