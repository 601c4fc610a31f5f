/*
 * Supplies a SystemPathProvider from AppMetricsModule, built from a RemovableStorageManager and a
 * FreeTime instance. get resolves the storage manager first and FreeTime second, passes both
 * through proxyProvideSystemPathProvider, and throws if the module returns null. The factory
 * caches nothing, so each get resolves both dependencies again and calls the module once.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.thor.app.FreeTime;
import com.amazon.gallery.thor.camera.SystemPathProvider;
import com.amazon.gallery.thor.removablestorage.RemovableStorageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppMetricsModule_ProvideSystemPathProviderFactory implements Factory<SystemPathProvider> {
    public final AppMetricsModule module;
    public final Provider<RemovableStorageManager> removableStorageManagerProvider;
    public final Provider<FreeTime> freeTimeProvider;

    /**
     * Records the module and providers only; no dependency is resolved until get.
     */
    public AppMetricsModule_ProvideSystemPathProviderFactory(final AppMetricsModule module, final Provider<RemovableStorageManager> removableStorageManagerProvider, final Provider<FreeTime> freeTimeProvider) {
        this.module = module;
        this.removableStorageManagerProvider = removableStorageManagerProvider;
        this.freeTimeProvider = freeTimeProvider;
    }

    @Override
    public SystemPathProvider get() {
        return provideInstance(module, removableStorageManagerProvider, freeTimeProvider);
    }

    public static SystemPathProvider provideInstance(final AppMetricsModule module, final Provider<RemovableStorageManager> removableStorageManagerProvider, final Provider<FreeTime> freeTimeProvider) {
        // Left-to-right argument evaluation means an exception from the storage manager provider
        // prevents FreeTime from being requested and the module from being called.
        return proxyProvideSystemPathProvider(module, removableStorageManagerProvider.get(), freeTimeProvider.get());
    }

    public static AppMetricsModule_ProvideSystemPathProviderFactory create(final AppMetricsModule module, final Provider<RemovableStorageManager> removableStorageManagerProvider, final Provider<FreeTime> freeTimeProvider) {
        return new AppMetricsModule_ProvideSystemPathProviderFactory(module, removableStorageManagerProvider, freeTimeProvider);
    }

    public static SystemPathProvider proxyProvideSystemPathProvider(final AppMetricsModule instance, final RemovableStorageManager removableStorageManager, final FreeTime freeTime) {
        final SystemPathProvider systemPathProvider = instance.provideSystemPathProvider(removableStorageManager, freeTime);
        // A null result raises NullPointerException with this message, keeping null out of
        // injection sites.
        Preconditions.checkNotNull(systemPathProvider, "Cannot return null from a non-@Nullable @Provides method");
        return systemPathProvider;
    }
}
