/*
 * Produces the MinervaMetrics for CloudDrive SDK endpoint-from-cache events through
 * MinervaMetricsModule.provideMinervaMetricsCloudDriveSdkEndpointRetrievedFromCacheEvent. It takes
 * a Logger, a MinervaMetricsWriter and an ArcusSamplingRateControllerProvider from injected
 * providers. Its sibling for endpoints retrieved from the cloud takes only the first two. On each
 * get(), provideInstance resolves the three providers and the static proxy forwards the values to
 * the stored module.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetrics;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetricsWriter;
import com.amazon.gallery.foundation.metrics.minerva.ArcusSamplingRateControllerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinervaMetricsModule_ProvideMinervaMetricsCloudDriveSdkEndpointRetrievedFromCacheEventFactory implements Factory<MinervaMetrics> {
  public final MinervaMetricsModule module;

  public final Provider<Logger> loggerProvider;

  public final Provider<MinervaMetricsWriter> minervaMetricsWriterProvider;

  /**
   * Gives access to the sampling-rate controller provider. Among the factories shown, only this
   * one and the BFF success factory take this dependency.
   */
  public final Provider<ArcusSamplingRateControllerProvider> arcusSamplingRateControllerProvider;

  /**
   * Keeps references only. Resolution is deferred to get(), so a provider that would fail does not
   * fail at construction.
   */
  public MinervaMetricsModule_ProvideMinervaMetricsCloudDriveSdkEndpointRetrievedFromCacheEventFactory(
      MinervaMetricsModule module, Provider<Logger> loggerProvider,
      Provider<MinervaMetricsWriter> minervaMetricsWriterProvider,
      Provider<ArcusSamplingRateControllerProvider> arcusSamplingRateControllerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.minervaMetricsWriterProvider = minervaMetricsWriterProvider;
    this.arcusSamplingRateControllerProvider = arcusSamplingRateControllerProvider;
  }

  @Override
  public MinervaMetrics get() {
    // Each call goes through the full chain again without caching. Repeated calls may hand the
    // module different dependency objects if their own bindings create new ones.
    return provideInstance(module, loggerProvider, minervaMetricsWriterProvider, arcusSamplingRateControllerProvider);
  }

  public static MinervaMetrics provideInstance(MinervaMetricsModule module,
      Provider<Logger> loggerProvider,
      Provider<MinervaMetricsWriter> minervaMetricsWriterProvider,
      Provider<ArcusSamplingRateControllerProvider> arcusSamplingRateControllerProvider) {
    // Resolution order is logger, writer, then sampling-rate controller provider. If any of them
    // throws, the module method is not invoked.
    return proxyProvideMinervaMetricsCloudDriveSdkEndpointRetrievedFromCacheEvent(module, loggerProvider.get(), minervaMetricsWriterProvider.get(), arcusSamplingRateControllerProvider.get());
  }

  public static MinervaMetricsModule_ProvideMinervaMetricsCloudDriveSdkEndpointRetrievedFromCacheEventFactory create(
      MinervaMetricsModule module, Provider<Logger> loggerProvider,
      Provider<MinervaMetricsWriter> minervaMetricsWriterProvider,
      Provider<ArcusSamplingRateControllerProvider> arcusSamplingRateControllerProvider) {
    return new MinervaMetricsModule_ProvideMinervaMetricsCloudDriveSdkEndpointRetrievedFromCacheEventFactory(module, loggerProvider, minervaMetricsWriterProvider, arcusSamplingRateControllerProvider);
  }

  public static MinervaMetrics proxyProvideMinervaMetricsCloudDriveSdkEndpointRetrievedFromCacheEvent(
      MinervaMetricsModule instance, Logger logger,
      MinervaMetricsWriter minervaMetricsWriter,
      ArcusSamplingRateControllerProvider arcusSamplingRateControllerProvider) {
    // The module's result is forwarded without Preconditions.checkNotNull, so a null would reach
    // the caller.
    return instance.provideMinervaMetricsCloudDriveSdkEndpointRetrievedFromCacheEvent(logger, minervaMetricsWriter, arcusSamplingRateControllerProvider);
  }
}
