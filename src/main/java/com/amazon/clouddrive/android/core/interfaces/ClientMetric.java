/*
 * Collects one metric event: counters that add up, timers and errors by name, free string
 * metadata, and page, tag and status labels.
 */
package com.amazon.clouddrive.android.core.interfaces;

import java.util.HashMap;
import java.util.Map;

public class ClientMetric {
    /**
     * Adding sums with the current count: adding 2 and then 3 for one name leaves 5.
     */
    private final Map<MetricName, Integer> counters = new HashMap<>();
    /**
     * A second duration for the same name replaces the first.
     */
    private final Map<MetricName, Double> timers = new HashMap<>();
    private final Map<MetricName, Exception> errors = new HashMap<>();
    private final Map<String, String> metadata = new HashMap<>();
    private String pageName;
    private String tagName;
    private String status;

    public void addCounter(MetricName metricName, int count) {
        Integer current = counters.get(metricName);
        counters.put(metricName, current == null ? count : current + count);
    }

    public void addTimer(MetricName metricName, double duration) {
        timers.put(metricName, duration);
    }

    public void addMetadata(String key, String value) {
        metadata.put(key, value);
    }

    /**
     * The live map is returned, so changes made by the caller change this metric.
     */
    public Map<MetricName, Integer> getCounters() {
        return counters;
    }

    public Map<MetricName, Double> getTimers() {
        return timers;
    }

    public Map<MetricName, Exception> getErrors() {
        return errors;
    }

    public Map<String, String> getMetadata() {
        return metadata;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
