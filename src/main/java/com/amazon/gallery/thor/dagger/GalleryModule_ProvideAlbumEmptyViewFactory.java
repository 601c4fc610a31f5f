/*
 * Supplies a ContentEmptyView from GalleryModule.provideAlbumEmptyView. This is the same type that
 * provideAlbumContentEmptyView yields in this package, but it comes from a different module
 * method. Each get() passes straight through provideInstance to the proxy and calls the module
 * again.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.ui.empty.ContentEmptyView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GalleryModule_ProvideAlbumEmptyViewFactory implements Factory<ContentEmptyView> {
  public final GalleryModule module;

  public GalleryModule_ProvideAlbumEmptyViewFactory(GalleryModule module) {
    this.module = module;
  }

  @Override
  public ContentEmptyView get() {
    return provideInstance(module);
  }

  public static ContentEmptyView provideInstance(GalleryModule module) {
    return proxyProvideAlbumEmptyView(module);
  }

  public static GalleryModule_ProvideAlbumEmptyViewFactory create(GalleryModule module) {
    return new GalleryModule_ProvideAlbumEmptyViewFactory(module);
  }

  public static ContentEmptyView proxyProvideAlbumEmptyView(GalleryModule instance) {
    // checkNotNull turns a null module result into a NullPointerException rather than returning
    // it.
    return Preconditions.checkNotNull(instance.provideAlbumEmptyView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
