/*
 * Produces CustomerMetrics by handing a Context, a RestClient, a NetworkConnectivity, a
 * CustomerMetricsInfo and a Logger to AppMetricsModule.providesCustomerMetrics. The factory stores
 * the module and five providers when it is built and resolves all five only when get() is called.
 * get() goes through provideInstance, which unwraps the providers, and then
 * proxyProvidesCustomerMetrics, which calls the module and refuses a null result.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.customer.CustomerMetricsInfo;
import com.amazon.gallery.foundation.metrics.v2.CustomerMetrics;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.rest.RestClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppMetricsModule_ProvidesCustomerMetricsFactory implements Factory<CustomerMetrics> {
    /**
     * Fields are declared alphabetically. The constructor and every static method instead use the
     * order context, rest client, connectivity, metrics info, logger.
     */
    public final Provider<Context> contextProvider;
    public final Provider<CustomerMetricsInfo> customerMetricsInfoProvider;
    public final Provider<Logger> loggerProvider;
    public final AppMetricsModule module;
    public final Provider<NetworkConnectivity> networkConnectivityProvider;
    public final Provider<RestClient> restClientProvider;

    public AppMetricsModule_ProvidesCustomerMetricsFactory(AppMetricsModule module, Provider<Context> contextProvider, Provider<RestClient> restClientProvider, Provider<NetworkConnectivity> networkConnectivityProvider, Provider<CustomerMetricsInfo> customerMetricsInfoProvider, Provider<Logger> loggerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.restClientProvider = restClientProvider;
        this.networkConnectivityProvider = networkConnectivityProvider;
        this.customerMetricsInfoProvider = customerMetricsInfoProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public CustomerMetrics get() {
        return provideInstance(this.module, this.contextProvider, this.restClientProvider, this.networkConnectivityProvider, this.customerMetricsInfoProvider, this.loggerProvider);
    }

    /**
     * The numbered parameters map by position: provider is the Context, provider2 the RestClient,
     * provider3 the NetworkConnectivity, provider4 the CustomerMetricsInfo and provider5 the
     * Logger.
     */
    public static CustomerMetrics provideInstance(AppMetricsModule module, Provider<Context> provider, Provider<RestClient> provider2, Provider<NetworkConnectivity> provider3, Provider<CustomerMetricsInfo> provider4, Provider<Logger> provider5) {
        // Providers are called left to right on every request, so the Context is fetched first and
        // the Logger last. An exception from one provider skips all the rest.
        return proxyProvidesCustomerMetrics(module, provider.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get());
    }

    public static AppMetricsModule_ProvidesCustomerMetricsFactory create(AppMetricsModule module, Provider<Context> contextProvider, Provider<RestClient> restClientProvider, Provider<NetworkConnectivity> networkConnectivityProvider, Provider<CustomerMetricsInfo> customerMetricsInfoProvider, Provider<Logger> loggerProvider) {
        return new AppMetricsModule_ProvidesCustomerMetricsFactory(module, contextProvider, restClientProvider, networkConnectivityProvider, customerMetricsInfoProvider, loggerProvider);
    }

    public static CustomerMetrics proxyProvidesCustomerMetrics(AppMetricsModule instance, Context context, RestClient restClient, NetworkConnectivity networkConnectivity, CustomerMetricsInfo customerMetricsInfo, Logger logger) {
        // Throws NullPointerException with this message if the module returns null. No value is
        // kept between calls, so the next get() asks the module again.
        return (CustomerMetrics) Preconditions.checkNotNull(instance.providesCustomerMetrics(context, restClient, networkConnectivity, customerMetricsInfo, logger), "Cannot return null from a non-@Nullable @Provides method");
    }
}
