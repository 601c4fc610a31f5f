/*
 * Lazily creates and caches one process-wide PlatformMetricsCollector, choosing its kind on the
 * first call. Later calls return the cached instance and ignore their context. Synchronizing on
 * the class makes concurrent first calls build only one collector.
 */
package com.amazon.identity.platform.metric;

import android.content.Context;

import com.amazon.identity.auth.device.utils.MAPLog;
import com.amazon.identity.auth.device.utils.ReflectionHelper;
import com.amazon.identity.auth.device.utils.UnitTestUtils;

public final class MetricsCollectorHolder {

    private MetricsCollectorHolder() {
    }

    private static final String TAG = MetricsCollectorHolder.class.getName();

    private static PlatformMetricsCollector sMetricsCollector;

    private static final ReflectionHelper REFLECTION_HELPER = new ReflectionHelper();

    public static synchronized PlatformMetricsCollector getInstance(final Context context) {
        if ( null != sMetricsCollector ) {
            return sMetricsCollector;
        }

        // Logging collector in unit tests, DCP collector when the metrics library is present,
        // logging collector otherwise.
        if (UnitTestUtils.isRunningInUnitTest()) {
            MAPLog.i(TAG, "Running in unit test, creating logging metrics collector");
            sMetricsCollector = new PlatformLoggingMetricsCollector("UnitTest");
        } else if (REFLECTION_HELPER.isClassAvailable("com.amazon.client.metrics.MetricsFactory")) {
            // Only the first caller's context ever reaches the collector, since the result is
            // cached for the process.
            sMetricsCollector = new PlatformDCPMetricsCollector(context);
        } else {
            sMetricsCollector = new PlatformLoggingMetricsCollector(null);
        }

        return sMetricsCollector;
    }
}
