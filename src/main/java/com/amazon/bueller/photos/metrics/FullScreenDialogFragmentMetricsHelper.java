/*
 * Records full-screen dialog and screensaver-overlay events through one ComponentProfiler tagged
 * "FullScreenDialogFragment", built once in the constructor and shared by every method. The
 * screensaver methods send an event plus an extra built by the inherited createMetricsExtra from
 * the event name and two strings. The click methods send the event name, a one-element pivot set
 * and a count of 1.
 */
package com.amazon.bueller.photos.metrics;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.MetricPivot;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.thor.metrics.MetricsHelper;

import java.util.HashSet;
import java.util.Set;

public class FullScreenDialogFragmentMetricsHelper extends MetricsHelper{
    public final ComponentProfiler componentProfiler;
    public FullScreenDialogFragmentMetricsHelper(Profiler profiler) {
        componentProfiler = new ComponentProfiler(profiler, "FullScreenDialogFragment");
    }

    public void trackPhotosScreensaverOverlayView(String sessionID, String imageGroupId) {
        MetricsEvent event = MetricsEvent.PhotosScreensaverOverlayView;
        componentProfiler.trackEvent(event, createMetricsExtra(event.name(), sessionID, imageGroupId));
    }

    public void trackPhotosScreensaverOverlaySet(String sessionID) {
        MetricsEvent event = MetricsEvent.PhotosScreensaverOverlaySet;
        componentProfiler.trackEvent(event, createMetricsExtra(event.name(), sessionID, "ScreensaverSet"));
    }

    /**
     * Unlike the other overlay methods, the error code goes in the slot that otherwise holds the
     * session ID, and the last argument is null.
     */
    public void trackPhotosScreensaverOverlayError(String errorCode) {
        MetricsEvent event = MetricsEvent.PhotosScreensaverOverlayError;
        componentProfiler.trackEvent(event, createMetricsExtra(event.name(),errorCode, null));
    }

    /**
     * Wraps the single pivot in a new set on each call, so every click reports a count of 1
     * against exactly that pivot. The manual and dismiss methods below follow the same shape.
     */
    public void trackHeroClick(MetricPivot value) {
        Set<MetricPivot> pivots = new HashSet<>();
        pivots.add(value);
        componentProfiler.trackEvent(MetricsEvent.FullScreenDialogHeroClick.name(), pivots, 1L);
    }
    public void trackManualClick(MetricPivot value) {
        Set<MetricPivot> pivots = new HashSet<>();
        pivots.add(value);
        componentProfiler.trackEvent(MetricsEvent.FullScreenDialogManualClick.name(), pivots, 1L);
    }
    public void trackDismissClick(MetricPivot value) {
        Set<MetricPivot> pivots = new HashSet<>();
        pivots.add(value);
        componentProfiler.trackEvent(MetricsEvent.FullScreenDialogDismissClick.name(), pivots, 1L);
    }

    public enum MetricsEvent {
        FullScreenDialogHeroClick,
        FullScreenDialogManualClick,
        FullScreenDialogDismissClick,
        PhotosScreensaverOverlayView,
        PhotosScreensaverOverlaySet,
        PhotosScreensaverOverlayError
    }
}
