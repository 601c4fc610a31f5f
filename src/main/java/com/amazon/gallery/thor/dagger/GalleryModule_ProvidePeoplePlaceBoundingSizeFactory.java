/*
 * Supplies a SimpleSizeLookUp directly from GalleryModule.providePeoplePlaceBoundingSize, which
 * takes no inputs, so the factory holds only the module. get() goes through provideInstance to the
 * proxy, where a null result becomes a NullPointerException. The module method runs again on every
 * get().
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.gallery.widget.SimpleSizeLookUp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GalleryModule_ProvidePeoplePlaceBoundingSizeFactory implements Factory<SimpleSizeLookUp> {
  public final GalleryModule module;

  public GalleryModule_ProvidePeoplePlaceBoundingSizeFactory(GalleryModule module) {
    this.module = module;
  }

  @Override
  public SimpleSizeLookUp get() {
    return provideInstance(module);
  }

  /**
   * With no providers to resolve, this simply forwards to the proxy.
   */
  public static SimpleSizeLookUp provideInstance(GalleryModule module) {
    return proxyProvidePeoplePlaceBoundingSize(module);
  }

  public static GalleryModule_ProvidePeoplePlaceBoundingSizeFactory create(GalleryModule module) {
    return new GalleryModule_ProvidePeoplePlaceBoundingSizeFactory(module);
  }

  public static SimpleSizeLookUp proxyProvidePeoplePlaceBoundingSize(GalleryModule instance) {
    return Preconditions.checkNotNull(instance.providePeoplePlaceBoundingSize(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
