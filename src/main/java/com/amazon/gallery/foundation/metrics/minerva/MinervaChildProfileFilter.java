/*
 * Blocks metric recording while the foreground profile is the child profile type, and serves as
 * one of the filters FilteredMinervaMetrics consults.
 */
package com.amazon.gallery.foundation.metrics.minerva;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.thor.app.ProfileHelper;

public class MinervaChildProfileFilter implements MetricsFilter {

    public static final String TAG = MinervaChildProfileFilter.class.getName();
    public final ProfileHelper profileHelper;
    public final Logger logger;

    public MinervaChildProfileFilter(ProfileHelper profileHelper, Logger logger) {
        this.profileHelper = profileHelper;
        this.logger = logger;
    }

    @Override
    public boolean canRecordMetric() {
        // 7091 is the child profile type
        boolean canRecordMetric =
                profileHelper.getForegroundProfileType() != 7091;

        // Logged at info level on every check, which happens once per record call that reaches
        // this filter.
        logger.i(TAG, "canRecordMetric = " + canRecordMetric);
        return canRecordMetric;
    }
}
