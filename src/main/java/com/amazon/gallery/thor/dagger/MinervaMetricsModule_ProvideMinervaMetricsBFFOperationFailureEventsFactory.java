/*
 * Produces the MinervaMetrics for BFF operation failure events by passing a Logger and a
 * MinervaMetricsWriter to MinervaMetricsModule.provideMinervaMetricsBFFOperationFailureEvents.
 * Each get() resolves both providers and routes the values through provideInstance and the static
 * proxy to the stored module instance.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetrics;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetricsWriter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinervaMetricsModule_ProvideMinervaMetricsBFFOperationFailureEventsFactory implements Factory<MinervaMetrics> {
  public final MinervaMetricsModule module;

  public final Provider<Logger> loggerProvider;

  public final Provider<MinervaMetricsWriter> minervaMetricsWriterProvider;

  /**
   * Only stores its arguments. No provider is resolved until get() runs, so building this object
   * has no side effects on the dependencies.
   */
  public MinervaMetricsModule_ProvideMinervaMetricsBFFOperationFailureEventsFactory(
      MinervaMetricsModule module, Provider<Logger> loggerProvider,
      Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.minervaMetricsWriterProvider = minervaMetricsWriterProvider;
  }

  @Override
  public MinervaMetrics get() {
    // Each call repeats the whole chain with no caching. Two calls hand the module two separate
    // provider lookups.
    return provideInstance(module, loggerProvider, minervaMetricsWriterProvider);
  }

  public static MinervaMetrics provideInstance(MinervaMetricsModule module,
      Provider<Logger> loggerProvider,
      Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
    // The logger provider is resolved first, then the writer provider, following Java's
    // left-to-right argument order.
    return proxyProvideMinervaMetricsBFFOperationFailureEvents(module, loggerProvider.get(), minervaMetricsWriterProvider.get());
  }

  public static MinervaMetricsModule_ProvideMinervaMetricsBFFOperationFailureEventsFactory create(
      MinervaMetricsModule module, Provider<Logger> loggerProvider,
      Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
    return new MinervaMetricsModule_ProvideMinervaMetricsBFFOperationFailureEventsFactory(module, loggerProvider, minervaMetricsWriterProvider);
  }

  public static MinervaMetrics proxyProvideMinervaMetricsBFFOperationFailureEvents(
      MinervaMetricsModule instance, Logger logger,
      MinervaMetricsWriter minervaMetricsWriter) {
    // The module's return value is passed back without a null check, unlike the factories in this
    // package that wrap their call in Preconditions.checkNotNull.
    return instance.provideMinervaMetricsBFFOperationFailureEvents(logger, minervaMetricsWriter);
  }
}
