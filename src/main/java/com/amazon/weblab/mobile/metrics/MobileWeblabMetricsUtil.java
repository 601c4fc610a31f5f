package com.amazon.weblab.mobile.metrics;

import android.content.Context;

import com.amazon.client.metrics.AndroidMetricsFactoryImpl;
import com.amazon.client.metrics.Channel;
import com.amazon.client.metrics.MetricEvent;
import com.amazon.client.metrics.MetricsFactory;
import com.amazon.client.metrics.PeriodicMetricReporter;
import com.amazon.client.metrics.PeriodicMetricReporterImpl;
import com.amazon.client.metrics.Priority;
import com.amazon.weblab.mobile.experimental.PlatformWeblabsGlobalState;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.TimeUnit;

/**
 * Utility class which provides a thin wrapper to the remote logger.
 */
public class MobileWeblabMetricsUtil {
    public static PeriodicMetricReporter mPeriodicMetricReporter;
    /**
     * Keyed "identifier:metricName", with one shared event per pair for the life of the process.
     */
    public static ConcurrentMap<String, IMobileWeblabMetric> periodicMetricEvents =
            new ConcurrentHashMap<>();
    /**
     * Filled lazily from ApplicationContextHolder. getPeriodicMobileWeblabMetric and
     * createMobileWeblabMetric read it directly, so before either lazy loader runs they throw
     * NullPointerException.
     */
    public static Context mApplicationContext;


    /**
     * Create the mobile weblab metric used for periodic metrics.
     *
     * @param weblabClientIdentifier The weblab client identifier string to use.
     * @param metricName             The name of the metric.
     * @return The {@link IMobileWeblabMetric} for the given MetricEvent.
     */
    public static IMobileWeblabMetric getPeriodicMobileWeblabMetric(
            final String weblabClientIdentifier,
            final String metricName) {
        if (weblabClientIdentifier == null || weblabClientIdentifier.isEmpty()) {
            throw new IllegalArgumentException(
                    "weblabClientIdentifier cannot be null or empty");
        }
        if (metricName == null || metricName.isEmpty()) {
            throw new IllegalArgumentException("metricName cannot be null or empty");
        }
        // The check and putIfAbsent together may build a tracked event that is then thrown away,
        // but every caller gets the one stored instance.
        if (!periodicMetricEvents.containsKey(weblabClientIdentifier + ":" + metricName)) {
            periodicMetricEvents
                    .putIfAbsent(weblabClientIdentifier + ":" + metricName,
                            new MobileWeblabMetric(
                                    getPeriodicMetricReporter(weblabClientIdentifier)
                                            .createTrackedMetricEvent(
                                                    "MobileWeblabAndroidClient",
                                                    mApplicationContext.getPackageName()
                                                            + ":" + weblabClientIdentifier
                                    ))
                    );
        }
        return periodicMetricEvents.get(weblabClientIdentifier + ":" + metricName);
    }

    /**
     * Creates a new instance of the IMobileWeblabMetric.
     *
     * @param weblabClientIdentifier The weblab client identifier string.
     * @return Created instance.
     */
    public static IMobileWeblabMetric createMobileWeblabMetric(
            final String weblabClientIdentifier) {
        if (weblabClientIdentifier == null || weblabClientIdentifier.isEmpty()) {
            throw new IllegalArgumentException("weblabClientIdentifier cannot be null or empty");
        }
        final MetricsFactory factory = getMetricsFactory();
        final MetricEvent
                mobileWeblabMetric =
                factory.createMetricEvent("MobileWeblabAndroidClient",
                        mApplicationContext.getPackageName() + ":" + weblabClientIdentifier);
        return new MobileWeblabMetric(mobileWeblabMetric);
    }

    /**
     * Records the instance of the IMobileWeblabMetric.
     *
     * @param mobileWeblabMetric The IMobileWeblabMetric Object
     */
    public static void recordMobileWeblabMetric(final IMobileWeblabMetric mobileWeblabMetric) {
        if (mobileWeblabMetric == null) {
            throw new IllegalArgumentException("mobileWeblabMetric cannot be null");
        }
        // send out the metricsEvent
        getMetricsFactory().record(mobileWeblabMetric.getMetric());
    }

    /**
     * Records the instance of the IMobileWeblabMetric with HIGH_PRIORITY and NON_ANONYMOUS
     * setting.
     *
     * @param mobileWeblabMetric The IMobileWeblabMetric Object
     */
    public static void recordHighPriorityMobileWeblabMetric(
            final IMobileWeblabMetric mobileWeblabMetric) {
        if (mobileWeblabMetric == null) {
            throw new IllegalArgumentException("mobileWeblabMetric cannot be null");
        }
        // send out the metricsEvent
        getMetricsFactory().record(mobileWeblabMetric.getMetric(), Priority.HIGH,
                Channel.NON_ANONYMOUS);
    }

    /**
     * Lazy loads the metrics factory for creating metric events.
     */
    public static MetricsFactory getMetricsFactory() {
        if (mApplicationContext == null) {
            mApplicationContext = ApplicationContextHolder.getApplicationContext();
        }

        // A system-service factory is preferred when the platform provides one; otherwise the
        // library singleton is used.
        MetricsFactory factory = (MetricsFactory) mApplicationContext
                .getSystemService("com.amazon.client.metrics.api");
        if (factory == null) {
            factory = AndroidMetricsFactoryImpl.getInstance(mApplicationContext);
        }
        return factory;
    }

    /**
     * Lazily creates the periodic metric reporter and starts periodic recording.
     */
    public static synchronized PeriodicMetricReporter getPeriodicMetricReporter(
            final String weblabClientIdentifier) {

        if (mApplicationContext == null) {
            mApplicationContext = ApplicationContextHolder.getApplicationContext();
        }

        // Only one reporter exists per process. It is named after the first identifier seen, and
        // later identifiers reuse it.
        if (mPeriodicMetricReporter == null) {
            mPeriodicMetricReporter = new PeriodicMetricReporterImpl(getMetricsFactory(),
                    "MobileWeblabAndroidClient",
                    mApplicationContext.getPackageName() + ":" + weblabClientIdentifier);
            // The interval is read once, when the reporter is created; later DCM_INTERVAL changes
            // do not reschedule it.
            int dcm_interval = PlatformWeblabsGlobalState.getDCMIntervalInSeconds();
            //Report periodically at the DCM interval given by the weblab
            mPeriodicMetricReporter
                    .startRecordingPeriodically(dcm_interval, TimeUnit.SECONDS);

        }
        return mPeriodicMetricReporter;
    }
}
