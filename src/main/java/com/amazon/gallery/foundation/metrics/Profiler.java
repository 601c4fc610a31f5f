/*
 * Declares the sink that components report metrics to. It accepts one-off events, with or without
 * string attributes, and timed events given either as a ready duration in milliseconds or through
 * a Timer made by newTimer. Every call names a component and an event, which together identify the
 * metric, and endSession closes whatever session the implementation keeps.
 */
package com.amazon.gallery.foundation.metrics;

import java.util.HashMap;
import java.util.Map;

/**
 * ProfilerTimer reports through the four-argument trackTimer when stopped, and ComponentProfiler
 * forwards to the other methods with its fixed component name.
 */
public interface Profiler {

    /**
     * Tracks an event.
     * @param component Name of the component the metric belongs to, e.g. "CoverFlowView"
     * @param event the event name
     */
    public void trackEvent(String component, String event);

    /**
     * Tracks an event with extra data.
     * @param component Name of the component the metric belongs to, e.g. "CoverFlowView"
     * @param event the event name
     * @param extra Extra data that is important for this metric.
     */
    public void trackEvent(String component, String event, Map<String, String> extra);

    /**
     * Creates a Timer object to track a time based event.
     * @param component the name of the component the metric belongs to, e.g. "CoverFlowView"
     * @param event the event name
     * @return an object that can be used to record the timer information
     */
    public Timer newTimer(String component, String event);

    /**
     * Sends a timer with the given duration.
     * @param component - the name of the component the metric belongs to, e.g. "CoverFlowView"
     * @param event - the event name
     * @param durationMs - duration of the timer in ms.
     * @param extra Extra data that is important for this metric.
     */
    public void trackTimer(String component, String event, long durationMs, Map<String, String> extra);

    /**
     * Sends a timer with the given duration.
     * @param component - the name of the component the metric belongs to, e.g. "CoverFlowView"
     * @param event - the event name
     * @param durationMs - duration of the timer in ms.
     */
    public void trackTimer(String component, String event, long durationMs);

    /**
     * Closes out the existing session.
     */
    public void endSession();

    /**
     * Tracks an event that happened {@code count} times.
     * @param extra Extra data that is important for this metric, or null.
     */
    default void trackCounter(String component, String event, long count, Map<String, String> extra) {
        final Map<String, String> withCount = extra == null ? new HashMap<String, String>(1) : new HashMap<>(extra);
        withCount.put("count", String.valueOf(count));
        trackEvent(component, event, withCount);
    }

    /**
     * Tracks an event that should never happen, {@code count} times.
     * @param contexts What was going on, or null.
     */
    default void trackFatalEvent(String component, String event, Map<String, String> contexts, long count) {
        final Map<String, String> fatal = contexts == null ? new HashMap<String, String>(1) : new HashMap<>(contexts);
        fatal.put("severity", "FATAL");
        trackCounter(component, event, count, fatal);
    }

    /**
     * Sends what has been collected so far, where the profiler collects before sending.
     */
    default void flushMetrics() {
    }

    /**
     * Tracks an event with extra data. The flag only matters to profilers that also record
     * elsewhere; the event is tracked either way.
     */
    default void trackEvent(String component, String event, Map<String, String> extra, boolean overrideNonSynced) {
        trackEvent(component, event, extra);
    }

    /**
     * Tracks an event that happened {@code count} times, with extra data.
     */
    default void trackEvent(String component, String event, Map<String, String> extra, int count) {
        trackCounter(component, event, count, extra);
    }

    /**
     * Sends a timer with the given duration. The flag only matters to profilers that also record
     * elsewhere; the timer is sent either way.
     */
    default void trackTimer(String component, String event, long durationMs, Map<String, String> extra,
            boolean overrideNonSynced) {
        trackTimer(component, event, durationMs, extra);
    }
}
