/*
 * Supplies the MinervaMetrics instance for disabled-setting cloud fetch success events, following
 * the same path as the failure-events factory but calling
 * MinervaMetricsModule.provideDisabledSettingCloudFetchSuccessEvents. get passes the stored
 * providers to provideInstance, which resolves the logger, metrics writer and sampling-rate
 * controller provider and hands them to the proxy method, which calls the module; create builds
 * the factory.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetrics;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetricsWriter;
import com.amazon.gallery.foundation.metrics.minerva.ArcusSamplingRateControllerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinervaMetricsModule_ProvideDisabledSettingCloudFetchSuccessEventsFactory implements Factory<MinervaMetrics> {
  /**
   * Holds the module and the three providers unresolved; nothing is cached, so every get call asks
   * each provider again.
   */
  public final MinervaMetricsModule module;

  public final Provider<Logger> loggerProvider;

  public final Provider<MinervaMetricsWriter> minervaMetricsWriterProvider;

  /**
   * Whatever this provider returns is passed to the module as is, with no further resolution in
   * this factory.
   */
  public final Provider<ArcusSamplingRateControllerProvider> arcusSamplingRateControllerProvider;

  public MinervaMetricsModule_ProvideDisabledSettingCloudFetchSuccessEventsFactory(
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
    return provideInstance(module, loggerProvider, minervaMetricsWriterProvider, arcusSamplingRateControllerProvider);
  }

  public static MinervaMetrics provideInstance(MinervaMetricsModule module,
      Provider<Logger> loggerProvider,
      Provider<MinervaMetricsWriter> minervaMetricsWriterProvider,
      Provider<ArcusSamplingRateControllerProvider> arcusSamplingRateControllerProvider) {
    // The logger is resolved first, then the writer, then the controller provider, since Java
    // evaluates arguments left to right; an exception stops the later ones from being resolved.
    return proxyProvideDisabledSettingCloudFetchSuccessEvents(module, loggerProvider.get(), minervaMetricsWriterProvider.get(), arcusSamplingRateControllerProvider.get());
  }

  public static MinervaMetricsModule_ProvideDisabledSettingCloudFetchSuccessEventsFactory create(
      MinervaMetricsModule module, Provider<Logger> loggerProvider,
      Provider<MinervaMetricsWriter> minervaMetricsWriterProvider,
      Provider<ArcusSamplingRateControllerProvider> arcusSamplingRateControllerProvider) {
    return new MinervaMetricsModule_ProvideDisabledSettingCloudFetchSuccessEventsFactory(module, loggerProvider, minervaMetricsWriterProvider, arcusSamplingRateControllerProvider);
  }

  public static MinervaMetrics proxyProvideDisabledSettingCloudFetchSuccessEvents(
      MinervaMetricsModule instance, Logger logger, MinervaMetricsWriter minervaMetricsWriter,
      ArcusSamplingRateControllerProvider arcusSamplingRateControllerProvider) {
    // The module's return value is passed straight through without a null check, unlike the
    // ApplicationModule factories, so a null result reaches whoever called get.
    return instance.provideDisabledSettingCloudFetchSuccessEvents(logger, minervaMetricsWriter, arcusSamplingRateControllerProvider);
  }
}
