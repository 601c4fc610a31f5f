/*
 * Produces a CompositeMetrics by resolving a DcmMetrics and a CustomerMetrics and passing both to
 * AppMetricsModule.providesCompositeMetrics. Both dependencies are fetched afresh on each get(),
 * DcmMetrics first and then CustomerMetrics. The module's result is checked for null before it is
 * returned.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.metrics.v2.CompositeMetrics;
import com.amazon.gallery.foundation.metrics.v2.CustomerMetrics;
import com.amazon.gallery.foundation.metrics.v2.DcmMetrics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppMetricsModule_ProvidesCompositeMetricsFactory implements Factory<CompositeMetrics> {
    public final Provider<CustomerMetrics> customerMetricsProvider;
    public final Provider<DcmMetrics> dcmMetricsProvider;
    public final AppMetricsModule module;

    /**
     * The constructor order is module, DcmMetrics provider, CustomerMetrics provider, which
     * differs from the alphabetical field order. provideInstance and the module call keep the same
     * DcmMetrics-first order.
     */
    public AppMetricsModule_ProvidesCompositeMetricsFactory(AppMetricsModule module, Provider<DcmMetrics> dcmMetricsProvider, Provider<CustomerMetrics> customerMetricsProvider) {
        this.module = module;
        this.dcmMetricsProvider = dcmMetricsProvider;
        this.customerMetricsProvider = customerMetricsProvider;
    }

    @Override
    public CompositeMetrics get() {
        return provideInstance(this.module, this.dcmMetricsProvider, this.customerMetricsProvider);
    }

    public static CompositeMetrics provideInstance(AppMetricsModule module, Provider<DcmMetrics> provider, Provider<CustomerMetrics> provider2) {
        // Because arguments are evaluated left to right, a failure in the DcmMetrics provider
        // means the CustomerMetrics provider is never called.
        return proxyProvidesCompositeMetrics(module, provider.get(), provider2.get());
    }

    public static AppMetricsModule_ProvidesCompositeMetricsFactory create(AppMetricsModule module, Provider<DcmMetrics> dcmMetricsProvider, Provider<CustomerMetrics> customerMetricsProvider) {
        return new AppMetricsModule_ProvidesCompositeMetricsFactory(module, dcmMetricsProvider, customerMetricsProvider);
    }

    public static CompositeMetrics proxyProvidesCompositeMetrics(AppMetricsModule instance, DcmMetrics dcmMetrics, CustomerMetrics customerMetrics) {
        return (CompositeMetrics) Preconditions.checkNotNull(instance.providesCompositeMetrics(dcmMetrics, customerMetrics), "Cannot return null from a non-@Nullable @Provides method");
    }
}
