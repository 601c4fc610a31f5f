/*
 * Declares a metrics sink: add counts and properties, then record them.
 */
package com.amazon.maft.metrics;

public interface PmetMetrics {

    PmetMetrics addCount(String name, double val);

    PmetMetrics addProperty(String name, String val);

    void record();
}
