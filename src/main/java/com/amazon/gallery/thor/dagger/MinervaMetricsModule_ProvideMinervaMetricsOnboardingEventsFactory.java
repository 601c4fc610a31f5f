/*
 * Produces a MinervaMetrics by asking MinervaMetricsModule.provideMinervaMetricsOnboardingEvents
 * for it. The chain runs from get to provideInstance, which pulls a Logger and a
 * MinervaMetricsWriter from their providers. It then reaches the proxy method, which makes the
 * module call. No result is held between calls, so repeated get calls repeat the whole chain.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetrics;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetricsWriter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinervaMetricsModule_ProvideMinervaMetricsOnboardingEventsFactory implements Factory<MinervaMetrics> {
    public final MinervaMetricsModule module;
    public final Provider<Logger> loggerProvider;
    public final Provider<MinervaMetricsWriter> minervaMetricsWriterProvider;

    /**
     * Only stores references. Nothing is resolved until get runs, so provider lookups stay lazy.
     */
    public MinervaMetricsModule_ProvideMinervaMetricsOnboardingEventsFactory(MinervaMetricsModule module, Provider<Logger> loggerProvider, Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.minervaMetricsWriterProvider = minervaMetricsWriterProvider;
    }

    public MinervaMetrics get() {
        return provideInstance(module, loggerProvider, minervaMetricsWriterProvider);
    }

    public static MinervaMetrics provideInstance(MinervaMetricsModule module, Provider<Logger> loggerProvider, Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
        // Resolves the logger first and the writer second. A failure in either stops the chain
        // before the module is called.
        return proxyProvideMinervaMetricsOnboardingEvents(module, loggerProvider.get(), minervaMetricsWriterProvider.get());
    }

    public static MinervaMetricsModule_ProvideMinervaMetricsOnboardingEventsFactory create(MinervaMetricsModule module, Provider<Logger> loggerProvider, Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
        return new MinervaMetricsModule_ProvideMinervaMetricsOnboardingEventsFactory(module, loggerProvider, minervaMetricsWriterProvider);
    }

    /**
     * A null instance throws NullPointerException here, not in the constructor, which never checks
     * it.
     */
    public static MinervaMetrics proxyProvideMinervaMetricsOnboardingEvents(MinervaMetricsModule instance, Logger logger, MinervaMetricsWriter minervaMetricsWriter) {
        return instance.provideMinervaMetricsOnboardingEvents(logger, minervaMetricsWriter);
    }
}
