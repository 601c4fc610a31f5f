/*
 * Adapts a FilteredMinervaMetrics into the general Metrics interface through
 * MinervaMetricsModule.provideMetricsForArcusManager. It takes the same type that the
 * ProvideFilteredMetricsForArcusManager factory produces. get() goes through the static
 * provideInstance, which resolves the one provider per call and passes it to the proxy. The proxy
 * rejects a null module result with a NullPointerException.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.gallery.foundation.metrics.minerva.FilteredMinervaMetrics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MinervaMetricsModule_ProvideMetricsForArcusManagerFactory implements Factory<Metrics> {
  public final MinervaMetricsModule module;

  public final Provider<FilteredMinervaMetrics> filteredMetricsProvider;

  public MinervaMetricsModule_ProvideMetricsForArcusManagerFactory(
      MinervaMetricsModule module,
      Provider<FilteredMinervaMetrics> filteredMetricsProvider) {
    this.module = module;
    this.filteredMetricsProvider = filteredMetricsProvider;
  }

  @Override
  public Metrics get() {
    return provideInstance(module, filteredMetricsProvider);
  }

  public static Metrics provideInstance(
      MinervaMetricsModule module,
      Provider<FilteredMinervaMetrics> filteredMetricsProvider) {
    // Resolving the filtered-metrics provider here can in turn trigger that provider's own chain
    // of lookups, all on the calling thread.
    return proxyProvideMetricsForArcusManager(module, filteredMetricsProvider.get());
  }

  public static MinervaMetricsModule_ProvideMetricsForArcusManagerFactory create(
      MinervaMetricsModule module,
      Provider<FilteredMinervaMetrics> filteredMetricsProvider) {
    return new MinervaMetricsModule_ProvideMetricsForArcusManagerFactory(
        module, filteredMetricsProvider);
  }

  /** Proxies {@link MinervaMetricsModule#provideMetricsForArcusManager(FilteredMinervaMetrics)}. */
  public static Metrics proxyProvideMetricsForArcusManager(MinervaMetricsModule instance, FilteredMinervaMetrics filteredMetrics) {
    // The module result is returned typed as Metrics; a null return is converted into a
    // NullPointerException with the fixed message.
    return Preconditions.checkNotNull(
        instance.provideMetricsForArcusManager(filteredMetrics),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
