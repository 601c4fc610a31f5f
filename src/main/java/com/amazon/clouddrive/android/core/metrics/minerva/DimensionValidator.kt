package com.amazon.clouddrive.android.core.metrics.minerva

/**
 * A validator for dimension names and values.
 */
interface DimensionValidator {
    /**
     * Returns whether the given name and value may be used as a dimension.
     */
    fun isValid(dimensionName: String, dimensionValue: String): Boolean
}
