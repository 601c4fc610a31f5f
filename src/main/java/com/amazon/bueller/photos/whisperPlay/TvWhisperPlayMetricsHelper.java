package com.amazon.bueller.photos.whisperPlay;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.Timer;
import com.amazon.gallery.thor.metrics.MetricsHelper;

import java.util.Map;

/**
 * Metrics of the WhisperPlay session on the TV: start and stop, slideshow photos, disconnects,
 * errors and the guest mode setting. Events in guest mode carry the "InGuestMode" tag.
 */
public class TvWhisperPlayMetricsHelper extends MetricsHelper {
    private static final String GUEST_MODE_TAG = "InGuestMode";

    public final ComponentProfiler componentProfiler;

    public enum MetricsEvent {
        WhisperplaySession,
        StartWhisperPlay,
        StopWhisperPlay,
        WhisperplayAutoFinish,
        WhisperplayDisconnect,
        WhisperplayPhotoSlideshow,
        WhisperplayError,
        WhisperplaySettingsChanged
    }

    public TvWhisperPlayMetricsHelper(final Profiler profiler) {
        componentProfiler = new ComponentProfiler(profiler, "TvWhisperPlayMetrics");
    }

    /**
     * A timer for the event that reports the given extras with its interval.
     */
    public Timer newTimer(final MetricsEvent event, final Map<String, String> extras) {
        final Timer timer = componentProfiler.newTimer(event);
        if (extras != null) {
            for (final Map.Entry<String, String> extra : extras.entrySet()) {
                timer.addExtra(extra.getKey(), extra.getValue());
            }
        }
        return timer;
    }

    public void trackStartWhisperPlayEvent(final boolean isInGuestMode) {
        trackGuestModeEvent(MetricsEvent.StartWhisperPlay, isInGuestMode);
    }

    public void trackStopWhisperPlayEvent(final boolean isInGuestMode) {
        trackGuestModeEvent(MetricsEvent.StopWhisperPlay, isInGuestMode);
    }

    /**
     * The session ended because the sender disconnected.
     */
    public void trackWhisperPlayAutoFinishEvent(final boolean isInGuestMode) {
        trackGuestModeEvent(MetricsEvent.WhisperplayAutoFinish, isInGuestMode);
    }

    /**
     * @param tag how the user answered the disconnect dialog, such as "Disconnected" or "Cancelled"
     */
    public void trackWhisperPlayDisconnectEvent(final String tag) {
        final MetricsEvent event = MetricsEvent.WhisperplayDisconnect;
        componentProfiler.trackEvent(event, createMetricsExtra(event.name(), tag, null));
    }

    public void trackWhisperPlayPhotoSlideshowEvent() {
        componentProfiler.trackEvent(MetricsEvent.WhisperplayPhotoSlideshow);
    }

    /**
     * @param errorTag the failed operation
     */
    public void trackWhisperPlayError(final String errorTag) {
        final MetricsEvent event = MetricsEvent.WhisperplayError;
        componentProfiler.trackEvent(event, createMetricsExtra(event.name(), errorTag, null));
    }

    public void trackWhisperPlaySettingsChangedEvent(final boolean isGuestMode) {
        trackGuestModeEvent(MetricsEvent.WhisperplaySettingsChanged, isGuestMode);
    }

    private void trackGuestModeEvent(final MetricsEvent event, final boolean isInGuestMode) {
        componentProfiler.trackEvent(event, createMetricsExtra(event.name(), isInGuestMode ? GUEST_MODE_TAG : null, null));
    }
}
