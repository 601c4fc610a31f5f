/*
 * Serves as the map key that AbstractProfiler aggregates by, so equals and hashCode both use
 * component and event. Two names with the same pair fold into one counter or timer.
 */
package com.amazon.gallery.foundation.metrics;

/**
 * The identity of an aggregated metric: the component it belongs to and its event name.
 */
public final class MetricName {
    public final String component;
    public final String event;

    public MetricName(String component, String event) {
        this.component = component;
        this.event = event;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MetricName)) {
            return false;
        }
        MetricName other = (MetricName) o;
        // Both fields must be non-null, because equals and hashCode dereference them.
        return component.equals(other.component) && event.equals(other.event);
    }

    @Override
    public int hashCode() {
        return 31 * component.hashCode() + event.hashCode();
    }

    @Override
    public String toString() {
        return component + ":" + event;
    }
}
