/*
 * Supplies PrintsLaunchMetricsHelper from AppMetricsModule given a Profiler. Each get resolves the
 * profiler provider, forwards the value through proxyProvidePrintsLaunchMetricsHelper to the
 * module, and rejects a null result; the factory keeps no instance, so the module method runs once
 * per get.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.thor.app.prints.PrintsLaunchMetricsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppMetricsModule_ProvidePrintsLaunchMetricsHelperFactory implements Factory<PrintsLaunchMetricsHelper> {
    public final AppMetricsModule module;
    public final Provider<Profiler> profilerProvider;

    public AppMetricsModule_ProvidePrintsLaunchMetricsHelperFactory(final AppMetricsModule module, final Provider<Profiler> profilerProvider) {
        this.module = module;
        this.profilerProvider = profilerProvider;
    }

    @Override
    public PrintsLaunchMetricsHelper get() {
        return provideInstance(module, profilerProvider);
    }

    public static PrintsLaunchMetricsHelper provideInstance(final AppMetricsModule module, final Provider<Profiler> profilerProvider) {
        // The profiler is fetched per call, so constructing the factory performs no lookup.
        return proxyProvidePrintsLaunchMetricsHelper(module, profilerProvider.get());
    }

    public static AppMetricsModule_ProvidePrintsLaunchMetricsHelperFactory create(final AppMetricsModule module, final Provider<Profiler> profilerProvider) {
        return new AppMetricsModule_ProvidePrintsLaunchMetricsHelperFactory(module, profilerProvider);
    }

    /**
     * Callable directly with a resolved Profiler, skipping the provider.
     */
    public static PrintsLaunchMetricsHelper proxyProvidePrintsLaunchMetricsHelper(final AppMetricsModule instance, final Profiler profiler) {
        final PrintsLaunchMetricsHelper printsLaunchMetricsHelper = instance.providePrintsLaunchMetricsHelper(profiler);
        // Throws NullPointerException with this message if the module returns null.
        Preconditions.checkNotNull(printsLaunchMetricsHelper, "Cannot return null from a non-@Nullable @Provides method");
        return printsLaunchMetricsHelper;
    }
}
