/*
 * Returns a MinervaMetrics from MinervaMetricsModule.provideMinervaMetricsThisDayEvents whenever
 * Dagger asks this factory for one. get forwards its fields to provideInstance, which resolves a
 * Logger and a MinervaMetricsWriter. It passes them, with the module, to the proxy that performs
 * the module call. No value is kept, so two get calls make two module calls.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetrics;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetricsWriter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinervaMetricsModule_ProvideMinervaMetricsThisDayEventsFactory implements Factory<MinervaMetrics> {
    public final MinervaMetricsModule module;
    public final Provider<Logger> loggerProvider;
    public final Provider<MinervaMetricsWriter> minervaMetricsWriterProvider;

    /**
     * The fields are final and set once here, so one factory always uses the same module and
     * providers.
     */
    public MinervaMetricsModule_ProvideMinervaMetricsThisDayEventsFactory(MinervaMetricsModule module, Provider<Logger> loggerProvider, Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.minervaMetricsWriterProvider = minervaMetricsWriterProvider;
    }

    public MinervaMetrics get() {
        return provideInstance(module, loggerProvider, minervaMetricsWriterProvider);
    }

    public static MinervaMetrics provideInstance(MinervaMetricsModule module, Provider<Logger> loggerProvider, Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
        // Provider order is fixed: logger, then writer. If the logger provider throws, the writer
        // provider is never asked.
        return proxyProvideMinervaMetricsThisDayEvents(module, loggerProvider.get(), minervaMetricsWriterProvider.get());
    }

    public static MinervaMetricsModule_ProvideMinervaMetricsThisDayEventsFactory create(MinervaMetricsModule module, Provider<Logger> loggerProvider, Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
        return new MinervaMetricsModule_ProvideMinervaMetricsThisDayEventsFactory(module, loggerProvider, minervaMetricsWriterProvider);
    }

    /**
     * Keeping the module call apart from provider lookup lets it run with values already resolved.
     * A null module fails here with NullPointerException.
     */
    public static MinervaMetrics proxyProvideMinervaMetricsThisDayEvents(MinervaMetricsModule instance, Logger logger, MinervaMetricsWriter minervaMetricsWriter) {
        return instance.provideMinervaMetricsThisDayEvents(logger, minervaMetricsWriter);
    }
}
