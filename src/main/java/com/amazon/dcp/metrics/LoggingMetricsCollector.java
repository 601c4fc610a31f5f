/*
 * Implements the collector by formatting each call as one text line and writing it at info level
 * to the Android log; nothing is sent to any service. Subclasses can override logMetric to send
 * the same lines elsewhere.
 */
package com.amazon.dcp.metrics;

import android.util.Log;

import java.util.Map;

public class LoggingMetricsCollector implements MetricsCollector {

    private String mTag;

    /**
     * A null or empty tag falls back to the fully qualified class name, so mTag is never empty.
     */
    public LoggingMetricsCollector(String tag) {
        if(tag == null || tag.isEmpty()) {
            mTag = LoggingMetricsCollector.class.getName();
        } else {
            mTag = tag;
        }
    }

    @Override
    public void incrementMetricCounter(MetricIdentifier identifier, String... counterNames) {
        StringBuilder sb = new StringBuilder();
        sb.append("IncrementCounter: ").append(identifier.toString());
        // Each name is logged with a fixed value of 1; for names a and b the line reads
        // "IncrementCounter: <identifier>,a=1,b=1".
        for(String counterName : counterNames) {
            sb.append(",").append(counterName).append("=1");
        }
        logMetric(sb.toString());
    }

    @Override
    public void incrementMetricCounter(final MetricIdentifier identifier,
            final Map<String, Integer> extraCounters) {
        incrementExtraCounters(identifier, extraCounters);
    }

    @Override
    public void incrementStateMetricCounter(final MetricIdentifier identifier,
            final Map<String, String> extraCounters) {
        incrementExtraCounters(identifier, extraCounters);
    }

    @Override
    public void recordMetricTimerEvent(MetricIdentifier identifier, String timerName,
            long elapsedTime) {
        logMetric(String.format("RecordTiming: %s:%s=%d", identifier.toString(), timerName,
                elapsedTime));
    }

    @Override
    public void startDurableTimer(MetricIdentifier identifier, String timerName) {
        logMetric(String.format("StartDurableTimer: %s:%s", identifier.toString(), timerName));
    }

    @Override
    public void stopDurableTimer(MetricIdentifier identifier, String timerName) {
        logMetric(String.format("StopDurableTimer: %s:%s", identifier.toString(), timerName));
    }

    @Override
    public void stopDurableTimer(MetricIdentifier identifier, String timerName,
            String... allowedIntegerValues) {
        StringBuilder sb = new StringBuilder();
        sb.append("StopDurableTimer: ").append(identifier.toString());
        sb.append(":").append(timerName);
        // The extra names are appended bare, with no value: for x and y the line ends
        // ":<timer>,x,y".
        for (String counterName : allowedIntegerValues) {
            sb.append(",").append(counterName);
        }
        logMetric(sb.toString());
    }

    protected void logMetric(String metricMessage) {
        Log.i(mTag, metricMessage);
    }

    private void incrementExtraCounters(MetricIdentifier identifier, Map<String, ?> extraCounters) {
        StringBuilder sb = new StringBuilder();
        sb.append("IncrementCounter: ").append(identifier.toString());
        // Entries appear in the map's iteration order; a null map makes entrySet throw
        // NullPointerException.
        for (Map.Entry<String, ?> extraEntry : extraCounters.entrySet()) {
            Object value = extraEntry.getValue();
            // Values other than Integer or String are skipped silently, so
            // {"n":3,"s":"on","d":1.5} logs ",n=3,s=on" in the map's order and leaves out d.
            if (!(value instanceof Integer) && !(value instanceof String)) {
                continue;
            }
            sb.append(",").append(extraEntry.getKey());
            sb.append("=").append(value.toString());
        }
        logMetric(sb.toString());
    }
}
