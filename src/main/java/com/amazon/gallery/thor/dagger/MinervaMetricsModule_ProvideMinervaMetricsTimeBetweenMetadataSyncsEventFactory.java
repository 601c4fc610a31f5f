/*
 * Obtains a MinervaMetrics from
 * MinervaMetricsModule.provideMinervaMetricsTimeBetweenMetadataSyncsEvent. It feeds that method a
 * Logger, a MinervaMetricsWriter and an ArcusSamplingRateControllerProvider. Control goes from get
 * to provideInstance, which draws one value from each of the three providers, and then to the
 * proxy method, which makes the module call with them. The factory keeps no result, so a second
 * get repeats every lookup and the module call.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetrics;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetricsWriter;
import com.amazon.gallery.foundation.metrics.minerva.ArcusSamplingRateControllerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinervaMetricsModule_ProvideMinervaMetricsTimeBetweenMetadataSyncsEventFactory implements Factory<MinervaMetrics> {
    public final MinervaMetricsModule module;
    public final Provider<Logger> loggerProvider;
    public final Provider<MinervaMetricsWriter> minervaMetricsWriterProvider;
    /**
     * Holds a Provider of ArcusSamplingRateControllerProvider. Only the object it yields is passed
     * on; nothing is invoked on it here.
     */
    public final Provider<ArcusSamplingRateControllerProvider> arcusSamplingRateControllerProvider;

    /**
     * Only assigns fields. No provider is touched until get runs.
     */
    public MinervaMetricsModule_ProvideMinervaMetricsTimeBetweenMetadataSyncsEventFactory(MinervaMetricsModule module, Provider<Logger> loggerProvider, Provider<MinervaMetricsWriter> minervaMetricsWriterProvider, Provider<ArcusSamplingRateControllerProvider> arcusSamplingRateControllerProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.minervaMetricsWriterProvider = minervaMetricsWriterProvider;
        this.arcusSamplingRateControllerProvider = arcusSamplingRateControllerProvider;
    }

    public MinervaMetrics get() {
        return provideInstance(module, loggerProvider, minervaMetricsWriterProvider, arcusSamplingRateControllerProvider);
    }

    public static MinervaMetrics provideInstance(MinervaMetricsModule module, Provider<Logger> loggerProvider, Provider<MinervaMetricsWriter> minervaMetricsWriterProvider, Provider<ArcusSamplingRateControllerProvider> arcusSamplingRateControllerProvider) {
        // Each provider's get runs once per call, in argument order: logger, writer, controller
        // provider. If one throws, the later ones and the module method are skipped.
        return proxyProvideMinervaMetricsTimeBetweenMetadataSyncsEvent(module, loggerProvider.get(), minervaMetricsWriterProvider.get(), arcusSamplingRateControllerProvider.get());
    }

    public static MinervaMetricsModule_ProvideMinervaMetricsTimeBetweenMetadataSyncsEventFactory create(MinervaMetricsModule module, Provider<Logger> loggerProvider, Provider<MinervaMetricsWriter> minervaMetricsWriterProvider, Provider<ArcusSamplingRateControllerProvider> arcusSamplingRateControllerProvider) {
        return new MinervaMetricsModule_ProvideMinervaMetricsTimeBetweenMetadataSyncsEventFactory(module, loggerProvider, minervaMetricsWriterProvider, arcusSamplingRateControllerProvider);
    }

    /**
     * The module is the receiver of the call, so a null instance raises NullPointerException
     * before any metrics object is made.
     */
    public static MinervaMetrics proxyProvideMinervaMetricsTimeBetweenMetadataSyncsEvent(MinervaMetricsModule instance, Logger logger, MinervaMetricsWriter minervaMetricsWriter, ArcusSamplingRateControllerProvider arcusSamplingRateControllerProvider) {
        return instance.provideMinervaMetricsTimeBetweenMetadataSyncsEvent(logger, minervaMetricsWriter, arcusSamplingRateControllerProvider);
    }
}
