/*
 * Supplies a MinervaMetrics object by calling the module's provideMinervaMetricsVoiceShowIntents
 * with a Logger and a MinervaMetricsWriter. The factory stores the module and two providers when
 * it is built. get() passes them to the static provideInstance, which resolves both providers and
 * hands the values through the static proxy method to the module.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetrics;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetricsWriter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Nothing is cached here. Every get() resolves both providers again and calls the module method
 * again, so whether callers share one object depends on the module and the providers.
 */
public final class MinervaMetricsModule_ProvideMinervaMetricsVoiceShowIntentsFactory implements Factory<MinervaMetrics> {
  public final MinervaMetricsModule module;

  public final Provider<Logger> loggerProvider;

  public final Provider<MinervaMetricsWriter> minervaMetricsWriterProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsVoiceShowIntentsFactory(MinervaMetricsModule module,
      Provider<Logger> loggerProvider, Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.minervaMetricsWriterProvider = minervaMetricsWriterProvider;
  }

  @Override
  public MinervaMetrics get() {
    return provideInstance(module, loggerProvider, minervaMetricsWriterProvider);
  }

  public static MinervaMetrics provideInstance(MinervaMetricsModule module, Provider<Logger> loggerProvider,
      Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
    // Java evaluates arguments left to right, so the logger provider is asked before the writer
    // provider.
    return proxyProvideMinervaMetricsVoiceShowIntents(module, loggerProvider.get(), minervaMetricsWriterProvider.get());
  }

  public static MinervaMetricsModule_ProvideMinervaMetricsVoiceShowIntentsFactory create(
      MinervaMetricsModule module, Provider<Logger> loggerProvider,
      Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
    return new MinervaMetricsModule_ProvideMinervaMetricsVoiceShowIntentsFactory(module, loggerProvider, minervaMetricsWriterProvider);
  }

  public static MinervaMetrics proxyProvideMinervaMetricsVoiceShowIntents(MinervaMetricsModule instance, Logger logger,
      MinervaMetricsWriter minervaMetricsWriter) {
    // A null module given at construction is not checked, and it fails only here, with a
    // NullPointerException on the first get().
    return instance.provideMinervaMetricsVoiceShowIntents(logger, minervaMetricsWriter);
  }
}
