/*
 * Supplies the com.amazon.client.metrics MetricsFactory by passing a Context, fetched at request
 * time, to AppMetricsModule.providesMetricsFactory.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;

import com.amazon.client.metrics.MetricsFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppMetricsModule_ProvidesMetricsFactoryFactory implements Factory<MetricsFactory> {
    public final Provider<Context> contextProvider;
    public final AppMetricsModule module;

    /**
     * This only stores references, so a missing Context shows up on the first get(), not here.
     */
    public AppMetricsModule_ProvidesMetricsFactoryFactory(AppMetricsModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public MetricsFactory get() {
        // Each get() pulls a Context from contextProvider and calls the module again. This class
        // stores no MetricsFactory between requests.
        return provideInstance(this.module, this.contextProvider);
    }

    public static MetricsFactory provideInstance(AppMetricsModule module, Provider<Context> provider) {
        return proxyProvidesMetricsFactory(module, provider.get());
    }

    public static AppMetricsModule_ProvidesMetricsFactoryFactory create(AppMetricsModule module, Provider<Context> contextProvider) {
        return new AppMetricsModule_ProvidesMetricsFactoryFactory(module, contextProvider);
    }

    public static MetricsFactory proxyProvidesMetricsFactory(AppMetricsModule instance, Context context) {
        // If the module returns null, checkNotNull throws NullPointerException with the message
        // below, so get() never returns null.
        return (MetricsFactory) Preconditions.checkNotNull(instance.providesMetricsFactory(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
