/*
 * Builds the UploadCustomerMetrics object from eight collaborators: profiling, media store access,
 * system paths, tags, removable storage, auto-save, logging and media item storage. It hands them
 * to AppMetricsModule.provideUploadCustomerMetrics. The factory keeps only the module and one
 * Provider per collaborator, and nothing is resolved until get() runs. get() passes through the
 * static provideInstance, which unwraps every provider, and then through
 * proxyProvideUploadCustomerMetrics, which calls the module and rejects a null result.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreHelper;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.gallery.metrics.counters.UploadCustomerMetrics;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.thor.camera.SystemPathProvider;
import com.amazon.gallery.thor.removablestorage.RemovableStorageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppMetricsModule_ProvideUploadCustomerMetricsFactory implements Factory<UploadCustomerMetrics> {
    /**
     * Fields are declared in alphabetical order. The constructor, create, provideInstance and the
     * module call all take them in a different fixed order that begins with the profiler, so when
     * editing, match arguments by type and name rather than by position.
     */
    public final Provider<AutoSaveManager> autoSaveManagerProvider;
    public final Provider<Logger> loggerProvider;
    public final AppMetricsModule module;
    public final Provider<MediaItemDao> mediaItemDaoProvider;
    public final Provider<MediaStoreHelper> mediaStoreHelperProvider;
    public final Provider<Profiler> profilerProvider;
    public final Provider<RemovableStorageManager> removableStorageManagerProvider;
    public final Provider<SystemPathProvider> systemPathProvider;
    public final Provider<TagDao> tagDaoProvider;

    /**
     * The constructor only stores references and resolves nothing, so building the factory cannot
     * fail because a dependency is unavailable.
     */
    public AppMetricsModule_ProvideUploadCustomerMetricsFactory(AppMetricsModule module, Provider<Profiler> profilerProvider, Provider<MediaStoreHelper> mediaStoreHelperProvider, Provider<SystemPathProvider> systemPathProvider, Provider<TagDao> tagDaoProvider, Provider<RemovableStorageManager> removableStorageManagerProvider, Provider<AutoSaveManager> autoSaveManagerProvider, Provider<Logger> loggerProvider, Provider<MediaItemDao> mediaItemDaoProvider) {
        this.module = module;
        this.profilerProvider = profilerProvider;
        this.mediaStoreHelperProvider = mediaStoreHelperProvider;
        this.systemPathProvider = systemPathProvider;
        this.tagDaoProvider = tagDaoProvider;
        this.removableStorageManagerProvider = removableStorageManagerProvider;
        this.autoSaveManagerProvider = autoSaveManagerProvider;
        this.loggerProvider = loggerProvider;
        this.mediaItemDaoProvider = mediaItemDaoProvider;
    }

    @Override
    public UploadCustomerMetrics get() {
        return provideInstance(this.module, this.profilerProvider, this.mediaStoreHelperProvider, this.systemPathProvider, this.tagDaoProvider, this.removableStorageManagerProvider, this.autoSaveManagerProvider, this.loggerProvider, this.mediaItemDaoProvider);
    }

    public static UploadCustomerMetrics provideInstance(AppMetricsModule module, Provider<Profiler> profilerProvider, Provider<MediaStoreHelper> mediaStoreHelperProvider, Provider<SystemPathProvider> systemPathProvider, Provider<TagDao> tagDaoProvider, Provider<RemovableStorageManager> removableStorageManagerProvider, Provider<AutoSaveManager> autoSaveManagerProvider, Provider<Logger> loggerProvider, Provider<MediaItemDao> mediaItemDaoProvider) {
        // Java evaluates arguments left to right, so profilerProvider.get() runs first and
        // mediaItemDaoProvider.get() runs last. If, say, the tag provider throws, the removable
        // storage, auto-save, logger and media item providers are never asked.
        return proxyProvideUploadCustomerMetrics(module, profilerProvider.get(), mediaStoreHelperProvider.get(), systemPathProvider.get(), tagDaoProvider.get(), removableStorageManagerProvider.get(), autoSaveManagerProvider.get(), loggerProvider.get(), mediaItemDaoProvider.get());
    }

    /**
     * Static entry point for wiring code. It passes its arguments straight through in the same
     * order, so it builds a factory identical to one made with the constructor.
     */
    public static AppMetricsModule_ProvideUploadCustomerMetricsFactory create(AppMetricsModule module, Provider<Profiler> profilerProvider, Provider<MediaStoreHelper> mediaStoreHelperProvider, Provider<SystemPathProvider> systemPathProvider, Provider<TagDao> tagDaoProvider, Provider<RemovableStorageManager> removableStorageManagerProvider, Provider<AutoSaveManager> autoSaveManagerProvider, Provider<Logger> loggerProvider, Provider<MediaItemDao> mediaItemDaoProvider) {
        return new AppMetricsModule_ProvideUploadCustomerMetricsFactory(module, profilerProvider, mediaStoreHelperProvider, systemPathProvider, tagDaoProvider, removableStorageManagerProvider, autoSaveManagerProvider, loggerProvider, mediaItemDaoProvider);
    }

    public static UploadCustomerMetrics proxyProvideUploadCustomerMetrics(AppMetricsModule instance, Profiler profiler, MediaStoreHelper mediaStoreHelper, SystemPathProvider systemPathProvider, TagDao tagDao, RemovableStorageManager removableStorageManager, AutoSaveManager autoSaveManager, Logger logger, MediaItemDao mediaItemDao) {
        // Every call reaches the module method anew, so each get() may yield a different
        // UploadCustomerMetrics unless the module returns a shared one. A null result throws
        // NullPointerException with the message below.
        return (UploadCustomerMetrics) Preconditions.checkNotNull(instance.provideUploadCustomerMetrics(profiler, mediaStoreHelper, systemPathProvider, tagDao, removableStorageManager, autoSaveManager, logger, mediaItemDao), "Cannot return null from a non-@Nullable @Provides method");
    }
}
