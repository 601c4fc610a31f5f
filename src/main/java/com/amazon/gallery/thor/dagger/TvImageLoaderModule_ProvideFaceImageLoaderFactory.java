/*
 * Supplies the ImageLoader for GalleryFace items through
 * TvImageLoaderModule.provideFaceImageLoader. get() hands the module and the listener provider to
 * provideInstance, which resolves the listener and calls the proxy. The proxy invokes the module
 * and throws on null. Because nothing is stored, each get() returns a loader newly built by the
 * module.
 */
package com.amazon.gallery.thor.dagger;

import android.graphics.Bitmap;

import com.amazon.gallery.framework.glide.ExtendedRequestListener;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TvImageLoaderModule_ProvideFaceImageLoaderFactory implements Factory<ImageLoader<GalleryFace>> {
  public final TvImageLoaderModule module;

  /**
   * Resolved once per get(), so the loader receives whatever listener the graph binds for
   * GalleryFace with Bitmap results.
   */
  public final Provider<ExtendedRequestListener<GalleryFace, Bitmap>> peopleDetailsPrefetchListenerProvider;

  public TvImageLoaderModule_ProvideFaceImageLoaderFactory(TvImageLoaderModule module,
      Provider<ExtendedRequestListener<GalleryFace, Bitmap>> peopleDetailsPrefetchListenerProvider) {
    this.module = module;
    this.peopleDetailsPrefetchListenerProvider = peopleDetailsPrefetchListenerProvider;
  }

  @Override
  public ImageLoader<GalleryFace> get() {
    return provideInstance(module, peopleDetailsPrefetchListenerProvider);
  }

  public static ImageLoader<GalleryFace> provideInstance(TvImageLoaderModule module,
      Provider<ExtendedRequestListener<GalleryFace, Bitmap>> peopleDetailsPrefetchListenerProvider) {
    return proxyProvideFaceImageLoader(module, peopleDetailsPrefetchListenerProvider.get());
  }

  /**
   * Static alternative to the constructor that takes the same arguments.
   */
  public static TvImageLoaderModule_ProvideFaceImageLoaderFactory create(
      TvImageLoaderModule module,
      Provider<ExtendedRequestListener<GalleryFace, Bitmap>> peopleDetailsPrefetchListenerProvider) {
    return new TvImageLoaderModule_ProvideFaceImageLoaderFactory(module, peopleDetailsPrefetchListenerProvider);
  }

  public static ImageLoader<GalleryFace> proxyProvideFaceImageLoader(TvImageLoaderModule instance,
      ExtendedRequestListener<GalleryFace, Bitmap> peopleDetailsPrefetchListener) {
    // A null return would raise NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideFaceImageLoader(peopleDetailsPrefetchListener), "Cannot return null from a non-@Nullable @Provides method");
  }
}
