/*
 * Hands Dagger a MinervaMetrics built by
 * MinervaMetricsModule.provideMinervaMetricsTimeSinceMetadataLastRetrievedEvent from a Logger, a
 * MinervaMetricsWriter and an ArcusSamplingRateControllerProvider. The constructor and create only
 * capture the module and the three providers. get sends them to provideInstance, which resolves
 * each provider and passes the values to the proxy method that calls the module. No instance is
 * cached, so every get resolves all three dependencies afresh.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetrics;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetricsWriter;
import com.amazon.gallery.foundation.metrics.minerva.ArcusSamplingRateControllerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinervaMetricsModule_ProvideMinervaMetricsTimeSinceMetadataLastRetrievedEventFactory implements Factory<MinervaMetrics> {
    public final MinervaMetricsModule module;
    public final Provider<Logger> loggerProvider;
    public final Provider<MinervaMetricsWriter> minervaMetricsWriterProvider;
    /**
     * This fourth dependency sets this factory apart from the two-dependency ones. Its value is
     * forwarded unchanged to the module method.
     */
    public final Provider<ArcusSamplingRateControllerProvider> arcusSamplingRateControllerProvider;

    /**
     * The fields are final, so the module and providers chosen here serve every later get.
     */
    public MinervaMetricsModule_ProvideMinervaMetricsTimeSinceMetadataLastRetrievedEventFactory(MinervaMetricsModule module, Provider<Logger> loggerProvider, Provider<MinervaMetricsWriter> minervaMetricsWriterProvider, Provider<ArcusSamplingRateControllerProvider> arcusSamplingRateControllerProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.minervaMetricsWriterProvider = minervaMetricsWriterProvider;
        this.arcusSamplingRateControllerProvider = arcusSamplingRateControllerProvider;
    }

    public MinervaMetrics get() {
        return provideInstance(module, loggerProvider, minervaMetricsWriterProvider, arcusSamplingRateControllerProvider);
    }

    public static MinervaMetrics provideInstance(MinervaMetricsModule module, Provider<Logger> loggerProvider, Provider<MinervaMetricsWriter> minervaMetricsWriterProvider, Provider<ArcusSamplingRateControllerProvider> arcusSamplingRateControllerProvider) {
        // Java evaluates these get calls left to right. So if the writer provider fails, the
        // logger has already been resolved, but the controller provider is never asked.
        return proxyProvideMinervaMetricsTimeSinceMetadataLastRetrievedEvent(module, loggerProvider.get(), minervaMetricsWriterProvider.get(), arcusSamplingRateControllerProvider.get());
    }

    public static MinervaMetricsModule_ProvideMinervaMetricsTimeSinceMetadataLastRetrievedEventFactory create(MinervaMetricsModule module, Provider<Logger> loggerProvider, Provider<MinervaMetricsWriter> minervaMetricsWriterProvider, Provider<ArcusSamplingRateControllerProvider> arcusSamplingRateControllerProvider) {
        return new MinervaMetricsModule_ProvideMinervaMetricsTimeSinceMetadataLastRetrievedEventFactory(module, loggerProvider, minervaMetricsWriterProvider, arcusSamplingRateControllerProvider);
    }

    /**
     * Works with resolved values instead of providers. The return value is exactly what the module
     * method returns.
     */
    public static MinervaMetrics proxyProvideMinervaMetricsTimeSinceMetadataLastRetrievedEvent(MinervaMetricsModule instance, Logger logger, MinervaMetricsWriter minervaMetricsWriter, ArcusSamplingRateControllerProvider arcusSamplingRateControllerProvider) {
        return instance.provideMinervaMetricsTimeSinceMetadataLastRetrievedEvent(logger, minervaMetricsWriter, arcusSamplingRateControllerProvider);
    }
}
