/*
 * Turns one ClientMetric into a MetricEvent and records it with the Minerva client. write creates
 * an event for the configured group and schema IDs and adds the single measurement whose event
 * name matches the MetricId name. It then adds the predefined dimensions and builds a string map
 * of custom dimensions in a fixed order: provider values, then allowed metadata keys, then caller
 * overrides, so later sources win when keys clash. The validator drops invalid entries, the rest
 * are copied onto the event, and the event goes to the client. When logMetrics is set, a readable
 * summary is logged at info level.
 */
package com.amazon.clouddrive.android.core.metrics.minerva

import com.amazon.clouddrive.android.core.interfaces.ClientMetric
import com.amazon.clouddrive.android.core.interfaces.Logger
import com.amazon.clouddrive.android.core.interfaces.MetricName
import com.amazon.minerva.client.common.api.AmazonMinerva
import com.amazon.minerva.client.common.api.MetricEvent
import com.amazon.minerva.client.common.api.Predefined
import java.util.EnumSet

/**
 * Used to write instances of [MetricEvent] to the Minerva event stream.
 *
 * @property dimensionValidator Checks attribute keys and values to determine whether or not they are valid Minerva
 *   dimensions. Any invalid dimensions are removed prior to being added to the metric event to be recorded.
 * @property groupId Minerva group ID for metrics recorded by the DCM service.
 * @property schemaId Minerva schema ID for metrics recorded by the DCM service.
 * @property predefinedDimensionsUsed The predefined dimensions to add to all metrics.
 * @property customDimensionsProvided Providers which will populate custom Minerva dimensions with values.
 * @property customDimensionsFromMetricMetadata The set of attribute keys to add to each Minerva dimension if the
 *   passed in metric contains one of the keys. Each key corresponds with a dimension name in Minerva, and matching
 *   values will be added to the dimension with that name.
 * @property minervaClient The Minerva client used to record metrics.
 * @property logger Logs information about the Minerva metric, if logMetrics is true. Also logs any errors from
 *   receiving invalid metrics.
 * @property logMetrics Whether or not full Minerva metrics should be logged.
 */
