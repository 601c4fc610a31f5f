/*
 * Binds one metric component name to a Profiler, so callers pass only an enum event. Each method
 * turns the enum into a string with toString() and forwards it to the matching Profiler method
 * along with the stored component. Both fields are fixed at construction, so every metric from one
 * instance carries the same component name.
 */
package com.amazon.gallery.foundation.metrics;

import java.util.Map;

/**
 * A simplified and type-safe wrapper around {@link com.amazon.gallery.foundation.metrics.Profiler}
 * to provide various track methods bound to a single component name.
 */
public class ComponentProfiler {
    /**
     * Receives every call but is never null-checked, so a null profiler fails only on the first
     * track call.
     */
    private final Profiler profiler;
    private final String component;

    /**
     * Creates a ComponentProfiler instance that adds the simple class name of the component
     * as the metric component name.
     * @param profiler - the profiler to call for various metric tracks
     * @param component - the component class of the metric, e.g. CoverFlowView.class
     */
    public ComponentProfiler(Profiler profiler, Class<?> component) {
        this.profiler = profiler;
        // Only the simple name is kept, so CoverFlowView.class yields "CoverFlowView" without its
        // package.
        this.component = component.getSimpleName();
    }

    /**
     * Creates a ComponentProfiler instance that adds the component name as provided for the
     * metric component name.
     * @param profiler - the profiler to call for various metric tracks
     * @param component - the metric component name, e.g. CoverFlowView
     */
    public ComponentProfiler(Profiler profiler, String component) {
        this.profiler = profiler;
        this.component = component;
    }

    /**
     * Like {@link Profiler#newTimer(String, String)} but uses an enum for the event instead
     * of a String.
     */
    public final Timer newTimer(Enum<?> event) {
        // toString() on an enum constant without an override gives its declared name, so a
        // constant VIEW_ALBUM is sent as "VIEW_ALBUM". A null event throws NullPointerException
        // here, and the same holds in the other track methods.
        return profiler.newTimer(component, event.toString());
    }

    /**
     * Like Profiler#trackEvent(String, String) but uses an
     * enum for the event instead of a String.
     */
    public final void trackEvent(Enum<?> event) {
        profiler.trackEvent(component, event.toString());
    }

    /**
     * Sends a timer with the given duration.
     * @param event - enum that represent the event name
     * @param durationMs - duration of the timer in ms.
     */
    public final void trackTimer(Enum<?> event, long durationMs) {
        profiler.trackTimer(component, event.toString(), durationMs);
    }

    /**
     * Like Profiler#trackEvent(String, String, Map<String, String>) but uses an
     * enum for the event instead of a String.
     */
    public final void trackEvent(Enum<?> event, Map<String, String> extra) {
        profiler.trackEvent(component, event.toString(), extra);
    }

}
