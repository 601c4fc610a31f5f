/*
 * Declares the per-platform operations that MetricEvent forwards predefined, long, double and
 * string values to.
 */
package com.amazon.minerva.client.common.internal;

import com.amazon.minerva.client.common.api.Predefined;

public interface MetricEventAdapter {

    void addPredefined(Predefined predefined);

    void addLong(String key, long longVal);

    void addDouble(String key, double doubleVal);

    void addString(String key, String val);
}
