/*
 * Supplies a GalleryUploadMetricsTracker from AppMetricsModule using seven dependencies. Six of
 * them, from the media item DAO to FreeTime, are resolved eagerly inside provideInstance each time
 * get runs. The UploadManagerProvider dependency is instead forwarded as its Provider, so the
 * module method receives a handle it can resolve later or not at all. The resolved values and that
 * handle pass through proxyProvideGalleryUploadMetricsTracker, which invokes the module and
 * rejects a null result. The factory caches no tracker, so every get gathers the dependencies
 * again and calls the module once.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadMetricsTracker;
import com.amazon.gallery.thor.app.FreeTime;
import com.amazon.gallery.thor.removablestorage.RemovableStorageManager;
import com.amazon.gallery.thor.uploader.UploadManagerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Exposes the tracker through Dagger's Factory interface, so it can stand in wherever a Provider
 * of the tracker is injected.
 */
public final class AppMetricsModule_ProvideGalleryUploadMetricsTrackerFactory implements Factory<GalleryUploadMetricsTracker> {

    public final AppMetricsModule module;

    public final Provider<MediaItemDao> mediaItemDaoProvider;

    public final Provider<Profiler> profilerProvider;

    public final Provider<NetworkConnectivity> networkConnectivityProvider;

    public final Provider<AutoSaveManager> autoSaveManagerProvider;

    public final Provider<RemovableStorageManager> removableStorageManagerProvider;

    public final Provider<FreeTime> freeTimeProvider;

    /**
     * Unlike the other provider fields, the factory never calls this one. It is handed on as-is,
     * so the tracker decides when, and whether, an UploadManagerProvider gets created.
     */
    public final Provider<UploadManagerProvider> uploadManagerProvider;

    /**
     * The constructor only records references. Because nothing is resolved here, the factory can
     * be built before any of its dependencies exist.
     */
    public AppMetricsModule_ProvideGalleryUploadMetricsTrackerFactory(final AppMetricsModule module,
                                                                      final Provider<MediaItemDao> mediaItemDaoProvider,
                                                                      final Provider<Profiler> profilerProvider,
                                                                      final Provider<NetworkConnectivity> networkConnectivityProvider,
                                                                      final Provider<AutoSaveManager> autoSaveManagerProvider,
                                                                      final Provider<RemovableStorageManager> removableStorageManagerProvider,
                                                                      final Provider<FreeTime> freeTimeProvider,
                                                                      final Provider<UploadManagerProvider> uploadManagerProvider) {
        this.module = module;
        this.mediaItemDaoProvider = mediaItemDaoProvider;
        this.profilerProvider = profilerProvider;
        this.networkConnectivityProvider = networkConnectivityProvider;
        this.autoSaveManagerProvider = autoSaveManagerProvider;
        this.removableStorageManagerProvider = removableStorageManagerProvider;
        this.freeTimeProvider = freeTimeProvider;
        this.uploadManagerProvider = uploadManagerProvider;
    }

    @Override
    public GalleryUploadMetricsTracker get() {
        // Delegates to the static method with the stored fields, so instance and static callers
        // follow the same path.
        return provideInstance(module, mediaItemDaoProvider, profilerProvider, networkConnectivityProvider, autoSaveManagerProvider, removableStorageManagerProvider, freeTimeProvider, uploadManagerProvider);
    }

    public static GalleryUploadMetricsTracker provideInstance(final AppMetricsModule module,
                                                              final Provider<MediaItemDao> mediaItemDaoProvider,
                                                              final Provider<Profiler> profilerProvider,
                                                              final Provider<NetworkConnectivity> networkConnectivityProvider,
                                                              final Provider<AutoSaveManager> autoSaveManagerProvider,
                                                              final Provider<RemovableStorageManager> removableStorageManagerProvider,
                                                              final Provider<FreeTime> freeTimeProvider,
                                                              final Provider<UploadManagerProvider> uploadManagerProvider) {
        // The six get calls run left to right, DAO first and FreeTime last; an exception from one
        // stops the rest and skips the module call. The last argument passes the provider itself.
        // Calling get on it here would force an UploadManagerProvider to be built whenever the
        // tracker is, and would not compile against the proxy method's Provider parameter.
        return proxyProvideGalleryUploadMetricsTracker(module,
                                                       mediaItemDaoProvider.get(),
                                                       profilerProvider.get(),
                                                       networkConnectivityProvider.get(),
                                                       autoSaveManagerProvider.get(),
                                                       removableStorageManagerProvider.get(),
                                                       freeTimeProvider.get(),
                                                       uploadManagerProvider);
    }

    /**
     * Static constructor wrapper with no validation. A null provider is only detected when get
     * dereferences it, and a null uploadManagerProvider is passed to the module untouched.
     */
    public static AppMetricsModule_ProvideGalleryUploadMetricsTrackerFactory create(final AppMetricsModule module,
                                                                                    final Provider<MediaItemDao> mediaItemDaoProvider,
                                                                                    final Provider<Profiler> profilerProvider,
                                                                                    final Provider<NetworkConnectivity> networkConnectivityProvider,
                                                                                    final Provider<AutoSaveManager> autoSaveManagerProvider,
                                                                                    final Provider<RemovableStorageManager> removableStorageManagerProvider,
                                                                                    final Provider<FreeTime> freeTimeProvider,
                                                                                    final Provider<UploadManagerProvider> uploadManagerProvider) {
        return new AppMetricsModule_ProvideGalleryUploadMetricsTrackerFactory(module, mediaItemDaoProvider, profilerProvider, networkConnectivityProvider, autoSaveManagerProvider, removableStorageManagerProvider, freeTimeProvider, uploadManagerProvider);
    }

    /**
     * The mixed signature of six plain values plus one Provider mirrors the module method. Callers
     * that already hold the instances must still supply UploadManagerProvider wrapped in a
     * Provider.
     */
    public static GalleryUploadMetricsTracker proxyProvideGalleryUploadMetricsTracker(final AppMetricsModule instance,
                                                                                      final MediaItemDao mediaItemDao,
                                                                                      final Profiler profiler,
                                                                                      final NetworkConnectivity networkConnectivity,
                                                                                      final AutoSaveManager autoSaveManager,
                                                                                      final RemovableStorageManager removableStorageManager,
                                                                                      final FreeTime freeTime,
                                                                                      final Provider<UploadManagerProvider> uploadManagerProvider) {
        final GalleryUploadMetricsTracker galleryUploadMetricsTracker = instance.provideGalleryUploadMetricsTracker(mediaItemDao,
                                                                   profiler,
                                                                   networkConnectivity,
                                                                   autoSaveManager,
                                                                   removableStorageManager,
                                                                   freeTime,
                                                                   uploadManagerProvider);
        // Rejects a null tracker with a NullPointerException carrying this message, so injection
        // sites never see null.
        Preconditions.checkNotNull(galleryUploadMetricsTracker, "Cannot return null from a non-@Nullable @Provides method");
        return galleryUploadMetricsTracker;
    }
}
