/*
 * Produces the DividerMediaItemAdapter for the add-to-album chooser. The gallery module builds it
 * from a view factory, a DAO, a view controller, the context bar, the account state manager, a
 * selection tracker and a share helper. get() passes the stored providers to provideInstance,
 * which resolves them and calls proxyProvideAddToAlbumChooserGalleryMediaItemAdapter; that method
 * runs the module and refuses null. Its view factory and view controller inputs have the same
 * types that the two neighbouring add-to-album factories produce.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.actions.share.ShareActionHelper;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.adapter.DividerMediaItemAdapter;
import com.amazon.gallery.framework.ui.controller.TimelineViewController;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.albums.AddToAlbumTimelineContextBar;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Builds the add-to-album media item adapter from its seven dependencies, in the module method's
 * parameter order.
 */
public final class GalleryModule_ProvideAddToAlbumChooserGalleryMediaItemAdapterFactory implements Factory<DividerMediaItemAdapter> {
  public final GalleryModule module;

  /**
   * Supplies the ViewFactory<MediaItem>. The badgeable item view factory in this package yields
   * that type, but which binding fills this provider is decided by the component.
   */
  public final Provider<ViewFactory<MediaItem>> viewFactoryProvider;

  public final Provider<MediaItemDao> mediaItemDaoProvider;

  /**
   * The same TimelineViewController<MediaItem> type that
   * GalleryModule_ProvideAddToAlbumChooserViewControllerFactory supplies.
   */
  public final Provider<TimelineViewController<MediaItem>> timelineViewControllerProvider;

  public final Provider<AddToAlbumTimelineContextBar> addToAlbumTimelineContextBarProvider;

  public final Provider<AccountStateManager> accountStateManagerProvider;

  /**
   * The adapter and the view controller factory both take a TimelineSelectionTracker<MediaItem>.
   * Whether they get the same tracker depends on that binding's scope.
   */
  public final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider;

  public final Provider<ShareActionHelper> shareActionHelperProvider;

  /**
   * Stores the eight references only. None of the providers is called here, so constructing this
   * factory builds nothing.
   */
  public GalleryModule_ProvideAddToAlbumChooserGalleryMediaItemAdapterFactory(GalleryModule module, Provider<ViewFactory<MediaItem>> viewFactoryProvider, Provider<MediaItemDao> mediaItemDaoProvider, Provider<TimelineViewController<MediaItem>> timelineViewControllerProvider, Provider<AddToAlbumTimelineContextBar> addToAlbumTimelineContextBarProvider, Provider<AccountStateManager> accountStateManagerProvider, Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider, Provider<ShareActionHelper> shareActionHelperProvider) {
    this.module = module;
    this.viewFactoryProvider = viewFactoryProvider;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.timelineViewControllerProvider = timelineViewControllerProvider;
    this.addToAlbumTimelineContextBarProvider = addToAlbumTimelineContextBarProvider;
    this.accountStateManagerProvider = accountStateManagerProvider;
    this.selectionTrackerProvider = selectionTrackerProvider;
    this.shareActionHelperProvider = shareActionHelperProvider;
  }

  @Override
  public DividerMediaItemAdapter get() {
    // Each get() calls the module afresh with newly resolved inputs.
    return provideInstance(module, viewFactoryProvider, mediaItemDaoProvider, timelineViewControllerProvider, addToAlbumTimelineContextBarProvider, accountStateManagerProvider, selectionTrackerProvider, shareActionHelperProvider);
  }

  public static DividerMediaItemAdapter provideInstance(GalleryModule module, Provider<ViewFactory<MediaItem>> viewFactoryProvider, Provider<MediaItemDao> mediaItemDaoProvider, Provider<TimelineViewController<MediaItem>> timelineViewControllerProvider, Provider<AddToAlbumTimelineContextBar> addToAlbumTimelineContextBarProvider, Provider<AccountStateManager> accountStateManagerProvider, Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider, Provider<ShareActionHelper> shareActionHelperProvider) {
    // Providers are called left to right, the view factory first and the share helper last. If one
    // throws, the later ones are not called and the module is not reached.
    return proxyProvideAddToAlbumChooserGalleryMediaItemAdapter(module, viewFactoryProvider.get(), mediaItemDaoProvider.get(), timelineViewControllerProvider.get(), addToAlbumTimelineContextBarProvider.get(), accountStateManagerProvider.get(), selectionTrackerProvider.get(), shareActionHelperProvider.get());
  }

  /**
   * Equivalent to the constructor, with the same argument order.
   */
  public static GalleryModule_ProvideAddToAlbumChooserGalleryMediaItemAdapterFactory create(GalleryModule module, Provider<ViewFactory<MediaItem>> viewFactoryProvider, Provider<MediaItemDao> mediaItemDaoProvider, Provider<TimelineViewController<MediaItem>> timelineViewControllerProvider, Provider<AddToAlbumTimelineContextBar> addToAlbumTimelineContextBarProvider, Provider<AccountStateManager> accountStateManagerProvider, Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider, Provider<ShareActionHelper> shareActionHelperProvider) {
    return new GalleryModule_ProvideAddToAlbumChooserGalleryMediaItemAdapterFactory(module, viewFactoryProvider, mediaItemDaoProvider, timelineViewControllerProvider, addToAlbumTimelineContextBarProvider, accountStateManagerProvider, selectionTrackerProvider, shareActionHelperProvider);
  }


    /**
     * Takes resolved values in the same order as the module method, so a caller that already holds
     * the objects can skip the providers.
     */
    public static DividerMediaItemAdapter proxyProvideAddToAlbumChooserGalleryMediaItemAdapter(GalleryModule instance, ViewFactory<MediaItem> viewFactory, MediaItemDao mediaItemDao, TimelineViewController<MediaItem> timelineViewController, AddToAlbumTimelineContextBar addToAlbumTimelineContextBar, AccountStateManager accountStateManager, TimelineSelectionTracker<MediaItem> selectionTracker, ShareActionHelper shareActionHelper) {
        DividerMediaItemAdapter dividerMediaItemAdapter = instance.provideAddToAlbumChooserGalleryMediaItemAdapter(viewFactory, mediaItemDao, timelineViewController, addToAlbumTimelineContextBar, accountStateManager, selectionTracker, shareActionHelper);
        // A null adapter throws a NullPointerException with this message, so the result returned
        // is never null.
        return Preconditions.checkNotNull(dividerMediaItemAdapter, "Cannot return null from a non-@Nullable @Provides method");
    }
}