internal class MinervaMetricsWriter(
    private val groupId: String,
    private val schemaId: String,
    private val minervaClient: AmazonMinerva,
    private val predefinedDimensionsUsed: EnumSet<Predefined>,
    private val customDimensionsProvided: Set<DimensionProvider>,
    private val customDimensionsFromMetricMetadata: Set<String>,
    private val dimensionValidator: DimensionValidator,
    private val logger: Logger,
    private val logMetrics: Boolean
) {
    /**
     * The custom dimension values currently supplied by the providers in [customDimensionsProvided].
     */
    val providedDimensionValues: Map<String, String>
        get() = customDimensionsProvided.mapNotNull { it?.getDimension() }.toMap()

    /**
     * Adds measurements from a [ClientMetric] to a [MetricEvent].
     *
     * @throws NoSuchElementException when there is no measurement for the specified [id].
     */
    internal fun addMeasurementToMetricEvent(
        id: MetricId,
        metric: ClientMetric,
        minervaMetricEvent: MetricEvent
    ) = when {
        // The order of these checks picks the kind. If a counter and a timer share the matched
        // event name, the counter wins and only its value is written, as a long. Each map is
        // searched once to test for a match and again to read the value.
        metric.counters.entries.any { id.name == it.key.getEventName() } ->
            minervaMetricEvent
                .addLong(
                    id.name,
                    metric.counters.entries.first { id.name == it.key.getEventName() }.value.toLong()
                )
        // Timer values are written as doubles, so a timer value of 12 is recorded as 12.0.
        metric.timers.entries.any { id.name == it.key.getEventName() } ->
            minervaMetricEvent
                .addDouble(
                    id.name,
                    metric.timers.entries.first { id.name == it.key.getEventName() }.value.toDouble()
                )
        // An error entry's own value is not read; the presence of a matching error is recorded as
        // a count of 1.
        metric.errors.entries.any { id.name == it.key.getEventName() } ->
            minervaMetricEvent.addLong(id.name, 1)
        else -> throw NoSuchElementException("No measurement for the specified id.")
    }

    /**
     * Adds every member of predefinedDimensionsUsed to the event; an empty set adds nothing.
     */
    internal fun addPredefinedDimensions(
        minervaMetricEvent: MetricEvent
    ) {
        predefinedDimensionsUsed.forEach { minervaMetricEvent.addPredefined(it) }
    }

    /**
     * Takes the IDs as parameters rather than reading the fields; write passes in the
     * constructor's groupId and schemaId.
     */
    internal fun createMinervaMetricEvent(groupId: String, schemaId: String): MetricEvent =
        MetricEvent(
            groupId,
            schemaId
        )

    /**
     * Record a [ClientMetric] to Minerva.
     */
    fun write(
        id: MetricId,
        metric: ClientMetric,
        customDimensionOverrides: Map<String, String> = emptyMap()
    ) {
        // A new event is made for each call, so no measurement or dimension carries over from an
        // earlier write.
        val minervaMetricEvent = createMinervaMetricEvent(groupId, schemaId)

        // A metric with no matching counter, timer or error is dropped with a warning and returns
        // before any dimension is built or anything is recorded.
        try {
            addMeasurementToMetricEvent(id, metric, minervaMetricEvent)
        } catch (e: NoSuchElementException) {
            logger.w(TAG, "No measurement for the specified id. Ignoring metric.")
            return
        }
        addPredefinedDimensions(minervaMetricEvent)

        // A map of dimension attributes for this metric, will be added to the Minerva metric event
        val customDimensions = mutableMapOf<String, String>()

        // Order matters because each putAll replaces existing keys. With provider value region=A,
        // metadata region=B and override region=C, the event gets region=C.
        addProvidedDimensions(customDimensions)
        addDimensionsFromMetadata(customDimensions, metric)
        addCustomDimensionOverrides(customDimensions, customDimensionOverrides)
        // Validation runs after all sources are merged. An invalid override therefore removes the
        // key entirely rather than falling back to the provider or metadata value it replaced.
        removeInvalidDimensions(customDimensions)
        addCustomDimensionsToMetricEvent(customDimensions, minervaMetricEvent)
        minervaClient.record(minervaMetricEvent)

        // Runs after record and gets the map as it stood after validation, so the summary lists
        // exactly the dimensions that were sent.
        logMinervaMetric(id, metric, customDimensions)
    }

    /**
     * Every entry is added as a string dimension named by its key; an empty map adds nothing.
     */
    fun addCustomDimensionsToMetricEvent(
        customDimensions: Map<String, String>,
        minervaMetricEvent: MetricEvent
    ) {
        customDimensions.entries.forEach {
            minervaMetricEvent.addString(it.key, it.value)
        }
    }

    private fun addCustomDimensionOverrides(
        customDimensions: MutableMap<String, String>,
        customDimensionOverrides: Map<String, String>
    ) {
        customDimensions.putAll(customDimensionOverrides)
    }

    private fun addProvidedDimensions(customDimensions: MutableMap<String, String>) {
        // Reads providedDimensionValues afresh on each write, so a provider's current value is
        // used, and providers with no dimension are skipped.
        customDimensions.putAll(providedDimensionValues)
    }

    /**
     * Only metadata keys listed in customDimensionsFromMetricMetadata are copied, and each key is
     * used unchanged as the dimension name.
     */
    private fun addDimensionsFromMetadata(customDimensions: MutableMap<String, String>, metric: ClientMetric) {
        customDimensions.putAll(
            metric.metadata.filterKeys { customDimensionsFromMetricMetadata.contains(it) }
        )
    }

    private fun removeInvalidDimensions(customDimensions: MutableMap<String, String>) {
        // retainAll on the entries view removes the pairs the validator rejects from the map
        // itself.
        customDimensions.entries.retainAll { dimensionValidator.isValid(it.key, it.value) }
    }

    private fun logMinervaMetric(
        id: MetricId,
        metric: ClientMetric,
        customDimensions: Map<String, String>
    ) {
        if (logMetrics) {
            with(StringBuilder()) {
                append("Metric recorded to Minerva")
                append("\nDCM ID:")
                append("\n\tProgram: ")
                append(id.program)
                append("\n\tSource: ")
                append(id.source)
                append("\n\tName: ")
                append(id.name)
                // Uses the same counter-then-timer precedence as addMeasurementToMetricEvent. For
                // an error metric neither branch matches, and no value line is added.
                when {
                    metric.counters.entries.any { id.name == it.key.getEventName() } -> {
                        append("\n\tCounter: ")
                        append(
                            metric.counters.entries.find { id.name == it.key.getEventName() }?.value!!.toInt()
                        )
                    }
                    metric.timers.entries.any { id.name == it.key.getEventName() } -> {
                        append("\n\tTimer: ")
                        append(
                            metric.timers.entries.find { id.name == it.key.getEventName() }?.value!!.toDouble()
                        )
                    }
                    else -> {
                    }
                }
                append("\nMinerva ID")
                append("\n\tGroup ID: ")
                append(groupId)
                append("\n\tSchema ID: ")
                append(schemaId)
                append("\n\tMetric Key: ")
                append(id.name)
                append("\nCustom Dimensions:")
                // When validation leaves no dimensions, a placeholder line is printed instead of
                // an empty section.
                if (customDimensions.isEmpty()) {
                    append("\n\tNo custom dimensions recorded")
                } else {
                    customDimensions.entries.forEach {
                        append("\n\t")
                        append(it.key)
                        append(": ")
                        append(it.value)
                    }
                }
                logger.i(TAG, this.toString())
            }
        }
    }

    companion object {
        private const val TAG = "MinervaMetricsWriter"
    }
}
