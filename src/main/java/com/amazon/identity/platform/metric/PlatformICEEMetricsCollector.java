/*
 * Sends metric events through a shared metrics factory: each counter, state or timer call builds a
 * fresh event from a PlatformMetricIdentifier, fills it and records it at once. Timers from
 * createPeriodicTimer instead write into one long-lived event owned by a periodic reporter that
 * the constructor starts. Those values therefore go out on the reporter's schedule rather than per
 * call.
 */
package com.amazon.identity.platform.metric;

import android.content.Context;
import android.content.SharedPreferences;

import com.amazon.client.metrics.AndroidMetricsFactoryImpl;
import com.amazon.client.metrics.MetricEvent;
import com.amazon.client.metrics.MetricsFactory;
import com.amazon.client.metrics.PeriodicMetricReporter;
import com.amazon.client.metrics.PeriodicMetricReporterImpl;

import java.util.Map;
import java.util.concurrent.TimeUnit;

class PlatformICEEMetricsCollector implements PlatformMetricsCollector
{
    private final PeriodicMetricReporter mPeriodicReporter;

    private final MetricsFactory mMetricsFactory;

    private final MetricEvent mPeriodicMetricEvent;

    private final SharedPreferences mSharedPrefs;

    private static final String TAG = PlatformICEEMetricsCollector.class.getName();

    PlatformICEEMetricsCollector(final Context applicationContext)
    {
        // The factory is obtained first because the reporter below takes it as its first argument.
        mMetricsFactory = AndroidMetricsFactoryImpl.getInstance(applicationContext);

        mSharedPrefs = applicationContext.getSharedPreferences("icee_durable_timers", Context.MODE_PRIVATE);

        final String deviceType = applicationContext.getPackageName();
        mPeriodicReporter = new PeriodicMetricReporterImpl(mMetricsFactory, deviceType, "MAPClientLib");

        // Reporting starts at construction with a 15-second period, so each constructed collector
        // begins its own schedule.
        mPeriodicReporter.startRecordingPeriodically(15, TimeUnit.SECONDS);

        // Fetched once after reporting starts and kept; every timer handed out by
        // createPeriodicTimer writes into this same event.
        mPeriodicMetricEvent = mPeriodicReporter.getMetricEvent();
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.amazon.identity.platform.metric.PlatformMetricsCollector#incrementMetricCounter(com.amazon.identity.platform
     * .metric.PlatformMetricIdentifier, java.lang.String)
     */
    @Override
    public final void incrementMetricCounter(final PlatformMetricIdentifier metricIdentifier,
                                             final String... countersToIncrement)
    {
        // One event per call: each named counter is incremented by 1 on it, and it is recorded
        // once. An empty argument list still records an event with no counters.
        final MetricEvent event = convertMetricIdentifierToEvent(metricIdentifier);

        for (final String counterToIncrement : countersToIncrement)
        {
            event.incrementCounter(counterToIncrement, 1);
        }

        mMetricsFactory.record(event);
    }

    @Override
    public final void incrementStateMetricCounter(final PlatformMetricIdentifier metricIdentifier,
                                                  final Map<String, String> stateEvent)
    {
        final MetricEvent event = convertMetricIdentifierToEvent(metricIdentifier);
        // Each map entry becomes a string attribute on the event; a null map throws here, before
        // anything is recorded.
        for (final Map.Entry<String, String> e : stateEvent.entrySet())
        {
            event.addString(e.getKey(), e.getValue());
        }

        mMetricsFactory.record(event);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.amazon.identity.platform.metric.PlatformMetricsCollector#recordMetricTimerEvent(com.amazon.identity
     * .platform.metric.PlatformMetricIdentifier, java.lang.String ,long)
     */
    @Override
    public final void recordMetricTimerEvent(final PlatformMetricIdentifier metricIdentifier, final String timerName,
                                             final long duration)
    {
        final MetricEvent event = convertMetricIdentifierToEvent(metricIdentifier);
        event.addTimer(timerName, duration);

        mMetricsFactory.record(event);
    }

    /**
     * Transforms a PlatformMetricIdentifier to a MetricEvent
     */
    private MetricEvent convertMetricIdentifierToEvent(final PlatformMetricIdentifier identifier)
    {
        // Example: domain "SSO", component "Login" and name "SuccessfulLogin" give a first
        // argument of "SSO_Login" and a second of "SuccessfulLogin".
        return mMetricsFactory.createMetricEvent(identifier.mDomain + "_" + identifier.mComponent,
        		identifier.mMetricName);
    }

    @Override
    public final PlatformMetricsTimer createPeriodicTimer(String timerName)
    {
        return new PeriodicMetricsTimer(mPeriodicMetricEvent, timerName);
    }
}
