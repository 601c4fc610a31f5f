package com.amazon.gallery.foundation.metrics.dcm;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.minerva.MetricsFilter;
import com.amazon.gallery.foundation.utils.async.AsyncUtils;
import com.amazon.gallery.weblab.WeblabManager;

/**
 * Decides whether metrics still go to device client metrics (DCM). Once the weblab-based filter is
 * enabled, the Fire TV DCM deprecation weblab decides: in its treatment T1, DCM is deprecated and
 * metrics are dropped. Until the treatment is known (and without the filter) metrics go through.
 */
public class DCMMetricsFilter implements MetricsFilter {
    public static final String TAG = DCMMetricsFilter.class.getName();
    private static final String DEPRECATED_TREATMENT = "T1";

    private enum MetricsEvent {
        DCMDeprecated,
        DCMNotDeprecated
    }

    public final Logger logger;
    private volatile boolean dcmDeprecated = false;

    public DCMMetricsFilter(Logger logger) {
        this.logger = logger;
    }

    /**
     * Reads the DCM deprecation weblab (off the calling thread, recording its trigger) and filters
     * by its treatment from then on.
     */
    public void enableWeblabBasedDCMFilter(final Profiler profiler, final WeblabManager weblabManager) {
        AsyncUtils.runOnIOThread(() -> {
            final String treatment = weblabManager.getSynchronousWeblabAndRecordTriggerTreatment(
                    WeblabManager.MobileWeblabs.AMAZON_PHOTOS_FIRE_TV_DCM_DEPRECATION_631501.name());
            dcmDeprecated = DEPRECATED_TREATMENT.equals(treatment);
            logger.i(TAG, "DCM deprecation treatment " + treatment + ", deprecated = " + dcmDeprecated);
            new ComponentProfiler(profiler, DCMMetricsFilter.class)
                    .trackEvent(dcmDeprecated ? MetricsEvent.DCMDeprecated : MetricsEvent.DCMNotDeprecated);
        });
    }

    @Override
    public boolean canRecordMetric() {
        return !dcmDeprecated;
    }
}
