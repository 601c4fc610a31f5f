/*
 * Records whether the user granted or denied contacts permission as a profiler event. Both public
 * methods funnel into logMetric, which builds the extras map and tracks one
 * contact-book-permission event with it.
 */
package com.amazon.gallery.thor.app.groups.invite;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.customer.CustomerMetricEvent;
import com.amazon.gallery.thor.metrics.MetricsHelper;

import java.util.Map;

public class InviteContactsMetricsRecorder {
    public final ComponentProfiler profiler;

    public InviteContactsMetricsRecorder(Profiler profiler) {
        // Wraps the given profiler under one component name, used for every event this recorder
        // sends.
        this.profiler = new ComponentProfiler(profiler, "InviteContactsMetrics");
    }

    public void contactsPermissionGranted() {
        logMetric("granted");
    }

    public void contactsPermissionsDenied() {
        logMetric("denied");
    }

    public final void logMetric(String permissionResult) {
        // The event name, the result string ("granted" or "denied") and the screen name go into
        // the extras map, and the same event name is tracked alongside it.
        Map<String, String> metrics = MetricsHelper.createMetricsExtra(
                CustomerMetricEvent.CONTACT_BOOK_PERMISSION.getEventName(),
                permissionResult,
                "InviteContacts");
        profiler.trackEvent(CustomerMetricEvent.CONTACT_BOOK_PERMISSION.getEventName(), metrics);
    }
}
