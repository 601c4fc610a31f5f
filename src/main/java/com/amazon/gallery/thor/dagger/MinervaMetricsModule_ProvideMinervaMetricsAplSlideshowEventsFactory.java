/*
 * Supplies a MinervaMetrics for slideshow events by calling
 * MinervaMetricsModule.provideMinervaMetricsAplSlideshowEvents with a Logger and a
 * MinervaMetricsWriter. get() passes the stored providers to the static provideInstance, which
 * resolves logger then writer once per call and calls the proxy. Unlike the other module factories
 * in this package, the proxy applies no null check, so whatever the module returns, null included,
 * goes straight back to the caller of get().
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetrics;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetricsWriter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinervaMetricsModule_ProvideMinervaMetricsAplSlideshowEventsFactory implements Factory<MinervaMetrics> {
  public final MinervaMetricsModule module;

  public final Provider<Logger> loggerProvider;

  public final Provider<MinervaMetricsWriter> minervaMetricsWriterProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsAplSlideshowEventsFactory(
      MinervaMetricsModule module,
      Provider<Logger> loggerProvider,
      Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.minervaMetricsWriterProvider = minervaMetricsWriterProvider;
  }

  @Override
  public MinervaMetrics get() {
    return provideInstance(module, loggerProvider, minervaMetricsWriterProvider);
  }

  public static MinervaMetrics provideInstance(
      MinervaMetricsModule module,
      Provider<Logger> loggerProvider,
      Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
    // The logger is resolved before the writer; an exception from the logger provider means the
    // writer provider is never called.
    return proxyProvideMinervaMetricsAplSlideshowEvents(
        module, loggerProvider.get(), minervaMetricsWriterProvider.get());
  }

  public static MinervaMetricsModule_ProvideMinervaMetricsAplSlideshowEventsFactory create(
      MinervaMetricsModule module,
      Provider<Logger> loggerProvider,
      Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
    return new MinervaMetricsModule_ProvideMinervaMetricsAplSlideshowEventsFactory(
        module, loggerProvider, minervaMetricsWriterProvider);
  }

  /** Proxies {@link MinervaMetricsModule#provideMinervaMetricsAplSlideshowEvents(Logger, MinervaMetricsWriter)}. */
  public static MinervaMetrics proxyProvideMinervaMetricsAplSlideshowEvents(MinervaMetricsModule instance, Logger logger, MinervaMetricsWriter minervaMetricsWriter) {
    // The module's return value passes through unchanged. A null here is not turned into an
    // exception, so any handling of null is left to whoever calls get().
    return instance.provideMinervaMetricsAplSlideshowEvents(logger, minervaMetricsWriter);
  }
}
