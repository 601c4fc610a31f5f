/*
 * Supplies the MinervaMetricsWriter created by the module's
 * provideMinervaMetricsWriterCloudDriveSdkEndpointEvents, which needs a client, an app version
 * dimension provider, a dimension validator and a logger. The factory stores the module and one
 * provider per dependency. get() hands them to the static provideInstance, which resolves each
 * provider and passes the results through the static proxy method to the module.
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
 * The fields are public final, so after construction other code can read them but cannot replace
 * the module or any provider.
 */
public final class MinervaMetricsModule_ProvideMinervaMetricsWriterCloudDriveSdkEndpointEventsFactory implements Factory<MinervaMetricsWriter> {
  public final MinervaMetricsModule module;

  public final Provider<AmazonMinerva> minervaClientProvider;

  public final Provider<AppVersionDimensionProvider> appVersionDimensionProvider;

  public final Provider<ArcusDimensionValidator> arcusDimensionValidatorProvider;

  public final Provider<Logger> loggerProvider;

  /**
   * Assigns each argument to its field with no checks. A null module or provider shows up as a
   * NullPointerException on the first get().
   */
  public MinervaMetricsModule_ProvideMinervaMetricsWriterCloudDriveSdkEndpointEventsFactory(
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
    // Nothing is memoised here. Each call resolves the four providers again and asks the module
    // for a writer again.
    return provideInstance(module, minervaClientProvider, appVersionDimensionProvider, arcusDimensionValidatorProvider, loggerProvider);
  }

  public static MinervaMetricsWriter provideInstance(MinervaMetricsModule module,
      Provider<AmazonMinerva> minervaClientProvider,
      Provider<AppVersionDimensionProvider> appVersionDimensionProvider,
      Provider<ArcusDimensionValidator> arcusDimensionValidatorProvider, Provider<Logger> loggerProvider) {
    // Providers are resolved left to right, client to logger. Whether they return shared or new
    // objects is up to each provider.
    return proxyProvideMinervaMetricsWriterCloudDriveSdkEndpointEvents(module, minervaClientProvider.get(), appVersionDimensionProvider.get(), arcusDimensionValidatorProvider.get(), loggerProvider.get());
  }

  public static MinervaMetricsModule_ProvideMinervaMetricsWriterCloudDriveSdkEndpointEventsFactory create(
      MinervaMetricsModule module, Provider<AmazonMinerva> minervaClientProvider,
      Provider<AppVersionDimensionProvider> appVersionDimensionProvider,
      Provider<ArcusDimensionValidator> arcusDimensionValidatorProvider, Provider<Logger> loggerProvider) {
    // Same outcome as the constructor, reachable without naming the constructor.
    return new MinervaMetricsModule_ProvideMinervaMetricsWriterCloudDriveSdkEndpointEventsFactory(module, minervaClientProvider, appVersionDimensionProvider, arcusDimensionValidatorProvider, loggerProvider);
  }

  public static MinervaMetricsWriter proxyProvideMinervaMetricsWriterCloudDriveSdkEndpointEvents(
      MinervaMetricsModule instance, AmazonMinerva minervaClient,
      AppVersionDimensionProvider appVersionDimensionProvider,
      ArcusDimensionValidator arcusDimensionValidator, Logger logger) {
    // Forwards the four resolved values in the module method's parameter order: client, app
    // version dimension provider, validator, logger.
    return instance.provideMinervaMetricsWriterCloudDriveSdkEndpointEvents(minervaClient, appVersionDimensionProvider, arcusDimensionValidator, logger);
  }
}
