/*
 * Supplies a TimelineViewController<MediaItem>, the controller type that the adapter factories in
 * this package take as a dependency, by calling
 * GalleryModule.provideGalleryMediaItemViewController with a context bar, a selection tracker and
 * a profiler. create builds the factory around three providers. get resolves them and routes the
 * call through proxyProvideGalleryMediaItemViewController, which rejects a null result.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.controller.TimelineViewController;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.ui.cab.GalleryContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Being a Dagger Factory, an instance serves directly as a
 * Provider<TimelineViewController<MediaItem>>.
 */
public final class GalleryModule_ProvideGalleryMediaItemViewControllerFactory implements Factory<TimelineViewController<MediaItem>> {
    public final GalleryModule module;

    public final javax.inject.Provider<GalleryContextBar> contextBarProvider;

    public final javax.inject.Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider;

    public final javax.inject.Provider<Profiler> profilerProvider;

    public GalleryModule_ProvideGalleryMediaItemViewControllerFactory(GalleryModule module,
            javax.inject.Provider<GalleryContextBar> contextBarProvider,
            javax.inject.Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider,
            javax.inject.Provider<Profiler> profilerProvider) {
        this.module = module;
        this.contextBarProvider = contextBarProvider;
        this.selectionTrackerProvider = selectionTrackerProvider;
        this.profilerProvider = profilerProvider;
    }

    /**
     * Looks up the context bar, the selection tracker and the profiler in that order on every
     * call, then delegates; no result is cached here.
     */
    @Override
    public TimelineViewController<MediaItem> get() {
        return proxyProvideGalleryMediaItemViewController(module, contextBarProvider.get(), selectionTrackerProvider.get(), profilerProvider.get());
    }

    /**
     * Same lookups and null check as get, but from explicit providers and without a factory
     * instance.
     */
    public static TimelineViewController<MediaItem> provideInstance(GalleryModule module,
            Provider<GalleryContextBar> contextBarProvider,
            Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider,
            Provider<Profiler> profilerProvider) {
        return proxyProvideGalleryMediaItemViewController(module, contextBarProvider.get(), selectionTrackerProvider.get(), profilerProvider.get());
    }

    /**
     * Wraps the providers without resolving any of them; lookups wait until get runs.
     */
    public static GalleryModule_ProvideGalleryMediaItemViewControllerFactory create(GalleryModule module,
            javax.inject.Provider<GalleryContextBar> contextBarProvider,
            javax.inject.Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider,
            javax.inject.Provider<Profiler> profilerProvider) {
        return new GalleryModule_ProvideGalleryMediaItemViewControllerFactory(module, contextBarProvider, selectionTrackerProvider, profilerProvider);
    }

    public static TimelineViewController<MediaItem> proxyProvideGalleryMediaItemViewController(GalleryModule instance, GalleryContextBar contextBar, TimelineSelectionTracker<MediaItem> selectionTracker, Profiler profiler) {
        // A null controller from the module throws NullPointerException with this message rather
        // than reaching the code that depends on it.
        return Preconditions.checkNotNull(instance.provideGalleryMediaItemViewController(contextBar, selectionTracker, profiler),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
