/*
 * Wraps BasicMinervaMetrics so that each record call first asks a SamplingRateController whether
 * to keep this sample; rejected calls return without recording anything. All three record paths
 * share one controller, which the provider creates for sampledMetricId on the first record call
 * rather than at construction. Accepted calls and the supported-metrics query are passed to the
 * inner recorder unchanged. That recorder is built with the same logger, program name, writer and
 * sampledMetricId.
 */
package com.amazon.clouddrive.android.core.metrics.minerva

import com.amazon.clouddrive.android.core.interfaces.ClientMetric
import com.amazon.clouddrive.android.core.interfaces.Logger
import com.amazon.clouddrive.android.core.interfaces.MetricName
import com.amazon.clouddrive.android.core.interfaces.MetricRecordingType

/**
 * Publishes metrics to Minerva through [BasicMinervaMetrics], recording only the samples accepted by a
 * [SamplingRateController].
 *
 * @property logger                          class instance of [Logger] passed on to [BasicMinervaMetrics]
 * @property programName                     client program that is utilizing DCM
 * @property sampledMetricId                 identifier of the sampled metric
 * @property metricsWriter                   class instance of [MinervaMetricsWriter] that writes metrics to Minerva
 * @property samplingRateControllerProvider  creates the [SamplingRateController] for [sampledMetricId]
 */
internal class SamplingMinervaMetrics(
    private val logger: Logger,
    programName: String,
    private val metricsWriter: MinervaMetricsWriter,
    private val sampledMetricId: MetricId,
    private val samplingRateControllerProvider: SamplingRateControllerProvider
) : MinervaMetrics {
    /**
     * Built once at construction, so every accepted sample goes through this single instance.
     */
    private val basicMinervaMetrics: BasicMinervaMetrics =
        BasicMinervaMetrics(
            logger,
            programName,
            metricsWriter,
            sampledMetricId
        )
    /**
     * Null until the first record call and never reset afterwards, so the provider is asked for a
     * controller only once per instance.
     */
    private var samplingRateController: SamplingRateController? = null

    /**
     * Not sampled: the supported metrics always come straight from the inner recorder.
     */
    override val supportedMetrics: Set<MetricId>
        get() = basicMinervaMetrics.supportedMetrics

    override fun recordCustomMetric(
        componentName: String,
        clientMetric: ClientMetric,
        vararg metricRecordingTypes: MetricRecordingType
    ) {
        initializeSamplingRateController()
        // Each call draws a new sample, so with a rate of 0.1 roughly one call in ten reaches the
        // inner recorder.
        if (!samplingRateController!!.acceptSample()) {
            return
        }
        basicMinervaMetrics.recordCustomMetric(
            componentName,
            clientMetric,
            *metricRecordingTypes
        )
    }

    override fun recordSimpleEvent(
        componentName: String,
        metricName: MetricName,
        vararg metricRecordingTypes: MetricRecordingType
    ) {
        initializeSamplingRateController()
        // Simple events are sampled in the same way, independently of earlier calls.
        if (!samplingRateController!!.acceptSample()) {
            return
        }
        basicMinervaMetrics.recordSimpleEvent(
            componentName,
            metricName,
            *metricRecordingTypes
        )
    }

    override fun recordSimpleDuration(componentName: String, metricName: MetricName, d: Double) {
        initializeSamplingRateController()
        // A rejected duration is discarded, not stored or averaged.
        if (!samplingRateController!!.acceptSample()) {
            return
        }
        basicMinervaMetrics.recordSimpleDuration(componentName, metricName, d)
    }

    // Lazily creates the controller on first use
    private fun initializeSamplingRateController() {
        if (samplingRateController == null) {
            samplingRateController = samplingRateControllerProvider.createControllerFor(sampledMetricId)
        }
    }
}
