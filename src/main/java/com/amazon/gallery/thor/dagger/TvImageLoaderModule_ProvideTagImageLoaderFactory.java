/*
 * Supplies the Tag ImageLoader by calling TvImageLoaderModule.provideTagImageLoader, which takes
 * no dependencies. get(), provideInstance and the proxy form a direct chain, and the proxy rejects
 * a null result. Since nothing is cached, each get() obtains a new TagImageLoader.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.model.tags.Tag;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TvImageLoaderModule_ProvideTagImageLoaderFactory implements Factory<ImageLoader<Tag>> {
  public final TvImageLoaderModule module;

  public TvImageLoaderModule_ProvideTagImageLoaderFactory(TvImageLoaderModule module) {
    this.module = module;
  }

  @Override
  public ImageLoader<Tag> get() {
    return provideInstance(module);
  }

  public static ImageLoader<Tag> provideInstance(TvImageLoaderModule module) {
    return proxyProvideTagImageLoader(module);
  }

  public static TvImageLoaderModule_ProvideTagImageLoaderFactory create(
      TvImageLoaderModule module) {
    return new TvImageLoaderModule_ProvideTagImageLoaderFactory(module);
  }

  public static ImageLoader<Tag> proxyProvideTagImageLoader(TvImageLoaderModule instance) {
    // A null from the module would throw NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTagImageLoader(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
