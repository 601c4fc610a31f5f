/*
 * Supplies the MinervaMetrics for cold boot failure events by passing a resolved Logger and
 * MinervaMetricsWriter to MinervaMetricsModule.provideMinervaMetricsColdBootFailureEvents. get()
 * delegates to provideInstance, which resolves the providers and calls the static proxy that
 * invokes the stored module.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetrics;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetricsWriter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinervaMetricsModule_ProvideMinervaMetricsColdBootFailureEventsFactory implements Factory<MinervaMetrics> {
  public final MinervaMetricsModule module;

  public final Provider<Logger> loggerProvider;

  public final Provider<MinervaMetricsWriter> minervaMetricsWriterProvider;

  /**
   * Holds the providers unresolved until get() is called.
   */
  public MinervaMetricsModule_ProvideMinervaMetricsColdBootFailureEventsFactory(
      MinervaMetricsModule module, Provider<Logger> loggerProvider,
      Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.minervaMetricsWriterProvider = minervaMetricsWriterProvider;
  }

  @Override
  public MinervaMetrics get() {
    // Each call produces a new trip to the module, since nothing is stored after the first result.
    return provideInstance(module, loggerProvider, minervaMetricsWriterProvider);
  }

  public static MinervaMetrics provideInstance(MinervaMetricsModule module,
      Provider<Logger> loggerProvider,
      Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
    // Logger first, writer second, following argument order. A throwing provider prevents the
    // module from being called.
    return proxyProvideMinervaMetricsColdBootFailureEvents(module, loggerProvider.get(), minervaMetricsWriterProvider.get());
  }

  public static MinervaMetricsModule_ProvideMinervaMetricsColdBootFailureEventsFactory create(
      MinervaMetricsModule module, Provider<Logger> loggerProvider,
      Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
    // Factory method that wraps the given module and providers. It performs no validation, so a
    // null argument only shows up when get() runs.
    return new MinervaMetricsModule_ProvideMinervaMetricsColdBootFailureEventsFactory(module, loggerProvider, minervaMetricsWriterProvider);
  }

  public static MinervaMetrics proxyProvideMinervaMetricsColdBootFailureEvents(
      MinervaMetricsModule instance, Logger logger,
      MinervaMetricsWriter minervaMetricsWriter) {
    // The return value is passed through without a null check.
    return instance.provideMinervaMetricsColdBootFailureEvents(logger, minervaMetricsWriter);
  }
}
