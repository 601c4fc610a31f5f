/*
 * Turns This Day UI events into ComponentProfiler calls under the component name "ThisDay". Most
 * methods make one call with a constant from MetricsEvent. The orientation methods first turn the
 * orientation into a name used as a suffix, and the banner click builds a map of extras. Session
 * length is recorded as a timer, not as an event.
 */
package com.amazon.gallery.thor.thisday;

import android.content.res.Configuration;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.thor.metrics.MetricsHelper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Metrics of the This Day banner, screen and notification.
 */
public class ThisDayMetricsHelper extends MetricsHelper {

    /**
     * Where a Fire TV This Day screen was opened from; carried in the launch intent.
     */
    public enum FireTvLaunchSource {
        THIS_DAY_DASHBOARD,
        THIS_DAY_VOICE
    }

    /**
     * The constants are the event identifiers given to the profiler. Each pair of plain and
     * ServerSide variants is chosen by a boolean in the show and click methods.
     */
    public enum MetricsEvent {
        ShowThisDayBanner,
        ShowThisDayServerSideBanner,
        ThisDayBannerOrientation,
        ClickThisDayBanner,
        ClickThisDayServerSideBanner,
        AroundThisDayButtonClicked,
        ThisDayActivityOrientation,
        ThisDaySessionStart,
        ThisDaySessionTime,
        ThisDayBannerLoadStarted,
        ThisDayBannerLoadFailed,
        ThisDayContentLoadStarted,
        ThisDayContentLoadFailed,
        ThisDayCollectionsLoadError,
        ThisDayCollectionsContentsLoadError,
        PostNotificationServerSide
    }

    private final ComponentProfiler componentProfiler;

    public ThisDayMetricsHelper(Profiler profiler) {
        // A fixed component name, so every metric here is grouped under "ThisDay".
        this.componentProfiler = new ComponentProfiler(profiler, "ThisDay");
    }

    public void onShowThisDayBanner(int bannerCount, boolean isServerSide) {
        // isServerSide picks the ServerSide variant, and the banner count goes along as the third
        // argument.
        componentProfiler.trackEvent(isServerSide ? MetricsEvent.ShowThisDayServerSideBanner : MetricsEvent.ShowThisDayBanner,
                null, bannerCount);
    }

    public void onThisDayBannerOrientation(int bannerCount, int orientation) {
        // The event is split by suffix, for example ThisDayBannerOrientation with "Landscape".
        componentProfiler.trackEventWithSuffix(MetricsEvent.ThisDayBannerOrientation, orientationName(orientation));
    }

    public void onClickThisDayBanner(String bannerType, int year, long itemCount, boolean isServerSide) {
        // The profiler takes only string values, so every extra is turned into a string, for
        // example an itemCount of 12 becomes "12".
        final Map<String, String> extras = new HashMap<>();
        extras.put("tag", bannerType);
        extras.put("year", String.valueOf(year));
        extras.put("count", String.valueOf(itemCount));
        componentProfiler.trackEvent(isServerSide ? MetricsEvent.ClickThisDayServerSideBanner : MetricsEvent.ClickThisDayBanner,
                extras);
    }

    public void onAroundThisDayButtonClicked() {
        componentProfiler.trackEvent(MetricsEvent.AroundThisDayButtonClicked);
    }

    public void onThisDayActivityOrientation(int orientation) {
        componentProfiler.trackEventWithSuffix(MetricsEvent.ThisDayActivityOrientation, orientationName(orientation));
    }

    public void onThisDaySessionStart() {
        componentProfiler.trackEvent(MetricsEvent.ThisDaySessionStart);
    }

    public void onThisDaySessionEnd(long sessionTimeMs) {
        // Recorded as a timer in milliseconds, so the profiler gets a duration rather than a
        // count.
        componentProfiler.trackTimer(MetricsEvent.ThisDaySessionTime, sessionTimeMs);
    }

    public void onThisDayBannerLoadStarted() {
        componentProfiler.trackEvent(MetricsEvent.ThisDayBannerLoadStarted);
    }

    public void onThisDayBannerLoadFailed(String reason) {
        // The reason becomes a suffix, so each distinct reason string gives its own metric.
        componentProfiler.trackEventWithSuffix(MetricsEvent.ThisDayBannerLoadFailed, reason);
    }

    public void onThisDayContentLoadStarted() {
        componentProfiler.trackEvent(MetricsEvent.ThisDayContentLoadStarted);
    }

    public void onThisDayContentLoadFailed(String reason) {
        // As with banner failures, each reason string gives a separate suffixed metric.
        componentProfiler.trackEventWithSuffix(MetricsEvent.ThisDayContentLoadFailed, reason);
    }

    public void onThisDayCollectionsLoadError() {
        componentProfiler.trackEvent(MetricsEvent.ThisDayCollectionsLoadError);
    }

    public void onThisDayCollectionsContentsLoadError() {
        componentProfiler.trackEvent(MetricsEvent.ThisDayCollectionsContentsLoadError);
    }

    public void onPostNotificationServerSide() {
        componentProfiler.trackEvent(MetricsEvent.PostNotificationServerSide);
    }

    /**
     * Maps the two known Configuration orientations to names. Any other value is written as its
     * number, for example ORIENTATION_UNDEFINED (0) gives "0".
     */
    private static String orientationName(int orientation) {
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                return "Landscape";
            case Configuration.ORIENTATION_PORTRAIT:
                return "Portrait";
            default:
                // Locale.US keeps the digits ASCII whatever the device locale is.
                return String.format(Locale.US, "%d", orientation);
        }
    }
}
