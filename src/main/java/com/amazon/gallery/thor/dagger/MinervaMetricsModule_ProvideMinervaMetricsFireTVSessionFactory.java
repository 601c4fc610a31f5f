/*
 * Supplies a MinervaMetrics object to Dagger by taking a Logger and a MinervaMetricsWriter from
 * their providers and passing both to MinervaMetricsModule.provideMinervaMetricsFireTVSession.
 * Control runs from get to the static provideInstance, which resolves the two providers, and then
 * to proxyProvideMinervaMetricsFireTVSession, which makes the module call. The module and
 * providers are fixed at construction, and no result is kept, so every get resolves both providers
 * and calls the module again.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetrics;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetricsWriter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinervaMetricsModule_ProvideMinervaMetricsFireTVSessionFactory implements Factory<MinervaMetrics> {
  public final MinervaMetricsModule module;

  public final Provider<Logger> loggerProvider;

  public final Provider<MinervaMetricsWriter> minervaMetricsWriterProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsFireTVSessionFactory(MinervaMetricsModule module,
      Provider<Logger> loggerProvider, Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.minervaMetricsWriterProvider = minervaMetricsWriterProvider;
  }

  @Override
  public MinervaMetrics get() {
    // Hands the stored module and providers to the static path, so get and a direct
    // provideInstance call with the same arguments follow identical steps.
    return provideInstance(module, loggerProvider, minervaMetricsWriterProvider);
  }

  public static MinervaMetrics provideInstance(MinervaMetricsModule module,
      Provider<Logger> loggerProvider, Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
    // Java evaluates arguments left to right, so the logger is fetched before the writer, and if
    // the logger provider throws, the writer is never asked. The module's result, null included,
    // is returned unchanged because this path has no null check.
    return proxyProvideMinervaMetricsFireTVSession(module, loggerProvider.get(), minervaMetricsWriterProvider.get());
  }

  public static MinervaMetricsModule_ProvideMinervaMetricsFireTVSessionFactory create(
      MinervaMetricsModule module, Provider<Logger> loggerProvider,
      Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
    return new MinervaMetricsModule_ProvideMinervaMetricsFireTVSessionFactory(module, loggerProvider, minervaMetricsWriterProvider);
  }

  public static MinervaMetrics proxyProvideMinervaMetricsFireTVSession(MinervaMetricsModule instance,
      Logger logger, MinervaMetricsWriter minervaMetricsWriter) {
    return instance.provideMinervaMetricsFireTVSession(logger, minervaMetricsWriter);
  }
}
