/*
 * Dagger factory that yields the module's collection id. Each get() calls provideCollectionId
 * again, with no caching. A null id is rejected by Preconditions.checkNotNull, so a module built
 * without a collection id fails when the id is first requested.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GalleryGroupModelModule_ProvideCollectionIdFactory implements Factory<String> {
  private final GalleryGroupModelModule module;

  public GalleryGroupModelModule_ProvideCollectionIdFactory(GalleryGroupModelModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(GalleryGroupModelModule module) {
    return proxyProvideCollectionId(module);
  }

  public static GalleryGroupModelModule_ProvideCollectionIdFactory create(GalleryGroupModelModule module) {
    return new GalleryGroupModelModule_ProvideCollectionIdFactory(module);
  }

  public static String proxyProvideCollectionId(GalleryGroupModelModule instance) {
    return Preconditions.checkNotNull(instance.provideCollectionId(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
