/*
 * Builds a MinervaMetrics object by resolving a Logger, a MinervaMetricsWriter and an
 * ArcusSamplingRateControllerProvider from their javax.inject providers and passing all three to
 * MinervaMetricsModule.provideMinervaMetricsGetFamilyChangesEvents. Control runs from get to the
 * static provideInstance, which does the resolving, and then to the static proxy method, which
 * makes the module call. The module and the three providers are set once in the constructor and
 * shared by every get. Nothing produced is stored, so each get repeats the whole chain.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetrics;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetricsWriter;
import com.amazon.gallery.foundation.metrics.minerva.ArcusSamplingRateControllerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinervaMetricsModule_ProvideMinervaMetricsGetFamilyChangesEventsFactory implements Factory<MinervaMetrics> {
  public final MinervaMetricsModule module;

  public final Provider<Logger> loggerProvider;

  public final Provider<MinervaMetricsWriter> minervaMetricsWriterProvider;

  /**
   * Two layers of provider meet here. This field's get returns the
   * ArcusSamplingRateControllerProvider object itself, and that object, not anything it would
   * produce, is what reaches the module method.
   */
  public final Provider<ArcusSamplingRateControllerProvider> arcusSamplingRateControllerProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsGetFamilyChangesEventsFactory(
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
      Provider<Logger> loggerProvider, Provider<MinervaMetricsWriter> minervaMetricsWriterProvider,
      Provider<ArcusSamplingRateControllerProvider> arcusSamplingRateControllerProvider) {
    // The three values are resolved left to right: logger, then writer, then controller provider.
    // The module's result, null included, is returned without a check.
    return proxyProvideMinervaMetricsGetFamilyChangesEvents(module, loggerProvider.get(), minervaMetricsWriterProvider.get(), arcusSamplingRateControllerProvider.get());
  }

  public static MinervaMetricsModule_ProvideMinervaMetricsGetFamilyChangesEventsFactory create(
      MinervaMetricsModule module, Provider<Logger> loggerProvider,
      Provider<MinervaMetricsWriter> minervaMetricsWriterProvider,
      Provider<ArcusSamplingRateControllerProvider> arcusSamplingRateControllerProvider) {
    return new MinervaMetricsModule_ProvideMinervaMetricsGetFamilyChangesEventsFactory(module, loggerProvider, minervaMetricsWriterProvider, arcusSamplingRateControllerProvider);
  }

  public static MinervaMetrics proxyProvideMinervaMetricsGetFamilyChangesEvents(
      MinervaMetricsModule instance, Logger logger, MinervaMetricsWriter minervaMetricsWriter,
      ArcusSamplingRateControllerProvider arcusSamplingRateControllerProvider) {
    // Takes already-resolved values, so it can be called without any javax.inject Provider. It
    // adds nothing beyond the module call.
    return instance.provideMinervaMetricsGetFamilyChangesEvents(logger, minervaMetricsWriter, arcusSamplingRateControllerProvider);
  }
}
