package com.amazon.clouddrive.android.core.metrics.minerva

/**
 * Unique identifier used for associating a [ClientMetric] to the client-specific identifying values.
 * This is used for Minerva metrics.
 *
 * @property program The program that this metric originates from
 * @property source The component that the metric originates from
 * @property name The metric name
 */
class MetricId(
    val program: String,
    val source: String,
    val name: String
) {
    /**
     * Equality uses all three fields, so the same name from another component or program is a
     * different id.
     */
    override fun equals(other: Any?): Boolean =
        this === other || other is MetricId && program == other.program && source == other.source && name == other.name

    /**
     * Consistent with equals, using the usual 31 multiplier, so MetricId works as a map key and
     * set member.
     */
    override fun hashCode(): Int {
        var result = program.hashCode()
        result = 31 * result + source.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "MetricId(program=$program, source=$source, name=$name)"
    }
}
