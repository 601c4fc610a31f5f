/*
 * Records the app feedback flow as events of the "Feedback" component: like and dislike presses,
 * the rating reminder being shown, and the opt-in or opt-out answers to its rating request; only
 * the like press carries extras.
 */
package com.amazon.gallery.thor.metrics;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;

/**
 * Metrics of the like/dislike and rating request dialogs.
 */
public class FeedbackMetricsHelper extends MetricsHelper {

    public enum MetricsEvent {
        LikeAppButtonPressed,
        DislikeAppButtonPressed,
        RatingReminderDisplayed,
        OptInRatingReminderRatingRequest,
        OptOutRatingReminderRatingRequest
    }

    private final ComponentProfiler componentProfiler;

    public FeedbackMetricsHelper(Profiler profiler) {
        this.componentProfiler = new ComponentProfiler(profiler, "Feedback");
    }

    /**
     * @param destination where the like leads, such as "Referral" or "Rating"
     */
    public void trackLikeAppButtonPressed(String destination) {
        // Extras hold the event name, the destination as "tag" and the current page name; a null
        // destination or page is left out of the map rather than stored as null.
        componentProfiler.trackEvent(MetricsEvent.LikeAppButtonPressed,
                createMetricsExtra(MetricsEvent.LikeAppButtonPressed.name(), destination, getPageName()));
    }

    public void trackDislikeAppButtonPressed() {
        componentProfiler.trackEvent(MetricsEvent.DislikeAppButtonPressed);
    }

    public void trackRatingReminderDisplayed() {
        componentProfiler.trackEvent(MetricsEvent.RatingReminderDisplayed);
    }

    public void trackOptInRatingReminderRatingRequest() {
        componentProfiler.trackEvent(MetricsEvent.OptInRatingReminderRatingRequest);
    }

    public void trackOptOutRatingReminderRatingRequest() {
        componentProfiler.trackEvent(MetricsEvent.OptOutRatingReminderRatingRequest);
    }
}
