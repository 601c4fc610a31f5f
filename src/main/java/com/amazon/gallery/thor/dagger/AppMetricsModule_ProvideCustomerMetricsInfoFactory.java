/*
 * Lazily builds CustomerMetricsInfo by resolving a context and an AuthenticationManager from their
 * providers, then calling the module's provideCustomerMetricsInfo. Nothing is cached, so each
 * get() produces a new ThorCustomerMetricInfo from whatever the providers return at that moment. A
 * null result is rejected.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;

import com.amazon.gallery.foundation.metrics.customer.CustomerMetricsInfo;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppMetricsModule_ProvideCustomerMetricsInfoFactory implements Factory<CustomerMetricsInfo> {
    public final AppMetricsModule module;

    public final Provider<Context> contextProvider;

    /**
     * The provider field is named authManagerProvider, but it feeds the module's
     * authenticationManager parameter.
     */
    public final Provider<AuthenticationManager> authManagerProvider;

    public AppMetricsModule_ProvideCustomerMetricsInfoFactory(AppMetricsModule module,
            Provider<Context> contextProvider, Provider<AuthenticationManager> authManagerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.authManagerProvider = authManagerProvider;
    }

    @Override
    public CustomerMetricsInfo get() {
        return provideInstance(module, contextProvider, authManagerProvider);
    }

    public static CustomerMetricsInfo provideInstance(AppMetricsModule module,
            Provider<Context> contextProvider, Provider<AuthenticationManager> authManagerProvider) {
        // The context is resolved before the authentication manager, matching the module method's
        // parameter order.
        return proxyProvideCustomerMetricsInfo(module, contextProvider.get(), authManagerProvider.get());
    }

    public static AppMetricsModule_ProvideCustomerMetricsInfoFactory create(
            AppMetricsModule module, Provider<Context> contextProvider,
            Provider<AuthenticationManager> authManagerProvider) {
        return new AppMetricsModule_ProvideCustomerMetricsInfoFactory(module, contextProvider, authManagerProvider);
    }

    public static CustomerMetricsInfo proxyProvideCustomerMetricsInfo(AppMetricsModule instance,
            Context context, AuthenticationManager authenticationManager) {
        // Preconditions.checkNotNull throws a NullPointerException with this message if the module
        // returns null.
        return Preconditions.checkNotNull(instance.provideCustomerMetricsInfo(context, authenticationManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
