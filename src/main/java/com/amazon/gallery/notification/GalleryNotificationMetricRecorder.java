/*
 * Adapts the notification library's metric callback to the app Profiler: each event becomes a
 * profiler event under one fixed component name, carrying the page name and tag as template
 * arguments.
 */
package com.amazon.gallery.notification;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.mixtape.notification.NotificationMetricRecorder;

import java.util.HashMap;
import java.util.Map;

public class GalleryNotificationMetricRecorder implements NotificationMetricRecorder {

    /**
     * Passed as the component name on every tracked event, so all notification metrics are grouped
     * under it.
     */
    private static final String TAG = "GalleryNotificationMetricRecorder";
    private final Profiler profiler;

    public GalleryNotificationMetricRecorder(Profiler profiler) {
        this.profiler = profiler;
    }

    @Override
    public void trackEvent(String eventName, String tag, String pageName) {
        Map<String, String> templateArgs = new HashMap<>();
        templateArgs.put("pageName", pageName);
        templateArgs.put("tag", tag);
        profiler.trackEvent(TAG, eventName, templateArgs);

        // Only the "NotificationDisplay" event forces a flush here; no other event name triggers
        // one.
        if("NotificationDisplay".equals(eventName)){
            profiler.flushMetrics();
        }
    }

}
