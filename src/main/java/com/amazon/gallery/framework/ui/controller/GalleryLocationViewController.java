/*
 * Opens GalleryLocationDetailActivity for a clicked location when the device is online, after
 * recording a LocationDetailShown metric. Clicks are always consumed and long clicks never are.
 */
package com.amazon.gallery.framework.ui.controller;

import android.view.View;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryLocation;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.activity.GalleryLocationDetailActivity;

public class GalleryLocationViewController implements ViewController<GalleryLocation> {

    public ComponentProfiler componentProfiler;
    public final NetworkConnectivity networkConnectivity;

    public GalleryLocationViewController(NetworkConnectivity networkConnectivity,
                                         Profiler profiler) {
        this.networkConnectivity = networkConnectivity;
        // The profiler component is the detail activity class, so the metric is recorded under
        // that activity.
        this.componentProfiler = new ComponentProfiler(profiler, GalleryLocationDetailActivity.class);
    }

    @Override
    public boolean onClick(View view, GalleryLocation item, int position, int mediaPosition) {
        // The metric is recorded before the connectivity check, so clicks made while offline are
        // counted too.
        trackViewMetrics();
        boolean offline = networkConnectivity.promptIfOffline(view.getContext());

        if (!offline) {
            GalleryLocationDetailActivity.start(view.getContext(), item);
        }
        return true;
    }

    @Override
    public boolean onLongClick(View view, GalleryLocation item, int position, int mediaPosition) {
        return false;
    }

    public final void trackViewMetrics() {
        // The profiler field is public and not final; if it has been set to null, tracking is
        // skipped instead of throwing.
        if (this.componentProfiler != null) {
            this.componentProfiler.trackEvent(MetricEvent.LocationDetailShown);
        }
    }

    /**
     * Metric events that this controller sends through its component profiler.
     */
    public enum MetricEvent {
        LocationDetailShown
    }
}
