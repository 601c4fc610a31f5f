/*
 * Supplies the MinervaMetricsWriter built by the module's
 * provideMinervaMetricsWriterBFFClientEvents from a client, an app version dimension provider, a
 * dimension validator and a logger. The factory holds the module and a provider for each of the
 * four. get() calls the static provideInstance, which resolves the providers and forwards the
 * values through the static proxy method to the module.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetricsWriter;
import com.amazon.gallery.foundation.metrics.minerva.AppVersionDimensionProvider;
import com.amazon.gallery.foundation.metrics.minerva.ArcusDimensionValidator;
import com.amazon.minerva.client.common.api.AmazonMinerva;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Its shape matches the APL slideshow and cold boot writer factories, and it differs only in which
 * module method the proxy calls.
 */
public final class MinervaMetricsModule_ProvideMinervaMetricsWriterBFFClientEventsFactory implements Factory<MinervaMetricsWriter> {
  public final MinervaMetricsModule module;

  public final Provider<AmazonMinerva> minervaClientProvider;

  public final Provider<AppVersionDimensionProvider> appVersionDimensionProvider;

  public final Provider<ArcusDimensionValidator> arcusDimensionValidatorProvider;

  public final Provider<Logger> loggerProvider;

  /**
   * The constructor only assigns fields, so the order of the parameters must line up with how
   * create and provideInstance pass them.
   */
  public MinervaMetricsModule_ProvideMinervaMetricsWriterBFFClientEventsFactory(MinervaMetricsModule module,
      Provider<AmazonMinerva> minervaClientProvider,
      Provider<AppVersionDimensionProvider> appVersionDimensionProvider,
      Provider<ArcusDimensionValidator> arcusDimensionValidatorProvider, Provider<Logger> loggerProvider) {
    this.module = module;
    this.minervaClientProvider = minervaClientProvider;
    this.appVersionDimensionProvider = appVersionDimensionProvider;
    this.arcusDimensionValidatorProvider = arcusDimensionValidatorProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public MinervaMetricsWriter get() {
    // Every get() goes through provideInstance, so each call resolves the providers again and
    // calls the module again.
    return provideInstance(module, minervaClientProvider, appVersionDimensionProvider, arcusDimensionValidatorProvider, loggerProvider);
  }

  public static MinervaMetricsWriter provideInstance(MinervaMetricsModule module,
      Provider<AmazonMinerva> minervaClientProvider,
      Provider<AppVersionDimensionProvider> appVersionDimensionProvider,
      Provider<ArcusDimensionValidator> arcusDimensionValidatorProvider, Provider<Logger> loggerProvider) {
    // Java evaluates arguments left to right, so the client provider is resolved first and the
    // logger provider last. If one provider throws, the ones after it are not asked.
    return proxyProvideMinervaMetricsWriterBFFClientEvents(module, minervaClientProvider.get(), appVersionDimensionProvider.get(), arcusDimensionValidatorProvider.get(), loggerProvider.get());
  }

  public static MinervaMetricsModule_ProvideMinervaMetricsWriterBFFClientEventsFactory create(
      MinervaMetricsModule module, Provider<AmazonMinerva> minervaClientProvider,
      Provider<AppVersionDimensionProvider> appVersionDimensionProvider,
      Provider<ArcusDimensionValidator> arcusDimensionValidatorProvider, Provider<Logger> loggerProvider) {
    // Builds a factory exactly as the constructor does, with no validation or caching.
    return new MinervaMetricsModule_ProvideMinervaMetricsWriterBFFClientEventsFactory(module, minervaClientProvider, appVersionDimensionProvider, arcusDimensionValidatorProvider, loggerProvider);
  }

  public static MinervaMetricsWriter proxyProvideMinervaMetricsWriterBFFClientEvents(MinervaMetricsModule instance,
      AmazonMinerva minervaClient, AppVersionDimensionProvider appVersionDimensionProvider,
      ArcusDimensionValidator arcusDimensionValidator, Logger logger) {
    // Passes the resolved client, app version dimension provider, validator and logger to the
    // module, in that order.
    return instance.provideMinervaMetricsWriterBFFClientEvents(minervaClient, appVersionDimensionProvider, arcusDimensionValidator, logger);
  }
}
