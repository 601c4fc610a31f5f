/*
 * Records two rich push notification metrics, a sent comment and a failed reply, under the
 * component name RichPushNotificationMetrics.
 */
package com.amazon.gallery.notification;

import android.content.Intent;
import android.os.Bundle;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.thor.metrics.MetricsHelper;

public class NotificationMetricsHelper extends MetricsHelper {
    public final ComponentProfiler componentProfiler;

    public enum MetricsEvent {
        CommentSent,
        ReplyFromNotificationFailed
    }

    public NotificationMetricsHelper(Profiler profiler) {
        componentProfiler = new ComponentProfiler(profiler, "RichPushNotificationMetrics");
    }

    /**
     * Tags the event with the EVENT_TYPE_KEY string from the intent's extras. The intent must
     * carry extras, because the bundle is read without a null check.
     */
    public void trackComment(Intent intent) {
        Bundle extras = intent.getExtras();
        componentProfiler.trackEvent(MetricsEvent.CommentSent,
                MetricsHelper.createMetricsExtra(MetricsEvent.CommentSent.name(), extras.getString("EVENT_TYPE_KEY"), null));
    }

    public void trackReplyFailed() {
        componentProfiler.trackEvent(MetricsEvent.ReplyFromNotificationFailed);
    }
}
