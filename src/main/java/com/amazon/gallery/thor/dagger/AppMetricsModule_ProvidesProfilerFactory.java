/*
 * Produces the Profiler by resolving a MetricsFactory, a DefaultPivotProvider, a Logger and a
 * DCMMetricsFilter and giving them to AppMetricsModule.providesProfiler. Its inputs and their
 * order match the DcmMetrics factory, but it calls a different module method and the two share no
 * fields. Each get() resolves all four providers again and null-checks the returned Profiler.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.client.metrics.MetricsFactory;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.dcm.DCMMetricsFilter;
import com.amazon.gallery.foundation.metrics.v2.DefaultPivotProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppMetricsModule_ProvidesProfilerFactory implements Factory<Profiler> {
    /**
     * Fields are declared alphabetically. The constructor and static methods take metrics factory,
     * pivot provider, logger and filter, in that order.
     */
    public final Provider<DCMMetricsFilter> dcmMetricsFilterProvider;
    public final Provider<DefaultPivotProvider> defaultPivotProvider;
    public final Provider<Logger> loggerProvider;
    public final AppMetricsModule module;
    public final Provider<MetricsFactory> metricsFactoryProvider;

    public AppMetricsModule_ProvidesProfilerFactory(AppMetricsModule module, Provider<MetricsFactory> metricsFactoryProvider, Provider<DefaultPivotProvider> defaultPivotProvider, Provider<Logger> loggerProvider, Provider<DCMMetricsFilter> dcmMetricsFilterProvider) {
        this.module = module;
        this.metricsFactoryProvider = metricsFactoryProvider;
        this.defaultPivotProvider = defaultPivotProvider;
        this.loggerProvider = loggerProvider;
        this.dcmMetricsFilterProvider = dcmMetricsFilterProvider;
    }

    @Override
    public Profiler get() {
        return provideInstance(this.module, this.metricsFactoryProvider, this.defaultPivotProvider, this.loggerProvider, this.dcmMetricsFilterProvider);
    }

    public static Profiler provideInstance(AppMetricsModule module, Provider<MetricsFactory> metricsFactoryProvider, Provider<DefaultPivotProvider> provider, Provider<Logger> provider2, Provider<DCMMetricsFilter> provider3) {
        // provider maps to DefaultPivotProvider, provider2 to Logger and provider3 to
        // DCMMetricsFilter. Arguments resolve left to right, so if the MetricsFactory provider
        // fails, none of the other three is asked.
        return proxyProvidesProfiler(module, metricsFactoryProvider.get(), provider.get(), provider2.get(), provider3.get());
    }

    public static AppMetricsModule_ProvidesProfilerFactory create(AppMetricsModule module, Provider<MetricsFactory> metricsFactoryProvider, Provider<DefaultPivotProvider> defaultPivotProvider, Provider<Logger> loggerProvider, Provider<DCMMetricsFilter> dcmMetricsFilterProvider) {
        return new AppMetricsModule_ProvidesProfilerFactory(module, metricsFactoryProvider, defaultPivotProvider, loggerProvider, dcmMetricsFilterProvider);
    }

    public static Profiler proxyProvidesProfiler(AppMetricsModule instance, MetricsFactory metricsFactory, DefaultPivotProvider defaultPivotProvider, Logger logger, DCMMetricsFilter dcmMetricsFilter) {
        // A null Profiler from the module throws NullPointerException with this message instead of
        // being returned.
        return (Profiler) Preconditions.checkNotNull(instance.providesProfiler(metricsFactory, defaultPivotProvider, logger, dcmMetricsFilter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
