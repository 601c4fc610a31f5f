/*
 * Records metrics by turning each collector call into an Intent, built by the metrics service
 * intent factory, and handing it to Context.startService. Every recording method checks the
 * factory first; if it is null, the method logs an error and drops the metric instead of throwing.
 * The durable timer calls stamp the intent with System.currentTimeMillis taken at the moment of
 * the call. Both map-based counter overloads also attach the caller's package name, while the
 * varargs counter path does not.
 */
package com.amazon.dcp.metrics;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Map;

/**
 * This class collects metrics using Intent messages to
 * the metrics service.
 */
public class IntentBasedMetricsCollector implements MetricsCollector {
    private final Context mContext;
    private final MetricsServiceIntentFactory mIntentFactory;
    /**
     * Class.toString prefixes the name with "class ", so log lines carry that full text as their
     * tag.
     */
    private static final String TAG = IntentBasedMetricsCollector.class.toString();

    /**
     * A null factory is accepted here, such as findMetricsService returns when no service
     * component exists; every recording method then logs and returns without sending anything.
     */
    public IntentBasedMetricsCollector(final Context context,
            final MetricsServiceIntentFactory intentFactory) {
        mContext = context;
        mIntentFactory = intentFactory;
    }

    @Override
    public void incrementMetricCounter(MetricIdentifier identifier, String... counterNames) {
        if (mIntentFactory == null) {
            Log.e(TAG, "Could not find metrics service, metric not recorded");
            return;
        }

        // Each name becomes its own counter with value 1, and unlike the map overloads no package
        // extra is added.
        final Intent intent = mIntentFactory.buildIncrementMetricWithExtraCountersIntent(
                identifier, counterNames);
        mContext.startService(intent);
    }

    @Override
    public void incrementMetricCounter(MetricIdentifier identifier, Map<String, Integer> extraCounters) {
        incrementExtraCounters(identifier, extraCounters);
    }

    @Override
    public void incrementStateMetricCounter(MetricIdentifier identifier,
            Map<String, String> extraCounters) {
        incrementExtraCounters(identifier, extraCounters);
    }

    @Override
    public void recordMetricTimerEvent(MetricIdentifier identifier, String timerName,
            long elapsedTime) {
        if (mIntentFactory == null) {
            Log.e(TAG, "Could not find metrics service, metric not recorded");
            return;
        }

        final Intent intent = mIntentFactory.buildRecordTimingIntent(identifier, timerName,
                elapsedTime);
        mContext.startService(intent);
    }

    @Override
    public void startDurableTimer(MetricIdentifier identifier, String timerName) {
        if (mIntentFactory == null) {
            Log.e(TAG, "Could not find metrics service, metric not recorded");
            return;
        }
        // The start time is read on the client when this method runs, not when the service
        // receives the intent.
        final Intent intent = mIntentFactory.buildRecordStartTimerIntent(identifier, timerName,
                System.currentTimeMillis());
        mContext.startService(intent);
    }

    @Override
    public void stopDurableTimer(MetricIdentifier identifier, String timerName) {
        if (mIntentFactory == null) {
            Log.e(TAG, "Could not find metrics service, metric not recorded");
            return;
        }
        final Intent intent = mIntentFactory.buildRecordStopTimerIntent(identifier, timerName,
                System.currentTimeMillis());
        mContext.startService(intent);
    }

    @Override
    public void stopDurableTimer(MetricIdentifier identifier, String timerName, String... names) {
        if (mIntentFactory == null) {
            Log.e(TAG, "Could not find metrics service, metric not recorded");
            return;
        }
        final Intent intent = mIntentFactory.buildRecordStopTimerWithExtraIntent(identifier,
                timerName, names, System.currentTimeMillis());
        mContext.startService(intent);
    }

    /**
     * Shared by the Integer and String map overloads; the factory keeps only Integer or String
     * values and stores them as strings.
     */
    private void incrementExtraCounters(MetricIdentifier identifier, Map<String, ?> extraCounters) {
        if (mIntentFactory == null) {
            Log.e(TAG, "Could not find metrics service, metric not recorded");
            return;
        }
        Intent intent = mIntentFactory.buildIncrementMetricWithExtraCountersIntent(identifier, extraCounters);
        // Attribute the metric to the calling package.
        intent.putExtra(MetricsContract.INTENT_EXTRA_PACKAGE, mContext.getPackageName());
        mContext.startService(intent);
    }
}
