// Stand-in for the Minerva metrics client: an event on the maker's OS, kept as a local client event.
package com.amazon.minerva.client.common.internal.fireos;

import com.amazon.minerva.client.common.api.Predefined;
import com.amazon.minerva.client.common.internal.MetricEventAdapter;
import com.amazon.minerva.client.thirdparty.api.MetricEvent;

public class FireOSMetricEventAdapter implements MetricEventAdapter {
    final MetricEvent event;

    public FireOSMetricEventAdapter(String namespace, String metricEventKey) {
        event = new MetricEvent(namespace, metricEventKey);
    }

    @Override
    public void addPredefined(Predefined predefined) {
        event.addPredefined(com.amazon.minerva.client.thirdparty.api.Predefined.valueOf(predefined.name()));
    }

    @Override
    public void addLong(String key, long longVal) {
        event.addLong(key, longVal);
    }

    @Override
    public void addDouble(String key, double doubleVal) {
        event.addDouble(key, doubleVal);
    }

    @Override
    public void addString(String key, String val) {
        event.addString(key, val);
    }
}
