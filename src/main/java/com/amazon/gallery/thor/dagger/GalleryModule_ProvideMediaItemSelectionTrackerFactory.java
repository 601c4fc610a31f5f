/*
 * Supplies a SelectionTracker<MediaItem> by calling GalleryModule.provideMediaItemSelectionTracker
 * with a Profiler and a GlobalBusHelper. It follows the same steps as the GalleryNodeFace tracker
 * factory and differs only in item type and module method. create stores the two providers, get
 * resolves them, and the proxy makes the null-checked module call.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideMediaItemSelectionTrackerFactory implements Factory<SelectionTracker<MediaItem>> {
    public final GalleryModule module;

    public final javax.inject.Provider<Profiler> profilerProvider;

    public final javax.inject.Provider<GlobalBusHelper> globalBusHelperProvider;

    public GalleryModule_ProvideMediaItemSelectionTrackerFactory(GalleryModule module,
            javax.inject.Provider<Profiler> profilerProvider,
            javax.inject.Provider<GlobalBusHelper> globalBusHelperProvider) {
        this.module = module;
        this.profilerProvider = profilerProvider;
        this.globalBusHelperProvider = globalBusHelperProvider;
    }

    /**
     * Resolves the Profiler, then the GlobalBusHelper, on every call and returns the module's
     * result without caching.
     */
    @Override
    public SelectionTracker<MediaItem> get() {
        return proxyProvideMediaItemSelectionTracker(module, profilerProvider.get(), globalBusHelperProvider.get());
    }

    /**
     * Same lookups and null check as get, usable without a factory instance.
     */
    public static SelectionTracker<MediaItem> provideInstance(GalleryModule module,
            Provider<Profiler> profilerProvider,
            Provider<GlobalBusHelper> globalBusHelperProvider) {
        return proxyProvideMediaItemSelectionTracker(module, profilerProvider.get(), globalBusHelperProvider.get());
    }

    /**
     * Keeps both providers unresolved until get runs.
     */
    public static GalleryModule_ProvideMediaItemSelectionTrackerFactory create(GalleryModule module,
            javax.inject.Provider<Profiler> profilerProvider,
            javax.inject.Provider<GlobalBusHelper> globalBusHelperProvider) {
        return new GalleryModule_ProvideMediaItemSelectionTrackerFactory(module, profilerProvider, globalBusHelperProvider);
    }

    public static SelectionTracker<MediaItem> proxyProvideMediaItemSelectionTracker(GalleryModule instance, Profiler profiler, GlobalBusHelper globalBusHelper) {
        // A null tracker from the module raises NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideMediaItemSelectionTracker(profiler, globalBusHelper),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
