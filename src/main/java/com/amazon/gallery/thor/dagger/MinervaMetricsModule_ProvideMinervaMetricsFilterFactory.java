/*
 * Builds a FilteredMinervaMetrics from a single resolved MinervaMetrics by calling
 * MinervaMetricsModule.provideMinervaMetricsFilter. get() resolves the provider in
 * provideInstance, and the static proxy calls the module and checks the result for null.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetrics;
import com.amazon.gallery.foundation.metrics.minerva.FilteredMinervaMetrics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MinervaMetricsModule_ProvideMinervaMetricsFilterFactory implements Factory<FilteredMinervaMetrics> {
  public final MinervaMetricsModule module;

  public final Provider<MinervaMetrics> minervaMetricsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsFilterFactory(MinervaMetricsModule module,
      Provider<MinervaMetrics> minervaMetricsProvider) {
    this.module = module;
    this.minervaMetricsProvider = minervaMetricsProvider;
  }

  @Override
  public FilteredMinervaMetrics get() {
    // No result is kept, so each call resolves the wrapped metrics and asks the module for a new
    // filter.
    return provideInstance(module, minervaMetricsProvider);
  }

  public static FilteredMinervaMetrics provideInstance(MinervaMetricsModule module,
      Provider<MinervaMetrics> minervaMetricsProvider) {
    // The wrapped MinervaMetrics is resolved before the module runs. An exception from the
    // provider means no filter is built.
    return proxyProvideMinervaMetricsFilter(module, minervaMetricsProvider.get());
  }

  public static MinervaMetricsModule_ProvideMinervaMetricsFilterFactory create(
      MinervaMetricsModule module, Provider<MinervaMetrics> minervaMetricsProvider) {
    return new MinervaMetricsModule_ProvideMinervaMetricsFilterFactory(module, minervaMetricsProvider);
  }

  public static FilteredMinervaMetrics proxyProvideMinervaMetricsFilter(MinervaMetricsModule instance,
      MinervaMetrics metrics) {
    // A null return from the module becomes a NullPointerException with the given message instead
    // of a null handed to consumers.
    return Preconditions.checkNotNull(instance.provideMinervaMetricsFilter(metrics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
