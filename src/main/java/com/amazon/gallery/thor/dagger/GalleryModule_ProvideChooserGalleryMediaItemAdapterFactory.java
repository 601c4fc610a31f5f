/*
 * Supplies a DividerMediaItemAdapter to Dagger by asking GalleryModule's
 * provideChooserGalleryMediaItemAdapter for one. The instance stores the module and seven
 * providers. get hands them to provideInstance, which pulls one value from each provider and
 * passes the concrete objects to proxyProvideChooserGalleryMediaItemAdapter. That last step calls
 * the module method and rejects a null result. Build the factory with create or the constructor
 * before calling get; the static provideInstance and proxy methods can also be called directly
 * with providers or ready values.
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
import com.amazon.gallery.thor.app.ui.cab.CreateAlbumTimelineContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideChooserGalleryMediaItemAdapterFactory implements Factory<DividerMediaItemAdapter> {
  /**
   * Module whose provideChooserGalleryMediaItemAdapter method builds the adapter; it is not
   * checked for null here, so a null module fails only when get runs.
   */
  public final GalleryModule module;

  /**
   * Providers for the seven adapter dependencies, kept unresolved so that nothing is fetched until
   * get is called.
   */
  public final Provider<ViewFactory<MediaItem>> gridViewFactoryProvider;

  public final Provider<MediaItemDao> mediaItemDaoProvider;

  public final Provider<TimelineViewController<MediaItem>> viewControllerProvider;

  public final Provider<CreateAlbumTimelineContextBar> contextBarProvider;

  public final Provider<AccountStateManager> accountStateManagerProvider;

  public final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider;

  public final Provider<ShareActionHelper> shareActionHelperProvider;

  public GalleryModule_ProvideChooserGalleryMediaItemAdapterFactory(
      GalleryModule module,
      Provider<ViewFactory<MediaItem>> gridViewFactoryProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<TimelineViewController<MediaItem>> viewControllerProvider,
      Provider<CreateAlbumTimelineContextBar> contextBarProvider,
      Provider<AccountStateManager> accountStateManagerProvider,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider,
      Provider<ShareActionHelper> shareActionHelperProvider) {
    // Stores the arguments as given; the final fields never change afterwards, so one factory can
    // serve repeated get calls.
    this.module = module;
    this.gridViewFactoryProvider = gridViewFactoryProvider;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.viewControllerProvider = viewControllerProvider;
    this.contextBarProvider = contextBarProvider;
    this.accountStateManagerProvider = accountStateManagerProvider;
    this.selectionTrackerProvider = selectionTrackerProvider;
    this.shareActionHelperProvider = shareActionHelperProvider;
  }

  @Override
  public DividerMediaItemAdapter get() {
    // Every call re-resolves all seven providers through provideInstance; whether the results are
    // new or shared objects depends on how those providers are scoped.
    return provideInstance(
        module,
        gridViewFactoryProvider,
        mediaItemDaoProvider,
        viewControllerProvider,
        contextBarProvider,
        accountStateManagerProvider,
        selectionTrackerProvider,
        shareActionHelperProvider);
  }

  public static DividerMediaItemAdapter provideInstance(
      GalleryModule module,
      Provider<ViewFactory<MediaItem>> gridViewFactoryProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<TimelineViewController<MediaItem>> viewControllerProvider,
      Provider<CreateAlbumTimelineContextBar> contextBarProvider,
      Provider<AccountStateManager> accountStateManagerProvider,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider,
      Provider<ShareActionHelper> shareActionHelperProvider) {
    // Java evaluates these get calls left to right, so the grid view factory is resolved first and
    // the share action helper last; a provider that throws stops the remaining ones from being
    // asked and the module method from running.
    return proxyProvideChooserGalleryMediaItemAdapter(
        module,
        gridViewFactoryProvider.get(),
        mediaItemDaoProvider.get(),
        viewControllerProvider.get(),
        contextBarProvider.get(),
        accountStateManagerProvider.get(),
        selectionTrackerProvider.get(),
        shareActionHelperProvider.get());
  }

  public static GalleryModule_ProvideChooserGalleryMediaItemAdapterFactory create(
      GalleryModule module,
      Provider<ViewFactory<MediaItem>> gridViewFactoryProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<TimelineViewController<MediaItem>> viewControllerProvider,
      Provider<CreateAlbumTimelineContextBar> contextBarProvider,
      Provider<AccountStateManager> accountStateManagerProvider,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider,
      Provider<ShareActionHelper> shareActionHelperProvider) {
    // Only wraps the arguments; no provider is called until get.
    return new GalleryModule_ProvideChooserGalleryMediaItemAdapterFactory(module, gridViewFactoryProvider, mediaItemDaoProvider, viewControllerProvider, contextBarProvider, accountStateManagerProvider, selectionTrackerProvider, shareActionHelperProvider);
  }

  public static DividerMediaItemAdapter proxyProvideChooserGalleryMediaItemAdapter(
      GalleryModule instance,
      ViewFactory<MediaItem> gridViewFactory,
      MediaItemDao mediaItemDao,
      TimelineViewController<MediaItem> viewController,
      CreateAlbumTimelineContextBar contextBar,
      AccountStateManager accountStateManager,
      TimelineSelectionTracker<MediaItem> selectionTracker,
      ShareActionHelper shareActionHelper) {
    // The module result goes through Preconditions.checkNotNull, so a null adapter raises
    // NullPointerException with this message instead of reaching the injection site.
    return Preconditions.checkNotNull(instance.provideChooserGalleryMediaItemAdapter(
        gridViewFactory, mediaItemDao, viewController, contextBar, accountStateManager, selectionTracker, shareActionHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
