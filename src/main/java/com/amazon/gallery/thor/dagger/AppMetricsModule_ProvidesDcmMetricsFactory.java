/*
 * Produces DcmMetrics by resolving a MetricsFactory, a DefaultPivotProvider, a Logger and a
 * DCMMetricsFilter and passing them to AppMetricsModule.providesDcmMetrics. It takes the same four
 * dependencies, in the same order, as the Profiler factory, though the two factories share no
 * state. Each get() resolves the four providers anew and null-checks the module's result.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.client.metrics.MetricsFactory;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.dcm.DCMMetricsFilter;
import com.amazon.gallery.foundation.metrics.v2.DcmMetrics;
import com.amazon.gallery.foundation.metrics.v2.DefaultPivotProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppMetricsModule_ProvidesDcmMetricsFactory implements Factory<DcmMetrics> {
    /**
     * Despite its name, this field holds a Provider of DefaultPivotProvider, not a
     * DefaultPivotProvider itself. Call get() on it to obtain one.
     */
    public final Provider<DefaultPivotProvider> defaultPivotProvider;
    public final Provider<Logger> loggerProvider;
    public final AppMetricsModule module;
    public final Provider<DCMMetricsFilter> metricsFilterProvider;
    public final Provider<MetricsFactory> metricsFactoryProvider;

    public AppMetricsModule_ProvidesDcmMetricsFactory(AppMetricsModule module, Provider<MetricsFactory> metricsFactoryProvider, Provider<DefaultPivotProvider> defaultPivotProvider, Provider<Logger> loggerProvider, Provider<DCMMetricsFilter> metricsFilterProvider) {
        this.module = module;
        this.metricsFactoryProvider = metricsFactoryProvider;
        this.defaultPivotProvider = defaultPivotProvider;
        this.loggerProvider = loggerProvider;
        this.metricsFilterProvider = metricsFilterProvider;
    }

    @Override
    public DcmMetrics get() {
        return provideInstance(this.module, this.metricsFactoryProvider, this.defaultPivotProvider, this.loggerProvider, this.metricsFilterProvider);
    }

    /**
     * Here provider is the DefaultPivotProvider source, provider2 the Logger source and provider3
     * the DCMMetricsFilter source. They are resolved in that order, after the MetricsFactory.
     */
    public static DcmMetrics provideInstance(AppMetricsModule module, Provider<MetricsFactory> metricsFactoryProvider, Provider<DefaultPivotProvider> provider, Provider<Logger> provider2, Provider<DCMMetricsFilter> provider3) {
        return proxyProvidesDcmMetrics(module, metricsFactoryProvider.get(), provider.get(), provider2.get(), provider3.get());
    }

    public static AppMetricsModule_ProvidesDcmMetricsFactory create(AppMetricsModule module, Provider<MetricsFactory> metricsFactoryProvider, Provider<DefaultPivotProvider> defaultPivotProvider, Provider<Logger> loggerProvider, Provider<DCMMetricsFilter> metricsFilterProvider) {
        // create passes its arguments through unchanged, and the constructor resolves nothing.
        return new AppMetricsModule_ProvidesDcmMetricsFactory(module, metricsFactoryProvider, defaultPivotProvider, loggerProvider, metricsFilterProvider);
    }

    public static DcmMetrics proxyProvidesDcmMetrics(AppMetricsModule instance, MetricsFactory metricsFactory, DefaultPivotProvider defaultPivotProvider, Logger logger, DCMMetricsFilter metricsFilter) {
        // A null from providesDcmMetrics raises NullPointerException with the message below
        // instead of reaching the caller.
        return (DcmMetrics) Preconditions.checkNotNull(instance.providesDcmMetrics(metricsFactory, defaultPivotProvider, logger, metricsFilter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
