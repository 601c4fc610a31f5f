package com.amazon.clouddrive.android.core.metrics.minerva

import com.amazon.clouddrive.android.core.interfaces.Metrics

/**
 * [Metrics] that declares the [MetricId]s it supports.
 */
interface MinervaMetrics : Metrics {
    /**
     * Ids this instance will act on; callers route and filter by this set, so it must stay stable
     * after construction.
     */
    val supportedMetrics: Set<MetricId>
}
