/*
 * Supplies NavigationMetrics from AppMetricsModule given a Profiler. get resolves the profiler,
 * calls the module through proxyProvideNavigationMetrics, and throws if the result is null;
 * nothing is cached, so each get invokes the module anew.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.metrics.NavigationMetrics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppMetricsModule_ProvideNavigationMetricsFactory implements Factory<NavigationMetrics> {
    public final AppMetricsModule module;
    public final Provider<Profiler> profilerProvider;

    public AppMetricsModule_ProvideNavigationMetricsFactory(final AppMetricsModule module, final Provider<Profiler> profilerProvider) {
        this.module = module;
        this.profilerProvider = profilerProvider;
    }

    @Override
    public NavigationMetrics get() {
        return provideInstance(module, profilerProvider);
    }

    public static NavigationMetrics provideInstance(final AppMetricsModule module, final Provider<Profiler> profilerProvider) {
        // The Profiler lookup happens here on every call and never in the constructor, so building
        // the factory resolves nothing.
        return proxyProvideNavigationMetrics(module, profilerProvider.get());
    }

    public static AppMetricsModule_ProvideNavigationMetricsFactory create(final AppMetricsModule module, final Provider<Profiler> profilerProvider) {
        return new AppMetricsModule_ProvideNavigationMetricsFactory(module, profilerProvider);
    }

    /**
     * Lets callers that already hold a Profiler obtain the metrics without going through a
     * Provider.
     */
    public static NavigationMetrics proxyProvideNavigationMetrics(final AppMetricsModule instance, final Profiler profiler) {
        final NavigationMetrics navigationMetrics = instance.provideNavigationMetrics(profiler);
        // Converts a null module result into a NullPointerException with this message.
        Preconditions.checkNotNull(navigationMetrics, "Cannot return null from a non-@Nullable @Provides method");
        return navigationMetrics;
    }
}
