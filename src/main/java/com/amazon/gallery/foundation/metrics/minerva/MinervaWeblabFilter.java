/*
 * Allows metric recording only while the weblab treatment is "T1", so the experiment decides
 * whether FilteredMinervaMetrics forwards anything.
 */
package com.amazon.gallery.foundation.metrics.minerva;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.weblab.GetWeblabAndRecordTriggerProvider;

public class MinervaWeblabFilter implements MetricsFilter {

    public static final String TAG =MinervaWeblabFilter.class.getName();
    public final GetWeblabAndRecordTriggerProvider weblabProvider;
    public final Logger logger;

    public MinervaWeblabFilter(GetWeblabAndRecordTriggerProvider weblabProvider, Logger logger) {
        this.weblabProvider = weblabProvider;
        this.logger = logger;
    }

    @Override
    public boolean canRecordMetric() {
        // The treatment is fetched synchronously on each call and compared exactly, so any other
        // treatment, including a lowercase "t1", blocks recording.
        boolean isMinervaWeblabEnabled = weblabProvider
                .getSynchronousWeblabTreatment()
                .equals("T1");

        logger.i(TAG, "canRecordMetric, isMinervaWeblabEnabled = " + isMinervaWeblabEnabled);
        return isMinervaWeblabEnabled;
    }
}
