package com.amazon.gallery.thor.dagger;

import androidx.recyclerview.widget.DiffUtil;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.adapter.PagedGalleryMediaItemAdapter;
import com.amazon.gallery.framework.ui.controller.ViewController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * All four dependencies must already be resolved by the caller. The item callback is passed
 * straight through to the module.
 */
public final class GalleryModule_ProvideSearchMediaItemAdapterFactory implements Factory<PagedGalleryMediaItemAdapter> {
  public static PagedGalleryMediaItemAdapter proxyProvideSearchMediaItemAdapter(GalleryModule instance,
      final ViewFactory<MediaItem> viewFactory, final MediaItemDao mediaItemDao,
      final ViewController<MediaItem> viewController,
      final DiffUtil.ItemCallback<MediaItem> itemCallback) {
    // A null adapter from the module throws NullPointerException here.
    return Preconditions.checkNotNull(instance.provideSearchMediaItemAdapter(viewFactory, mediaItemDao, viewController, itemCallback), "Cannot return null from a non-@Nullable @Provides method");
  }
}
