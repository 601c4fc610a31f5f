package com.amazon.clouddrive.cdasdk;

import com.amazon.clouddrive.android.core.interfaces.Metrics;

/**
 * Records the latency and failures of SDK calls, named by service and operation.
 */
public final class SdkMetrics {
    private static final String TAG = "CloudDriveSdk";

    /**
     * The services the SDK calls.
     */
    public enum Service {
        APACS,
        APS,
        CDS,
        DPS,
        PROMPTO
    }

    private final Metrics metrics;

    public SdkMetrics(Metrics metrics) {
        this.metrics = metrics;
    }

    public void recordCall(Service service, String operationName, long durationMillis, boolean success) {
        if (metrics == null) {
            return;
        }
        final String name = service.name() + "_" + operationName;
        metrics.recordSimpleDuration(TAG, () -> name, durationMillis);
        if (!success) {
            metrics.recordSimpleEvent(TAG, () -> name + "_Error");
        }
    }
}
