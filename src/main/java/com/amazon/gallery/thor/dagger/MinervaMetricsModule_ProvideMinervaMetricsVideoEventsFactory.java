/*
 * Provides a MinervaMetrics to Dagger by calling
 * MinervaMetricsModule.provideMinervaMetricsVideoEvents with a Logger and a MinervaMetricsWriter.
 * get delegates to provideInstance, which resolves both providers and passes the values and the
 * module to the proxy method that makes the call. No instance is retained, so each get repeats the
 * lookups and the module call.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetrics;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetricsWriter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinervaMetricsModule_ProvideMinervaMetricsVideoEventsFactory implements Factory<MinervaMetrics> {
    public final MinervaMetricsModule module;
    public final Provider<Logger> loggerProvider;
    public final Provider<MinervaMetricsWriter> minervaMetricsWriterProvider;

    /**
     * Stores references only, so a null argument goes unnoticed until get runs.
     */
    public MinervaMetricsModule_ProvideMinervaMetricsVideoEventsFactory(MinervaMetricsModule module, Provider<Logger> loggerProvider, Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.minervaMetricsWriterProvider = minervaMetricsWriterProvider;
    }

    public MinervaMetrics get() {
        return provideInstance(module, loggerProvider, minervaMetricsWriterProvider);
    }

    public static MinervaMetrics provideInstance(MinervaMetricsModule module, Provider<Logger> loggerProvider, Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
        // The logger provider is asked first and the writer provider second. An exception from
        // either propagates out of get.
        return proxyProvideMinervaMetricsVideoEvents(module, loggerProvider.get(), minervaMetricsWriterProvider.get());
    }

    public static MinervaMetricsModule_ProvideMinervaMetricsVideoEventsFactory create(MinervaMetricsModule module, Provider<Logger> loggerProvider, Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
        return new MinervaMetricsModule_ProvideMinervaMetricsVideoEventsFactory(module, loggerProvider, minervaMetricsWriterProvider);
    }

    /**
     * A null instance fails here with NullPointerException. Otherwise the module's return value
     * passes straight through.
     */
    public static MinervaMetrics proxyProvideMinervaMetricsVideoEvents(MinervaMetricsModule instance, Logger logger, MinervaMetricsWriter minervaMetricsWriter) {
        return instance.provideMinervaMetricsVideoEvents(logger, minervaMetricsWriter);
    }
}
