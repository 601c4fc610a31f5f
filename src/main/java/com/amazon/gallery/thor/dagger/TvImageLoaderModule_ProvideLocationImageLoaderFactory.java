/*
 * Supplies the ImageLoader for GalleryLocation items through
 * TvImageLoaderModule.provideLocationImageLoader. The chain runs get(), then the static
 * provideInstance, which resolves the places listener, then the proxy, which calls the module and
 * refuses a null result. No result is cached, so every get() yields a loader the module built on
 * that call, paired with a listener resolved at the same time.
 */
package com.amazon.gallery.thor.dagger;

import android.graphics.Bitmap;

import com.amazon.gallery.framework.glide.ExtendedRequestListener;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryLocation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TvImageLoaderModule_ProvideLocationImageLoaderFactory implements Factory<ImageLoader<GalleryLocation>> {
  public final TvImageLoaderModule module;

  /**
   * Gives the GalleryLocation prefetch listener. It is fetched inside provideInstance, not at
   * construction, so the listener binding is only touched when a loader is requested.
   */
  public final Provider<ExtendedRequestListener<GalleryLocation, Bitmap>> placesDetailsPrefetchListenerProvider;

  public TvImageLoaderModule_ProvideLocationImageLoaderFactory(TvImageLoaderModule module,
      Provider<ExtendedRequestListener<GalleryLocation, Bitmap>> placesDetailsPrefetchListenerProvider) {
    this.module = module;
    this.placesDetailsPrefetchListenerProvider = placesDetailsPrefetchListenerProvider;
  }

  @Override
  public ImageLoader<GalleryLocation> get() {
    return provideInstance(module, placesDetailsPrefetchListenerProvider);
  }

  public static ImageLoader<GalleryLocation> provideInstance(TvImageLoaderModule module,
      Provider<ExtendedRequestListener<GalleryLocation, Bitmap>> placesDetailsPrefetchListenerProvider) {
    return proxyProvideLocationImageLoader(module, placesDetailsPrefetchListenerProvider.get());
  }

  public static TvImageLoaderModule_ProvideLocationImageLoaderFactory create(
      TvImageLoaderModule module,
      Provider<ExtendedRequestListener<GalleryLocation, Bitmap>> placesDetailsPrefetchListenerProvider) {
    return new TvImageLoaderModule_ProvideLocationImageLoaderFactory(module, placesDetailsPrefetchListenerProvider);
  }

  public static ImageLoader<GalleryLocation> proxyProvideLocationImageLoader(
      TvImageLoaderModule instance,
      ExtendedRequestListener<GalleryLocation, Bitmap> placesDetailsPrefetchListener) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideLocationImageLoader(placesDetailsPrefetchListener), "Cannot return null from a non-@Nullable @Provides method");
  }
}
