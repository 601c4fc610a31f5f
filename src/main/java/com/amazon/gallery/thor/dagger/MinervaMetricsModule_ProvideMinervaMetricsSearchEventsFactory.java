/*
 * Builds a MinervaMetrics for Dagger through
 * MinervaMetricsModule.provideMinervaMetricsSearchEvents. create and the constructor only store
 * the module and two providers. get hands them to provideInstance, which calls each provider once
 * and passes the Logger and MinervaMetricsWriter to the proxy that invokes the module. Every get
 * call repeats these lookups and the module call.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetrics;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetricsWriter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinervaMetricsModule_ProvideMinervaMetricsSearchEventsFactory implements Factory<MinervaMetrics> {
    public final MinervaMetricsModule module;
    public final Provider<Logger> loggerProvider;
    public final Provider<MinervaMetricsWriter> minervaMetricsWriterProvider;

    /**
     * No argument is checked here, so a null one is carried along until get fails on it.
     */
    public MinervaMetricsModule_ProvideMinervaMetricsSearchEventsFactory(MinervaMetricsModule module, Provider<Logger> loggerProvider, Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.minervaMetricsWriterProvider = minervaMetricsWriterProvider;
    }

    public MinervaMetrics get() {
        return provideInstance(module, loggerProvider, minervaMetricsWriterProvider);
    }

    public static MinervaMetrics provideInstance(MinervaMetricsModule module, Provider<Logger> loggerProvider, Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
        // Both providers are asked for a value on every call. Java evaluates arguments left to
        // right, so the logger comes before the writer.
        return proxyProvideMinervaMetricsSearchEvents(module, loggerProvider.get(), minervaMetricsWriterProvider.get());
    }

    public static MinervaMetricsModule_ProvideMinervaMetricsSearchEventsFactory create(MinervaMetricsModule module, Provider<Logger> loggerProvider, Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
        return new MinervaMetricsModule_ProvideMinervaMetricsSearchEventsFactory(module, loggerProvider, minervaMetricsWriterProvider);
    }

    /**
     * Can be called with plain objects instead of providers. The result is exactly what the module
     * method returns, passed through unchanged.
     */
    public static MinervaMetrics proxyProvideMinervaMetricsSearchEvents(MinervaMetricsModule instance, Logger logger, MinervaMetricsWriter minervaMetricsWriter) {
        return instance.provideMinervaMetricsSearchEvents(logger, minervaMetricsWriter);
    }
}
