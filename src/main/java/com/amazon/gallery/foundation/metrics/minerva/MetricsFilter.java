package com.amazon.gallery.foundation.metrics.minerva;

/**
 * A gate checked before each metric is recorded; every filter in a FilteredMinervaMetrics must
 * return true for the metric to be recorded.
 */
public interface MetricsFilter {

    /**
     * @return true if the metric may be recorded
     */
    boolean canRecordMetric();

}
