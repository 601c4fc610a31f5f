/*
 * Supplies a PagedGalleryMediaItemAdapter for a group collection by calling the module's
 * provideGroupCollectionMediaItemAdapter with five dependencies: an activity, a MediaItem view
 * factory, the media item DAO, a timeline view controller and a DiffUtil item callback. The
 * constructor is private, so create is the only way to get an instance, which stores the module
 * and five providers. get resolves the providers through provideInstance. The static proxy then
 * checks the result and throws NullPointerException when the module returns null.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import androidx.recyclerview.widget.DiffUtil;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.adapter.PagedGalleryMediaItemAdapter;
import com.amazon.gallery.framework.ui.controller.TimelineViewController;
import com.amazon.gallery.thor.app.activity.GalleryActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupGalleryViewModule_ProvideGroupCollectionMediaItemAdapterFactory implements Factory<PagedGalleryMediaItemAdapter> {
  @Override
  public PagedGalleryMediaItemAdapter get() {
    // Every call builds a new result from the module with newly fetched dependencies; the factory
    // holds no adapter.
    return provideInstance(module, activityProvider, viewFactoryProvider, mediaItemDaoProvider, viewControllerProvider, diffItemCallbackProvider);
  }

  public static PagedGalleryMediaItemAdapter provideInstance(GroupGalleryViewModule module,
      Provider<GalleryActivity> activityProvider, Provider<ViewFactory<MediaItem>> viewFactoryProvider,
      Provider<MediaItemDao> mediaItemDaoProvider, Provider<TimelineViewController<MediaItem>> viewControllerProvider,
      Provider<DiffUtil.ItemCallback<MediaItem>> diffItemCallbackProvider) {
    // Providers run in argument order, with the activity first and the diff callback last.
    return proxyProvideGroupCollectionMediaItemAdapter(module, activityProvider.get(), viewFactoryProvider.get(), mediaItemDaoProvider.get(), viewControllerProvider.get(), diffItemCallbackProvider.get());
  }

  public static GroupGalleryViewModule_ProvideGroupCollectionMediaItemAdapterFactory create(
      GroupGalleryViewModule module, Provider<GalleryActivity> activityProvider,
      Provider<ViewFactory<MediaItem>> viewFactoryProvider, Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<TimelineViewController<MediaItem>> viewControllerProvider,
      Provider<DiffUtil.ItemCallback<MediaItem>> diffItemCallbackProvider) {
    // This is the only way to construct this factory, because the constructor is private.
    return new GroupGalleryViewModule_ProvideGroupCollectionMediaItemAdapterFactory(module, activityProvider, viewFactoryProvider, mediaItemDaoProvider, viewControllerProvider, diffItemCallbackProvider);
  }

  public static PagedGalleryMediaItemAdapter proxyProvideGroupCollectionMediaItemAdapter(
      GroupGalleryViewModule instance, GalleryActivity activity,
      ViewFactory<MediaItem> viewFactory, MediaItemDao mediaItemDao,
      TimelineViewController<MediaItem> viewController, DiffUtil.ItemCallback<MediaItem> diffItemCallback) {
    // A null adapter is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideGroupCollectionMediaItemAdapter(activity, viewFactory, mediaItemDao, viewController, diffItemCallback), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The module performs the construction; it is final, as are the providers, so a factory stays
   * bound to the dependencies given at creation.
   */
  private final GroupGalleryViewModule module;

  private final Provider<GalleryActivity> activityProvider;

  private final Provider<ViewFactory<MediaItem>> viewFactoryProvider;

  private final Provider<MediaItemDao> mediaItemDaoProvider;

  /**
   * The controller is a TimelineViewController, not the plain ViewController that the group list
   * adapter factory takes, which matches the module method's parameter.
   */
  private final Provider<TimelineViewController<MediaItem>> viewControllerProvider;

  /**
   * The factory only forwards the item callback to the module and does not call it itself.
   */
  private final Provider<DiffUtil.ItemCallback<MediaItem>> diffItemCallbackProvider;

  private GroupGalleryViewModule_ProvideGroupCollectionMediaItemAdapterFactory(
      GroupGalleryViewModule module, Provider<GalleryActivity> activityProvider,
      Provider<ViewFactory<MediaItem>> viewFactoryProvider, Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<TimelineViewController<MediaItem>> viewControllerProvider,
      Provider<DiffUtil.ItemCallback<MediaItem>> diffItemCallbackProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.viewFactoryProvider = viewFactoryProvider;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.viewControllerProvider = viewControllerProvider;
    this.diffItemCallbackProvider = diffItemCallbackProvider;
  }
}
