/*
 * Turns user profile call outcomes into counters and a timer on a ComponentProfiler named
 * PandaMetrics. Each record method first maps the requested attribute list to a pivot set, so the
 * metrics are split by which profile fields were asked for. Every error method emits the generic
 * userProfileError event and then a second event whose name adds a cause suffix.
 */
package com.amazon.gallery.framework.network.panda;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.MetricPivot;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.thor.metrics.MetricsHelper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * PandaMetrics class is used to capture metrics.
 */
public class PandaMetrics extends MetricsHelper {
    public final ComponentProfiler componentProfiler;

    public enum MetricsEvent {
        userProfileSuccess,
        userProfileError,
        userProfileTime
    }

    public PandaMetrics(Profiler profiler) {
        super();
        componentProfiler = new ComponentProfiler(profiler, "PandaMetrics");
    }

    public void recordSuccess(List<String> attributes) {
        Set<MetricPivot> pivots = getUserProfileAttributePivot(attributes);
        componentProfiler.trackEvent(MetricsEvent.userProfileSuccess.name(), pivots, 1L);
    }

    public final void recordBasicError(Set<MetricPivot> pivots) {
        componentProfiler.trackEvent(MetricsEvent.userProfileError.name(), pivots, 1L);
    }

    public void recordErrorEmptyResponseBody(List<String> attributes) {
        Set<MetricPivot> pivots = getUserProfileAttributePivot(attributes);
        recordBasicError(pivots);
        componentProfiler.trackEvent(getErrorNameWithSuffix("NullOrEmptyResponseBody"),
                pivots, 1L);
    }

    public void recordErrorCode(List<String> attributes, int errorCode) {
        Set<MetricPivot> pivots = getUserProfileAttributePivot(attributes);
        recordBasicError(pivots);
        // For a 503 reply this emits userProfileError and then userProfileError_ErrorCode503, both
        // with the same pivots.
        componentProfiler.trackEvent(getErrorNameWithSuffix("ErrorCode" + errorCode),
                pivots, 1L);
    }

    public void recordException(List<String> attributes, Exception ex) {
        Set<MetricPivot> pivots = getUserProfileAttributePivot(attributes);
        recordBasicError(pivots);
        // The suffix is the exception's simple class name, so an IOException gives
        // userProfileError_IOException.
        componentProfiler.trackEvent(getErrorNameWithSuffix(ex.getClass().getSimpleName()), pivots, 1L);
    }

    public void recordTimer(List<String> attributes, long startTime, long endTime) {
        long timeTaken = endTime - startTime;
        // The difference is compared with 60000, the milliseconds in a minute; a duration of one
        // minute or more is dropped without recording anything.
        if (timeTaken < TimeUnit.MINUTES.toMillis(1)) {
            Set<MetricPivot> pivots = getUserProfileAttributePivot(attributes);
            componentProfiler.trackTimer(MetricsEvent.userProfileTime, timeTaken, pivots);
        }
    }

    public final Set<MetricPivot> getUserProfileAttributePivot(List<String> attributes) {
        // An empty list gives null pivots rather than an empty set.
        if (attributes.isEmpty()) {
            return null;
        }
        Set<MetricPivot> pivot = new HashSet<>();
        // Any list of two or more entries gets the combined pivot without checking its values; a
        // single entry other than email or mobile_number yields an empty set.
        if (attributes.size() > 1) {
            pivot.add(MetricPivot.PANDA_USER_PROFILE_EMAIL_AND_MOBILE_NUMBER);
        } else if ("email".equals(attributes.get(0))) {
            pivot.add(MetricPivot.PANDA_USER_PROFILE_EMAIL);
        } else if ("mobile_number".equals(attributes.get(0))) {
            pivot.add(MetricPivot.PANDA_USER_PROFILE_MOBILE_NUMBER);
        }
        return pivot;
    }

    public final String getErrorNameWithSuffix(String suffix) {
        return MetricsEvent.userProfileError.name() + "_" + suffix;
    }
}
