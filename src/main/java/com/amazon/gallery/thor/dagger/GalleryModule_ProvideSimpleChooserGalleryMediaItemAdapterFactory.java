/*
 * Supplies the simple chooser's DividerMediaItemAdapter from seven dependencies: a ViewFactory, a
 * MediaItemDao, a TimelineViewController, a SimpleChooserTimelineContextBar, an
 * AccountStateManager, a TimelineSelectionTracker and a ShareActionHelper. get() hands the stored
 * providers to the static provideInstance, which resolves each one and passes the values to the
 * static proxy. The proxy calls GalleryModule.provideSimpleChooserGalleryMediaItemAdapter and
 * rejects a null adapter. The module call takes the picker adapter's six dependencies plus the
 * chooser context bar, placed between the controller and the account state manager.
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
import com.amazon.gallery.thor.app.ui.cab.SimpleChooserTimelineContextBar;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * No adapter is cached; each get() resolves all seven providers and calls the module again.
 */
public final class GalleryModule_ProvideSimpleChooserGalleryMediaItemAdapterFactory implements Factory<DividerMediaItemAdapter> {
  public final GalleryModule module;

  public final Provider<ViewFactory<MediaItem>> viewFactoryProvider;

  public final Provider<MediaItemDao> mediaItemDaoProvider;

  public final Provider<TimelineViewController<MediaItem>> timelineViewControllerProvider;

  /**
   * Provider for the chooser context bar. The chooser view factory factory also takes one, and
   * whether the two calls yield the same bar depends on this provider.
   */
  public final Provider<SimpleChooserTimelineContextBar> timelineContextBarProvider;

  public final Provider<AccountStateManager> accountStateManagerProvider;

  public final Provider<TimelineSelectionTracker<MediaItem>> timelineSelectionTrackerProvider;

  public final Provider<ShareActionHelper> shareActionHelperProvider;

  public GalleryModule_ProvideSimpleChooserGalleryMediaItemAdapterFactory(GalleryModule module, Provider<ViewFactory<MediaItem>> viewFactoryProvider, Provider<MediaItemDao> mediaItemDaoProvider, Provider<TimelineViewController<MediaItem>> timelineViewControllerProvider, Provider<SimpleChooserTimelineContextBar> timelineContextBarProvider, Provider<AccountStateManager> accountStateManagerProvider, Provider<TimelineSelectionTracker<MediaItem>> timelineSelectionTrackerProvider, Provider<ShareActionHelper> shareActionHelperProvider) {
    this.module = module;
    this.viewFactoryProvider = viewFactoryProvider;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.timelineViewControllerProvider = timelineViewControllerProvider;
    this.timelineContextBarProvider = timelineContextBarProvider;
    this.accountStateManagerProvider = accountStateManagerProvider;
    this.timelineSelectionTrackerProvider = timelineSelectionTrackerProvider;
    this.shareActionHelperProvider = shareActionHelperProvider;
  }

  @Override
  public DividerMediaItemAdapter get() {
    return provideInstance(module, viewFactoryProvider, mediaItemDaoProvider, timelineViewControllerProvider, timelineContextBarProvider, accountStateManagerProvider, timelineSelectionTrackerProvider, shareActionHelperProvider);
  }

  public static DividerMediaItemAdapter provideInstance(GalleryModule module, Provider<ViewFactory<MediaItem>> viewFactoryProvider, Provider<MediaItemDao> mediaItemDaoProvider, Provider<TimelineViewController<MediaItem>> timelineViewControllerProvider, Provider<SimpleChooserTimelineContextBar> timelineContextBarProvider, Provider<AccountStateManager> accountStateManagerProvider, Provider<TimelineSelectionTracker<MediaItem>> timelineSelectionTrackerProvider, Provider<ShareActionHelper> shareActionHelperProvider) {
    // Arguments are evaluated left to right, so the view factory provider runs first and the share
    // helper provider last; an exception stops the chain before the module method runs.
    return proxyProvideSimpleChooserGalleryMediaItemAdapter(module, viewFactoryProvider.get(), mediaItemDaoProvider.get(), timelineViewControllerProvider.get(), timelineContextBarProvider.get(), accountStateManagerProvider.get(), timelineSelectionTrackerProvider.get(), shareActionHelperProvider.get());
  }

  /**
   * Builds a factory exactly as the constructor does, with the providers stored unchecked.
   */
  public static GalleryModule_ProvideSimpleChooserGalleryMediaItemAdapterFactory create(GalleryModule module, Provider<ViewFactory<MediaItem>> viewFactoryProvider, Provider<MediaItemDao> mediaItemDaoProvider, Provider<TimelineViewController<MediaItem>> timelineViewControllerProvider, Provider<SimpleChooserTimelineContextBar> timelineContextBarProvider, Provider<AccountStateManager> accountStateManagerProvider, Provider<TimelineSelectionTracker<MediaItem>> timelineSelectionTrackerProvider, Provider<ShareActionHelper> shareActionHelperProvider) {
    return new GalleryModule_ProvideSimpleChooserGalleryMediaItemAdapterFactory(module, viewFactoryProvider, mediaItemDaoProvider, timelineViewControllerProvider, timelineContextBarProvider, accountStateManagerProvider, timelineSelectionTrackerProvider, shareActionHelperProvider);
  }


  /**
   * Takes the seven resolved values in the same order as the module method, letting a caller skip
   * the providers but keep the null check.
   */
  public static DividerMediaItemAdapter proxyProvideSimpleChooserGalleryMediaItemAdapter(
      GalleryModule instance, final ViewFactory<MediaItem> viewFactory,
      final MediaItemDao mediaItemDao,
      final TimelineViewController<MediaItem> timelineViewController,
      final SimpleChooserTimelineContextBar timelineContextBar,
      final AccountStateManager accountStateManager,
      final TimelineSelectionTracker<MediaItem> timelineSelectionTracker,
      final ShareActionHelper shareActionHelper) {
    // Dagger's Preconditions.checkNotNull throws NullPointerException with this message on a null
    // adapter; otherwise it returns the adapter unchanged.
    return Preconditions.checkNotNull(instance.provideSimpleChooserGalleryMediaItemAdapter(viewFactory, mediaItemDao, timelineViewController, timelineContextBar, accountStateManager, timelineSelectionTracker, shareActionHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
