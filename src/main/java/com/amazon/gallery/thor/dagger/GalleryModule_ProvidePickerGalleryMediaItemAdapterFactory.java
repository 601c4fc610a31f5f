/*
 * Supplies a DividerMediaItemAdapter by resolving six dependencies from their providers and
 * passing them, with the module, to GalleryModule.providePickerGalleryMediaItemAdapter. get()
 * delegates to the static provideInstance. That method calls each provider's get() and hands the
 * results to the static proxy method, which calls the module and rejects a null result. No
 * instance is cached here, so each get() calls the module again and reuses dependencies only if
 * their providers do. create() builds the same factory as the constructor from the same arguments.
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

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Builds the picker's media item adapter on each get().
 */
public final class GalleryModule_ProvidePickerGalleryMediaItemAdapterFactory implements Factory<DividerMediaItemAdapter> {
  /**
   * Module whose provider method builds the adapter. It is stored without a null check, so a null
   * module surfaces only as a NullPointerException inside get().
   */
  public final GalleryModule module;

  public final Provider<ViewFactory<MediaItem>> viewFactoryProvider;

  public final Provider<MediaItemDao> mediaItemDaoProvider;

  /**
   * Supplies the timeline controller, typed TimelineViewController rather than the plain
   * ViewController that the search adapter takes.
   */
  public final Provider<TimelineViewController<MediaItem>> viewControllerProvider;

  public final Provider<AccountStateManager> accountStateManagerProvider;

  public final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider;

  public final Provider<ShareActionHelper> shareActionHelperProvider;

  /**
   * Stores the providers unchecked, so a null provider fails only when get() first calls it.
   */
  public GalleryModule_ProvidePickerGalleryMediaItemAdapterFactory(GalleryModule module, Provider<ViewFactory<MediaItem>> viewFactoryProvider, Provider<MediaItemDao> mediaItemDaoProvider, Provider<TimelineViewController<MediaItem>> viewControllerProvider, Provider<AccountStateManager> accountStateManagerProvider, Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider, Provider<ShareActionHelper> shareActionHelperProvider) {
    this.module = module;
    this.viewFactoryProvider = viewFactoryProvider;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.viewControllerProvider = viewControllerProvider;
    this.accountStateManagerProvider = accountStateManagerProvider;
    this.selectionTrackerProvider = selectionTrackerProvider;
    this.shareActionHelperProvider = shareActionHelperProvider;
  }

  /**
   * Each call runs the whole chain again; nothing is memoized in this factory.
   */
  @Override
  public DividerMediaItemAdapter get() {
    return provideInstance(module, viewFactoryProvider, mediaItemDaoProvider, viewControllerProvider, accountStateManagerProvider, selectionTrackerProvider, shareActionHelperProvider);
  }

  public static DividerMediaItemAdapter provideInstance(GalleryModule module, Provider<ViewFactory<MediaItem>> viewFactoryProvider, Provider<MediaItemDao> mediaItemDaoProvider, Provider<TimelineViewController<MediaItem>> viewControllerProvider, Provider<AccountStateManager> accountStateManagerProvider, Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider, Provider<ShareActionHelper> shareActionHelperProvider) {
    // Java evaluates these arguments left to right, so the providers are resolved in parameter
    // order. If one throws, the later ones are never called and the module method is not reached.
    return proxyProvidePickerGalleryMediaItemAdapter(module, viewFactoryProvider.get(), mediaItemDaoProvider.get(), viewControllerProvider.get(), accountStateManagerProvider.get(), selectionTrackerProvider.get(), shareActionHelperProvider.get());
  }

  /**
   * Static equivalent of the constructor; the two produce identical factories.
   */
  public static GalleryModule_ProvidePickerGalleryMediaItemAdapterFactory create(GalleryModule module, Provider<ViewFactory<MediaItem>> viewFactoryProvider, Provider<MediaItemDao> mediaItemDaoProvider, Provider<TimelineViewController<MediaItem>> viewControllerProvider, Provider<AccountStateManager> accountStateManagerProvider, Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider, Provider<ShareActionHelper> shareActionHelperProvider) {
    return new GalleryModule_ProvidePickerGalleryMediaItemAdapterFactory(module, viewFactoryProvider, mediaItemDaoProvider, viewControllerProvider, accountStateManagerProvider, selectionTrackerProvider, shareActionHelperProvider);
  }


  /**
   * Takes already-resolved values, so a caller holding the dependencies can invoke the module
   * method with the same null check without going through providers.
   */
  public static DividerMediaItemAdapter proxyProvidePickerGalleryMediaItemAdapter(
      GalleryModule instance, final ViewFactory<MediaItem> viewFactory,
      final MediaItemDao mediaItemDao,
      final TimelineViewController<MediaItem> viewController,
      final AccountStateManager accountStateManager,
      final TimelineSelectionTracker<MediaItem> selectionTracker,
      final ShareActionHelper shareActionHelper) {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message when the
    // module method returns null, so callers of get() never receive null.
    return Preconditions.checkNotNull(instance.providePickerGalleryMediaItemAdapter(viewFactory, mediaItemDao, viewController, accountStateManager, selectionTracker, shareActionHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
