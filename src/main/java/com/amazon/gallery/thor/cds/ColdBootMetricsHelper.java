package com.amazon.gallery.thor.cds;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.MinervaComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;

/**
 * Metrics of the cold boot: which way the first metadata database was obtained and why it
 * failed.
 */
public class ColdBootMetricsHelper {

    public enum MetricsEvent {
        ColdBootStartedWithDownloadStrategy,
        ColdBootDBPregenerated,
        ColdBootDBOnDemand,
        ColdBootVelocityError
    }

    private final ComponentProfiler componentProfiler;

    public ColdBootMetricsHelper(Profiler profiler, Metrics minervaMetrics, Logger logger) {
        this.componentProfiler = new MinervaComponentProfiler(profiler, "ColdBoot", minervaMetrics, logger);
    }

    public void onColdBootStartedWithDownloadStrategy() {
        componentProfiler.trackEvent(MetricsEvent.ColdBootStartedWithDownloadStrategy);
    }

    /**
     * The service had the account's database ready made.
     */
    public void onColdBootDBPregenerated() {
        componentProfiler.trackEvent(MetricsEvent.ColdBootDBPregenerated);
    }

    /**
     * The service made the account's database on request.
     */
    public void onColdBootDBOnDemand() {
        componentProfiler.trackEvent(MetricsEvent.ColdBootDBOnDemand);
    }

    /**
     * The database was not made in time.
     */
    public void onColdBootVelocityError() {
        componentProfiler.trackEvent(MetricsEvent.ColdBootVelocityError);
    }
}
