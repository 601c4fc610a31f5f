/*
 * Produces the TimelineViewController<MediaItem> for the collage grid by passing a
 * ThisDayCollageTimelineContextBar, a TimelineSelectionTracker<MediaItem> and a Profiler to
 * GalleryModule.provideThisDayCollageGridViewController. get() forwards the stored module and
 * providers to provideInstance. provideInstance resolves the context bar, the tracker and the
 * profiler in that order and calls the proxy method, which rejects a null result. The controller
 * type built here is the one GalleryModule_ProvideThisDayCollageGridMediaItemAdapterFactory takes.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.controller.TimelineViewController;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.thisday.cab.ThisDayCollageTimelineContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * This class is used to provide the TimelineViewController for the ThisDay collage grid
 */
public final class GalleryModule_ProvideThisDayCollageGridViewControllerFactory implements Factory<TimelineViewController<MediaItem>> {
    public final GalleryModule module;

    public final Provider<ThisDayCollageTimelineContextBar> contextBarProvider;

    public final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider;

    /**
     * Supplies the Profiler that the module receives last; it is resolved after the context bar
     * and the selection tracker.
     */
    public final Provider<Profiler> profilerProvider;

    public GalleryModule_ProvideThisDayCollageGridViewControllerFactory(GalleryModule module, Provider<ThisDayCollageTimelineContextBar> contextBarProvider, Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider, Provider<Profiler> profilerProvider) {
        this.module = module;
        this.contextBarProvider = contextBarProvider;
        this.selectionTrackerProvider = selectionTrackerProvider;
        this.profilerProvider = profilerProvider;
    }

    @Override
    public TimelineViewController<MediaItem> get() {
        return provideInstance(module, contextBarProvider, selectionTrackerProvider, profilerProvider);
    }

    public static TimelineViewController<MediaItem> provideInstance(GalleryModule module, Provider<ThisDayCollageTimelineContextBar> timelineContextBarProvider, Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider, Provider<Profiler> profilerProvider) {
        // Every call asks all three providers again and invokes the module once. If the context
        // bar provider throws, neither the tracker nor the profiler is fetched.
        return proxyProvideThisDayCollageGridViewController(module, timelineContextBarProvider.get(), selectionTrackerProvider.get(), profilerProvider.get());
    }

    public static GalleryModule_ProvideThisDayCollageGridViewControllerFactory create(GalleryModule module, Provider<ThisDayCollageTimelineContextBar> timelineContextBarProvider, Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider, Provider<Profiler> profilerProvider) {
        return new GalleryModule_ProvideThisDayCollageGridViewControllerFactory(module, timelineContextBarProvider, selectionTrackerProvider, profilerProvider);
    }

    public static TimelineViewController<MediaItem> proxyProvideThisDayCollageGridViewController(GalleryModule instance, ThisDayCollageTimelineContextBar timelineContextBar, TimelineSelectionTracker<MediaItem> selectionTracker, Profiler profiler) {
        // Arguments go to the module in the order context bar, tracker, profiler. A null
        // controller is reported here as a NullPointerException with the message below instead of
        // reaching the adapter that consumes it.
        return Preconditions.checkNotNull(instance.provideThisDayCollageGridViewController(timelineContextBar, selectionTracker, profiler), "Cannot return null from a non-@Nullable @Provides method");
    }
}
