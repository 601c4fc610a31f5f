/*
 * Wraps one MinervaMetrics into a FilteredMinervaMetrics through
 * MinervaMetricsModule.provideFilteredMetricsForArcusManager. get() calls the static
 * provideInstance, which resolves the single provider once and passes its value to the proxy. The
 * proxy throws a NullPointerException if the module returns null.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetrics;
import com.amazon.gallery.foundation.metrics.minerva.FilteredMinervaMetrics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MinervaMetricsModule_ProvideFilteredMetricsForArcusManagerFactory implements Factory<FilteredMinervaMetrics> {
  public final MinervaMetricsModule module;

  public final Provider<MinervaMetrics> minervaMetricsProvider;

  public MinervaMetricsModule_ProvideFilteredMetricsForArcusManagerFactory(
      MinervaMetricsModule module,
      Provider<MinervaMetrics> minervaMetricsProvider) {
    this.module = module;
    this.minervaMetricsProvider = minervaMetricsProvider;
  }

  @Override
  public FilteredMinervaMetrics get() {
    return provideInstance(module, minervaMetricsProvider);
  }

  public static FilteredMinervaMetrics provideInstance(
      MinervaMetricsModule module,
      Provider<MinervaMetrics> minervaMetricsProvider) {
    // The metrics provider is asked again on every get(); whether that yields the same or a new
    // MinervaMetrics depends on its own binding.
    return proxyProvideFilteredMetricsForArcusManager(module, minervaMetricsProvider.get());
  }

  public static MinervaMetricsModule_ProvideFilteredMetricsForArcusManagerFactory create(
      MinervaMetricsModule module,
      Provider<MinervaMetrics> minervaMetricsProvider) {
    return new MinervaMetricsModule_ProvideFilteredMetricsForArcusManagerFactory(
        module, minervaMetricsProvider);
  }

  /** Proxies {@link MinervaMetricsModule#provideFilteredMetricsForArcusManager(MinervaMetrics)}. */
  public static FilteredMinervaMetrics proxyProvideFilteredMetricsForArcusManager(MinervaMetricsModule instance, MinervaMetrics metrics) {
    // A null FilteredMinervaMetrics from the module stops here with the fixed message instead of
    // reaching consumers.
    return Preconditions.checkNotNull(
        instance.provideFilteredMetricsForArcusManager(metrics),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
