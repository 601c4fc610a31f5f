/*
 * Hands out the ViewController<Tag> built by GalleryModule.provideAddToAlbumTagViewController,
 * which takes no inputs. get() passes through provideInstance to the proxy, so every request calls
 * the module again and nothing is cached here.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.controller.ViewController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GalleryModule_ProvideAddToAlbumTagViewControllerFactory implements Factory<ViewController<Tag>> {
  public final GalleryModule module;

  public GalleryModule_ProvideAddToAlbumTagViewControllerFactory(GalleryModule module) {
    this.module = module;
  }

  @Override
  public ViewController<Tag> get() {
    return provideInstance(module);
  }

  public static ViewController<Tag> provideInstance(GalleryModule module) {
    return proxyProvideAddToAlbumTagViewController(module);
  }

  public static GalleryModule_ProvideAddToAlbumTagViewControllerFactory create(GalleryModule module) {
    return new GalleryModule_ProvideAddToAlbumTagViewControllerFactory(module);
  }

  public static ViewController<Tag> proxyProvideAddToAlbumTagViewController(GalleryModule instance) {
    // A null return from the module becomes a NullPointerException carrying this message instead
    // of reaching the caller.
    return Preconditions.checkNotNull(instance.provideAddToAlbumTagViewController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
