/*
 * Dagger factory that returns the GalleryGroup held by the module on every get(), with no caching.
 * Preconditions.checkNotNull turns a null group, for example from the module's no-argument
 * constructor, into an exception when the group is requested.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GalleryGroupModelModule_ProvideGroupFactory implements Factory<GalleryGroup> {
  public final GalleryGroupModelModule module;

  public GalleryGroupModelModule_ProvideGroupFactory(GalleryGroupModelModule module) {
    this.module = module;
  }

  @Override
  public GalleryGroup get() {
    return provideInstance(module);
  }

  public static GalleryGroup provideInstance(GalleryGroupModelModule module) {
    return proxyProvideGroup(module);
  }

  public static GalleryGroupModelModule_ProvideGroupFactory create(GalleryGroupModelModule module) {
    return new GalleryGroupModelModule_ProvideGroupFactory(module);
  }

  public static GalleryGroup proxyProvideGroup(GalleryGroupModelModule instance) {
    return Preconditions.checkNotNull(instance.provideGroup(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
