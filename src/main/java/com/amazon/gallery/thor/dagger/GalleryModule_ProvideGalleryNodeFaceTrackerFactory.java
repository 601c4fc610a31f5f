/*
 * Supplies a SelectionTracker for GalleryNodeFace items by calling
 * GalleryModule.provideGalleryNodeFaceTracker with a Profiler and a GlobalBusHelper. The factory
 * built by create keeps both providers unresolved. get resolves them on each call and passes the
 * results through proxyProvideGalleryNodeFaceTracker, which throws on a null tracker.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryNodeFace;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideGalleryNodeFaceTrackerFactory implements Factory<SelectionTracker<GalleryNodeFace>> {
    public final GalleryModule module;

    public final javax.inject.Provider<Profiler> profilerProvider;

    public final javax.inject.Provider<GlobalBusHelper> globalBusHelperProvider;

    public GalleryModule_ProvideGalleryNodeFaceTrackerFactory(GalleryModule module,
            javax.inject.Provider<Profiler> profilerProvider,
            javax.inject.Provider<GlobalBusHelper> globalBusHelperProvider) {
        this.module = module;
        this.profilerProvider = profilerProvider;
        this.globalBusHelperProvider = globalBusHelperProvider;
    }

    /**
     * The Profiler is fetched before the GlobalBusHelper; each call fetches both again and returns
     * whatever the module builds from them.
     */
    @Override
    public SelectionTracker<GalleryNodeFace> get() {
        return proxyProvideGalleryNodeFaceTracker(module, profilerProvider.get(), globalBusHelperProvider.get());
    }

    /**
     * Static path with the same lookups and null check, for callers that hold providers instead of
     * this factory.
     */
    public static SelectionTracker<GalleryNodeFace> provideInstance(GalleryModule module,
            Provider<Profiler> profilerProvider,
            Provider<GlobalBusHelper> globalBusHelperProvider) {
        return proxyProvideGalleryNodeFaceTracker(module, profilerProvider.get(), globalBusHelperProvider.get());
    }

    /**
     * Only stores the providers; nothing is resolved at this point.
     */
    public static GalleryModule_ProvideGalleryNodeFaceTrackerFactory create(GalleryModule module,
            javax.inject.Provider<Profiler> profilerProvider,
            javax.inject.Provider<GlobalBusHelper> globalBusHelperProvider) {
        return new GalleryModule_ProvideGalleryNodeFaceTrackerFactory(module, profilerProvider, globalBusHelperProvider);
    }

    public static SelectionTracker<GalleryNodeFace> proxyProvideGalleryNodeFaceTracker(GalleryModule instance, Profiler profiler, GlobalBusHelper globalBusHelper) {
        // Checks the module result, so a null tracker raises NullPointerException with this
        // message here.
        return Preconditions.checkNotNull(instance.provideGalleryNodeFaceTracker(profiler, globalBusHelper),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
