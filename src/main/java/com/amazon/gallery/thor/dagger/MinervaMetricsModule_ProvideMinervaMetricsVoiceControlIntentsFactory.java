/*
 * Delivers a MinervaMetrics from MinervaMetricsModule.provideMinervaMetricsVoiceControlIntents,
 * resolving its Logger and MinervaMetricsWriter through providers. Calls flow from get to
 * provideInstance, which does the two provider lookups, and then to the proxy method, which
 * invokes the module. Nothing is stored between calls, so every get makes a fresh module call.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetrics;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetricsWriter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinervaMetricsModule_ProvideMinervaMetricsVoiceControlIntentsFactory implements Factory<MinervaMetrics> {
    public final MinervaMetricsModule module;
    public final Provider<Logger> loggerProvider;
    public final Provider<MinervaMetricsWriter> minervaMetricsWriterProvider;

    /**
     * Keeps the module and providers as final fields, so one factory stays bound to them for its
     * whole life.
     */
    public MinervaMetricsModule_ProvideMinervaMetricsVoiceControlIntentsFactory(MinervaMetricsModule module, Provider<Logger> loggerProvider, Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.minervaMetricsWriterProvider = minervaMetricsWriterProvider;
    }

    public MinervaMetrics get() {
        return provideInstance(module, loggerProvider, minervaMetricsWriterProvider);
    }

    public static MinervaMetrics provideInstance(MinervaMetricsModule module, Provider<Logger> loggerProvider, Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
        // Dependencies are resolved in argument order, logger then writer, each once per call.
        return proxyProvideMinervaMetricsVoiceControlIntents(module, loggerProvider.get(), minervaMetricsWriterProvider.get());
    }

    public static MinervaMetricsModule_ProvideMinervaMetricsVoiceControlIntentsFactory create(MinervaMetricsModule module, Provider<Logger> loggerProvider, Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
        return new MinervaMetricsModule_ProvideMinervaMetricsVoiceControlIntentsFactory(module, loggerProvider, minervaMetricsWriterProvider);
    }

    /**
     * Accepts resolved values directly, so the module method can be reached without providers. A
     * null instance throws NullPointerException.
     */
    public static MinervaMetrics proxyProvideMinervaMetricsVoiceControlIntents(MinervaMetricsModule instance, Logger logger, MinervaMetricsWriter minervaMetricsWriter) {
        return instance.provideMinervaMetricsVoiceControlIntents(logger, minervaMetricsWriter);
    }
}
