package com.amazon.clouddrive.android.core.metrics.minerva

/**
 * A provider for a single dimension for Minerva.
 */
interface DimensionProvider {
    /**
     * Returns one dimension as a name to value pair.
     */
    fun getDimension(): Pair<String, String>
}
