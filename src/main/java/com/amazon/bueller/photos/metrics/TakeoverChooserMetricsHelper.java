/*
 * Counts the takeover-chooser exchange with a service through one ComponentProfiler tagged
 * "PhotosTakeoverChooserRequest". The fetch and daily-memories methods log fixed events. The
 * message, unrecognized-request and remote-exception methods append the integer request type to
 * the event name, giving one metric name per type.
 */
package com.amazon.bueller.photos.metrics;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.thor.metrics.MetricsHelper;

import java.util.Locale;

public class TakeoverChooserMetricsHelper extends MetricsHelper {

    public final ComponentProfiler componentProfiler;

    public TakeoverChooserMetricsHelper(Profiler profiler) {
        componentProfiler = new ComponentProfiler(profiler, "PhotosTakeoverChooserRequest");
    }

    public void trackFetchTakeoverTypeToDisplayAttempt() {
        componentProfiler.trackEvent(MetricsEvent.FetchTakeoverTypeToDisplayAttempt);
    }

    public void trackFetchTakeoverTypeToDisplaySuccess() {
        componentProfiler.trackEvent(MetricsEvent.FetchTakeoverTypeToDisplaySuccess);
    }

    public void trackSetDailyMemoriesToScreensaverAttempt() {
        componentProfiler.trackEvent(MetricsEvent.SetDailyMemoriesAsScreensaverAttempt);
    }

    /**
     * Maps the boolean onto one of two events, so each result call logs exactly one of success or
     * fail.
     */
    public void trackSetDailyMemoriesToScreensaverResult(boolean isSuccess) {
        componentProfiler.trackEvent(isSuccess ?
                        MetricsEvent.SetDailyMemoriesAsScreensaverSuccess :
                        MetricsEvent.SetDailyMemoriesAsScreensaverFail
        );
    }

    /**
     * The type is not checked against any list; any int, including unknown ones, becomes part of
     * the name.
     */
    public void trackUnrecognizedRequestSentToService(int requestType) {
        componentProfiler.trackEvent(getEventname(MetricsEvent.UnrecognizedRequestSentToService, requestType));
    }

    public void trackUnrecognizedRequestReceivedFromService(int requestType) {
        componentProfiler.trackEvent(getEventname(MetricsEvent.UnrecognizedRequestReceivedFromService, requestType));
    }

    public void trackMessageReceived(int requestType) {
        componentProfiler.trackEvent(getEventname(MetricsEvent.TakeoverChooserMessageReceived, requestType));
    }

    public void trackRemoteException(int requestType) {
        componentProfiler.trackEvent(getEventname(MetricsEvent.TakeoverChooserRemoteException, requestType));
    }

    /**
     * Formats as "<event>_<type>" with Locale.US so the digits stay ASCII under any device locale.
     * For example, TakeoverChooserMessageReceived with type 3 gives
     * "TakeoverChooserMessageReceived_3", and type -1 gives "TakeoverChooserMessageReceived_-1".
     */
    public final String getEventname(MetricsEvent metricsEvent, int requestType) {
        return String.format(Locale.US, "%s_%d", metricsEvent.toString(), requestType);
    }

    public enum MetricsEvent {
        FetchTakeoverTypeToDisplayAttempt,
        FetchTakeoverTypeToDisplaySuccess,
        SetDailyMemoriesAsScreensaverAttempt,
        SetDailyMemoriesAsScreensaverSuccess,
        SetDailyMemoriesAsScreensaverFail,
        UnrecognizedRequestSentToService,
        UnrecognizedRequestReceivedFromService,
        TakeoverChooserMessageReceived,
        TakeoverChooserRemoteException
    }
}
