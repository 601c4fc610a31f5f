package com.amazon.clouddrive.android.core.metrics.minerva

import com.amazon.clouddrive.android.core.interfaces.ClientMetric
import com.amazon.clouddrive.android.core.interfaces.Logger
import com.amazon.clouddrive.android.core.interfaces.MetricName
import com.amazon.clouddrive.android.core.interfaces.MetricRecordingType

/**
 * Class for delegating metrics writes to registered [MinervaMetrics] associate to a given [MetricId].
 *
 * @property programName The program which the Metrics generated from client should originate from
 * @property logger Logger
 * @property minervaMetrics The [MinervaMetrics] instances that writes are delegated to
 */
internal class CompositeMinervaMetrics(
    logger: Logger,
    private val programName: String,
    vararg minervaMetrics: MinervaMetrics
) : MinervaMetrics {
    /**
     * Built once at construction; a MetricId claimed by two different MinervaMetrics throws here
     * rather than at record time.
     */
    private val metricsForwardingMap: Map<MetricId, MinervaMetrics> = forwardingMapFromMinervaMetrics(*minervaMetrics)

    /**
     * This view is the union of every delegate's supportedMetrics, so a nested composite exposes
     * all ids it can route.
     */
    override val supportedMetrics: Set<MetricId>
        get() = metricsForwardingMap.keys

    override fun recordCustomMetric(
        componentName: String,
        clientMetric: ClientMetric,
        vararg metricRecordingTypes: MetricRecordingType
    ) {
        // Counters, timers and errors are combined before routing because one delegate may own
        // ids from all of them.
        val requestedMetricIds =
            clientMetric.counters.keys.map { it.toMetricId(componentName) } +
                clientMetric.timers.keys.map { it.toMetricId(componentName) } +
                clientMetric.errors.keys.map { it.toMetricId(componentName) }

        val requestedMetrics = requestedMetricIds
            .toMutableSet().run {
                val metricsSet = mutableSetOf<MinervaMetrics>()
                // loop over set to find the Metrics that map,
                // then remove everything from that Metrics's supported metrics set from our list.
                // this is to optimize the number of Metrics instances that actually need to get the ClientMetric
                while (isNotEmpty()) {
                    // Draining a mutable copy: each taken id is removed so the loop always ends,
                    // even when it maps to no delegate.
                    val currRequestedMetricId = first()
                    remove(currRequestedMetricId)
                    val associatedMetric = metricsForwardingMap[currRequestedMetricId]
                    associatedMetric?.let {
                        metricsSet.add(associatedMetric)
                        val affectedMetrics = associatedMetric.supportedMetrics
                        // Removing everything the chosen delegate supports ensures that delegate
                        // is picked once and gets the ClientMetric a single time, for example
                        // three requested ids owned by one delegate lead to one call, not three.
                        removeAll(affectedMetrics)
                    }
                }
                metricsSet
            }

        // Ids with no registered delegate are dropped silently.
        if (requestedMetrics.isEmpty()) {
            return
        }

        requestedMetrics.forEach { metric ->
            metric.recordCustomMetric(componentName, clientMetric, *metricRecordingTypes)
        }
    }

    private fun MetricName.toMetricId(componentName: String) =
        MetricId(programName, componentName, eventName)

    override fun recordSimpleEvent(
        componentName: String,
        metricName: MetricName,
        vararg metricRecordingTypes: MetricRecordingType
    ) {
        val metricId = MetricId(programName, componentName, metricName.eventName)

        // Unknown ids are ignored rather than reported.
        val associatedMetric = metricsForwardingMap[metricId] ?: return

        associatedMetric.recordSimpleEvent(componentName, metricName, *metricRecordingTypes)
    }

    override fun recordSimpleDuration(componentName: String, metricName: MetricName, duration: Double) {
        val metricId = MetricId(programName, componentName, metricName.eventName)

        val associatedMetric = metricsForwardingMap[metricId] ?: return

        associatedMetric.recordSimpleDuration(componentName, metricName, duration)
    }

    private fun forwardingMapFromMinervaMetrics(
        vararg minervaMetrics: MinervaMetrics
    ): Map<MetricId, MinervaMetrics> =
        minervaMetrics
            .filterNotNull()
            .flatMap { metrics -> metrics.supportedMetrics.map { it to metrics } }
            .fold(mutableMapOf<MetricId, MinervaMetrics>()) { acc, (metricId, metricsWriters) ->
                acc.put(metricId, metricsWriters)?.let { oldMetricsWriter ->
                    if (oldMetricsWriter != metricsWriters) {
                        throw IllegalArgumentException("Multiple MinervaMetrics associated to MetricID: $metricId")
                    }
                }
                acc
            }
            .also {
                // an empty map means no metrics will be recorded
                if (it.isEmpty()) {
                }
            }
            .toMap()
}
