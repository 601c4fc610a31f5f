/*
 * Records screensaver-overlay and download-the-app steps through one ComponentProfiler tagged
 * "TakeoverActivityMetrics", created in the constructor. The two overlay methods attach an extra
 * built by the inherited createMetricsExtra, while the SMS, link and navigation methods send only
 * the event.
 */
package com.amazon.bueller.photos.metrics;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.thor.metrics.MetricsHelper;

public class TakeoverActivityMetricsHelper extends MetricsHelper {
    /**
     * Each prefix is passed as both string arguments to createMetricsExtra, so the get-app and
     * done events carry the same value in both slots.
     */
    private static final String GET_THE_APP_PREFIX = "DownloadMobileApp";
    private static final String APP_DONE_PREFIX = "SetScreensaverHowTo";
    public final ComponentProfiler componentProfiler;

    public TakeoverActivityMetricsHelper(Profiler profiler) {
        componentProfiler = new ComponentProfiler(profiler, "TakeoverActivityMetrics");
    }


    public void trackPhotosScreensaverOverlayGetApp() {
        MetricsEvent event = MetricsEvent.PhotosScreensaverOverlayGetApp;
        componentProfiler.trackEvent(event, createMetricsExtra(event.name(), GET_THE_APP_PREFIX, GET_THE_APP_PREFIX));
    }

    public void trackPhotosScreensaverOverlayAppDone() {
        MetricsEvent event = MetricsEvent.PhotosScreensaverOvrlyAppDone;
        componentProfiler.trackEvent(event, createMetricsExtra(event.name(), APP_DONE_PREFIX, APP_DONE_PREFIX));
    }

    public void trackDownloadAppTextLinkClicked() {
        componentProfiler.trackEvent(MetricsEvent.DownloadAppTextLinkClicked);
    }

    /**
     * The send, success, failure and null-response methods log separate events, so a send can be
     * paired with whichever outcome the caller reports.
     */
    public void trackDownloadAppSendSMS() {
        componentProfiler.trackEvent(MetricsEvent.DownloadAppSMSSent);
    }

    public void trackDownloadAppSendSMSSuccess() {
        componentProfiler.trackEvent(MetricsEvent.DownloadAppSMSSentSuccess);
    }

    public void trackDownloadAppSendSMSFail() {
        componentProfiler.trackEvent(MetricsEvent.DownloadAppSMSSentFail);
    }

    public void trackDownloadAppSMSResponseNull() {
        componentProfiler.trackEvent(MetricsEvent.DownloadAppSMSResponseNull);
    }

    public void trackDownloadAppNavigateToNextActivity() {
        componentProfiler.trackEvent(MetricsEvent.DownloadAppNextActivity);
    }

    public enum MetricsEvent {
        PhotosScreensaverOverlayGetApp,
        PhotosScreensaverOvrlyAppDone,
        DownloadAppSMSSent,
        DownloadAppSMSSentSuccess,
        DownloadAppSMSSentFail,
        DownloadAppSMSResponseNull,
        DownloadAppNextActivity,
        DownloadAppTextLinkClicked
    }
}
