/*
 * Produces a MinervaMetrics object from a Logger and a MinervaMetricsWriter, both pulled from
 * providers and passed to MinervaMetricsModule.provideMinervaMetricsImageLoadingEvents. The call
 * goes from get to provideInstance, which resolves the providers, and on to
 * proxyProvideMinervaMetricsImageLoadingEvents, which invokes the module. The module and providers
 * are set once at construction, and results are not kept, so each get runs the chain in full.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetrics;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetricsWriter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinervaMetricsModule_ProvideMinervaMetricsImageLoadingEventsFactory implements Factory<MinervaMetrics> {
  public final MinervaMetricsModule module;

  public final Provider<Logger> loggerProvider;

  public final Provider<MinervaMetricsWriter> minervaMetricsWriterProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsImageLoadingEventsFactory(
      MinervaMetricsModule module, Provider<Logger> loggerProvider,
      Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.minervaMetricsWriterProvider = minervaMetricsWriterProvider;
  }

  @Override
  public MinervaMetrics get() {
    // Resolution is deferred to this call. The providers given at construction are asked for
    // values only here, once per get.
    return provideInstance(module, loggerProvider, minervaMetricsWriterProvider);
  }

  public static MinervaMetrics provideInstance(MinervaMetricsModule module,
      Provider<Logger> loggerProvider, Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
    return proxyProvideMinervaMetricsImageLoadingEvents(module, loggerProvider.get(), minervaMetricsWriterProvider.get());
  }

  public static MinervaMetricsModule_ProvideMinervaMetricsImageLoadingEventsFactory create(
      MinervaMetricsModule module, Provider<Logger> loggerProvider,
      Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
    return new MinervaMetricsModule_ProvideMinervaMetricsImageLoadingEventsFactory(module, loggerProvider, minervaMetricsWriterProvider);
  }

  /**
   * Bypasses the providers, so it can be called with an already-obtained Logger and
   * MinervaMetricsWriter. Its result, null included, is passed back unchanged.
   */
  public static MinervaMetrics proxyProvideMinervaMetricsImageLoadingEvents(
      MinervaMetricsModule instance, Logger logger, MinervaMetricsWriter minervaMetricsWriter) {
    return instance.provideMinervaMetricsImageLoadingEvents(logger, minervaMetricsWriter);
  }
}
