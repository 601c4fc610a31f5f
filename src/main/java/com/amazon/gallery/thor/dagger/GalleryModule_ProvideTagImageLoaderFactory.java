/*
 * Supplies an ImageLoader for tags by calling GalleryModule.provideTagImageLoader, which needs no
 * dependencies. get() goes through provideInstance to the proxy, which rejects a null loader.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.model.tags.Tag;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GalleryModule_ProvideTagImageLoaderFactory implements Factory<ImageLoader<Tag>> {
  public final GalleryModule module;
  
  public GalleryModule_ProvideTagImageLoaderFactory(GalleryModule module) {
    this.module = module;
  }
  
  public ImageLoader<Tag> get() {
    return provideInstance(this.module);
  }
  
  public static ImageLoader<Tag> provideInstance(GalleryModule module) {
    return proxyProvideTagImageLoader(module);
  }
  
  public static GalleryModule_ProvideTagImageLoaderFactory create(GalleryModule module) {
    return new GalleryModule_ProvideTagImageLoaderFactory(module);
  }
  
  public static ImageLoader<Tag> proxyProvideTagImageLoader(GalleryModule instance) {
    // A null loader from the module raises a NullPointerException carrying this message. Every
    // call invokes the module method again.
    return (ImageLoader<Tag>)Preconditions.checkNotNull(instance.provideTagImageLoader(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
