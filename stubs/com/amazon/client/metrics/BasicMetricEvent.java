// Stand-in for the device metrics client: a metric event held in memory.
package com.amazon.client.metrics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BasicMetricEvent implements MetricEvent {
    private final String program;
    private final String source;
    private final Map<String, Double> counters = new LinkedHashMap<>();
    private final Map<String, List<Double>> timers = new LinkedHashMap<>();
    private final Map<String, String> strings = new LinkedHashMap<>();

    BasicMetricEvent(String program, String source) {
        this.program = program;
        this.source = source;
    }

    @Override
    public synchronized void addCounter(String name, double value) {
        counters.put(name, value);
    }

    @Override
    public synchronized void incrementCounter(String name, double value) {
        final Double old = counters.get(name);
        counters.put(name, old == null ? value : old + value);
    }

    @Override
    public synchronized void addTimer(String name, double milliseconds) {
        List<Double> samples = timers.get(name);
        if (samples == null) {
            samples = new ArrayList<>();
            timers.put(name, samples);
        }
        samples.add(milliseconds);
    }

    @Override
    public synchronized void addString(String name, String value) {
        strings.put(name, value);
    }

    synchronized boolean isEmpty() {
        return counters.isEmpty() && timers.isEmpty() && strings.isEmpty();
    }

    /** Moves the event's values into a new event, for the periodic reporter. */
    synchronized BasicMetricEvent drain() {
        final BasicMetricEvent copy = new BasicMetricEvent(program, source);
        copy.counters.putAll(counters);
        copy.timers.putAll(timers);
        copy.strings.putAll(strings);
        counters.clear();
        timers.clear();
        strings.clear();
        return copy;
    }

    @Override
    public synchronized String toString() {
        return program + "/" + source + " counters=" + counters + " timers=" + timers + " strings=" + strings;
    }
}
