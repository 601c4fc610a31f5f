/*
 * Builds the Intents that the collectors send to the metrics service. findMetricsService looks up
 * the service component through the framework's finder and returns null when none exists, which
 * IntentBasedMetricsCollector treats as a signal to drop metrics. Every build method starts from
 * the inherited buildIntent with an action from MetricsContract and adds the identifier plus
 * extras for that action. The three increment overloads all end in the Bundle form. The map
 * overload stores values as strings, while the varargs overload stores the int 1 for each name.
 */
package com.amazon.dcp.metrics;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.amazon.dcp.framework.DCPIntentFactory;

import java.util.Map;

/**
 * Builds Intents for the metrics service.
 */
public class MetricsServiceIntentFactory extends DCPIntentFactory {
    private static final String TAG = MetricsServiceIntentFactory.class.getName();
    /**
     * Class name passed to the framework lookup to locate the metrics service component.
     */
    private static final String METRICS_SERVICE_CLASS_NAME = "com.amazon.dcp.metrics.MetricsService";

    public MetricsServiceIntentFactory(ComponentName componentName) {
        super(componentName);
    }

    public static MetricsServiceIntentFactory findMetricsService(final Context context) {
        final ComponentName componentName = findDCPComponent(context, METRICS_SERVICE_CLASS_NAME, SERVICE_FINDER);
        // No matching component means no factory, so callers must handle a null return.
        if (componentName == null) {
            return null;
        }
        return new MetricsServiceIntentFactory(componentName);
    }

    public Intent buildIncrementMetricWithExtraCountersIntent(final MetricIdentifier identifier,
            final Map<String, ? extends Object> extraCounters) {
        Bundle extraBundle = null;
        // An empty map leaves the bundle null, and the counters extra is then written as null; a
        // null map would throw on isEmpty.
        if (!extraCounters.isEmpty()) {
            extraBundle = new Bundle();
            for (Map.Entry<String, ? extends Object> extraEntry : extraCounters.entrySet()) {
                // Values other than Integer or String are logged and dropped. Integers are stored
                // as strings, so {"n":5} puts the string "5", not the int 5 that the varargs
                // overload would use.
                if (!(extraEntry.getValue() instanceof Integer) && !(extraEntry.getValue() instanceof String)) {
                    Log.e(TAG, "skip invalid counter value");
                    continue;
                }
                String value = extraEntry.getValue().toString();
                extraBundle.putString(extraEntry.getKey(), value);
            }
        }
        return buildIncrementMetricWithExtraCountersIntent(identifier, extraBundle);
    }

    public Intent buildIncrementMetricWithExtraCountersIntent(
            final MetricIdentifier identifier, final String... counterNames) {
        Bundle extraCounters = null;

        // Each name maps to the int 1. Bundle keys are unique, so duplicate names collapse:
        // ("a","a") sends a=1, not a=2.
        if (counterNames.length > 0) {
            extraCounters = new Bundle();
            for (String counterName : counterNames) {
                extraCounters.putInt(counterName, 1);
            }
        }
        return buildIncrementMetricWithExtraCountersIntent(identifier, extraCounters);
    }

    public Intent buildIncrementMetricWithExtraCountersIntent(
            final MetricIdentifier identifier, final Bundle extraCounters) {
        Intent intent = buildIntent(MetricsContract.INTENT_ACTION_INCREMENT_COUNTER);
        intent.putExtra(MetricsContract.INTENT_EXTRA_METRIC_IDENTIFIER, identifier);
        // Written even when the bundle is null, so the service always finds the key, possibly with
        // a null value.
        intent.putExtra(MetricsContract.INTENT_EXTRA_METRIC_COUNTERS, extraCounters);
        return intent;
    }

    public Intent buildRecordTimingIntent(
            final MetricIdentifier identifier, final String timerName, final long elapsedTime) {
        Intent intent = buildIntent(MetricsContract.INTENT_ACTION_RECORD_TIMING);
        intent.putExtra(MetricsContract.INTENT_EXTRA_METRIC_IDENTIFIER, identifier);
        intent.putExtra(MetricsContract.INTENT_EXTRA_TIMER_NAME, timerName);
        // Stored as a long under the elapsed-milliseconds key; MetricsTimer passes whole
        // milliseconds here.
        intent.putExtra(MetricsContract.INTENT_EXTRA_ELAPSED_TIME_MS, elapsedTime);
        return intent;
    }

    public Intent buildRecordStartTimerIntent(final MetricIdentifier identifier,
            final String timerName, final long startTime) {
        Intent intent = buildIntent(MetricsContract.INTENT_ACTION_START_TIMER);
        intent.putExtra(MetricsContract.INTENT_EXTRA_METRIC_IDENTIFIER, identifier);
        intent.putExtra(MetricsContract.INTENT_EXTRA_TIMER_NAME, timerName);
        intent.putExtra(MetricsContract.INTENT_EXTRA_START_TIME, startTime);
        return intent;
    }

    public Intent buildRecordStopTimerIntent(final MetricIdentifier identifier,
            final String timerName, final long stopTime) {
        Intent intent = buildIntent(MetricsContract.INTENT_ACTION_STOP_TIMER);
        intent.putExtra(MetricsContract.INTENT_EXTRA_METRIC_IDENTIFIER, identifier);
        intent.putExtra(MetricsContract.INTENT_EXTRA_TIMER_NAME, timerName);
        intent.putExtra(MetricsContract.INTENT_EXTRA_STOP_TIME, stopTime);
        return intent;
    }

    public Intent buildRecordStopTimerWithExtraIntent(
            final MetricIdentifier identifier, final String timerName,
            final String[] allowedIntegerValues, final long stopTime) {
        // Reuses the plain stop intent, so action, identifier, timer name and stop time are
        // identical; only the names array is added on top.
        Intent intent = buildRecordStopTimerIntent(identifier, timerName, stopTime);
        intent.putExtra(MetricsContract.INTENT_EXTRA_NAMES, allowedIntegerValues);
        return intent;
    }
}
