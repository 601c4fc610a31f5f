/*
 * Supplies the thumbnail prefetch count as an Integer by asking TvImageLoaderModule on each get(),
 * so the value is worked out again every time from the module's activity.
 */
package com.amazon.gallery.thor.dagger;

import dagger.internal.Factory;

public final class TvImageLoaderModule_ProvideThumbnailPrefetchCountFactory implements Factory<Integer> {
  public final TvImageLoaderModule module;

  public TvImageLoaderModule_ProvideThumbnailPrefetchCountFactory(TvImageLoaderModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return provideInstance(module);
  }

  public static Integer provideInstance(TvImageLoaderModule module) {
    return proxyProvideThumbnailPrefetchCount(module);
  }

  public static TvImageLoaderModule_ProvideThumbnailPrefetchCountFactory create(
      TvImageLoaderModule module) {
    return new TvImageLoaderModule_ProvideThumbnailPrefetchCountFactory(module);
  }

  /**
   * Returns a primitive int, so no null check is needed; provideInstance autoboxes it to Integer,
   * for example turning 24 into an Integer holding 24.
   */
  public static int proxyProvideThumbnailPrefetchCount(TvImageLoaderModule instance) {
    return instance.provideThumbnailPrefetchCount();
  }
}
