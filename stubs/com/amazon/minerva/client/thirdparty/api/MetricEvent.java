// Stand-in for the Minerva metrics client: one event of values under a namespace and key.
package com.amazon.minerva.client.thirdparty.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MetricEvent {
    final String namespace;
    final String metricEventKey;
    final Map<String, Object> values = new LinkedHashMap<>();
    final List<Predefined> predefined = new ArrayList<>();

    public MetricEvent(String namespace, String metricEventKey) {
        this.namespace = namespace;
        this.metricEventKey = metricEventKey;
    }

    public synchronized void addPredefined(Predefined value) {
        predefined.add(value);
    }

    public synchronized void addLong(String key, long value) {
        values.put(key, value);
    }

    public synchronized void addDouble(String key, double value) {
        values.put(key, value);
    }

    public synchronized void addString(String key, String value) {
        values.put(key, value);
    }
}
