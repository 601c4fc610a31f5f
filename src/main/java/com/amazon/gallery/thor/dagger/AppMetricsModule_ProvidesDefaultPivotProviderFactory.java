/*
 * Supplies a DefaultPivotProvider straight from AppMetricsModule.providesDefaultPivotProvider.
 * That method takes no arguments, so the factory needs nothing but the module.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.metrics.v2.DefaultPivotProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppMetricsModule_ProvidesDefaultPivotProviderFactory implements Factory<DefaultPivotProvider> {
    public final AppMetricsModule module;

    public AppMetricsModule_ProvidesDefaultPivotProviderFactory(AppMetricsModule module) {
        this.module = module;
    }

    @Override
    public DefaultPivotProvider get() {
        // No caching happens here: every get() calls the module method again. Whether those calls
        // return the same object depends on the module alone.
        return provideInstance(this.module);
    }

    public static DefaultPivotProvider provideInstance(AppMetricsModule module) {
        return proxyProvidesDefaultPivotProvider(module);
    }

    public static AppMetricsModule_ProvidesDefaultPivotProviderFactory create(AppMetricsModule module) {
        return new AppMetricsModule_ProvidesDefaultPivotProviderFactory(module);
    }

    public static DefaultPivotProvider proxyProvidesDefaultPivotProvider(AppMetricsModule instance) {
        // A null return throws NullPointerException with this message.
        return (DefaultPivotProvider) Preconditions.checkNotNull(instance.providesDefaultPivotProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
