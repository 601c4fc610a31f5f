/*
 * Builds a GalleryFacesCache by calling the module's no-argument provideGalleryFacesCache, through
 * provideInstance and proxyProvideGalleryFacesCache, with a null check. No provider is involved
 * and no result is kept, so each get() is a fresh module call.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.ui.utils.GalleryFacesCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for GalleryFacesCache, from AppDataModule.provideGalleryFacesCache.
 */
public final class AppDataModule_ProvideGalleryFacesCacheFactory implements Factory<GalleryFacesCache> {
  public final AppDataModule module;

  public AppDataModule_ProvideGalleryFacesCacheFactory(AppDataModule module) {
    this.module = module;
  }

  @Override
  public GalleryFacesCache get() {
    return provideInstance(module);
  }

  public static GalleryFacesCache provideInstance(AppDataModule module) {
    // With no providers, there is nothing to read before the module call.
    return proxyProvideGalleryFacesCache(module);
  }

  public static AppDataModule_ProvideGalleryFacesCacheFactory create(AppDataModule module) {
    return new AppDataModule_ProvideGalleryFacesCacheFactory(module);
  }

  public static GalleryFacesCache proxyProvideGalleryFacesCache(AppDataModule instance) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideGalleryFacesCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
