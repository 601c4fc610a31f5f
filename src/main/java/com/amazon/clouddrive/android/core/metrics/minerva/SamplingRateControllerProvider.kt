/*
 * Builds the SamplingRateController that sampling uses for a given MetricId.
 */
package com.amazon.clouddrive.android.core.metrics.minerva

internal interface SamplingRateControllerProvider {
    fun createControllerFor(metricId: MetricId): SamplingRateController
}
