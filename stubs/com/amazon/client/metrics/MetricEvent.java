// Stand-in for the device metrics client: one event of counters, timers and strings under a program and source.
package com.amazon.client.metrics;

public interface MetricEvent {
    /** Sets the counter to the value. */
    void addCounter(String name, double value);

    /** Adds the value to the counter. */
    void incrementCounter(String name, double value);

    /** Adds one timing sample, in milliseconds. */
    void addTimer(String name, double milliseconds);

    void addString(String name, String value);
}
