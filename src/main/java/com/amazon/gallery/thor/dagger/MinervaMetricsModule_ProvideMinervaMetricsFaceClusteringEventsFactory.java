/*
 * Builds the MinervaMetrics for face clustering events by calling
 * MinervaMetricsModule.provideMinervaMetricsFaceClusteringEvents with a Logger and a
 * MinervaMetricsWriter. Each get() resolves both providers in provideInstance and passes them
 * through the static proxy to the stored module.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetrics;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetricsWriter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinervaMetricsModule_ProvideMinervaMetricsFaceClusteringEventsFactory implements Factory<MinervaMetrics> {
  /**
   * The module instance every get() delegates to. It is fixed at construction and shared by all
   * calls.
   */
  public final MinervaMetricsModule module;

  public final Provider<Logger> loggerProvider;

  public final Provider<MinervaMetricsWriter> minervaMetricsWriterProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsFaceClusteringEventsFactory(
      MinervaMetricsModule module, Provider<Logger> loggerProvider,
      Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.minervaMetricsWriterProvider = minervaMetricsWriterProvider;
  }

  @Override
  public MinervaMetrics get() {
    // Nothing is memoized, so the providers are consulted and the module is invoked on every call.
    return provideInstance(module, loggerProvider, minervaMetricsWriterProvider);
  }

  public static MinervaMetrics provideInstance(MinervaMetricsModule module,
      Provider<Logger> loggerProvider,
      Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
    // Providers resolve in argument order, logger then writer. An exception from either aborts
    // before the module call.
    return proxyProvideMinervaMetricsFaceClusteringEvents(module, loggerProvider.get(), minervaMetricsWriterProvider.get());
  }

  /**
   * Wraps the arguments without checking them. A null module surfaces as a NullPointerException
   * only inside the proxy when get() runs.
   */
  public static MinervaMetricsModule_ProvideMinervaMetricsFaceClusteringEventsFactory create(
      MinervaMetricsModule module, Provider<Logger> loggerProvider,
      Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
    return new MinervaMetricsModule_ProvideMinervaMetricsFaceClusteringEventsFactory(module, loggerProvider, minervaMetricsWriterProvider);
  }

  public static MinervaMetrics proxyProvideMinervaMetricsFaceClusteringEvents(
      MinervaMetricsModule instance, Logger logger,
      MinervaMetricsWriter minervaMetricsWriter) {
    // Returns the module's result directly. A null result is not caught here, unlike the checked
    // factories in this package.
    return instance.provideMinervaMetricsFaceClusteringEvents(logger, minervaMetricsWriter);
  }
}
