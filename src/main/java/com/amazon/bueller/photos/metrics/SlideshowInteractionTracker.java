/*
 * Turns remote directional-pad and center key presses during a slideshow into profiler events. The
 * constructor wraps the injected Profiler in a ComponentProfiler tied to this class, and
 * trackKeyEvent filters each event, maps its key code to one of five enum constants and passes
 * that constant to the profiler. Being a singleton, one profiler wrapper serves every caller.
 */
package com.amazon.bueller.photos.metrics;

import android.view.KeyEvent;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SlideshowInteractionTracker {
    private static final String TAG = SlideshowInteractionTracker.class.getName();
    /**
     * Built once in the constructor and reused by every trackKeyEvent call.
     */
    private final ComponentProfiler componentProfiler;

    /**
     * One constant per tracked key; trackKeyEvent picks exactly one of them or reports nothing.
     */
    private enum MetricEvent {
        SlideshowHurleyRight,
        SlideshowHurleyLeft,
        SlideshowHurleyUp,
        SlideshowHurleyDown,
        SlideshowHurleyCenter
    }

    @Inject
    public SlideshowInteractionTracker(Profiler profiler) {
        this.componentProfiler = new ComponentProfiler(profiler, SlideshowInteractionTracker.class);
    }

    public final void trackKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN counts, so key-up events and auto-repeats while a key is held are
        // skipped.
        if (event.getRepeatCount() > 0 || event.getAction() != KeyEvent.ACTION_DOWN) {
            return;
        }
        MetricEvent metricEvent;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_CENTER:/*23*/
                metricEvent = MetricEvent.SlideshowHurleyCenter;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:/*21*/
                metricEvent = MetricEvent.SlideshowHurleyLeft;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:/*22*/
                metricEvent = MetricEvent.SlideshowHurleyRight;
                break;
            case KeyEvent.KEYCODE_DPAD_UP:/*19*/
                metricEvent = MetricEvent.SlideshowHurleyUp;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:/*20*/
                metricEvent = MetricEvent.SlideshowHurleyDown;
                break;
            // Any other key, such as BACK, returns without recording anything.
            default:
                return;
        }
        // Reached only on the first ACTION_DOWN of one of the five keys, so holding a key still
        // yields one event.
        this.componentProfiler.trackEvent(metricEvent);
    }
}
