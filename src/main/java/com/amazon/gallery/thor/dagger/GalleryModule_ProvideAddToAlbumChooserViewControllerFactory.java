/*
 * Produces the TimelineViewController<MediaItem> for the add-to-album chooser by handing the
 * context bar, a selection tracker and a Profiler to the gallery module. get() calls
 * provideInstance, which resolves the three providers and calls
 * proxyProvideAddToAlbumChooserViewController; that method invokes the module and rejects null.
 * The controller type matches an input of the add-to-album media item adapter factory.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.controller.TimelineViewController;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.albums.AddToAlbumTimelineContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideAddToAlbumChooserViewControllerFactory implements Factory<TimelineViewController<MediaItem>> {
    public final GalleryModule module;
    /**
     * Resolved on every get() rather than when this factory is constructed.
     */
    public final Provider<AddToAlbumTimelineContextBar> contextBarProvider;
    public final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider;
    /**
     * The profiler is passed through to the module unchanged; this factory does not use it itself.
     */
    public final Provider<Profiler> profilerProvider;

    public GalleryModule_ProvideAddToAlbumChooserViewControllerFactory(GalleryModule module, Provider<AddToAlbumTimelineContextBar> contextBarProvider, Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider, Provider<Profiler> profilerProvider) {
        this.module = module;
        this.contextBarProvider = contextBarProvider;
        this.selectionTrackerProvider = selectionTrackerProvider;
        this.profilerProvider = profilerProvider;
    }

    @Override public TimelineViewController<MediaItem> get() {
        return provideInstance(module, contextBarProvider, selectionTrackerProvider, profilerProvider);
    }

    public static TimelineViewController<MediaItem> provideInstance(GalleryModule module, Provider<AddToAlbumTimelineContextBar> contextBarProvider, Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider, Provider<Profiler> profilerProvider) {
        // Left-to-right argument evaluation resolves the context bar, then the tracker, then the
        // profiler, all before the module runs.
        return proxyProvideAddToAlbumChooserViewController(module, contextBarProvider.get(), selectionTrackerProvider.get(), profilerProvider.get());
    }

    /**
     * Same as calling the constructor.
     */
    public static GalleryModule_ProvideAddToAlbumChooserViewControllerFactory create(GalleryModule module, Provider<AddToAlbumTimelineContextBar> contextBarProvider, Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider, Provider<Profiler> profilerProvider) {
        return new GalleryModule_ProvideAddToAlbumChooserViewControllerFactory(module, contextBarProvider, selectionTrackerProvider, profilerProvider);
    }

    public static TimelineViewController<MediaItem> proxyProvideAddToAlbumChooserViewController(GalleryModule instance, AddToAlbumTimelineContextBar addToAlbumTimelineContextBar, TimelineSelectionTracker<MediaItem> selectionTracker, Profiler profiler) {
        TimelineViewController<MediaItem> timelineViewController = instance.provideAddToAlbumChooserViewController(addToAlbumTimelineContextBar, selectionTracker, profiler);
        // A null controller from the module throws a NullPointerException with this message.
        return Preconditions.checkNotNull(timelineViewController, "Cannot return null from a non-@Nullable @Provides method");
    }
}
