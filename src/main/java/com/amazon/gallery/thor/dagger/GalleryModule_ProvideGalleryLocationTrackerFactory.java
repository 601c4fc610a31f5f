/*
 * Supplies a SelectionTracker of GalleryLocation by resolving a Profiler and a GlobalBusHelper and
 * passing them to GalleryModule.provideGalleryLocationTracker. get delegates to provideInstance,
 * which reads both providers and calls proxyProvideGalleryLocationTracker for the module call and
 * the null check.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryLocation;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideGalleryLocationTrackerFactory implements Factory<SelectionTracker<GalleryLocation>> {
    public final GalleryModule module;
    public final Provider<Profiler> profilerProvider;
    public final Provider<GlobalBusHelper> globalBusHelperProvider;

    public GalleryModule_ProvideGalleryLocationTrackerFactory(GalleryModule module, Provider<Profiler> profilerProvider, Provider<GlobalBusHelper> globalBusHelperProvider) {
        this.module = module;
        this.profilerProvider = profilerProvider;
        this.globalBusHelperProvider = globalBusHelperProvider;
    }

    @Override
    public SelectionTracker<GalleryLocation> get() {
        return provideInstance(module, profilerProvider, globalBusHelperProvider);
    }

    public static SelectionTracker<GalleryLocation> provideInstance(GalleryModule module, Provider<Profiler> profilerProvider, Provider<GlobalBusHelper> globalBusHelperProvider) {
        // The Profiler is resolved before the GlobalBusHelper. Every get call reads both providers
        // and calls the module again, so any reuse of a tracker is decided there.
        return proxyProvideGalleryLocationTracker(module, profilerProvider.get(), globalBusHelperProvider.get());
    }

    public static GalleryModule_ProvideGalleryLocationTrackerFactory create(GalleryModule module, Provider<Profiler> profilerProvider, Provider<GlobalBusHelper> globalBusHelperProvider) {
        return new GalleryModule_ProvideGalleryLocationTrackerFactory(module, profilerProvider, globalBusHelperProvider);
    }

    public static SelectionTracker<GalleryLocation> proxyProvideGalleryLocationTracker(
            GalleryModule instance, Profiler newInstance, GlobalBusHelper profiler) {
        // The Profiler arrives in the parameter named newInstance and the GlobalBusHelper in the
        // one named profiler, and they are passed on in that order. A null result throws a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(
                instance.provideGalleryLocationTracker(newInstance, profiler), "Cannot return null from a non-@Nullable @Provides method");
    }
}
