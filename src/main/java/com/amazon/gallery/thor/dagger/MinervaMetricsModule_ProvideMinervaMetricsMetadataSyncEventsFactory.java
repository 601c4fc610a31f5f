/*
 * Supplies a MinervaMetrics object by fetching a Logger and a MinervaMetricsWriter from providers
 * and handing them to MinervaMetricsModule.provideMinervaMetricsMetadataSyncEvents. Control goes
 * from get to provideInstance, which resolves the two providers, then to
 * proxyProvideMinervaMetricsMetadataSyncEvents, which invokes the module. The module and providers
 * stay fixed after construction, and no result is stored, so each get repeats the resolution and
 * the module call.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetrics;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetricsWriter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinervaMetricsModule_ProvideMinervaMetricsMetadataSyncEventsFactory implements Factory<MinervaMetrics> {
  public final MinervaMetricsModule module;

  public final Provider<Logger> loggerProvider;

  public final Provider<MinervaMetricsWriter> minervaMetricsWriterProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsMetadataSyncEventsFactory(
      MinervaMetricsModule module, Provider<Logger> loggerProvider,
      Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.minervaMetricsWriterProvider = minervaMetricsWriterProvider;
  }

  @Override
  public MinervaMetrics get() {
    // Uses the stored module and providers. The result therefore matches calling provideInstance
    // directly with the same three arguments.
    return provideInstance(module, loggerProvider, minervaMetricsWriterProvider);
  }

  public static MinervaMetrics provideInstance(MinervaMetricsModule module,
      Provider<Logger> loggerProvider, Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
    // Each call asks both providers for values, logger first, so the module receives whatever they
    // supply at that moment.
    return proxyProvideMinervaMetricsMetadataSyncEvents(module, loggerProvider.get(), minervaMetricsWriterProvider.get());
  }

  public static MinervaMetricsModule_ProvideMinervaMetricsMetadataSyncEventsFactory create(
      MinervaMetricsModule module, Provider<Logger> loggerProvider,
      Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
    return new MinervaMetricsModule_ProvideMinervaMetricsMetadataSyncEventsFactory(module, loggerProvider, minervaMetricsWriterProvider);
  }

  public static MinervaMetrics proxyProvideMinervaMetricsMetadataSyncEvents(
      MinervaMetricsModule instance, Logger logger, MinervaMetricsWriter minervaMetricsWriter) {
    // Passes the module's return value straight back, null included, since nothing on this path
    // checks it.
    return instance.provideMinervaMetricsMetadataSyncEvents(logger, minervaMetricsWriter);
  }
}
