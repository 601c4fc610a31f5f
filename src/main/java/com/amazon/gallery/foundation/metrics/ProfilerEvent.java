/*
 * Holds one named event for a component together with its profiler and optional string extras.
 */
package com.amazon.gallery.foundation.metrics;

import java.util.HashMap;
import java.util.Map;

/**
 * Event tracked for a component through a {@link Profiler}, with optional extras.
 */
public class ProfilerEvent implements Event {

    public final Profiler profiler;

    public final String component;

    public final String eventName;

    public Map<String, String> extra;

    public ProfilerEvent(Profiler profiler, String component, String eventName) {
        this.profiler = profiler;
        this.component = component;
        this.eventName = eventName;
    }

    @Override
    public void addExtra(final String key, final String value) {
        // The map is created on first use with capacity 1, so extra stays null until an extra is
        // added. A repeated key overwrites the earlier value.
        if (extra == null) {
            extra = new HashMap<>(1);
        }
        extra.put(key, value);
    }
}
