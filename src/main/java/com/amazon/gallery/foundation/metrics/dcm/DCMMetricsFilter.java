package com.amazon.gallery.foundation.metrics.dcm;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.minerva.MetricsFilter;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;

/**
 * Lets metrics through to device client metrics (DCM) only where that service exists: on Fire OS
 * builds. Elsewhere the metrics are dropped.
 */
public class DCMMetricsFilter implements MetricsFilter {
    public static final String TAG = DCMMetricsFilter.class.getName();
    public final Logger logger;

    public DCMMetricsFilter(Logger logger) {
        this.logger = logger;
    }

    @Override
    public boolean canRecordMetric() {
        final boolean canRecordMetric = BuildFlavors.isFOS();
        if (!canRecordMetric) {
            logger.d(TAG, "DCM is not available on this build, metric dropped");
        }
        return canRecordMetric;
    }
}
