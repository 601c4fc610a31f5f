/*
 * Builds the MinervaMetricsWriter for this-day events. It takes a Minerva client, an app version
 * dimension provider, an Arcus dimension validator and a logger. A get() call runs through
 * provideInstance, which resolves the stored providers, and then through
 * proxyProvideMinervaMetricsWriterThisDayEvents, which invokes the module and refuses a null
 * writer. The fields are final and set once, so get() may be called repeatedly on one factory.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetricsWriter;
import com.amazon.gallery.foundation.metrics.minerva.AppVersionDimensionProvider;
import com.amazon.gallery.foundation.metrics.minerva.ArcusDimensionValidator;
import com.amazon.minerva.client.common.api.AmazonMinerva;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for MinervaMetricsWriter, from
 * MinervaMetricsModule.provideMinervaMetricsWriterThisDayEvents. The providers are read again on
 * every get() call.
 */
public final class MinervaMetricsModule_ProvideMinervaMetricsWriterThisDayEventsFactory implements Factory<MinervaMetricsWriter> {
  /**
   * Module instance whose provideMinervaMetricsWriterThisDayEvents builds the writer; the same
   * instance is used on every call.
   */
  public final MinervaMetricsModule module;

  /**
   * These providers are only stored here; resolving them is left to provideInstance, at the moment
   * a writer is requested.
   */
  public final Provider<AmazonMinerva> amazonMinervaProvider;

  public final Provider<AppVersionDimensionProvider> appVersionDimensionProviderProvider;

  public final Provider<ArcusDimensionValidator> arcusDimensionValidatorProvider;

  public final Provider<Logger> loggerProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsWriterThisDayEventsFactory(
      MinervaMetricsModule module,
      Provider<AmazonMinerva> amazonMinervaProvider,
      Provider<AppVersionDimensionProvider> appVersionDimensionProviderProvider,
      Provider<ArcusDimensionValidator> arcusDimensionValidatorProvider,
      Provider<Logger> loggerProvider) {
    this.module = module;
    this.amazonMinervaProvider = amazonMinervaProvider;
    this.appVersionDimensionProviderProvider = appVersionDimensionProviderProvider;
    this.arcusDimensionValidatorProvider = arcusDimensionValidatorProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public MinervaMetricsWriter get() {
    // Routes through the static method so the injection path and direct callers share one
    // construction sequence.
    return provideInstance(module, amazonMinervaProvider, appVersionDimensionProviderProvider, arcusDimensionValidatorProvider, loggerProvider);
  }

  public static MinervaMetricsWriter provideInstance(
      MinervaMetricsModule module,
      Provider<AmazonMinerva> amazonMinervaProvider,
      Provider<AppVersionDimensionProvider> appVersionDimensionProviderProvider,
      Provider<ArcusDimensionValidator> arcusDimensionValidatorProvider,
      Provider<Logger> loggerProvider) {
    // Arguments are evaluated left to right: the Minerva client first and the logger last. An
    // exception from any provider stops the sequence before the module is called.
    return proxyProvideMinervaMetricsWriterThisDayEvents(module, amazonMinervaProvider.get(), appVersionDimensionProviderProvider.get(), arcusDimensionValidatorProvider.get(), loggerProvider.get());
  }

  public static MinervaMetricsModule_ProvideMinervaMetricsWriterThisDayEventsFactory create(
      MinervaMetricsModule module,
      Provider<AmazonMinerva> amazonMinervaProvider,
      Provider<AppVersionDimensionProvider> appVersionDimensionProviderProvider,
      Provider<ArcusDimensionValidator> arcusDimensionValidatorProvider,
      Provider<Logger> loggerProvider) {
    // Same effect as the constructor; the arguments keep the constructor's order.
    return new MinervaMetricsModule_ProvideMinervaMetricsWriterThisDayEventsFactory(module, amazonMinervaProvider, appVersionDimensionProviderProvider, arcusDimensionValidatorProvider, loggerProvider);
  }

  public static MinervaMetricsWriter proxyProvideMinervaMetricsWriterThisDayEvents(
      MinervaMetricsModule instance,
      AmazonMinerva amazonMinerva,
      AppVersionDimensionProvider appVersionDimensionProvider,
      ArcusDimensionValidator arcusDimensionValidator,
      Logger logger) {
    // A null return from the module becomes a NullPointerException carrying this message, so
    // consumers can rely on a non-null writer.
    return Preconditions.checkNotNull(instance.provideMinervaMetricsWriterThisDayEvents(amazonMinerva, appVersionDimensionProvider, arcusDimensionValidator, logger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
