/*
 * Declares launch-source metric event names on a profiler component whose protected constructor
 * passes the superclass a null profiler and a null class.
 */
package com.amazon.gallery.framework.kindle.activity;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;

public final class LaunchSourceMetrics extends ComponentProfiler {
    protected LaunchSourceMetrics() {
        super((Profiler) null, (Class) null);
    }

    public LaunchSourceMetrics(Profiler profiler) {
        super(profiler, LaunchSourceMetrics.class);
    }

    public enum MetricsEvent {
        Carousel,
        PhotoTab,
        VideoTab,
        PickMode,
        VideoPlayMode,
        PhotoViewMode,
        GalleryToCamera,
        CameraToGallery,
        Launcher,
        Voice,
        TvAdToDashboardView,
        TvAdToFamilyView,
        Notification,
        Recents,
        Misc
    }

    /**
     * The page a launch from the recent apps returned to.
     */
    public enum PageEvent {
        CameraRoll,
        PrimePhotos
    }
}
