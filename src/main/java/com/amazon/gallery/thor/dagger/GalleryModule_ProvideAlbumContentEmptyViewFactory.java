/*
 * Returns the ContentEmptyView produced by GalleryModule.provideAlbumContentEmptyView, a module
 * method with no arguments. get(), provideInstance and the proxy form a straight chain with no
 * caching, so each call asks the module again.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.ui.empty.ContentEmptyView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GalleryModule_ProvideAlbumContentEmptyViewFactory implements Factory<ContentEmptyView> {
  public final GalleryModule module;

  public GalleryModule_ProvideAlbumContentEmptyViewFactory(GalleryModule module) {
    this.module = module;
  }

  @Override
  public ContentEmptyView get() {
    return provideInstance(module);
  }

  public static ContentEmptyView provideInstance(GalleryModule module) {
    return proxyProvideAlbumContentEmptyView(module);
  }

  public static GalleryModule_ProvideAlbumContentEmptyViewFactory create(GalleryModule module) {
    return new GalleryModule_ProvideAlbumContentEmptyViewFactory(module);
  }

  public static ContentEmptyView proxyProvideAlbumContentEmptyView(GalleryModule instance) {
    // A null from the module surfaces as a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAlbumContentEmptyView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
