/*
 * Produces a MetricsSession from a CustomerMetrics via AppMetricsModule.providesMetricsSession,
 * resolving the CustomerMetrics only when get() is called.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.metrics.v2.CustomerMetrics;
import com.amazon.gallery.foundation.metrics.v2.MetricsSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppMetricsModule_ProvidesMetricsSessionFactory implements Factory<MetricsSession> {
    public final Provider<CustomerMetrics> customerMetricsProvider;
    public final AppMetricsModule module;

    /**
     * Storing the provider rather than a CustomerMetrics defers building it, and anything it
     * depends on, until the first request for a session.
     */
    public AppMetricsModule_ProvidesMetricsSessionFactory(AppMetricsModule module, Provider<CustomerMetrics> customerMetricsProvider) {
        this.module = module;
        this.customerMetricsProvider = customerMetricsProvider;
    }

    @Override
    public MetricsSession get() {
        return provideInstance(this.module, this.customerMetricsProvider);
    }

    public static MetricsSession provideInstance(AppMetricsModule module, Provider<CustomerMetrics> provider) {
        // customerMetricsProvider.get() runs on every call, so each session request asks for a
        // CustomerMetrics again. Whether it receives the same object is decided by that provider.
        return proxyProvidesMetricsSession(module, provider.get());
    }

    public static AppMetricsModule_ProvidesMetricsSessionFactory create(AppMetricsModule module, Provider<CustomerMetrics> customerMetricsProvider) {
        return new AppMetricsModule_ProvidesMetricsSessionFactory(module, customerMetricsProvider);
    }

    public static MetricsSession proxyProvidesMetricsSession(AppMetricsModule instance, CustomerMetrics customerMetrics) {
        // A null session from the module throws NullPointerException with this message.
        return (MetricsSession) Preconditions.checkNotNull(instance.providesMetricsSession(customerMetrics), "Cannot return null from a non-@Nullable @Provides method");
    }
}
