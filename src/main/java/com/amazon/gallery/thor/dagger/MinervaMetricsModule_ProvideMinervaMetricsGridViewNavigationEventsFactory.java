/*
 * Produces a MinervaMetrics object for Dagger by taking a Logger and a MinervaMetricsWriter from
 * their providers and passing them to
 * MinervaMetricsModule.provideMinervaMetricsGridViewNavigationEvents. get forwards the stored
 * fields to the static provideInstance, which resolves the providers and calls the static proxy,
 * and the proxy calls the module. No result is stored, so each get resolves and builds again.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetrics;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetricsWriter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinervaMetricsModule_ProvideMinervaMetricsGridViewNavigationEventsFactory implements Factory<MinervaMetrics> {
  public final MinervaMetricsModule module;

  public final Provider<Logger> loggerProvider;

  public final Provider<MinervaMetricsWriter> minervaMetricsWriterProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsGridViewNavigationEventsFactory(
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
    return proxyProvideMinervaMetricsGridViewNavigationEvents(module, loggerProvider.get(), minervaMetricsWriterProvider.get());
  }

  /**
   * Returns a new factory on each call, holding exactly the arguments passed. Two calls with the
   * same arguments give two distinct factories that share the same module and providers.
   */
  public static MinervaMetricsModule_ProvideMinervaMetricsGridViewNavigationEventsFactory create(
      MinervaMetricsModule module, Provider<Logger> loggerProvider,
      Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
    return new MinervaMetricsModule_ProvideMinervaMetricsGridViewNavigationEventsFactory(module, loggerProvider, minervaMetricsWriterProvider);
  }

  public static MinervaMetrics proxyProvideMinervaMetricsGridViewNavigationEvents(
      MinervaMetricsModule instance, Logger logger, MinervaMetricsWriter minervaMetricsWriter) {
    // Returns whatever the module method returns, null included, since this path has no null
    // check.
    return instance.provideMinervaMetricsGridViewNavigationEvents(logger, minervaMetricsWriter);
  }
}
