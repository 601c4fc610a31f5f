/*
 * Supplies LaunchTimeMetrics from AppMetricsModule, built from a SyncManager, a Profiler, a
 * Metrics sink and a Logger. get resolves the four providers in that order, hands the values to
 * proxyProvideLaunchTimeMetrics, and throws when the module returns null. The factory holds no
 * instance, so each get resolves all four dependencies again and calls the module method once.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppMetricsModule_ProvideLaunchTimeMetricsFactory implements Factory<LaunchTimeMetrics> {
    public final AppMetricsModule module;
    public final Provider<SyncManager> syncManagerProvider;
    public final Provider<Profiler> profilerProvider;
    /**
     * Fed to the module as its Metrics argument; the factory passes on whatever implementation the
     * graph binds to the Metrics interface.
     */
    public final Provider<Metrics> minervaMetricsProvider;
    public final Provider<Logger> loggerProvider;

    /**
     * Stores the four providers without calling any of them.
     */
    public AppMetricsModule_ProvideLaunchTimeMetricsFactory(final AppMetricsModule module, final Provider<SyncManager> syncManagerProvider, final Provider<Profiler> profilerProvider, final Provider<Metrics> minervaMetricsProvider, final Provider<Logger> loggerProvider) {
        this.module = module;
        this.syncManagerProvider = syncManagerProvider;
        this.profilerProvider = profilerProvider;
        this.minervaMetricsProvider = minervaMetricsProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public LaunchTimeMetrics get() {
        return provideInstance(module, syncManagerProvider, profilerProvider, minervaMetricsProvider, loggerProvider);
    }

    public static LaunchTimeMetrics provideInstance(final AppMetricsModule module, final Provider<SyncManager> syncManagerProvider, final Provider<Profiler> profilerProvider, final Provider<Metrics> minervaMetricsProvider, final Provider<Logger> loggerProvider) {
        // Arguments are evaluated left to right, so the sync manager is resolved first and the
        // logger last. A failure in an earlier provider leaves the later ones unrequested and the
        // module uncalled.
        return proxyProvideLaunchTimeMetrics(module, syncManagerProvider.get(), profilerProvider.get(), minervaMetricsProvider.get(), loggerProvider.get());
    }

    public static AppMetricsModule_ProvideLaunchTimeMetricsFactory create(final AppMetricsModule module, final Provider<SyncManager> syncManagerProvider, final Provider<Profiler> profilerProvider, final Provider<Metrics> minervaMetricsProvider, final Provider<Logger> loggerProvider) {
        return new AppMetricsModule_ProvideLaunchTimeMetricsFactory(module, syncManagerProvider, profilerProvider, minervaMetricsProvider, loggerProvider);
    }

    public static LaunchTimeMetrics proxyProvideLaunchTimeMetrics(final AppMetricsModule instance, final SyncManager syncManager, final Profiler profiler, final Metrics metrics, final Logger logger) {
        final LaunchTimeMetrics launchTimeMetrics = instance.provideLaunchTimeMetrics(syncManager, profiler, metrics, logger);
        // Ensures a non-null LaunchTimeMetrics, throwing NullPointerException with this message
        // otherwise.
        Preconditions.checkNotNull(launchTimeMetrics, "Cannot return null from a non-@Nullable @Provides method");
        return launchTimeMetrics;
    }
}
