package com.amazon.gallery.framework.gallery.metrics;

import android.os.SystemClock;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.app.gfx.SceneLoadListener;

/**
 * Times how long the gallery takes to show its content again after the screen rotates: from the
 * start of the rotation until the next scene has loaded.
 */
public class NavigationMetrics extends ComponentProfiler implements SceneLoadListener {

    public enum MetricsEvent {
        ScreenRotation
    }

    /** When the pending rotation began; 0 when none is pending. */
    public long rotationStartTime;

    public NavigationMetrics(final Profiler profiler) {
        super(profiler, NavigationMetrics.class);
    }

    public synchronized void onBeginScreenRotation() {
        rotationStartTime = SystemClock.uptimeMillis();
    }

    @Override
    public synchronized void onSceneLoaded() {
        if (rotationStartTime != 0) {
            trackTimer(MetricsEvent.ScreenRotation, SystemClock.uptimeMillis() - rotationStartTime);
            rotationStartTime = 0;
        }
    }
}
