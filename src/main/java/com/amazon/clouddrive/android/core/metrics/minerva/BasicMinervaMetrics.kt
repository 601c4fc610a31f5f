package com.amazon.clouddrive.android.core.metrics.minerva

import com.amazon.clouddrive.android.core.interfaces.ClientMetric
import com.amazon.clouddrive.android.core.interfaces.Logger
import com.amazon.clouddrive.android.core.interfaces.MetricName
import com.amazon.clouddrive.android.core.interfaces.MetricRecordingType

/**
 * Hands a [ClientMetric] to a [MinervaMetricsWriter] based on
 * the given [MetricId].
 *
 * @property metricsWriter The [MinervaMetricsWriter] used for publishing [ClientMetric]s
 * @property supportedMetrics The metrics this [Metrics] implementation is willing to publish
 */
internal class BasicMinervaMetrics(
    logger: Logger,
    private val programName: String,
    private val metricsWriter: MinervaMetricsWriter,
    vararg metricIds: MetricId
) : MinervaMetrics {

    /**
     * Duplicate ids passed to the constructor collapse into one entry, so each id is written at
     * most once per call.
     */
    override val supportedMetrics: Set<MetricId> = metricIds.toSet()
    private fun isMetricSupported(id: MetricId) = supportedMetrics.contains(id)

    override fun recordCustomMetric(
        componentName: String,
        clientMetric: ClientMetric,
        vararg metricRecordingTypes: MetricRecordingType
    ) {
        // Counters, timers and errors sharing an event name map to the same MetricId; the union
        // keeps it once, so the writer gets the whole ClientMetric once per distinct id.
        val relevantMetrics = clientMetric.counters.keys.mapNotNull { it.toSupportedMetricId(componentName) }
            .union(clientMetric.timers.keys.mapNotNull { it.toSupportedMetricId(componentName) })
            .union(clientMetric.errors.keys.mapNotNull { it.toSupportedMetricId(componentName) })

        // Nothing is written when no counter, timer or error name belongs to this program and
        // component.
        if (relevantMetrics.isEmpty()) {
            return
        }

        relevantMetrics.forEach { metricId ->
            metricsWriter.write(metricId, clientMetric)
        }
    }

    private fun MetricName.toSupportedMetricId(
        componentName: String
    ): MetricId? =
        MetricId(programName, componentName, eventName)
            .takeIf { isMetricSupported(it) }

    override fun recordSimpleEvent(
        componentName: String,
        metricName: MetricName,
        vararg metricRecordingTypes: MetricRecordingType
    ) {
        // Support is checked before building the ClientMetric, so unsupported events cost no
        // allocation and reach no writer.
        val metricId = MetricId(programName, componentName, metricName.eventName)

        if (!isMetricSupported(metricId)) return

        val clientMetric = ClientMetric().apply {
            // A simple event is always a single counter increment of 1.
            addCounter(metricName, 1)
        }

        metricsWriter.write(metricId, clientMetric)
    }

    override fun recordSimpleDuration(componentName: String, metricName: MetricName, duration: Double) {
        val metricId = MetricId(programName, componentName, metricName.eventName)

        if (!isMetricSupported(metricId)) return

        val clientMetric = ClientMetric().apply {
            addTimer(metricName, duration)
        }

        metricsWriter.write(metricId, clientMetric)
    }
}
