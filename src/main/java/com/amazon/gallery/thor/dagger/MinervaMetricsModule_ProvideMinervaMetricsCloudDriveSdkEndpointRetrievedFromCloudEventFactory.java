/*
 * Supplies the MinervaMetrics for CloudDrive SDK endpoint-from-cloud events by calling
 * MinervaMetricsModule.provideMinervaMetricsCloudDriveSdkEndpointRetrievedFromCloudEvent with a
 * resolved Logger and MinervaMetricsWriter. The call chain runs get(), then provideInstance, then
 * the static proxy; only the proxy touches the module.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetrics;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetricsWriter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinervaMetricsModule_ProvideMinervaMetricsCloudDriveSdkEndpointRetrievedFromCloudEventFactory implements Factory<MinervaMetrics> {
  public final MinervaMetricsModule module;

  public final Provider<Logger> loggerProvider;

  public final Provider<MinervaMetricsWriter> minervaMetricsWriterProvider;

  /**
   * Stores the module and the two providers without resolving them.
   */
  public MinervaMetricsModule_ProvideMinervaMetricsCloudDriveSdkEndpointRetrievedFromCloudEventFactory(
      MinervaMetricsModule module, Provider<Logger> loggerProvider,
      Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.minervaMetricsWriterProvider = minervaMetricsWriterProvider;
  }

  @Override
  public MinervaMetrics get() {
    // Every invocation resolves both providers and calls the module again, because no instance is
    // held between calls.
    return provideInstance(module, loggerProvider, minervaMetricsWriterProvider);
  }

  public static MinervaMetrics provideInstance(MinervaMetricsModule module,
      Provider<Logger> loggerProvider,
      Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
    // The logger is obtained before the writer. A failure in either stops the call before the
    // module runs.
    return proxyProvideMinervaMetricsCloudDriveSdkEndpointRetrievedFromCloudEvent(module, loggerProvider.get(), minervaMetricsWriterProvider.get());
  }

  public static MinervaMetricsModule_ProvideMinervaMetricsCloudDriveSdkEndpointRetrievedFromCloudEventFactory create(
      MinervaMetricsModule module, Provider<Logger> loggerProvider,
      Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
    return new MinervaMetricsModule_ProvideMinervaMetricsCloudDriveSdkEndpointRetrievedFromCloudEventFactory(module, loggerProvider, minervaMetricsWriterProvider);
  }

  /**
   * Static form taking already resolved values. Code that holds a module, a logger and a writer
   * can call the module method through it without any providers.
   */
  public static MinervaMetrics proxyProvideMinervaMetricsCloudDriveSdkEndpointRetrievedFromCloudEvent(
      MinervaMetricsModule instance, Logger logger,
      MinervaMetricsWriter minervaMetricsWriter) {
    // No null check is applied, so the module's return value goes back exactly as produced.
    return instance.provideMinervaMetricsCloudDriveSdkEndpointRetrievedFromCloudEvent(logger, minervaMetricsWriter);
  }
}
