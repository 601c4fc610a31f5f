/*
 * Lazily builds ColdBootMetricsHelper for the injection graph by resolving a profiler, the
 * minervaMetrics sink and a logger from their providers, then calling the module's
 * provideColdBootMetricsHelper. It caches nothing, so each get() resolves the three providers
 * again and calls the module anew. A null result from the module is rejected.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.thor.cds.ColdBootMetricsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppMetricsModule_ProvideColdBootMetricsHelperFactory implements Factory<ColdBootMetricsHelper> {
    public final AppMetricsModule module;

    /**
     * These three providers are read only when get() or provideInstance runs, never in the
     * constructor.
     */
    public final Provider<Profiler> profilerProvider;

    public final Provider<Metrics> minervaMetricsProvider;

    public final Provider<Logger> loggerProvider;

    public AppMetricsModule_ProvideColdBootMetricsHelperFactory(AppMetricsModule module,
            Provider<Profiler> profilerProvider, Provider<Metrics> minervaMetricsProvider,
            Provider<Logger> loggerProvider) {
        this.module = module;
        this.profilerProvider = profilerProvider;
        this.minervaMetricsProvider = minervaMetricsProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public ColdBootMetricsHelper get() {
        return provideInstance(module, profilerProvider, minervaMetricsProvider, loggerProvider);
    }

    public static ColdBootMetricsHelper provideInstance(AppMetricsModule module,
            Provider<Profiler> profilerProvider, Provider<Metrics> minervaMetricsProvider,
            Provider<Logger> loggerProvider) {
        // The providers are resolved in the order profiler, minervaMetrics, logger, which is also
        // the order the module method takes its arguments.
        return proxyProvideColdBootMetricsHelper(module, profilerProvider.get(), minervaMetricsProvider.get(), loggerProvider.get());
    }

    public static AppMetricsModule_ProvideColdBootMetricsHelperFactory create(
            AppMetricsModule module, Provider<Profiler> profilerProvider,
            Provider<Metrics> minervaMetricsProvider, Provider<Logger> loggerProvider) {
        // Static entry point that only stores the module and providers; nothing is resolved until
        // get().
        return new AppMetricsModule_ProvideColdBootMetricsHelperFactory(module, profilerProvider, minervaMetricsProvider, loggerProvider);
    }

    public static ColdBootMetricsHelper proxyProvideColdBootMetricsHelper(AppMetricsModule instance,
            Profiler profiler, Metrics minervaMetrics, Logger logger) {
        // If the module returns null, Preconditions.checkNotNull throws a NullPointerException
        // carrying this message instead of handing null to the caller.
        return Preconditions.checkNotNull(instance.provideColdBootMetricsHelper(profiler, minervaMetrics, logger), "Cannot return null from a non-@Nullable @Provides method");
    }
}
