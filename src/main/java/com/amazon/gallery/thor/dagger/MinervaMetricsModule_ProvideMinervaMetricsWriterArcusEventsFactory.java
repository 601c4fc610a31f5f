/*
 * Supplies the MinervaMetricsWriter returned by the module's
 * provideMinervaMetricsWriterArcusEvents. The factory holds the module and providers for a client,
 * an app version dimension provider and a logger. get() passes them to the static provideInstance,
 * which resolves each provider and forwards the values through the static proxy method to the
 * module.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetricsWriter;
import com.amazon.gallery.foundation.metrics.minerva.AppVersionDimensionProvider;
import com.amazon.minerva.client.common.api.AmazonMinerva;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Unlike the other writer factories here, this one takes no ArcusDimensionValidator, so the module
 * receives only three dependencies.
 */
public final class MinervaMetricsModule_ProvideMinervaMetricsWriterArcusEventsFactory implements Factory<MinervaMetricsWriter> {
  public final MinervaMetricsModule module;

  public final Provider<AmazonMinerva> minervaClientProvider;

  public final Provider<AppVersionDimensionProvider> appVersionDimensionProvider;

  public final Provider<Logger> loggerProvider;

  /**
   * Stores the module and providers without checking them. A null value surfaces as a
   * NullPointerException at the first get().
   */
  public MinervaMetricsModule_ProvideMinervaMetricsWriterArcusEventsFactory(MinervaMetricsModule module,
      Provider<AmazonMinerva> minervaClientProvider,
      Provider<AppVersionDimensionProvider> appVersionDimensionProvider, Provider<Logger> loggerProvider) {
    this.module = module;
    this.minervaClientProvider = minervaClientProvider;
    this.appVersionDimensionProvider = appVersionDimensionProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public MinervaMetricsWriter get() {
    // Delegates on every call. Nothing is cached, so each get() yields whatever the module method
    // returns for freshly resolved dependencies.
    return provideInstance(module, minervaClientProvider, appVersionDimensionProvider, loggerProvider);
  }

  public static MinervaMetricsWriter provideInstance(MinervaMetricsModule module,
      Provider<AmazonMinerva> minervaClientProvider,
      Provider<AppVersionDimensionProvider> appVersionDimensionProvider, Provider<Logger> loggerProvider) {
    // The providers are queried left to right: client, then app version dimension provider, then
    // logger.
    return proxyProvideMinervaMetricsWriterArcusEvents(module, minervaClientProvider.get(), appVersionDimensionProvider.get(), loggerProvider.get());
  }

  public static MinervaMetricsModule_ProvideMinervaMetricsWriterArcusEventsFactory create(MinervaMetricsModule module,
      Provider<AmazonMinerva> minervaClientProvider,
      Provider<AppVersionDimensionProvider> appVersionDimensionProvider, Provider<Logger> loggerProvider) {
    // Same as calling the constructor, offered as a static entry point.
    return new MinervaMetricsModule_ProvideMinervaMetricsWriterArcusEventsFactory(module, minervaClientProvider, appVersionDimensionProvider, loggerProvider);
  }

  public static MinervaMetricsWriter proxyProvideMinervaMetricsWriterArcusEvents(MinervaMetricsModule instance,
      AmazonMinerva minervaClient, AppVersionDimensionProvider appVersionDimensionProvider, Logger logger) {
    // The module method sees the three values in this order: client, app version dimension
    // provider, logger.
    return instance.provideMinervaMetricsWriterArcusEvents(minervaClient, appVersionDimensionProvider, logger);
  }
}
