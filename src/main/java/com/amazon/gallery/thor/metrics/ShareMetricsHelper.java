package com.amazon.gallery.thor.metrics;

import android.content.ComponentName;
import android.content.Intent;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;

/**
 * Metrics of sharing to another app: the app picked in the share chooser is remembered and sent
 * with the count of items shared.
 */
public class ShareMetricsHelper extends MetricsHelper {

    public enum MetricsEvent {
        ActivitySharedTo
    }

    private final ComponentProfiler componentProfiler;
    private String tagName;

    public ShareMetricsHelper(Profiler profiler) {
        this.componentProfiler = new ComponentProfiler(profiler, "Share");
    }

    /**
     * Remembers the package of the app the chooser result names, or none when it names none.
     */
    public void setTagName(Intent intent) {
        final ComponentName component = intent == null ? null : intent.getComponent();
        tagName = component == null ? null : component.getPackageName();
    }

    public void trackActivitySharedTo(int shareCount) {
        componentProfiler.trackEvent(MetricsEvent.ActivitySharedTo,
                createMetricsExtra(MetricsEvent.ActivitySharedTo.name(), tagName, getPageName()), shareCount);
    }
}
