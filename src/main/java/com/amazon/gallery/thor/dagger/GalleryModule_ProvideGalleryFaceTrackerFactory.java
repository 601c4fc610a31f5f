/*
 * Supplies a SelectionTracker of GalleryFace by resolving a Profiler and a GlobalBusHelper and
 * passing them to GalleryModule.provideGalleryFaceTracker. get delegates to provideInstance, which
 * reads both providers and calls proxyProvideGalleryFaceTracker for the module call and the null
 * check.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideGalleryFaceTrackerFactory implements Factory<SelectionTracker<GalleryFace>> {
    public final GalleryModule module;
    public final Provider<Profiler> profilerProvider;
    public final Provider<GlobalBusHelper> globalBusHelperProvider;

    public GalleryModule_ProvideGalleryFaceTrackerFactory(GalleryModule module, Provider<Profiler> profilerProvider, Provider<GlobalBusHelper> globalBusHelperProvider) {
        this.module = module;
        this.profilerProvider = profilerProvider;
        this.globalBusHelperProvider = globalBusHelperProvider;
    }

    @Override
    public SelectionTracker<GalleryFace> get() {
        return provideInstance(module, profilerProvider, globalBusHelperProvider);
    }

    public static SelectionTracker<GalleryFace> provideInstance(GalleryModule module, Provider<Profiler> profilerProvider, Provider<GlobalBusHelper> globalBusHelperProvider) {
        // The Profiler is resolved before the GlobalBusHelper. Each get call reads both again and
        // calls the module again, so whether a fresh tracker results is up to the module.
        return proxyProvideGalleryFaceTracker(module, profilerProvider.get(), globalBusHelperProvider.get());
    }

    public static GalleryModule_ProvideGalleryFaceTrackerFactory create(GalleryModule module, Provider<Profiler> profilerProvider, Provider<GlobalBusHelper> globalBusHelperProvider) {
        return new GalleryModule_ProvideGalleryFaceTrackerFactory(module, profilerProvider, globalBusHelperProvider);
    }

    public static SelectionTracker<GalleryFace> proxyProvideGalleryFaceTracker(GalleryModule instance,
            Profiler newInstance, GlobalBusHelper profiler) {
        // The Profiler arrives in the parameter named newInstance and the GlobalBusHelper in the
        // one named profiler, and they are forwarded in that order. A null module result throws a
        // NullPointerException with the given message.
        return Preconditions.checkNotNull(
                instance.provideGalleryFaceTracker(newInstance, profiler), "Cannot return null from a non-@Nullable @Provides method");
    }
}
