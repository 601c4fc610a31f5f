/*
 * Builds the MinervaMetrics for cold boot events by calling
 * MinervaMetricsModule.provideMinervaMetricsColdBootEvents with a Logger and MinervaMetricsWriter
 * drawn from providers. Each get() routes through provideInstance, which resolves the providers,
 * to the static proxy, which makes the module call.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetrics;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetricsWriter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinervaMetricsModule_ProvideMinervaMetricsColdBootEventsFactory implements Factory<MinervaMetrics> {
  public final MinervaMetricsModule module;

  public final Provider<Logger> loggerProvider;

  /**
   * The writer handed to the module. It is resolved on each get() and never kept here.
   */
  public final Provider<MinervaMetricsWriter> minervaMetricsWriterProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsColdBootEventsFactory(MinervaMetricsModule module,
      Provider<Logger> loggerProvider,
      Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.minervaMetricsWriterProvider = minervaMetricsWriterProvider;
  }

  @Override
  public MinervaMetrics get() {
    // No caching in this class: repeated calls re-resolve the providers and invoke the module each
    // time.
    return provideInstance(module, loggerProvider, minervaMetricsWriterProvider);
  }

  public static MinervaMetrics provideInstance(MinervaMetricsModule module,
      Provider<Logger> loggerProvider,
      Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
    // Left-to-right evaluation means the logger is resolved first. An exception there skips the
    // writer lookup and the module call.
    return proxyProvideMinervaMetricsColdBootEvents(module, loggerProvider.get(), minervaMetricsWriterProvider.get());
  }

  public static MinervaMetricsModule_ProvideMinervaMetricsColdBootEventsFactory create(
      MinervaMetricsModule module, Provider<Logger> loggerProvider,
      Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
    return new MinervaMetricsModule_ProvideMinervaMetricsColdBootEventsFactory(module, loggerProvider, minervaMetricsWriterProvider);
  }

  /**
   * Accepts resolved values directly. The result is returned with no Preconditions.checkNotNull,
   * so a null from the module is not rejected here.
   */
  public static MinervaMetrics proxyProvideMinervaMetricsColdBootEvents(MinervaMetricsModule instance,
      Logger logger,
      MinervaMetricsWriter minervaMetricsWriter) {
    return instance.provideMinervaMetricsColdBootEvents(logger, minervaMetricsWriter);
  }
}
