/*
 * Supplies a PerformanceTracker by calling the module's providePerformanceTracker on each get(),
 * throwing a NullPointerException if null comes back. With the shown module every call constructs
 * a new GalleryPerformanceTracker, so two injection sites get separate trackers unless the
 * component scopes this binding.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.utils.perf.PerformanceTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AmazonDependencyModule_ProvidePerformanceTrackerFactory
    implements Factory<PerformanceTracker> {
  public final AmazonDependencyModule module;

  public AmazonDependencyModule_ProvidePerformanceTrackerFactory(AmazonDependencyModule module) {
    this.module = module;
  }

  @Override
  public PerformanceTracker get() {
    return provideInstance(module);
  }

  public static PerformanceTracker provideInstance(AmazonDependencyModule module) {
    return proxyProvidePerformanceTracker(module);
  }

  public static AmazonDependencyModule_ProvidePerformanceTrackerFactory create(
      AmazonDependencyModule module) {
    return new AmazonDependencyModule_ProvidePerformanceTrackerFactory(module);
  }

  /**
   * Static path for callers that hold the module directly. It performs the same null check as
   * get().
   */
  public static PerformanceTracker proxyProvidePerformanceTracker(AmazonDependencyModule instance) {
    return Preconditions.checkNotNull(instance.providePerformanceTracker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
