/*
 * Supplies the ContentEmptyView returned by GalleryModule.provideDeviceEmptyView; because that
 * method takes no arguments, the factory stores only the module and has no providers.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.ui.empty.ContentEmptyView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GalleryModule_ProvideDeviceEmptyViewFactory implements Factory<ContentEmptyView> {
  private final GalleryModule module;

  public GalleryModule_ProvideDeviceEmptyViewFactory(GalleryModule module) {
    this.module = module;
  }

  @Override
  public ContentEmptyView get() {
    return proxyProvideDeviceEmptyView(module);
  }

  public static ContentEmptyView proxyProvideDeviceEmptyView(GalleryModule instance) {
    // Turns a null view from the module into a NullPointerException.
    return Preconditions.checkNotNull(instance.provideDeviceEmptyView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
