/*
 * Supplies a MinervaMetrics object by taking a Logger and a MinervaMetricsWriter from providers
 * and passing them to MinervaMetricsModule.provideMinervaMetricsImageRecEvents. get forwards the
 * stored module and providers to the static provideInstance, which resolves them and calls the
 * static proxy, and the proxy makes the module call. Nothing is cached, so every get resolves both
 * providers again and reaches the module anew.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetrics;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetricsWriter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinervaMetricsModule_ProvideMinervaMetricsImageRecEventsFactory implements Factory<MinervaMetrics> {
  public final MinervaMetricsModule module;

  public final Provider<Logger> loggerProvider;

  public final Provider<MinervaMetricsWriter> minervaMetricsWriterProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsImageRecEventsFactory(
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
    // The logger is fetched before the writer because Java evaluates arguments left to right. If
    // either provider throws, the module call never happens and the exception reaches the caller
    // of get.
    return proxyProvideMinervaMetricsImageRecEvents(module, loggerProvider.get(), minervaMetricsWriterProvider.get());
  }

  /**
   * Builds a new factory from the given arguments each time. It stores them as passed and resolves
   * none of them.
   */
  public static MinervaMetricsModule_ProvideMinervaMetricsImageRecEventsFactory create(
      MinervaMetricsModule module, Provider<Logger> loggerProvider,
      Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
    return new MinervaMetricsModule_ProvideMinervaMetricsImageRecEventsFactory(module, loggerProvider, minervaMetricsWriterProvider);
  }

  public static MinervaMetrics proxyProvideMinervaMetricsImageRecEvents(
      MinervaMetricsModule instance, Logger logger, MinervaMetricsWriter minervaMetricsWriter) {
    return instance.provideMinervaMetricsImageRecEvents(logger, minervaMetricsWriter);
  }
}
