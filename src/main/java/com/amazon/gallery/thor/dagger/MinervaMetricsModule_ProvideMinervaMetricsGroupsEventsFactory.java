/*
 * Provides a MinervaMetrics object by fetching a Logger and a MinervaMetricsWriter from providers
 * and handing them to MinervaMetricsModule.provideMinervaMetricsGroupsEvents. The path runs get,
 * then provideInstance, which resolves the providers, then proxyProvideMinervaMetricsGroupsEvents,
 * which calls the module. The module and providers are shared across calls, and the result is not
 * kept, so repeated gets repeat the whole chain.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetrics;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetricsWriter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinervaMetricsModule_ProvideMinervaMetricsGroupsEventsFactory implements Factory<MinervaMetrics> {
  /**
   * Holds the module whose provideMinervaMetricsGroupsEvents method does the construction. The
   * same object serves every get of this factory.
   */
  public final MinervaMetricsModule module;

  public final Provider<Logger> loggerProvider;

  public final Provider<MinervaMetricsWriter> minervaMetricsWriterProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsGroupsEventsFactory(MinervaMetricsModule module,
      Provider<Logger> loggerProvider, Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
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
    // Each call pulls fresh values from both providers, logger first, so the module receives
    // whatever the providers supply at that moment.
    return proxyProvideMinervaMetricsGroupsEvents(module, loggerProvider.get(), minervaMetricsWriterProvider.get());
  }

  public static MinervaMetricsModule_ProvideMinervaMetricsGroupsEventsFactory create(
      MinervaMetricsModule module, Provider<Logger> loggerProvider,
      Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
    return new MinervaMetricsModule_ProvideMinervaMetricsGroupsEventsFactory(module, loggerProvider, minervaMetricsWriterProvider);
  }

  public static MinervaMetrics proxyProvideMinervaMetricsGroupsEvents(MinervaMetricsModule instance,
      Logger logger, MinervaMetricsWriter minervaMetricsWriter) {
    return instance.provideMinervaMetricsGroupsEvents(logger, minervaMetricsWriter);
  }
}
