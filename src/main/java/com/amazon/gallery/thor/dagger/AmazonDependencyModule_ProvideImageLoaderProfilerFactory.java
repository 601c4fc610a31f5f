/*
 * Supplies an ImageLoadMetricsProfiler by calling the module's provideImageLoaderProfiler on every
 * get() and rejecting a null return with a NullPointerException. The shown module builds a new
 * profiler in that method, so each get() yields a separate instance unless the component caches
 * it.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.glide.ImageLoadMetricsProfiler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AmazonDependencyModule_ProvideImageLoaderProfilerFactory
    implements Factory<ImageLoadMetricsProfiler> {
  public final AmazonDependencyModule module;

  public AmazonDependencyModule_ProvideImageLoaderProfilerFactory(AmazonDependencyModule module) {
    this.module = module;
  }

  @Override
  public ImageLoadMetricsProfiler get() {
    return provideInstance(module);
  }

  public static ImageLoadMetricsProfiler provideInstance(AmazonDependencyModule module) {
    return proxyProvideImageLoaderProfiler(module);
  }

  public static AmazonDependencyModule_ProvideImageLoaderProfilerFactory create(
      AmazonDependencyModule module) {
    return new AmazonDependencyModule_ProvideImageLoaderProfilerFactory(module);
  }

  /**
   * The shown module method always returns a newly constructed object, so this check does not
   * trigger for it.
   */
  public static ImageLoadMetricsProfiler proxyProvideImageLoaderProfiler(
      AmazonDependencyModule instance) {
    return Preconditions.checkNotNull(instance.provideImageLoaderProfiler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
