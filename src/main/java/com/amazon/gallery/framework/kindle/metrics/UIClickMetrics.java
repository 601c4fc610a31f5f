/*
 * Profiler wrapper for taps on navigation entries and banners, built on ComponentProfiler with
 * this class as its component.
 */
package com.amazon.gallery.framework.kindle.metrics;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;

/**
 * Counts the user's taps on navigation entries and banners.
 */
public class UIClickMetrics extends ComponentProfiler {

    /**
     * The taps that can be counted: left panel entries, album carousel links and other entry
     * points.
     */
    public enum MetricsEvent {
        EnterPhotosContest,
        EnterPrintsHome,
        LaunchGetAppsMore,
        LeftPanelCameraRoll,
        LeftPanelDebug,
        LeftPanelFamilyVault,
        LeftPanelHelp,
        LeftPanelHidden,
        LeftPanelLocal,
        LeftPanelSettings,
        ViewDevicesList,
        ViewPeopleFromAlbumsCarousel,
        ViewPlacesFromAlbumsCarousel
    }

    public UIClickMetrics(final Profiler profiler) {
        super(profiler, UIClickMetrics.class);
    }
}
