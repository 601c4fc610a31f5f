/*
 * Supplies a SortHelper<MediaItem> to Dagger by taking a Context from its provider and passing it
 * to GalleryModule.provideMediaItemSortHelper. get() goes through provideInstance to the proxy
 * method, which rejects a null result. Nothing is cached, so each get() calls the module again.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;

import com.amazon.gallery.framework.gallery.utils.SortHelper;
import com.amazon.gallery.framework.model.media.MediaItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideMediaItemSortHelperFactory implements Factory<SortHelper<MediaItem>> {
  public final GalleryModule module;

  public final Provider<Context> contextProvider;

  public GalleryModule_ProvideMediaItemSortHelperFactory(GalleryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SortHelper<MediaItem> get() {
    return provideInstance(module, contextProvider);
  }

  /**
   * Calls contextProvider.get() once per call. A null provider or module throws
   * NullPointerException before any SortHelper exists.
   */
  public static SortHelper<MediaItem> provideInstance(GalleryModule module,
      Provider<Context> contextProvider) {
    return proxyProvideMediaItemSortHelper(module, contextProvider.get());
  }

  public static GalleryModule_ProvideMediaItemSortHelperFactory create(GalleryModule module,
      Provider<Context> contextProvider) {
    return new GalleryModule_ProvideMediaItemSortHelperFactory(module, contextProvider);
  }

  public static SortHelper<MediaItem> proxyProvideMediaItemSortHelper(GalleryModule instance,
      Context context) {
    // checkNotNull throws NullPointerException with the given message when the module returns
    // null.
    return Preconditions.checkNotNull(instance.provideMediaItemSortHelper(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
