/*
 * Supplies LaunchSourceMetrics from AppMetricsModule given a Profiler. Each get resolves the
 * profiler provider, passes the value through proxyProvideLaunchSourceMetrics to the module, and
 * throws if the module returns null; the factory caches nothing, so the module method runs on
 * every get.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.kindle.activity.LaunchSourceMetrics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppMetricsModule_ProvideLaunchSourceMetricsFactory implements Factory<LaunchSourceMetrics> {
    public final AppMetricsModule module;
    public final Provider<Profiler> profilerProvider;

    public AppMetricsModule_ProvideLaunchSourceMetricsFactory(final AppMetricsModule module, final Provider<Profiler> profilerProvider) {
        this.module = module;
        this.profilerProvider = profilerProvider;
    }

    @Override
    public LaunchSourceMetrics get() {
        return provideInstance(module, profilerProvider);
    }

    public static LaunchSourceMetrics provideInstance(final AppMetricsModule module, final Provider<Profiler> profilerProvider) {
        // Resolving the profiler per call, not at construction, keeps factory creation free of any
        // Profiler lookup.
        return proxyProvideLaunchSourceMetrics(module, profilerProvider.get());
    }

    public static AppMetricsModule_ProvideLaunchSourceMetricsFactory create(final AppMetricsModule module, final Provider<Profiler> profilerProvider) {
        return new AppMetricsModule_ProvideLaunchSourceMetricsFactory(module, profilerProvider);
    }

    public static LaunchSourceMetrics proxyProvideLaunchSourceMetrics(final AppMetricsModule instance, final Profiler profiler) {
        final LaunchSourceMetrics launchSourceMetrics = instance.provideLaunchSourceMetrics(profiler);
        // A null from the module becomes a NullPointerException with this message instead of
        // reaching injection sites.
        Preconditions.checkNotNull(launchSourceMetrics, "Cannot return null from a non-@Nullable @Provides method");
        return launchSourceMetrics;
    }
}
