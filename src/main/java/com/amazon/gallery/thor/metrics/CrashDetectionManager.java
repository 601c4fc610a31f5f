/*
 * Keeps the metrics factory and details collector in static fields set by setUpCrashDetection. The
 * installed uncaught-exception handler and uploadCaughtException both route into report, which
 * does nothing until a factory has been set.
 */
package com.amazon.gallery.thor.metrics;

import android.content.Context;

import com.amazon.client.metrics.MetricEvent;
import com.amazon.client.metrics.MetricsFactory;
import com.amazon.gallery.foundation.metrics.customer.CustomerMetricsInfo;
import com.amazon.gallery.framework.network.upload.DeviceAttributeStore;

/**
 * Reports crashes, and exceptions the app caught but wants to know about, to the metrics service:
 * one "Crash" or "CaughtException" event with the exception's class and written-up details.
 */
public final class CrashDetectionManager {

    private static final String PROGRAM = "AmazonPhotosCrashDetection";

    /**
     * Null until setUpCrashDetection stores a factory; its nullness also decides whether that call
     * installs the handler.
     */
    private static MetricsFactory metricsFactory;
    private static CrashDetailsCollector crashDetailsCollector;

    private CrashDetectionManager() {
    }

    /**
     * Keeps what reporting needs and reports uncaught exceptions before the previous handler (the
     * platform's, which ends the process) gets them.
     */
    public static synchronized void setUpCrashDetection(final DeviceAttributeStore deviceAttributeStore,
                                                        final CustomerMetricsInfo customerMetricsInfo,
                                                        final Context context,
                                                        final MetricsFactory metricsFactory,
                                                        final CrashDetailsCollector crashDetailsCollector) {
        // Once a non-null factory is stored, later calls replace the factory and collector without
        // installing another handler. The installed handler reads the current fields through
        // report.
        final boolean firstSetUp = CrashDetectionManager.metricsFactory == null;
        CrashDetectionManager.metricsFactory = metricsFactory;
        CrashDetectionManager.crashDetailsCollector = crashDetailsCollector;
        if (firstSetUp) {
            final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
                report("Crash", throwable);
                // With no previous handler, the crash is only reported and the exception goes no
                // further.
                if (previousHandler != null) {
                    previousHandler.uncaughtException(thread, throwable);
                }
            });
        }
    }

    public static void uploadCaughtException(final Throwable throwable) {
        report("CaughtException", throwable);
    }

    /**
     * Synchronized on the class, as setUpCrashDetection is, so a report never mixes a factory and
     * collector from two different set-ups.
     */
    private static synchronized void report(final String source, final Throwable throwable) {
        // A null throwable, or a manager not yet set up, is silently skipped.
        if (metricsFactory == null || throwable == null) {
            return;
        }
        final MetricEvent event = metricsFactory.createMetricEvent(PROGRAM, source);
        // The counter and the event share the source name; for example, "Crash" gives a counter
        // named "Crash" with value 1.
        event.addCounter(source, 1);
        event.addString("exception", throwable.getClass().getName());
        if (crashDetailsCollector != null) {
            event.addString("details", crashDetailsCollector.collectCrashDetails(throwable));
        }
        metricsFactory.record(event);
    }
}
