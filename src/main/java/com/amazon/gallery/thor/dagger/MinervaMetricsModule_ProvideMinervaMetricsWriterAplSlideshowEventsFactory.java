/*
 * Supplies the MinervaMetricsWriter that the module's
 * provideMinervaMetricsWriterAplSlideshowEvents builds from four dependencies: a client, an app
 * version dimension provider, a dimension validator and a logger. An instance keeps the module and
 * one provider per dependency. get() forwards them to the static provideInstance, which resolves
 * each provider and passes the values through the static proxy method to the module. The static
 * methods also let a caller build a writer from providers, or from already resolved values,
 * without an instance.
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
 * The fields are final and set only by the constructor, so one factory resolves from the same
 * module and the same four providers for its whole life.
 */
public final class MinervaMetricsModule_ProvideMinervaMetricsWriterAplSlideshowEventsFactory implements Factory<MinervaMetricsWriter> {
  public final MinervaMetricsModule module;

  public final Provider<AmazonMinerva> minervaClientProvider;

  public final Provider<AppVersionDimensionProvider> appVersionDimensionProvider;

  public final Provider<ArcusDimensionValidator> arcusDimensionValidatorProvider;

  public final Provider<Logger> loggerProvider;

  /**
   * References are stored as given, with no null checks. A null module or provider fails only once
   * get() runs.
   */
  public MinervaMetricsModule_ProvideMinervaMetricsWriterAplSlideshowEventsFactory(
      MinervaMetricsModule module, Provider<AmazonMinerva> minervaClientProvider,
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
    return provideInstance(module, minervaClientProvider, appVersionDimensionProvider, arcusDimensionValidatorProvider, loggerProvider);
  }

  public static MinervaMetricsWriter provideInstance(MinervaMetricsModule module,
      Provider<AmazonMinerva> minervaClientProvider,
      Provider<AppVersionDimensionProvider> appVersionDimensionProvider,
      Provider<ArcusDimensionValidator> arcusDimensionValidatorProvider, Provider<Logger> loggerProvider) {
    // Each call resolves all four providers, client first and logger last, because Java evaluates
    // arguments left to right. No result is kept between calls, so repeated get() calls repeat the
    // module call.
    return proxyProvideMinervaMetricsWriterAplSlideshowEvents(module, minervaClientProvider.get(), appVersionDimensionProvider.get(), arcusDimensionValidatorProvider.get(), loggerProvider.get());
  }

  /**
   * Gives the same result as the constructor and adds no checks or caching.
   */
  public static MinervaMetricsModule_ProvideMinervaMetricsWriterAplSlideshowEventsFactory create(
      MinervaMetricsModule module, Provider<AmazonMinerva> minervaClientProvider,
      Provider<AppVersionDimensionProvider> appVersionDimensionProvider,
      Provider<ArcusDimensionValidator> arcusDimensionValidatorProvider, Provider<Logger> loggerProvider) {
    return new MinervaMetricsModule_ProvideMinervaMetricsWriterAplSlideshowEventsFactory(module, minervaClientProvider, appVersionDimensionProvider, arcusDimensionValidatorProvider, loggerProvider);
  }

  public static MinervaMetricsWriter proxyProvideMinervaMetricsWriterAplSlideshowEvents(
      MinervaMetricsModule instance, AmazonMinerva minervaClient,
      AppVersionDimensionProvider appVersionDimensionProvider,
      ArcusDimensionValidator arcusDimensionValidator, Logger logger) {
    // Arguments reach the module in its parameter order: client, app version dimension provider,
    // validator, logger.
    return instance.provideMinervaMetricsWriterAplSlideshowEvents(minervaClient, appVersionDimensionProvider, arcusDimensionValidator, logger);
  }
}
