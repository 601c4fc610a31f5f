/*
 * Supplies TuneMetrics objects to the injection graph by asking
 * AppMetricsModule.provideTuneMetrics for one, passing a Context taken from its provider at the
 * moment of each request.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;

import com.amazon.gallery.thor.metrics.TuneMetrics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppMetricsModule_ProvideTuneMetricsFactory implements Factory<TuneMetrics> {
    public final Provider<Context> contextProvider;
    public final AppMetricsModule module;

    public AppMetricsModule_ProvideTuneMetricsFactory(AppMetricsModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    /**
     * This class holds no instance between calls. Each get() fetches a fresh Context from
     * contextProvider and invokes the module method again.
     */
    @Override
    public TuneMetrics get() {
        return provideInstance(this.module, this.contextProvider);
    }

    public static TuneMetrics provideInstance(AppMetricsModule module, Provider<Context> provider) {
        return proxyProvideTuneMetrics(module, provider.get());
    }

    public static AppMetricsModule_ProvideTuneMetricsFactory create(AppMetricsModule module, Provider<Context> contextProvider) {
        return new AppMetricsModule_ProvideTuneMetricsFactory(module, contextProvider);
    }

    public static TuneMetrics proxyProvideTuneMetrics(AppMetricsModule instance, Context context) {
        // A null result from the module is rejected here with a NullPointerException carrying the
        // message below, so callers of get() never receive null.
        return (TuneMetrics) Preconditions.checkNotNull(instance.provideTuneMetrics(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
