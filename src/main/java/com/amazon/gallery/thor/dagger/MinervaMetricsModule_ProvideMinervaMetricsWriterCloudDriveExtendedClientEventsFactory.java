/*
 * Supplies the MinervaMetricsWriter produced by the module's
 * provideMinervaMetricsWriterCloudDriveExtendedClientEvents from four dependencies: a client, an
 * app version dimension provider, a dimension validator and a logger. An instance keeps the module
 * and the four providers. get() sends them through the static provideInstance, which resolves
 * every provider and calls the static proxy method, and that method invokes the module. The static
 * methods can also be used directly without an instance.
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
 * No state changes after construction. The fields are final, so every get() uses the same module
 * and providers.
 */
public final class MinervaMetricsModule_ProvideMinervaMetricsWriterCloudDriveExtendedClientEventsFactory implements Factory<MinervaMetricsWriter> {
  public final MinervaMetricsModule module;

  public final Provider<AmazonMinerva> minervaClientProvider;

  public final Provider<AppVersionDimensionProvider> appVersionDimensionProvider;

  public final Provider<ArcusDimensionValidator> arcusDimensionValidatorProvider;

  public final Provider<Logger> loggerProvider;

  /**
   * Assigns the module and providers as given. Null values are not rejected here and only fail
   * when get() dereferences them.
   */
  public MinervaMetricsModule_ProvideMinervaMetricsWriterCloudDriveExtendedClientEventsFactory(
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
    // Delegates unconditionally and caches nothing, so two get() calls make two module calls.
    return provideInstance(module, minervaClientProvider, appVersionDimensionProvider, arcusDimensionValidatorProvider, loggerProvider);
  }

  public static MinervaMetricsWriter provideInstance(MinervaMetricsModule module,
      Provider<AmazonMinerva> minervaClientProvider,
      Provider<AppVersionDimensionProvider> appVersionDimensionProvider,
      Provider<ArcusDimensionValidator> arcusDimensionValidatorProvider, Provider<Logger> loggerProvider) {
    // Resolution order follows the argument list: client, app version dimension provider,
    // validator, logger. An exception from an earlier provider stops the later ones from being
    // asked.
    return proxyProvideMinervaMetricsWriterCloudDriveExtendedClientEvents(module, minervaClientProvider.get(), appVersionDimensionProvider.get(), arcusDimensionValidatorProvider.get(), loggerProvider.get());
  }

  public static MinervaMetricsModule_ProvideMinervaMetricsWriterCloudDriveExtendedClientEventsFactory create(
      MinervaMetricsModule module, Provider<AmazonMinerva> minervaClientProvider,
      Provider<AppVersionDimensionProvider> appVersionDimensionProvider,
      Provider<ArcusDimensionValidator> arcusDimensionValidatorProvider, Provider<Logger> loggerProvider) {
    // Has the same effect as the constructor. It is a static factory method with no extra logic.
    return new MinervaMetricsModule_ProvideMinervaMetricsWriterCloudDriveExtendedClientEventsFactory(module, minervaClientProvider, appVersionDimensionProvider, arcusDimensionValidatorProvider, loggerProvider);
  }

  public static MinervaMetricsWriter proxyProvideMinervaMetricsWriterCloudDriveExtendedClientEvents(
      MinervaMetricsModule instance, AmazonMinerva minervaClient,
      AppVersionDimensionProvider appVersionDimensionProvider,
      ArcusDimensionValidator arcusDimensionValidator, Logger logger) {
    // Argument order here is the module method's parameter order, so reordering either side would
    // pass values to the wrong parameters where types allow.
    return instance.provideMinervaMetricsWriterCloudDriveExtendedClientEvents(minervaClient, appVersionDimensionProvider, arcusDimensionValidator, logger);
  }
}
