/*
 * Supplies the MinervaMetricsWriter made by the module's provideMinervaMetricsWriterColdBootEvents
 * from a client, an app version dimension provider, a dimension validator and a logger. An
 * instance holds the module and the four providers. get() delegates to the static provideInstance,
 * which resolves the providers and forwards the values via the static proxy method to the module.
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
 * Apart from the module method named in the proxy, it matches the other four-dependency writer
 * factories here, so changes to the writer's dependencies must be made in both the module and this
 * class.
 */
public final class MinervaMetricsModule_ProvideMinervaMetricsWriterColdBootEventsFactory implements Factory<MinervaMetricsWriter> {
  public final MinervaMetricsModule module;

  public final Provider<AmazonMinerva> minervaClientProvider;

  public final Provider<AppVersionDimensionProvider> appVersionDimensionProvider;

  public final Provider<ArcusDimensionValidator> arcusDimensionValidatorProvider;

  public final Provider<Logger> loggerProvider;

  /**
   * The parameter order must match the calls in create and provideInstance. The constructor
   * performs no null checks.
   */
  public MinervaMetricsModule_ProvideMinervaMetricsWriterColdBootEventsFactory(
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
    // Runs the full resolution on every call, since nothing is cached between get() calls.
    return provideInstance(module, minervaClientProvider, appVersionDimensionProvider, arcusDimensionValidatorProvider, loggerProvider);
  }

  public static MinervaMetricsWriter provideInstance(MinervaMetricsModule module,
      Provider<AmazonMinerva> minervaClientProvider,
      Provider<AppVersionDimensionProvider> appVersionDimensionProvider,
      Provider<ArcusDimensionValidator> arcusDimensionValidatorProvider, Provider<Logger> loggerProvider) {
    // Arguments are evaluated left to right: client, app version dimension provider, validator,
    // then logger. A provider that throws prevents the later ones and the module call from
    // running.
    return proxyProvideMinervaMetricsWriterColdBootEvents(module, minervaClientProvider.get(), appVersionDimensionProvider.get(), arcusDimensionValidatorProvider.get(), loggerProvider.get());
  }

  public static MinervaMetricsModule_ProvideMinervaMetricsWriterColdBootEventsFactory create(
      MinervaMetricsModule module, Provider<AmazonMinerva> minervaClientProvider,
      Provider<AppVersionDimensionProvider> appVersionDimensionProvider,
      Provider<ArcusDimensionValidator> arcusDimensionValidatorProvider, Provider<Logger> loggerProvider) {
    // Constructs the factory with the given module and providers. The result is the same as
    // calling the constructor.
    return new MinervaMetricsModule_ProvideMinervaMetricsWriterColdBootEventsFactory(module, minervaClientProvider, appVersionDimensionProvider, arcusDimensionValidatorProvider, loggerProvider);
  }

  public static MinervaMetricsWriter proxyProvideMinervaMetricsWriterColdBootEvents(
      MinervaMetricsModule instance, AmazonMinerva minervaClient,
      AppVersionDimensionProvider appVersionDimensionProvider,
      ArcusDimensionValidator arcusDimensionValidator, Logger logger) {
    // The module receives the client, app version dimension provider, validator and logger in this
    // order, and whatever it returns, including null, goes straight back to the caller.
    return instance.provideMinervaMetricsWriterColdBootEvents(minervaClient, appVersionDimensionProvider, arcusDimensionValidator, logger);
  }
}
