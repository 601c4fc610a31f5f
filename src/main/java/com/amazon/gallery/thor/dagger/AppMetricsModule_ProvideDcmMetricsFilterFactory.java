/*
 * Lazily builds the DCMMetricsFilter by resolving a logger and calling the module's
 * provideDcmMetricsFilter. Every get() builds a new filter, because neither this factory nor the
 * module method keeps one.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.dcm.DCMMetricsFilter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppMetricsModule_ProvideDcmMetricsFilterFactory implements Factory<DCMMetricsFilter> {
    public final AppMetricsModule module;

    public final Provider<Logger> loggerProvider;

    public AppMetricsModule_ProvideDcmMetricsFilterFactory(AppMetricsModule module,
            Provider<Logger> loggerProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public DCMMetricsFilter get() {
        // Delegates to the static path so that get() and provideInstance share one code path.
        return provideInstance(module, loggerProvider);
    }

    public static DCMMetricsFilter provideInstance(AppMetricsModule module,
            Provider<Logger> loggerProvider) {
        // The logger is resolved only now, at the moment a filter is requested.
        return proxyProvideDcmMetricsFilter(module, loggerProvider.get());
    }

    public static AppMetricsModule_ProvideDcmMetricsFilterFactory create(AppMetricsModule module,
            Provider<Logger> loggerProvider) {
        return new AppMetricsModule_ProvideDcmMetricsFilterFactory(module, loggerProvider);
    }

    public static DCMMetricsFilter proxyProvideDcmMetricsFilter(AppMetricsModule instance,
            Logger logger) {
        // Rejects a null filter from the module with a NullPointerException carrying this message.
        return Preconditions.checkNotNull(instance.provideDcmMetricsFilter(logger), "Cannot return null from a non-@Nullable @Provides method");
    }
}
