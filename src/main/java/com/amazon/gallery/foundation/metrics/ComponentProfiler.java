/*
 * Binds one metric component name to a Profiler, so callers pass only an enum event. Each method
 * turns the enum into a string with toString() and forwards it to the matching Profiler method
 * along with the stored component. Both fields are fixed at construction, so every metric from one
 * instance carries the same component name.
 */
package com.amazon.gallery.foundation.metrics;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A simplified and type-safe wrapper around {@link com.amazon.gallery.foundation.metrics.Profiler}
 * to provide various track methods bound to a single component name.
 */
public class ComponentProfiler {
    /**
     * Receives every call but is never null-checked, so a null profiler fails only on the first
     * track call.
     */
    protected final Profiler profiler;
    protected final String component;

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
    public Timer newTimer(Enum<?> event) {
        // toString() on an enum constant without an override gives its declared name, so a
        // constant VIEW_ALBUM is sent as "VIEW_ALBUM". A null event throws NullPointerException
        // here, and the same holds in the other track methods.
        return profiler.newTimer(component, event.toString());
    }

    /**
     * Like Profiler#trackEvent(String, String) but uses an
     * enum for the event instead of a String.
     */
    public void trackEvent(Enum<?> event) {
        profiler.trackEvent(component, event.toString());
    }

    /**
     * Sends a timer with the given duration.
     * @param event - enum that represent the event name
     * @param durationMs - duration of the timer in ms.
     */
    public void trackTimer(Enum<?> event, long durationMs) {
        profiler.trackTimer(component, event.toString(), durationMs);
    }

    /**
     * Like Profiler#trackEvent(String, String, Map<String, String>) but uses an
     * enum for the event instead of a String.
     */
    public void trackEvent(Enum<?> event, Map<String, String> extra) {
        profiler.trackEvent(component, event.toString(), extra);
    }


    /*
     * The overloads below call the profiler directly, never one another (except where an enum form
     * hands on to its string form), so that a subclass that overrides several of them records each
     * call once.
     */

    public void trackEvent(String event) {
        profiler.trackEvent(component, event);
    }

    public void trackEvent(String event, Map<String, String> extra) {
        profiler.trackEvent(component, event, extra);
    }

    /**
     * Tracks an event that happened {@code count} times, with the pivots as extra data.
     */
    public void trackEvent(String event, Set<MetricPivot> metricPivots, long count) {
        profiler.trackCounter(component, event, count, toExtra(metricPivots));
    }

    public void trackEvent(String event, Map<String, String> extra, int value) {
        profiler.trackCounter(component, event, value, extra);
    }

    public void trackEvent(Enum<?> event, Map<String, String> extra, int value) {
        profiler.trackCounter(component, event.toString(), value, extra);
    }

    public void trackCounter(String event, long value) {
        profiler.trackCounter(component, event, value, null);
    }

    public void trackTimer(Enum<?> event, long durationMs, Map<String, String> extra) {
        profiler.trackTimer(component, event.toString(), durationMs, extra);
    }

    public void trackTimer(String event, long durationMs, Map<String, String> extra) {
        profiler.trackTimer(component, event, durationMs, extra);
    }

    /**
     * Sends a timer with the given duration. The flag only matters to subclasses that also record
     * elsewhere; the profiler gets the timer either way.
     */
    public void trackTimer(String event, long durationMs, boolean overrideNonSynced) {
        profiler.trackTimer(component, event, durationMs);
    }

    public void trackTimer(Enum<?> event, long durationMs, Set<MetricPivot> metricPivots) {
        profiler.trackTimer(component, event.toString(), durationMs, toExtra(metricPivots));
    }

    /**
     * Tracks something that should never happen.
     */
    public void trackFatalEvent(String message) {
        trackFatalEvent(message, null);
    }

    public void trackFatalEvent(Enum<?> event) {
        trackFatalEvent(event.toString(), null);
    }

    public void trackFatalEvent(Enum<?> event, Map<String, String> contexts) {
        trackFatalEvent(event.toString(), contexts);
    }

    public void trackFatalEvent(Enum<?> event, Map<String, String> contexts, int value) {
        trackFatalEvent(event.toString(), contexts, value);
    }

    public void trackFatalEvent(String message, Map<String, String> contexts) {
        profiler.trackFatalEvent(component, message, contexts, 1);
    }

    public void trackFatalEvent(String message, Map<String, String> contexts, int value) {
        profiler.trackFatalEvent(component, message, contexts, value);
    }

    /**
     * Tracks the event under its name followed by the suffix, e.g. AppLaunched_1.2.3.
     */
    public void trackEventWithSuffix(Enum<?> event, String suffix) {
        profiler.trackEvent(component, event.toString() + "_" + suffix);
    }

    /**
     * Tracks the event with the suffix as extra data under {@code suffixName}.
     */
    public void trackEventWithSuffix(Enum<?> event, String suffixName, String suffixValue) {
        if (suffixName == null) {
            profiler.trackEvent(component, event.toString());
        } else {
            profiler.trackEvent(component, event.toString(), Collections.singletonMap(suffixName, suffixValue));
        }
    }

    /**
     * Tracks an event that failed, with the kind of failure as extra data.
     */
    public void trackErrorEvent(Enum<?> event, Throwable error) {
        profiler.trackEvent(component, event.toString(),
                Collections.singletonMap("error", error == null ? "unknown" : error.getClass().getSimpleName()));
    }

    /**
     * Tracks a count under the event, under the event and the first extra, and under the event and
     * both extras, as three separate metrics that are not aggregated into one.
     */
    public void trackWithNonAggregatedExtraEvents(String event, String extra1, String extra2, long count) {
        profiler.trackCounter(component, event, count, null);
        profiler.trackCounter(component, event + "_" + extra1, count, null);
        profiler.trackCounter(component, event + "_" + extra1 + "_" + extra2, count, null);
    }

    private static Map<String, String> toExtra(Set<MetricPivot> metricPivots) {
        if (metricPivots == null) {
            return null;
        }
        final Map<String, String> extra = new HashMap<>(metricPivots.size());
        for (MetricPivot pivot : metricPivots) {
            extra.put(pivot.getKey(), pivot.getValue());
        }
        return extra;
    }
}
