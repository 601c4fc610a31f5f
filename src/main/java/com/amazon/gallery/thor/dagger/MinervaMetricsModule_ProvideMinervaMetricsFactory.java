/*
 * Produces the general Metrics object through MinervaMetricsModule.provideMinervaMetrics, which
 * takes a Logger, a FilteredMinervaMetrics and a separate MinervaMetrics labelled unfiltered.
 * get() resolves all three providers in provideInstance, then the static proxy calls the module
 * and rejects a null result via Preconditions.checkNotNull.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetrics;
import com.amazon.gallery.foundation.metrics.minerva.FilteredMinervaMetrics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MinervaMetricsModule_ProvideMinervaMetricsFactory implements Factory<Metrics> {
  public final MinervaMetricsModule module;

  public final Provider<Logger> loggerProvider;

  /**
   * Provider of the filtered metrics. Its binding is the filter factory's output type, which wraps
   * a MinervaMetrics.
   */
  public final Provider<FilteredMinervaMetrics> filteredMinervaMetricsProvider;

  /**
   * A plain MinervaMetrics provider, distinct from the filtered one. Which binding it resolves to
   * is decided where this factory is created.
   */
  public final Provider<MinervaMetrics> unfilteredMinervaMetricsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsFactory(MinervaMetricsModule module,
      Provider<Logger> loggerProvider,
      Provider<FilteredMinervaMetrics> filteredMinervaMetricsProvider,
      Provider<MinervaMetrics> unfilteredMinervaMetricsProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.filteredMinervaMetricsProvider = filteredMinervaMetricsProvider;
    this.unfilteredMinervaMetricsProvider = unfilteredMinervaMetricsProvider;
  }

  @Override
  public Metrics get() {
    // Each call re-resolves all three providers and calls the module again, because nothing is
    // cached.
    return provideInstance(module, loggerProvider, filteredMinervaMetricsProvider, unfilteredMinervaMetricsProvider);
  }

  public static Metrics provideInstance(MinervaMetricsModule module,
      Provider<Logger> loggerProvider,
      Provider<FilteredMinervaMetrics> filteredMinervaMetricsProvider,
      Provider<MinervaMetrics> unfilteredMinervaMetricsProvider) {
    // All three dependencies are resolved before the module runs, in the order logger, filtered,
    // unfiltered. Both metrics objects are obtained on every call, whichever one the module uses.
    return proxyProvideMinervaMetrics(module, loggerProvider.get(), filteredMinervaMetricsProvider.get(), unfilteredMinervaMetricsProvider.get());
  }

  public static MinervaMetricsModule_ProvideMinervaMetricsFactory create(MinervaMetricsModule module,
      Provider<Logger> loggerProvider,
      Provider<FilteredMinervaMetrics> filteredMinervaMetricsProvider,
      Provider<MinervaMetrics> unfilteredMinervaMetricsProvider) {
    return new MinervaMetricsModule_ProvideMinervaMetricsFactory(module, loggerProvider, filteredMinervaMetricsProvider, unfilteredMinervaMetricsProvider);
  }

  public static Metrics proxyProvideMinervaMetrics(MinervaMetricsModule instance, Logger logger,
      FilteredMinervaMetrics filteredMetrics, MinervaMetrics unfilteredMetrics) {
    // checkNotNull throws a NullPointerException carrying the given message if the module returns
    // null, so callers of get() never receive null from this factory.
    return Preconditions.checkNotNull(instance.provideMinervaMetrics(logger, filteredMetrics, unfilteredMetrics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
