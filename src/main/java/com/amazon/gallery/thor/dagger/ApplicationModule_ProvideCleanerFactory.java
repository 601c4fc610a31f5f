/*
 * Produces a Cleaner from a Context, three metadata store providers (aggregation, hero image and
 * location), a Profiler and RemoteConfigurationPrefs, all handed to
 * ApplicationModule.provideCleaner. The factory holds one javax Provider per dependency. get()
 * passes them to provideInstance, which resolves each once and calls proxyProvideCleaner, where a
 * null result is refused. A fresh Cleaner is requested from the module on every get().
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.cache.AggregationMetadataStoreProvider;
import com.amazon.gallery.framework.cache.HeroImageMetadataStoreProvider;
import com.amazon.gallery.framework.cache.LocationMetadataStoreProvider;
import com.amazon.gallery.thor.cleanup.Cleaner;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCleanerFactory implements Factory<Cleaner> {
    public final ApplicationModule module;
    public final Provider<Context> contextProvider;
    /**
     * There are two layers of provider here. This Provider yields an
     * AggregationMetadataStoreProvider object, and that object, not a store, is what reaches the
     * module. The same holds for the hero image and location fields below.
     */
    public final Provider<AggregationMetadataStoreProvider> aggregationMetadataStoreProvider;
    public final Provider<HeroImageMetadataStoreProvider> heroImageMetadataStoreProvider;
    public final Provider<LocationMetadataStoreProvider> locationMetadataStoreProvider;
    public final Provider<Profiler> profilerProvider;
    /**
     * Remote configuration prefs are resolved on each call and passed as the last module argument,
     * after the profiler.
     */
    public final Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider;

    public ApplicationModule_ProvideCleanerFactory(ApplicationModule module, Provider<Context> contextProvider, Provider<AggregationMetadataStoreProvider> aggregationMetadataStoreProvider, Provider<HeroImageMetadataStoreProvider> heroImageMetadataStoreProvider, Provider<LocationMetadataStoreProvider> locationMetadataStoreProvider, Provider<Profiler> profilerProvider, Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider) {
        // The constructor stores references only; no store provider, profiler or prefs object is
        // created until get() asks for it.
        this.module = module;
        this.contextProvider = contextProvider;
        this.aggregationMetadataStoreProvider = aggregationMetadataStoreProvider;
        this.heroImageMetadataStoreProvider = heroImageMetadataStoreProvider;
        this.locationMetadataStoreProvider = locationMetadataStoreProvider;
        this.profilerProvider = profilerProvider;
        this.remoteConfigurationPrefsProvider = remoteConfigurationPrefsProvider;
    }

    @Override
    public Cleaner get() {
        return provideInstance(this.module, this.contextProvider, this.aggregationMetadataStoreProvider, this.heroImageMetadataStoreProvider, this.locationMetadataStoreProvider, this.profilerProvider, this.remoteConfigurationPrefsProvider);
    }

    public static Cleaner provideInstance(ApplicationModule module, Provider<Context> contextProvider, Provider<AggregationMetadataStoreProvider> aggregationMetadataStoreProvider, Provider<HeroImageMetadataStoreProvider> heroImageMetadataStoreProvider, Provider<LocationMetadataStoreProvider> locationMetadataStoreProvider, Provider<Profiler> profilerProvider, Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider) {
        // Each provider's get() is called exactly once per Cleaner, in the order context,
        // aggregation, hero image, location, profiler, remote config. An exception from any of
        // them ends the call before provideCleaner runs.
        return proxyProvideCleaner(module, contextProvider.get(), aggregationMetadataStoreProvider.get(), heroImageMetadataStoreProvider.get(), locationMetadataStoreProvider.get(), profilerProvider.get(), remoteConfigurationPrefsProvider.get());
    }

    public static ApplicationModule_ProvideCleanerFactory create(ApplicationModule module, Provider<Context> contextProvider, Provider<AggregationMetadataStoreProvider> aggregationMetadataStoreProvider, Provider<HeroImageMetadataStoreProvider> heroImageMetadataStoreProvider, Provider<LocationMetadataStoreProvider> locationMetadataStoreProvider, Provider<Profiler> profilerProvider, Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider) {
        // This is the static counterpart of the constructor; it returns a new factory on each call
        // and does not check its arguments.
        return new ApplicationModule_ProvideCleanerFactory(module, contextProvider, aggregationMetadataStoreProvider, heroImageMetadataStoreProvider, locationMetadataStoreProvider, profilerProvider, remoteConfigurationPrefsProvider);
    }

    public static Cleaner proxyProvideCleaner(ApplicationModule instance, Context context, AggregationMetadataStoreProvider aggregationMetadataStoreProvider, HeroImageMetadataStoreProvider heroImageMetadataStoreProvider, LocationMetadataStoreProvider locationMetadataStoreProvider, Profiler profiler, RemoteConfigurationPrefs remoteConfigurationPrefs) {
        // This is the entry for callers with already resolved values. A null from provideCleaner
        // becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideCleaner(context, aggregationMetadataStoreProvider, heroImageMetadataStoreProvider, locationMetadataStoreProvider, profiler, remoteConfigurationPrefs), "Cannot return null from a non-@Nullable @Provides method");
    }
}
