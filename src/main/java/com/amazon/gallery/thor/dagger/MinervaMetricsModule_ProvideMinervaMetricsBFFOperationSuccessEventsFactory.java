/*
 * Builds the MinervaMetrics for BFF operation success events from
 * MinervaMetricsModule.provideMinervaMetricsBFFOperationSuccessEvents. Unlike the failure variant,
 * it needs a third input: an ArcusSamplingRateControllerProvider, itself obtained through a
 * javax.inject Provider. get() resolves all three providers in order and sends the values through
 * the static proxy to the stored module.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetrics;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetricsWriter;
import com.amazon.gallery.foundation.metrics.minerva.ArcusSamplingRateControllerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinervaMetricsModule_ProvideMinervaMetricsBFFOperationSuccessEventsFactory implements Factory<MinervaMetrics> {
  public final MinervaMetricsModule module;

  public final Provider<Logger> loggerProvider;

  public final Provider<MinervaMetricsWriter> minervaMetricsWriterProvider;

  /**
   * A Provider of an ArcusSamplingRateControllerProvider. The outer get() yields the object the
   * module method receives, so the module sees the resolved value and never this wrapper.
   */
  public final Provider<ArcusSamplingRateControllerProvider> arcusSamplingRateControllerProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsBFFOperationSuccessEventsFactory(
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
    // No result is kept between calls. Every get() resolves all three providers again and reaches
    // the module again.
    return provideInstance(module, loggerProvider, minervaMetricsWriterProvider, arcusSamplingRateControllerProvider);
  }

  public static MinervaMetrics provideInstance(MinervaMetricsModule module,
      Provider<Logger> loggerProvider,
      Provider<MinervaMetricsWriter> minervaMetricsWriterProvider,
      Provider<ArcusSamplingRateControllerProvider> arcusSamplingRateControllerProvider) {
    // Arguments resolve left to right: logger, then writer, then sampling-rate controller
    // provider. An exception from an earlier provider skips the later ones and the module call.
    return proxyProvideMinervaMetricsBFFOperationSuccessEvents(module, loggerProvider.get(), minervaMetricsWriterProvider.get(), arcusSamplingRateControllerProvider.get());
  }

  /**
   * Static entry point that only wraps the given providers. Nothing is resolved until get() is
   * called on the returned factory.
   */
  public static MinervaMetricsModule_ProvideMinervaMetricsBFFOperationSuccessEventsFactory create(
      MinervaMetricsModule module, Provider<Logger> loggerProvider,
      Provider<MinervaMetricsWriter> minervaMetricsWriterProvider,
      Provider<ArcusSamplingRateControllerProvider> arcusSamplingRateControllerProvider) {
    return new MinervaMetricsModule_ProvideMinervaMetricsBFFOperationSuccessEventsFactory(module, loggerProvider, minervaMetricsWriterProvider, arcusSamplingRateControllerProvider);
  }

  public static MinervaMetrics proxyProvideMinervaMetricsBFFOperationSuccessEvents(
      MinervaMetricsModule instance, Logger logger,
      MinervaMetricsWriter minervaMetricsWriter,
      ArcusSamplingRateControllerProvider arcusSamplingRateControllerProvider) {
    // Passes the module's result back unchecked, so a null return is not caught here.
    return instance.provideMinervaMetricsBFFOperationSuccessEvents(logger, minervaMetricsWriter, arcusSamplingRateControllerProvider);
  }
}
