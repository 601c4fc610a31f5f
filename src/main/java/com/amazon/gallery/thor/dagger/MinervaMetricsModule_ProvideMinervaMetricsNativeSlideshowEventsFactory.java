/*
 * Supplies a MinervaMetrics to Dagger by calling
 * MinervaMetricsModule.provideMinervaMetricsNativeSlideshowEvents. get passes the stored module
 * and providers to the static provideInstance. That method resolves a Logger and a
 * MinervaMetricsWriter and hands them to the static proxy, which makes the module call. Nothing is
 * cached, so each get resolves both providers and calls the module method again.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetrics;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetricsWriter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinervaMetricsModule_ProvideMinervaMetricsNativeSlideshowEventsFactory implements Factory<MinervaMetrics> {
    public final MinervaMetricsModule module;
    public final Provider<Logger> loggerProvider;
    public final Provider<MinervaMetricsWriter> minervaMetricsWriterProvider;

    /**
     * Keeps the arguments as given without null checks, so a null module or provider only shows up
     * when get runs.
     */
    public MinervaMetricsModule_ProvideMinervaMetricsNativeSlideshowEventsFactory(MinervaMetricsModule module, Provider<Logger> loggerProvider, Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.minervaMetricsWriterProvider = minervaMetricsWriterProvider;
    }

    public MinervaMetrics get() {
        return provideInstance(module, loggerProvider, minervaMetricsWriterProvider);
    }

    public static MinervaMetrics provideInstance(MinervaMetricsModule module, Provider<Logger> loggerProvider, Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
        // Java evaluates arguments left to right, so the logger is resolved before the writer. An
        // exception from either provider propagates, and the module method is never reached.
        return proxyProvideMinervaMetricsNativeSlideshowEvents(module, loggerProvider.get(), minervaMetricsWriterProvider.get());
    }

    public static MinervaMetricsModule_ProvideMinervaMetricsNativeSlideshowEventsFactory create(MinervaMetricsModule module, Provider<Logger> loggerProvider, Provider<MinervaMetricsWriter> minervaMetricsWriterProvider) {
        return new MinervaMetricsModule_ProvideMinervaMetricsNativeSlideshowEventsFactory(module, loggerProvider, minervaMetricsWriterProvider);
    }

    /**
     * Lets a caller that already holds both dependencies reach the module method without
     * providers. A null instance throws NullPointerException here.
     */
    public static MinervaMetrics proxyProvideMinervaMetricsNativeSlideshowEvents(MinervaMetricsModule instance, Logger logger, MinervaMetricsWriter minervaMetricsWriter) {
        return instance.provideMinervaMetricsNativeSlideshowEvents(logger, minervaMetricsWriter);
    }
}
