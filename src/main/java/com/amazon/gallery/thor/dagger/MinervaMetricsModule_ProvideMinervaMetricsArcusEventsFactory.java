/*
 * Builds a MinervaMetrics object by calling MinervaMetricsModule.provideMinervaMetricsArcusEvents
 * with a Logger and a MinervaMetricsWriter taken from injected providers. get() passes the stored
 * module and providers to provideInstance, which resolves the providers and hands the values to
 * the static proxy, where the module is called.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetrics;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetricsWriter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinervaMetricsModule_ProvideMinervaMetricsArcusEventsFactory implements Factory<MinervaMetrics> {
  /**
   * The module whose instance method builds the result. The static helpers receive it as a
   * parameter, so callers can reach them without a factory instance.
   */
  public final MinervaMetricsModule module;

  public final Provider<Logger> loggerProvider;

  public final Provider<MinervaMetricsWriter> minervaMetricsWriterProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsArcusEventsFactory(MinervaMetricsModule module,
      Provider<Logger> loggerProvider,
      Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.minervaMetricsWriterProvider = minervaMetricsWriterProvider;
  }

  @Override
  public MinervaMetrics get() {
    // Nothing is cached here, so every call resolves both providers again and invokes the module
    // again.
    return provideInstance(module, loggerProvider, minervaMetricsWriterProvider);
  }

  public static MinervaMetrics provideInstance(MinervaMetricsModule module,
      Provider<Logger> loggerProvider,
      Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
    // Arguments are evaluated left to right, so the logger is resolved before the writer. If a
    // provider throws, the module is never reached. There is no null check on the result, so a
    // null from the module reaches the caller as is.
    return proxyProvideMinervaMetricsArcusEvents(module, loggerProvider.get(), minervaMetricsWriterProvider.get());
  }

  public static MinervaMetricsModule_ProvideMinervaMetricsArcusEventsFactory create(
      MinervaMetricsModule module, Provider<Logger> loggerProvider,
      Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
    return new MinervaMetricsModule_ProvideMinervaMetricsArcusEventsFactory(module, loggerProvider, minervaMetricsWriterProvider);
  }

  public static MinervaMetrics proxyProvideMinervaMetricsArcusEvents(MinervaMetricsModule instance,
      Logger logger,
      MinervaMetricsWriter minervaMetricsWriter) {
    return instance.provideMinervaMetricsArcusEvents(logger, minervaMetricsWriter);
  }
}
