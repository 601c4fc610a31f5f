/*
 * Supplies a MinervaMetrics object by resolving a Logger and a MinervaMetricsWriter from their
 * providers and giving both to MinervaMetricsModule.provideMinervaMetricsImageCacheEvents. get
 * hands the stored fields to the static provideInstance, which resolves them, and the static proxy
 * then calls the module. Because nothing is cached here, each get resolves both providers and
 * calls the module once more.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetrics;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetricsWriter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinervaMetricsModule_ProvideMinervaMetricsImageCacheEventsFactory implements Factory<MinervaMetrics> {
  public final MinervaMetricsModule module;

  public final Provider<Logger> loggerProvider;

  public final Provider<MinervaMetricsWriter> minervaMetricsWriterProvider;

  /**
   * Stores the module and providers without resolving them. No Logger or writer is fetched until
   * get or provideInstance runs.
   */
  public MinervaMetricsModule_ProvideMinervaMetricsImageCacheEventsFactory(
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
    return proxyProvideMinervaMetricsImageCacheEvents(module, loggerProvider.get(), minervaMetricsWriterProvider.get());
  }

  public static MinervaMetricsModule_ProvideMinervaMetricsImageCacheEventsFactory create(
      MinervaMetricsModule module, Provider<Logger> loggerProvider,
      Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
    return new MinervaMetricsModule_ProvideMinervaMetricsImageCacheEventsFactory(module, loggerProvider, minervaMetricsWriterProvider);
  }

  public static MinervaMetrics proxyProvideMinervaMetricsImageCacheEvents(
      MinervaMetricsModule instance, Logger logger, MinervaMetricsWriter minervaMetricsWriter) {
    // A null from the module method reaches the caller unchanged, because no check is made on this
    // path.
    return instance.provideMinervaMetricsImageCacheEvents(logger, minervaMetricsWriter);
  }
}
