/*
 * Supplies a PhotosAppAccessibilityManager by calling TvApplicationModule's no-argument provide
 * method. get(), provideInstance and the proxy form a straight chain with no dependencies to
 * resolve and no caching, so each get() asks the module again.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.bueller.photos.settings.PhotosAppAccessibilityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TvApplicationModule_ProvidePhotosAppAccessibilityManagerFactory implements Factory<PhotosAppAccessibilityManager> {
  public final TvApplicationModule module;

  public TvApplicationModule_ProvidePhotosAppAccessibilityManagerFactory(
      TvApplicationModule module) {
    this.module = module;
  }

  @Override
  public PhotosAppAccessibilityManager get() {
    return provideInstance(module);
  }

  public static PhotosAppAccessibilityManager provideInstance(TvApplicationModule module) {
    return proxyProvidePhotosAppAccessibilityManager(module);
  }

  public static TvApplicationModule_ProvidePhotosAppAccessibilityManagerFactory create(
      TvApplicationModule module) {
    return new TvApplicationModule_ProvidePhotosAppAccessibilityManagerFactory(module);
  }

  public static PhotosAppAccessibilityManager proxyProvidePhotosAppAccessibilityManager(
      TvApplicationModule instance) {
    // A null from the module becomes a NullPointerException carrying this message rather than
    // entering the graph.
    return Preconditions.checkNotNull(instance.providePhotosAppAccessibilityManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
