/*
 * Lazily builds DeepLinkMetricsHelper by resolving a profiler and passing it to the module's
 * provideDeepLinkMetricsHelper. Each get() resolves the profiler again and returns a new helper;
 * the factory stores only the module and the provider.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.kindle.util.DeepLinkMetricsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppMetricsModule_ProvideDeepLinkMetricsHelperFactory implements Factory<DeepLinkMetricsHelper> {
    public final AppMetricsModule module;

    public final Provider<Profiler> profilerProvider;

    public AppMetricsModule_ProvideDeepLinkMetricsHelperFactory(AppMetricsModule module,
            Provider<Profiler> profilerProvider) {
        this.module = module;
        this.profilerProvider = profilerProvider;
    }

    @Override
    public DeepLinkMetricsHelper get() {
        // Same result as calling the static provideInstance with this factory's fields.
        return provideInstance(module, profilerProvider);
    }

    public static DeepLinkMetricsHelper provideInstance(AppMetricsModule module,
            Provider<Profiler> profilerProvider) {
        // The profiler is taken from its provider at request time, not at construction.
        return proxyProvideDeepLinkMetricsHelper(module, profilerProvider.get());
    }

    public static AppMetricsModule_ProvideDeepLinkMetricsHelperFactory create(
            AppMetricsModule module, Provider<Profiler> profilerProvider) {
        return new AppMetricsModule_ProvideDeepLinkMetricsHelperFactory(module, profilerProvider);
    }

    public static DeepLinkMetricsHelper proxyProvideDeepLinkMetricsHelper(AppMetricsModule instance,
            Profiler profiler) {
        // A null helper from the module triggers a NullPointerException with this message instead
        // of being returned.
        return Preconditions.checkNotNull(instance.provideDeepLinkMetricsHelper(profiler), "Cannot return null from a non-@Nullable @Provides method");
    }
}
