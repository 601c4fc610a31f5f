/*
 * Produces a BffClient from a Context, an AuthenticationManager, a Profiler, a Metrics instance
 * and a Logger, all resolved from providers and passed to ApplicationModule.provideBffClient.
 * get() forwards the stored module and providers to provideInstance. provideInstance resolves them
 * in order and calls proxyProvideBffClient, where the null check happens. Each call builds anew,
 * and this factory keeps no client.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideBffClientFactory implements Factory<BffClient> {
    public final ApplicationModule module;
    public final Provider<Context> contextProvider;
    public final Provider<AuthenticationManager> authenticationManagerProvider;
    public final Provider<Profiler> profilerProvider;
    /**
     * This Metrics provider is named minervaMetricsProvider. Its value becomes the module's
     * minervaMetrics argument and is used nowhere else here.
     */
    public final Provider<Metrics> minervaMetricsProvider;
    public final Provider<Logger> loggerProvider;

    public ApplicationModule_ProvideBffClientFactory(ApplicationModule module, Provider<Context> contextProvider, Provider<AuthenticationManager> authenticationManagerProvider, Provider<Profiler> profilerProvider, Provider<Metrics> minervaMetricsProvider, Provider<Logger> loggerProvider) {
        // Only references are stored. The authentication manager and the other dependencies are
        // not resolved until get(), so creating the factory has no side effects.
        this.module = module;
        this.contextProvider = contextProvider;
        this.authenticationManagerProvider = authenticationManagerProvider;
        this.profilerProvider = profilerProvider;
        this.minervaMetricsProvider = minervaMetricsProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public BffClient get() {
        return provideInstance(this.module, this.contextProvider, this.authenticationManagerProvider, this.profilerProvider, this.minervaMetricsProvider, this.loggerProvider);
    }

    public static BffClient provideInstance(ApplicationModule module, Provider<Context> contextProvider, Provider<AuthenticationManager> authenticationManagerProvider, Provider<Profiler> profilerProvider, Provider<Metrics> minervaMetricsProvider, Provider<Logger> loggerProvider) {
        // Resolution order is context, authentication manager, profiler, metrics, logger. A
        // provider that throws stops the sequence before the module method runs.
        return proxyProvideBffClient(module, contextProvider.get(), authenticationManagerProvider.get(), profilerProvider.get(), minervaMetricsProvider.get(), loggerProvider.get());
    }

    public static ApplicationModule_ProvideBffClientFactory create(ApplicationModule module, Provider<Context> contextProvider, Provider<AuthenticationManager> authenticationManagerProvider, Provider<Profiler> profilerProvider, Provider<Metrics> minervaMetricsProvider, Provider<Logger> loggerProvider) {
        return new ApplicationModule_ProvideBffClientFactory(module, contextProvider, authenticationManagerProvider, profilerProvider, minervaMetricsProvider, loggerProvider);
    }

    public static BffClient proxyProvideBffClient(ApplicationModule instance, Context context, AuthenticationManager authenticationManager, Profiler profiler, Metrics minervaMetrics, Logger logger) {
        // A null from provideBffClient becomes a NullPointerException with this message, so get()
        // never returns null.
        return Preconditions.checkNotNull(instance.provideBffClient(context, authenticationManager, profiler, minervaMetrics, logger), "Cannot return null from a non-@Nullable @Provides method");
    }
}
