/*
 * Reports settings-migration events through an optional Profiler. Without a profiler,
 * componentProfiler stays null and reportMetric does nothing. With one, events are tracked under
 * this class's simple name.
 */
package com.amazon.gallery.framework.preferences;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;

/**
 * NonMemberSettingsMigrationMetricsHelper reports metrics for non-member settings migration.
 */
public class NonMemberSettingsMigrationMetricsHelper {

    public enum MetricsEvent {
        SettingMigrated,
        SettingStashedForMigration,
        SettingsSyncSuccess,
        SettingsSyncFailure
    }

    public ComponentProfiler componentProfiler;

    public NonMemberSettingsMigrationMetricsHelper(Profiler profiler) {
        if (null != profiler) {
            this.componentProfiler = new ComponentProfiler(profiler, NonMemberSettingsMigrationMetricsHelper.class.getSimpleName());
        }
    }

    public void reportMetric(MetricsEvent metricsEvent) {
        // Skipped when the helper was built without a profiler. A NullPointerException thrown
        // while tracking is swallowed, so the caller carries on.
        if (null != componentProfiler) {
            try {
                componentProfiler.trackEvent(metricsEvent);
            } catch (NullPointerException ignored) {

            }
        }
    }
}
