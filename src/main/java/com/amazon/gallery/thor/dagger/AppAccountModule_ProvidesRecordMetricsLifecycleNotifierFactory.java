/*
 * Supplies RecordMetricsLifecycleNotifier objects built by AppAccountModule from a Profiler and a
 * NetworkConnectivity. get() passes the stored module and providers to provideInstance, which
 * resolves the two dependencies. It then hands them to proxyProvidesRecordMetricsLifecycleNotifier
 * for the module call and a null check. The fields are final, so a factory keeps the same module
 * and providers for its lifetime.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.RecordMetricsLifecycleNotifier;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory that builds a RecordMetricsLifecycleNotifier through AppAccountModule. No instance is cached here, so each get()
 * call asks the module again.
 */
public final class AppAccountModule_ProvidesRecordMetricsLifecycleNotifierFactory implements Factory<RecordMetricsLifecycleNotifier> {
    public final AppAccountModule module;
    public final Provider<Profiler> profilerProvider;
    public final Provider<NetworkConnectivity> networkConnectivityProvider;

    public AppAccountModule_ProvidesRecordMetricsLifecycleNotifierFactory(AppAccountModule module, Provider<Profiler> profilerProvider, Provider<NetworkConnectivity> networkConnectivityProvider) {
        this.module = module;
        this.profilerProvider = profilerProvider;
        this.networkConnectivityProvider = networkConnectivityProvider;
    }

    @Override
    public RecordMetricsLifecycleNotifier get() {
        return provideInstance(module, profilerProvider, networkConnectivityProvider);
    }

    /**
     * Resolves profilerProvider first and networkConnectivityProvider second; an exception from
     * either stops the call before the module runs. Each call resolves both again, so one get()
     * makes two provider calls and one module call.
     */
    public static RecordMetricsLifecycleNotifier provideInstance(AppAccountModule module, Provider<Profiler> profilerProvider, Provider<NetworkConnectivity> networkConnectivityProvider) {
        return proxyProvidesRecordMetricsLifecycleNotifier(module, profilerProvider.get(), networkConnectivityProvider.get());
    }

    /**
     * Stores the arguments without checking them. A null provider shows up only later, as a
     * NullPointerException inside get().
     */
    public static AppAccountModule_ProvidesRecordMetricsLifecycleNotifierFactory create(AppAccountModule module, Provider<Profiler> profilerProvider, Provider<NetworkConnectivity> networkConnectivityProvider) {
        return new AppAccountModule_ProvidesRecordMetricsLifecycleNotifierFactory(module, profilerProvider, networkConnectivityProvider);
    }

    /**
     * Only the module result is checked, not the arguments, so a null Profiler or
     * NetworkConnectivity is passed through unchanged to the module.
     */
    public static RecordMetricsLifecycleNotifier proxyProvidesRecordMetricsLifecycleNotifier(AppAccountModule instance, Profiler profiler, NetworkConnectivity networkConnectivity) {
        return Preconditions.checkNotNull(instance.providesRecordMetricsLifecycleNotifier(profiler, networkConnectivity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
