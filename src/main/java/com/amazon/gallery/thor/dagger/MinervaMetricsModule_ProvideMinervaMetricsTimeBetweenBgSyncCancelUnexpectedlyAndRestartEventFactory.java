/*
 * Supplies a MinervaMetrics through
 * MinervaMetricsModule.provideMinervaMetricsTimeBetweenBgSyncCancelUnexpectedlyAndRestartEvent.
 * Unlike the two-dependency factories beside it, this one also passes an
 * ArcusSamplingRateControllerProvider. get hands the module and three providers to
 * provideInstance, which resolves a Logger, a MinervaMetricsWriter and the sampling-rate
 * controller provider. The proxy then hands all three to the module method. Nothing is cached, so
 * each get resolves all three providers again and repeats the module call.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetrics;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetricsWriter;
import com.amazon.gallery.foundation.metrics.minerva.ArcusSamplingRateControllerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinervaMetricsModule_ProvideMinervaMetricsTimeBetweenBgSyncCancelUnexpectedlyAndRestartEventFactory implements Factory<MinervaMetrics> {
    public final MinervaMetricsModule module;
    public final Provider<Logger> loggerProvider;
    public final Provider<MinervaMetricsWriter> minervaMetricsWriterProvider;
    /**
     * Yields the third argument for the module method. The factory only forwards the object this
     * Provider returns and calls nothing on it.
     */
    public final Provider<ArcusSamplingRateControllerProvider> arcusSamplingRateControllerProvider;

    /**
     * Stores all four references without checking them, so a null shows up only when get runs.
     */
    public MinervaMetricsModule_ProvideMinervaMetricsTimeBetweenBgSyncCancelUnexpectedlyAndRestartEventFactory(MinervaMetricsModule module, Provider<Logger> loggerProvider, Provider<MinervaMetricsWriter> minervaMetricsWriterProvider, Provider<ArcusSamplingRateControllerProvider> arcusSamplingRateControllerProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.minervaMetricsWriterProvider = minervaMetricsWriterProvider;
        this.arcusSamplingRateControllerProvider = arcusSamplingRateControllerProvider;
    }

    public MinervaMetrics get() {
        return provideInstance(module, loggerProvider, minervaMetricsWriterProvider, arcusSamplingRateControllerProvider);
    }

    public static MinervaMetrics provideInstance(MinervaMetricsModule module, Provider<Logger> loggerProvider, Provider<MinervaMetricsWriter> minervaMetricsWriterProvider, Provider<ArcusSamplingRateControllerProvider> arcusSamplingRateControllerProvider) {
        // Resolution happens left to right: logger, writer, then the sampling-rate controller
        // provider. An exception from any of them stops the call before the module runs.
        return proxyProvideMinervaMetricsTimeBetweenBgSyncCancelUnexpectedlyAndRestartEvent(module, loggerProvider.get(), minervaMetricsWriterProvider.get(), arcusSamplingRateControllerProvider.get());
    }

    public static MinervaMetricsModule_ProvideMinervaMetricsTimeBetweenBgSyncCancelUnexpectedlyAndRestartEventFactory create(MinervaMetricsModule module, Provider<Logger> loggerProvider, Provider<MinervaMetricsWriter> minervaMetricsWriterProvider, Provider<ArcusSamplingRateControllerProvider> arcusSamplingRateControllerProvider) {
        return new MinervaMetricsModule_ProvideMinervaMetricsTimeBetweenBgSyncCancelUnexpectedlyAndRestartEventFactory(module, loggerProvider, minervaMetricsWriterProvider, arcusSamplingRateControllerProvider);
    }

    /**
     * Takes already-resolved values, so the module method can be reached without any Provider. It
     * passes them on in the order it receives them: logger, writer, controller provider.
     */
    public static MinervaMetrics proxyProvideMinervaMetricsTimeBetweenBgSyncCancelUnexpectedlyAndRestartEvent(MinervaMetricsModule instance, Logger logger, MinervaMetricsWriter minervaMetricsWriter, ArcusSamplingRateControllerProvider arcusSamplingRateControllerProvider) {
        return instance.provideMinervaMetricsTimeBetweenBgSyncCancelUnexpectedlyAndRestartEvent(logger, minervaMetricsWriter, arcusSamplingRateControllerProvider);
    }
}
