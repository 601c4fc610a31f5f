/*
 * Supplies a ContentEmptyView for cloud folders from GalleryModule.provideCloudFolderEmptyView,
 * which takes no arguments, so the factory holds only the module and has no provider fields or
 * create method.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.ui.empty.ContentEmptyView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GalleryModule_ProvideCloudFolderEmptyViewFactory implements Factory<ContentEmptyView> {
  private final GalleryModule module;

  public GalleryModule_ProvideCloudFolderEmptyViewFactory(GalleryModule module) {
    this.module = module;
  }

  @Override
  public ContentEmptyView get() {
    return proxyProvideCloudFolderEmptyView(module);
  }

  public static ContentEmptyView proxyProvideCloudFolderEmptyView(GalleryModule instance) {
    // A null view from the module is turned into a NullPointerException.
    return Preconditions.checkNotNull(instance.provideCloudFolderEmptyView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
