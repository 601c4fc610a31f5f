/*
 * Produces a MinervaMetrics object by resolving a Logger and a MinervaMetricsWriter from their
 * providers and passing both to MinervaMetricsModule.provideMinervaMetricsLaunchTimeEvents. get
 * sends the stored fields through the static provideInstance, which resolves them, to
 * proxyProvideMinervaMetricsLaunchTimeEvents, which calls the module. No result is retained, so
 * each get resolves the providers and calls the module again.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetrics;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetricsWriter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinervaMetricsModule_ProvideMinervaMetricsLaunchTimeEventsFactory implements Factory<MinervaMetrics> {
  public final MinervaMetricsModule module;

  public final Provider<Logger> loggerProvider;

  /**
   * Yields the MinervaMetricsWriter passed to the module. It is asked on each get, after the
   * logger, rather than once at construction.
   */
  public final Provider<MinervaMetricsWriter> minervaMetricsWriterProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsLaunchTimeEventsFactory(
      MinervaMetricsModule module, Provider<Logger> loggerProvider,
      Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.minervaMetricsWriterProvider = minervaMetricsWriterProvider;
  }

  @Override
  public MinervaMetrics get() {
    return provideInstance(module, loggerProvider, minervaMetricsWriterProvider);
  }

  public static MinervaMetrics provideInstance(MinervaMetricsModule module,
      Provider<Logger> loggerProvider, Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
    return proxyProvideMinervaMetricsLaunchTimeEvents(module, loggerProvider.get(), minervaMetricsWriterProvider.get());
  }

  public static MinervaMetricsModule_ProvideMinervaMetricsLaunchTimeEventsFactory create(
      MinervaMetricsModule module, Provider<Logger> loggerProvider,
      Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
    return new MinervaMetricsModule_ProvideMinervaMetricsLaunchTimeEventsFactory(module, loggerProvider, minervaMetricsWriterProvider);
  }

  public static MinervaMetrics proxyProvideMinervaMetricsLaunchTimeEvents(
      MinervaMetricsModule instance, Logger logger, MinervaMetricsWriter minervaMetricsWriter) {
    // Returns the module's result as is, null included, with no check on this path.
    return instance.provideMinervaMetricsLaunchTimeEvents(logger, minervaMetricsWriter);
  }
}
