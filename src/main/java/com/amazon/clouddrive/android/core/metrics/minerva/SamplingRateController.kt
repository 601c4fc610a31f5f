/*
 * Accepts each sample with probability rate by comparing a replaceable uniform draw in [0, 1)
 * against it.
 */
package com.amazon.clouddrive.android.core.metrics.minerva

import kotlin.random.Random

internal class SamplingRateController(
    private val rate: Double
) {
    var randomFunc: () -> Double = { Random.nextDouble() }

    fun acceptSample(): Boolean {
        return randomFunc.invoke() < rate
    }
}
