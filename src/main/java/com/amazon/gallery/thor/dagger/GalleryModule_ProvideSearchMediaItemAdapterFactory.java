/*
 * Supplies the paged search adapter by resolving a ViewFactory, a MediaItemDao, a ViewController
 * and a DiffUtil.ItemCallback and giving them to GalleryModule.provideSearchMediaItemAdapter.
 * get() goes through the static provideInstance, which resolves the providers in argument order.
 * The static proxy then calls the module and throws if it returns null.
 */
package com.amazon.gallery.thor.dagger;

import androidx.recyclerview.widget.DiffUtil;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.adapter.PagedGalleryMediaItemAdapter;
import com.amazon.gallery.framework.ui.controller.ViewController;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Stores providers only, so every get() builds its arguments anew and calls the module again.
 */
public final class GalleryModule_ProvideSearchMediaItemAdapterFactory implements Factory<PagedGalleryMediaItemAdapter> {
  public final GalleryModule module;

  public final Provider<ViewFactory<MediaItem>> viewFactoryProvider;

  public final Provider<MediaItemDao> mediaItemDaoProvider;

  /**
   * Takes the plain ViewController<MediaItem>, the type the search view controller factory
   * supplies, not the TimelineViewController of the timeline adapters.
   */
  public final Provider<ViewController<MediaItem>> viewControllerProvider;

  /**
   * DiffUtil.ItemCallback is the AndroidX hook that decides whether two MediaItem entries are the
   * same item and have the same contents when the paged list changes.
   */
  public final Provider<DiffUtil.ItemCallback<MediaItem>> itemCallbackProvider;

  public GalleryModule_ProvideSearchMediaItemAdapterFactory(GalleryModule module, Provider<ViewFactory<MediaItem>> viewFactoryProvider, Provider<MediaItemDao> mediaItemDaoProvider, Provider<ViewController<MediaItem>> viewControllerProvider, Provider<DiffUtil.ItemCallback<MediaItem>> itemCallbackProvider) {
    this.module = module;
    this.viewFactoryProvider = viewFactoryProvider;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.viewControllerProvider = viewControllerProvider;
    this.itemCallbackProvider = itemCallbackProvider;
  }

  @Override
  public PagedGalleryMediaItemAdapter get() {
    return provideInstance(module, viewFactoryProvider, mediaItemDaoProvider, viewControllerProvider, itemCallbackProvider);
  }

  public static PagedGalleryMediaItemAdapter provideInstance(GalleryModule module, Provider<ViewFactory<MediaItem>> viewFactoryProvider, Provider<MediaItemDao> mediaItemDaoProvider, Provider<ViewController<MediaItem>> viewControllerProvider, Provider<DiffUtil.ItemCallback<MediaItem>> itemCallbackProvider) {
    // If any provider throws, later providers are skipped and no adapter is built.
    return proxyProvideSearchMediaItemAdapter(module, viewFactoryProvider.get(), mediaItemDaoProvider.get(), viewControllerProvider.get(), itemCallbackProvider.get());
  }

  public static GalleryModule_ProvideSearchMediaItemAdapterFactory create(GalleryModule module, Provider<ViewFactory<MediaItem>> viewFactoryProvider, Provider<MediaItemDao> mediaItemDaoProvider, Provider<ViewController<MediaItem>> viewControllerProvider, Provider<DiffUtil.ItemCallback<MediaItem>> itemCallbackProvider) {
    return new GalleryModule_ProvideSearchMediaItemAdapterFactory(module, viewFactoryProvider, mediaItemDaoProvider, viewControllerProvider, itemCallbackProvider);
  }


  public static PagedGalleryMediaItemAdapter proxyProvideSearchMediaItemAdapter(GalleryModule instance,
      final ViewFactory<MediaItem> viewFactory, final MediaItemDao mediaItemDao,
      final ViewController<MediaItem> viewController,
      final DiffUtil.ItemCallback<MediaItem> itemCallback) {
    // The module's result is returned as is when non-null; a null becomes a NullPointerException
    // with this message.
    return Preconditions.checkNotNull(instance.provideSearchMediaItemAdapter(viewFactory, mediaItemDao, viewController, itemCallback), "Cannot return null from a non-@Nullable @Provides method");
  }
}
