/*
 * Maps a timeline user action and the current carousel to one flat metrics event. getMetricsEvent
 * first picks the AllView variant of the action, then shifts it into the ALL, FOLDERS or VIDEO
 * group by ordinal arithmetic in MetricsEvent.applyOffset. This works only because the three
 * groups in MetricsEvent are declared in the same order and are the same size, with the first
 * group starting at ordinal 0.
 */
package com.amazon.bueller.photos.timeline.metrics;

import com.amazon.bueller.photos.fragment.CarouselType;
import com.amazon.gallery.foundation.utils.log.GLogger;

/**
 * Timeline metrics
 */
public class ElizaTimelineMetrics {

    private static final String TAG = ElizaTimelineMetrics.class.getName();

    public enum MetricsEventTypes {
        TimelineEnter,
        TimelineExpandMonths,
        TimelineCollapseMonths,
        TimelineFocusYear,
        TimelineFocusMonth,
        TimelineFocusCarousel,
        TimelineNavigationSpan;
    }

    /**
     * Three groups of seven, in the same order as MetricsEventTypes, at ordinals 0, 7 and 14;
     * reordering or resizing any group breaks the offset lookup.
     */
    public enum MetricsEvent {
        // ALL
        TimelineEnterAllView,
        TimelineExpandMonthsAllView,
        TimelineCollapseMonthsAllView,
        TimelineFocusYearAllView,
        TimelineFocusMonthAllView,
        TimelineFocusCarouselAllView,
        TimelineNavigationSpanAllView,

        // ALBUMS
        TimelineEnterAlbumsView,
        TimelineExpandMonthsAlbumsView,
        TimelineCollapseMonthsAlbumsView,
        TimelineFocusYearAlbumsView,
        TimelineFocusMonthAlbumsView,
        TimelineFocusCarouselAlbumsView,
        TimelineNavigationSpanAlbumsView,

        // VIDEO
        TimelineEnterVideosView,
        TimelineExpandMonthsVideosView,
        TimelineCollapseMonthsVideosView,
        TimelineFocusYearVideosView,
        TimelineFocusMonthVideosView,
        TimelineFocusCarouselVideosView,
        TimelineNavigationSpanVideosView,

        /**
         * Placed after the last group so that no offset from an AllView event (largest ordinal 6 +
         * 14 = 20) ever reaches it.
         */
        TimelineMetricsEventNone;

        // Used apply ordinal to reference the correct all, albums or video equivalent metric
        private static final MetricsEvent allEventStart = MetricsEvent.TimelineEnterAllView;
        private static final MetricsEvent albumsEventStart = MetricsEvent.TimelineEnterAlbumsView;
        private static final MetricsEvent videosEventStart = MetricsEvent.TimelineEnterVideosView;

        /**
         * Adds the ordinal of a group's first event to this event's ordinal, so it only lands in
         * the right group when called on an AllView event; for example TimelineFocusYearAllView
         * (3) offset by TimelineEnterAlbumsView (7) gives ordinal 10, TimelineFocusYearAlbumsView.
         */
        public final MetricsEvent applyOffset(MetricsEvent offset) {
            return MetricsEvent.values()[ordinal() + offset.ordinal()];
        }
    }

    /**
     * Get the MetricsEvent enumeration for a specific timeline metric event and carousel type
     * (ALL, FOLDERS or VIDEO)
     * @param carouselType the current carousel
     * @param metricsEventTypes the metric event type that needs tracking
     * @return the MetricsEvent
     */
    public static MetricsEvent getMetricsEvent(CarouselType carouselType,
                                               MetricsEventTypes metricsEventTypes) {
        // Returned unchanged only when the event type hits the default branch.
        MetricsEvent metricsEvent = MetricsEvent.TimelineMetricsEventNone;
        switch (metricsEventTypes) {
            case TimelineEnter:
                metricsEvent = MetricsEvent.TimelineEnterAllView;
                break;
            case TimelineExpandMonths:
                metricsEvent = MetricsEvent.TimelineExpandMonthsAllView;
                break;
            case TimelineCollapseMonths:
                metricsEvent = MetricsEvent.TimelineCollapseMonthsAllView;
                break;
            case TimelineFocusYear:
                metricsEvent = MetricsEvent.TimelineFocusYearAllView;
                break;
            case TimelineFocusMonth:
                metricsEvent = MetricsEvent.TimelineFocusMonthAllView;
                break;
            case TimelineFocusCarousel:
                metricsEvent = MetricsEvent.TimelineFocusCarouselAllView;
                break;
            case TimelineNavigationSpan:
                metricsEvent = MetricsEvent.TimelineNavigationSpanAllView;
                break;
            default:
                GLogger.i(TAG, "Unsupported event type for timeline metrics tracking");
                // Returns before the carousel switch, so no offset is applied to
                // TimelineMetricsEventNone.
                return metricsEvent;
        }

        switch (carouselType) {
            case ALL:
                // The ALL group starts at ordinal 0, so this offset leaves the event as it is.
                metricsEvent = metricsEvent.applyOffset(MetricsEvent.allEventStart);
                break;
            case FOLDERS:
                metricsEvent = metricsEvent.applyOffset(MetricsEvent.albumsEventStart);
                break;
            case VIDEO:
                metricsEvent = metricsEvent.applyOffset(MetricsEvent.videosEventStart);
                break;
            default:
                // An unsupported carousel type still yields the AllView event chosen above, not
                // TimelineMetricsEventNone.
                GLogger.i(TAG, "Unsupported carousel type for timeline metrics tracking");
                break;
        }

        return metricsEvent;
    }
}
